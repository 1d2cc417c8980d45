/*
 * Holds the data for joining a chat room: the room type, the agora_token string, the host's room
 * details in the nested HostInfoBean, the users on mic and a PK info object. Both classes
 * implement Android's Parcelable so they can be placed in an Intent or Bundle. Each writeToParcel
 * and its matching protected Parcel constructor form a pair that must write and read the same
 * values in the same order. The outer writeToParcel hands host details to HostInfoBean through
 * writeParcelable and each mic-list entry to UserInfo through writeTypedList, and the CREATOR
 * fields let the framework rebuild each class.
 */
package com.quararen.base.been.room;

import android.os.Parcel;
import android.os.Parcelable;

import com.quararen.base.been.PkInfo;
import com.quararen.base.been.UserInfo;

import java.util.ArrayList;

/**
 * 进入房间
 */
public class JoinChatBean implements Parcelable {


    /**
     * room_type : 聊天房类型：0~低星房1~高星房
     * agora_token : 声网token
     */

    private int room_type;
    private String agora_token;
    /**
     * Serialized as a nested Parcelable, so the layout of its own fields is set by
     * HostInfoBean.writeToParcel and its Parcel constructor.
     */
    private HostInfoBean host_info;
    /**
     * Elements are rebuilt through UserInfo.CREATOR, so UserInfo must implement Parcelable for
     * this list to round-trip.
     */
    private ArrayList<UserInfo> mic_list;
    private PkInfo pk_info;

    public int getRoom_type() {
        return room_type;
    }

    public void setRoom_type(int room_type) {
        this.room_type = room_type;
    }

    public String getAgora_token() {
        return agora_token;
    }

    public void setAgora_token(String agora_token) {
        this.agora_token = agora_token;
    }

    public HostInfoBean getHost_info() {
        return host_info;
    }

    public void setHost_info(HostInfoBean host_info) {
        this.host_info = host_info;
    }

    public ArrayList<UserInfo> getMic_list() {
        return mic_list;
    }

    public void setMic_list(ArrayList<UserInfo> mic_list) {
        this.mic_list = mic_list;
    }

    public PkInfo getPk_info() {
        return pk_info;
    }

    public void setPk_info(PkInfo pk_info) {
        this.pk_info = pk_info;
    }

    @Override
    public int describeContents() {
        // 0 means the parceled data holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the parcel's layout; the Parcel constructor reads the same four
        // values in the same order, so a field added, removed or moved on one side must change on
        // the other, or every later read gets the wrong bytes.
        dest.writeInt(this.room_type);
        dest.writeString(this.agora_token);
        // writeParcelable stores the object's class name before its fields, so a null host_info is
        // written as a null marker and readParcelable returns null for it.
        dest.writeParcelable(this.host_info, flags);
        // writeTypedList writes the size and then each element; a null list is written with a size
        // of -1 and createTypedArrayList turns that back into null, while an empty list stays
        // empty.
        dest.writeTypedList(this.mic_list);
    }

    /**
     * Leaves room_type at 0 and the object fields null until setters fill them.
     */
    public JoinChatBean() {
    }

    /**
     * Called by CREATOR when unparceling; it must mirror writeToParcel step for step.
     */
    protected JoinChatBean(Parcel in) {
        this.room_type = in.readInt();
        this.agora_token = in.readString();
        // The HostInfoBean class loader is passed so that the class name stored by writeParcelable
        // can be resolved to the nested type.
        this.host_info = in.readParcelable(HostInfoBean.class.getClassLoader());
        this.mic_list = in.createTypedArrayList(UserInfo.CREATOR);
    }

    /**
     * Android looks up this public static field named CREATOR by reflection when rebuilding the
     * object, so its name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<JoinChatBean> CREATOR = new Parcelable.Creator<JoinChatBean>() {
        @Override
        public JoinChatBean createFromParcel(Parcel source) {
            return new JoinChatBean(source);
        }

        @Override
        public JoinChatBean[] newArray(int size) {
            return new JoinChatBean[size];
        }
    };

    /**
     * 主播信息
     */
    public static class HostInfoBean implements Parcelable {

        private String name;     //主播名字
        private String backdrop; //房间背景
        private int type;        //房间类别
        private int way;         //房间方式 0普通方式 1密码方式
        private String note;      //房间公告
        private int online_int;  //房间人数
        private Long popularity_int; //房间热度
        private int room_good_number;//房间靓号
        private String roomId;       //房间抬头
        private String guard_first;  //房间守护者
        private int guard_num;        //房间守护者数量
        private int stay_time;       //房间存在时长
        private String host_id;        //房主ID
        private String icon;          //房主头像
        private int labelId;         //房间房主标志
        private String password;     //房间密码
        private String room_topic;   //房间话题
        private int charm_type;      //房间魅力值(0-2-6-10)
        private String system_note;  //系统公告
        private int note_type;       //系统公告内容类别

