/*
 * Extends UserInfo with a gift count, a certification label URL and a gift wall list. Each
 * GiftWall entry carries an icon string, a count and an int draRes value.
 */
package com.quararen.base.been;

import java.util.ArrayList;

/**
 * 用户的全量信息
 */
public class SingleUserInfo extends UserInfo {


    private int gift_num;
    //认证标签
    private String label_url;

    /**
     * Null until set, so callers must not assume an empty list.
     */
    private ArrayList<GiftWall> gift_wall;

    public int getGift_num() {
        return gift_num;
    }

    public void setGift_num(int gift_num) {
        this.gift_num = gift_num;
    }

    public String getLabel_url() {
        return label_url;
    }

    public void setLabel_url(String label_url) {
        this.label_url = label_url;
    }

    public ArrayList<GiftWall> getGift_wall() {
        return gift_wall;
    }

    public void setGift_wall(ArrayList<GiftWall> gift_wall) {
        this.gift_wall = gift_wall;
    }



    /**
     * GiftWall is an inner class, not a static one, so every instance needs an enclosing
     * SingleUserInfo, e.g. info.new GiftWall().
     */
    public class GiftWall {
        private String icon;
        private int num;
        private int draRes;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getDraRes() {
            return draRes;
        }

        public void setDraRes(int draRes) {
            this.draRes = draRes;
        }
    }
}
