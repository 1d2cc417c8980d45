package com.quararen.base.been;

/** A server answer whose data is plain JSON; code 0 is success. */
public class HttpResPonseBeen<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
