/*
 * Model for one tab: a drawable resource id, a title and the fragment shown for it, each filled
 * through a setter.
 */
package com.quararen.audioliving.tab;

import androidx.fragment.app.Fragment;

/**
 * tab标签数据模型
 *
 */
public class TabInfo {
    /**
     * Resource id of the tab icon; it is 0 until set.
     */
    private int drawableRes;
    private String title;
    private Fragment fragment;


    public int getDrawableRes() {
        return drawableRes;
    }

    public void setDrawableRes(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    public void setRoomType(int roomType) {
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
