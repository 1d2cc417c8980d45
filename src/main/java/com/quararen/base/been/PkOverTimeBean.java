/*
 * Holds the remaining PK time as a string, unlike the long in PkSyncTimeBean.
 */
package com.quararen.base.been;

public class PkOverTimeBean {

    private String pk_time_rest;

    public String getPk_time_rest() {
        return pk_time_rest;
    }

    public void setPk_time_rest(String pk_time_rest) {
        this.pk_time_rest = pk_time_rest;
    }
}
