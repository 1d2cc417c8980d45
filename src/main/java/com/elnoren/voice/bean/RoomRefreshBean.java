package com.elnoren.voice.bean;

/** Posted on EventBus when a home list tab is shown: the room type whose list should refresh. */
public class RoomRefreshBean {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