        /**
         * Reads the 20 values in exactly the order writeToParcel below writes them; each field's
         * read method must match its write method, or every later field shifts.
         */
        protected HostInfoBean(Parcel in) {
            this.name = in.readString();
            this.backdrop = in.readString();
            this.type = in.readInt();
            this.way = in.readInt();
            this.note = in.readString();
            this.online_int = in.readInt();
            // popularity_int is a boxed Long, so it goes through writeValue and readValue, which
            // store a type tag and keep a null value null; readValue returns Object, hence the
            // cast.
            this.popularity_int = (Long) in.readValue(Long.class.getClassLoader());
            this.room_good_number = in.readInt();
            this.roomId = in.readString();
            this.guard_first = in.readString();
            this.guard_num = in.readInt();
            this.stay_time = in.readInt();
            this.host_id = in.readString();
            this.icon = in.readString();
            this.labelId = in.readInt();
            this.password = in.readString();
            this.room_topic = in.readString();
            this.charm_type = in.readInt();
            this.system_note = in.readString();
            this.note_type = in.readInt();
        }

        /**
         * Public no-argument constructor leaves the ints at 0 and the strings and popularity_int
         * null.
         */
        public HostInfoBean() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBackdrop() {
            return backdrop;
        }

        public void setBackdrop(String backdrop) {
            this.backdrop = backdrop;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getWay() {
            return way;
        }

        public void setWay(int way) {
            this.way = way;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public int getOnline_int() {
            return online_int;
        }

        public void setOnline_int(int online_int) {
            this.online_int = online_int;
        }

        public Long getPopularity_int() {
            return popularity_int;
        }

        public void setPopularity_int(Long popularity_int) {
            this.popularity_int = popularity_int;
        }

        public int getRoom_good_number() {
            return room_good_number;
        }

        public void setRoom_good_number(int room_good_number) {
            this.room_good_number = room_good_number;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getGuard_first() {
            return guard_first;
        }

        public void setGuard_first(String guard_first) {
            this.guard_first = guard_first;
        }

        public int getGuard_num() {
            return guard_num;
        }

        public void setGuard_num(int guard_num) {
            this.guard_num = guard_num;
        }

        public int getStay_time() {
            return stay_time;
        }

        public void setStay_time(int stay_time) {
            this.stay_time = stay_time;
        }

        public String getHost_id() {
            return host_id;
        }

        public void setHost_id(String host_id) {
            this.host_id = host_id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getLabelId() {
            return labelId;
        }

        public void setLabelId(int labelId) {
            this.labelId = labelId;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getRoom_topic() {
            return room_topic;
        }

        public void setRoom_topic(String room_topic) {
            this.room_topic = room_topic;
        }

        public int getCharm_type() {
            return charm_type;
        }

        public void setCharm_type(int charm_type) {
            this.charm_type = charm_type;
        }

        public String getSystem_note() {
            return system_note;
        }

        public void setSystem_note(String system_note) {
            this.system_note = system_note;
        }

        public int getNote_type() {
            return note_type;
        }

        public void setNote_type(int note_type) {
            this.note_type = note_type;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so the flags are 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order and types must match the Parcel constructor above field for field; for
            // example, swapping the name and backdrop writes would give each field the other's
            // value on the read side.
            dest.writeString(this.name);
            dest.writeString(this.backdrop);
            dest.writeInt(this.type);
            dest.writeInt(this.way);
            dest.writeString(this.note);
            dest.writeInt(this.online_int);
            dest.writeValue(this.popularity_int);
            dest.writeInt(this.room_good_number);
            dest.writeString(this.roomId);
            dest.writeString(this.guard_first);
            dest.writeInt(this.guard_num);
            dest.writeInt(this.stay_time);
            dest.writeString(this.host_id);
            dest.writeString(this.icon);
            dest.writeInt(this.labelId);
            dest.writeString(this.password);
            dest.writeString(this.room_topic);
            dest.writeInt(this.charm_type);
            dest.writeString(this.system_note);
            dest.writeInt(this.note_type);
        }

        /**
         * readParcelable in JoinChatBean finds this field by reflection after resolving the stored
         * class name, so it must stay public, static and named CREATOR.
         */
        public static final Parcelable.Creator<HostInfoBean> CREATOR = new Parcelable.Creator<HostInfoBean>() {
            @Override
            public HostInfoBean createFromParcel(Parcel source) {
                return new HostInfoBean(source);
            }

            @Override
            public HostInfoBean[] newArray(int size) {
                return new HostInfoBean[size];
            }
        };
    }
}
