/*
 * Plain data holder for a diamond account: a long balance, a frozen diamond count, certification
 * state and a certification diamond count, plus recharge limits and a daily warning ratio kept as
 * strings. It has no logic; each getter returns its field as last set, which is 0, false or null
 * until a setter runs.
 */
package com.quararen.base.been;

public class FrozenDiamondsBean {

    private long balance;
    private int frozen_diamonds;
    /**
     * certification_status is an int kept separately from the certification boolean, and neither
     * setter updates the other.
     */
    private int certification_status;
    private int certification_send_diamonds;
    private boolean certification;
    /**
     * The limit amounts and the warning ratio are strings, so callers must parse them before
     * comparing or computing, and parsing fails on null or non-numeric text.
     */
    private String daily_recharge_limit_money;
    private String month_recharge_limit_money;
    private String daily_warn_ratio;

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public int getFrozen_diamonds() {
        return frozen_diamonds;
    }

    public void setFrozen_diamonds(int frozen_diamonds) {
        this.frozen_diamonds = frozen_diamonds;
    }

    public int getCertification_status() {
        return certification_status;
    }

    public void setCertification_status(int certification_status) {
        this.certification_status = certification_status;
    }

    public int getCertification_send_diamonds() {
        return certification_send_diamonds;
    }

    public void setCertification_send_diamonds(int certification_send_diamonds) {
        this.certification_send_diamonds = certification_send_diamonds;
    }

    public boolean isCertification() {
        return certification;
    }

    public void setCertification(boolean certification) {
        this.certification = certification;
    }

    public String getDaily_recharge_limit_money() {
        return daily_recharge_limit_money;
    }

    public void setDaily_recharge_limit_money(String daily_recharge_limit_money) {
        this.daily_recharge_limit_money = daily_recharge_limit_money;
    }

    public String getMonth_recharge_limit_money() {
        return month_recharge_limit_money;
    }

    public void setMonth_recharge_limit_money(String month_recharge_limit_money) {
        this.month_recharge_limit_money = month_recharge_limit_money;
    }

    public String getDaily_warn_ratio() {
        return daily_warn_ratio;
    }

    public void setDaily_warn_ratio(String daily_warn_ratio) {
        this.daily_warn_ratio = daily_warn_ratio;
    }

}
