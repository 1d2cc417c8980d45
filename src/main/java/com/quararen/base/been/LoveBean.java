/*
 * Holds one int love value with a plain getter and setter.
 */
package com.quararen.base.been;

public class LoveBean {

    private int love;

    public int getLove() {
        return love;
    }

    public void setLove(int love) {
        this.love = love;
    }
}
