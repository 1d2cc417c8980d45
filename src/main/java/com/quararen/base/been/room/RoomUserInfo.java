/*
 * Holds one user's standing in a room: permission level, forced-off-mic and mute state, manager
 * flags, headline and egg-control cost strings, account balance, and flags for first entry, first
 * sign-in, guard, follow, PK and speaking. It implements Parcelable: writeToParcel and the
 * protected Parcel constructor handle the same 17 values in the same order, and CREATOR rebuilds
 * instances for the framework. The boxed balance is turned into a primitive long on the way out,
 * so the getter and the parcel agree that a missing balance means 0.
 */
package com.quararen.base.been.room;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 房间用户信息
 */
public class RoomUserInfo implements Parcelable {

    private int type;       //房间权限：0~普通会员1~管理员2~房主
    private int status;     //是否被被迫下麦0正常，1被迫下麦
    private int speak;      //是否倍禁言0没有禁言，1被禁言
    private int is_manager; //是否是房主：0~不是1~是
    private int super_manager; //是否是超管：0~不是1~是
    private int screen;        //公屏权限 ：0~打开 1~关闭
    private String headline_cost; //黄金头条:100000、钻石头条:20000、超级头条:30000 code值是文案拼接
    private String egg_control;   //查看控蛋:20000、代开控蛋:10000  code值是文案拼接
    /**
     * Boxed and null until set or unparceled; it is never handed out as null because getBalance
     * replaces null.
     */
    private Long balance;   //账户余额
    private int lucky;      //是否中奖0没有中奖，1中奖
    private int is_first;    //是否是首次进入房间0是，1不是
    private int first_sign;  //是否是首次签到0是，1不是
    private int is_guard;   //是否为守护0不是，1是
    private int is_follow;   //是否已经关注 0否 1是
    private int state;      //聊天房文案解析 state值：0~默认1~手机号不为空2~域名解析是h5则跳转到h5
    private Boolean mic_speaking; //当前用户是否说话中，true说话,false不说话
    private int is_pk_mvp;  //当前pk闪耀值最高

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSpeak() {
        return speak;
    }

    public void setSpeak(int speak) {
        this.speak = speak;
    }

    public int getIs_manager() {
        return is_manager;
    }

    public void setIs_manager(int is_manager) {
        this.is_manager = is_manager;
    }

    public int getSuper_manager() {
        return super_manager;
    }

    public void setSuper_manager(int super_manager) {
        this.super_manager = super_manager;
    }

    public int getScreen() {
        return screen;
    }

    public void setScreen(int screen) {
        this.screen = screen;
    }

    public String getHeadline_cost() {
        return headline_cost;
    }

    public void setHeadline_cost(String headline_cost) {
        this.headline_cost = headline_cost;
    }

    public String getEgg_control() {
        return egg_control;
    }

    public void setEgg_control(String egg_control) {
        this.egg_control = egg_control;
    }

    public long getBalance() {
        // Maps null to 0: a null balance reads as 0 and 1500 reads as 1500, so callers cannot tell
        // an unset balance from a zero one.
        return balance != null ? balance : 0L;
    }

    /**
     * The primitive parameter is autoboxed, so this setter can never store null.
     */
    public void setBalance(long balance) {
        this.balance = balance;
    }

    public int getLucky() {
        return lucky;
    }

    public void setLucky(int lucky) {
        this.lucky = lucky;
    }

    public int getIs_first() {
        return is_first;
    }

    public void setIs_first(int is_first) {
        this.is_first = is_first;
    }

    public int getFirst_sign() {
        return first_sign;
    }

    public void setFirst_sign(int first_sign) {
        this.first_sign = first_sign;
    }

    public int getIs_guard() {
        return is_guard;
    }

    public void setIs_guard(int is_guard) {
        this.is_guard = is_guard;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Returns the boxed value, which stays null until set; unboxing it straight into a boolean
     * would throw.
     */
    public Boolean getMic_speaking() {
        return mic_speaking;
    }

    public void setMic_speaking(Boolean mic_speaking) {
        this.mic_speaking = mic_speaking;
    }

    public int getIs_pk_mvp() {
        return is_pk_mvp;
    }

    public void setIs_pk_mvp(int is_pk_mvp) {
        this.is_pk_mvp = is_pk_mvp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the parcel layout and must match the Parcel constructor below value for
        // value.
        dest.writeInt(this.type);
        dest.writeInt(this.status);
        dest.writeInt(this.speak);
        dest.writeInt(this.is_manager);
        dest.writeInt(this.super_manager);
        dest.writeInt(this.screen);
        dest.writeString(this.headline_cost);
        dest.writeString(this.egg_control);
        // Goes through getBalance because writeLong takes a primitive long; passing a null balance
        // field would throw a NullPointerException on unboxing, whereas the getter writes 0.
        dest.writeLong(getBalance());
        dest.writeInt(this.lucky);
        dest.writeInt(this.is_first);
        dest.writeInt(this.first_sign);
        dest.writeInt(this.is_guard);
        dest.writeInt(this.is_follow);
        dest.writeInt(this.state);
        // writeValue stores a type tag with the value, so a null mic_speaking survives the round
        // trip as null.
        dest.writeValue(this.mic_speaking);
        dest.writeInt(this.is_pk_mvp);
    }

    public RoomUserInfo() {
    }

    protected RoomUserInfo(Parcel in) {
        this.type = in.readInt();
        this.status = in.readInt();
        this.speak = in.readInt();
        this.is_manager = in.readInt();
        this.super_manager = in.readInt();
        this.screen = in.readInt();
        this.headline_cost = in.readString();
        this.egg_control = in.readString();
        // readLong autoboxes here, so after unparceling balance is never null; a balance that was
        // null before writing comes back as 0.
        this.balance = in.readLong();
        this.lucky = in.readInt();
        this.is_first = in.readInt();
        this.first_sign = in.readInt();
        this.is_guard = in.readInt();
        this.is_follow = in.readInt();
        this.state = in.readInt();
        // readValue returns Object, so the result is cast back to Boolean and may be null.
        this.mic_speaking = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.is_pk_mvp = in.readInt();
    }

    /**
     * Android locates this public static CREATOR field by reflection to rebuild RoomUserInfo from
     * a parcel.
     */
    public static final Parcelable.Creator<RoomUserInfo> CREATOR = new Parcelable.Creator<RoomUserInfo>() {
        @Override
        public RoomUserInfo createFromParcel(Parcel source) {
            return new RoomUserInfo(source);
        }

        @Override
        public RoomUserInfo[] newArray(int size) {
            return new RoomUserInfo[size];
        }
    };
}
