/*
 * Holds three strings, lineno, original_id and path, for a mini-program payment; each getter and
 * setter passes its field straight through, and an unset field reads as null.
 */
package com.quararen.base.been.balance;

/**
 * 微信小程序支付数据对象
 */

public class WxMiniPayBean {
    private String lineno;
    private String original_id;
    private String path;

    public String getLineno() {
        return lineno;
    }

    public void setLineno(String lineno) {
        this.lineno = lineno;
    }

    public String getOriginal_id() {
        return original_id;
    }

    public void setOriginal_id(String original_id) {
        this.original_id = original_id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
