/*
 * Holds a balance, a serial number and two mike strings, each read and written directly by its
 * getter and setter without checks.
 */
package com.quararen.base.been.balance;

public class DiamondsBean {

    private String balance;
    /**
     * Boxed Long, so getSerial_number returns null until it is set, and unboxing that null into a
     * long throws.
     */
    private Long serial_number;
    private String own_mike;
    private String mike;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public Long getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(Long serial_number) {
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
