package com.quararen.base.been.room;

import java.util.ArrayList;
import java.util.List;

/** A personal room (小圈) in the personal room list, with the faces of the users on its mics. */
public class PersonRoomItemBean {
    private int room_id;
    private String name = "";
    private String topic = "";
    private String face = "";
    private int online_int;
    private List<MicBean> user_face = new ArrayList<>();

    public int getRoom_id() {
        return room_id;
    }

    public String getName() {
        return name;
    }

    public String getTopic() {
        return topic;
    }

    public String getFace() {
        return face;
    }

    public int getOnline_int() {
        return online_int;
    }

    public List<MicBean> getUser_face() {
        return user_face;
    }

    /** A user on a mic. */
    public static class MicBean {
        private String face = "";
        private int gender;

        public String getFace() {
            return face;
        }

        public int getGender() {
            return gender;
        }
    }
}
