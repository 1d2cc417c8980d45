/*
 * Holds an order info string and a pay amount stored as text, each read and written directly by
 * its getter and setter without parsing.
 */
package com.quararen.base.been.balance;

/**
 * 支付宝支付
 */

public class AliPayBean {

    private String order_info;
    private String pay_money;

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public String getOrder_info() {
        return order_info;
    }

    public void setOrder_info(String order_info) {
        this.order_info = order_info;
    }
}
