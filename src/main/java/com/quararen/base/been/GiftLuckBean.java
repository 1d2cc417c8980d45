/*
 * Holds the result of a lucky-gift send: the price, the remaining lucky balance as a string,
 * whether and how much was won, a serial number, and two strings with win info for the user's own
 * list and for the whole room. Each field is set on its own, and nothing here checks that they
 * agree.
 */
package com.quararen.base.been;

public class GiftLuckBean {
    public boolean isType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }

    private boolean type;
    private int price;
    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
    //当前剩余好运币
    private String lucky_balance;
    //是否中奖
    private int is_lucky;
    //中奖的钻石数
    private int lucky_money;
    //流水号
    private Long serial_number;

    public String getLucky_balance() {
        return lucky_balance;
    }

    public void setLucky_balance(String lucky_balance) {
        this.lucky_balance = lucky_balance;
    }

    public int getIs_lucky() {
        return is_lucky;
    }

    public void setIs_lucky(int is_lucky) {
        this.is_lucky = is_lucky;
    }

    public int getLucky_money() {
        return lucky_money;
    }

    public void setLucky_money(int lucky_money) {
        this.lucky_money = lucky_money;
    }

    /**
     * serial_number is a boxed Long and stays null until set, unlike the int fields, which default
     * to 0.
     */
    public Long getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(Long serial_number) {
        this.serial_number = serial_number;
    }

    //我的礼物列表中奖信息
    private String own_mike;
    //房间所有的礼物中奖信息
    private String mike;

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
