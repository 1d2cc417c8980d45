/*
 * Holds two strings, own_mike and mike, and a serial number. Unlike MikeBean, the serial number is
 * a primitive long that defaults to 0, and there are no map parsers.
 */
package com.quararen.base.been;

public class PitMikeBean {

    private String own_mike;
    private String mike;
    private long serial_number;

    public long getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(long serial_number) {
        this.serial_number = serial_number;
    }

    public String getOwn_mike() {
        return own_mike;
    }

    public void setOwn_mike(String own_mike) {
        this.own_mike = own_mike;
    }

    public String getMike() {
        return mike;
    }

    public void setMike(String mike) {
        this.mike = mike;
    }
}
