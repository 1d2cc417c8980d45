/*
 * Describes a new-user gift pack for display, with image, name, dress and medal day counts, medal
 * image and name, a diamond icon and a diamond count, and can be passed between Android components
 * as a Parcelable. Every day count is a string; only diamonds is an int. The parcel constructor
 * and readFromParcel both read fields in the order writeToParcel writes them, so the three methods
 * must change together.
 */
package com.quararen.base.been;

import android.os.Parcel;
import android.os.Parcelable;

public class NewUserGiftPack implements Parcelable{
    private String img;
    private String name;

    public String getMedal_days() {
        return medal_days;
    }

    public void setMedal_days(String medal_days) {
        this.medal_days = medal_days;
    }

    private String dress_days;
    private String medal;
    private String medal_name;
    private String diamonds_icon;
    private int diamonds;
    /**
     * medal_days is declared last, and it is also written and read last in the parcel, after
     * diamonds.
     */
    private String medal_days;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDress_days() {
        return dress_days;
    }

    public void setDress_days(String dress_days) {
        this.dress_days = dress_days;
    }

    public String getMedal() {
        return medal;
    }

    public void setMedal(String medal) {
        this.medal = medal;
    }

    public String getMedal_name() {
        return medal_name;
    }

    public void setMedal_name(String medal_name) {
        this.medal_name = medal_name;
    }

    public String getDiamonds_icon() {
        return diamonds_icon;
    }

    public void setDiamonds_icon(String diamonds_icon) {
        this.diamonds_icon = diamonds_icon;
    }

    public int getDiamonds() {
        return diamonds;
    }

    public void setDiamonds(int diamonds) {
        this.diamonds = diamonds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: img, name, dress_days, medal, medal_name,
        // diamonds_icon, diamonds, medal_days. Both readers must match it field for field, or
        // every later value is read from the wrong position.
        dest.writeString(this.img);
        dest.writeString(this.name);
        dest.writeString(this.dress_days);
        dest.writeString(this.medal);
        dest.writeString(this.medal_name);
        dest.writeString(this.diamonds_icon);
        dest.writeInt(this.diamonds);
        dest.writeString(this.medal_days);
    }

    /**
     * Refills an existing instance from a parcel in the same order as the constructor; a field
     * added to writeToParcel must be added here and in the constructor too.
     */
    public void readFromParcel(Parcel source) {
        this.img = source.readString();
        this.name = source.readString();
        this.dress_days = source.readString();
        this.medal = source.readString();
        this.medal_name = source.readString();
        this.diamonds_icon = source.readString();
        this.diamonds = source.readInt();
        this.medal_days = source.readString();
    }

    public NewUserGiftPack() {
    }

    protected NewUserGiftPack(Parcel in) {
        this.img = in.readString();
        this.name = in.readString();
        this.dress_days = in.readString();
        this.medal = in.readString();
        this.medal_name = in.readString();
        this.diamonds_icon = in.readString();
        this.diamonds = in.readInt();
        this.medal_days = in.readString();
    }

    /**
     * Android calls this to rebuild single instances and arrays from a parcel.
     */
    public static final Creator<NewUserGiftPack> CREATOR = new Creator<NewUserGiftPack>() {
        @Override
        public NewUserGiftPack createFromParcel(Parcel source) {
            return new NewUserGiftPack(source);
        }

        @Override
        public NewUserGiftPack[] newArray(int size) {
            return new NewUserGiftPack[size];
        }
    };
}
