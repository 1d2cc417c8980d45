/*
 * Holds the remaining PK time as a long, which is 0 until set.
 */
package com.quararen.base.been;

public class PkSyncTimeBean {

    private long pk_time_rest;

    public long getPk_time_rest() {
        return pk_time_rest;
    }

    public void setPk_time_rest(long pk_time_rest) {
        this.pk_time_rest = pk_time_rest;
    }
}
