package com.quararen.base.been;

/** A server answer whose data is the encrypted JSON string; code 0 is success. */
public class HttpResPonseMsg {

    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
