/*
 * Plain mutable holder for one home-list tab: the page Fragment, the tab text, an int for the icon
 * and an int room type, filled through setters; fields stay null or 0 until set.
 */
package com.elnoren.voice.bean;

import androidx.fragment.app.Fragment;

/** A tab of the home lists: its page, name, icon and room type. */
public class HomeChildTabBean {
    private Fragment fragment;
    private String tabName;
    private int tabDrawble;
    private int roomType;

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setTabDrawble(int tabDrawble) {
        this.tabDrawble = tabDrawble;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }
}
