/*
 * Holds one start_uid string with a plain getter and setter.
 */
package com.quararen.base.been;

public class PkOverTimeNoticeBean {

    private String start_uid;

    public String getStart_uid() {
        return start_uid;
    }

    public void setStart_uid(String start_uid) {
        this.start_uid = start_uid;
    }
}
