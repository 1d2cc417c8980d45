/*
 * Holds one int named black, read and written through its getter and setter.
 */
package com.quararen.base.been;

public class IsBlackBean {

    private int black;

    public int getBlack() {
        return black;
    }

    public void setBlack(int black) {
        this.black = black;
    }
}
