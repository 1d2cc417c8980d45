/*
 * Carries a PK result: a WinnerType winner, the MVP's details and an int punishment time. The
 * nested MvpBean holds the MVP's user id, score, avatar URL and nickname, and can be passed
 * between Android components as a Parcelable; the outer class is not Parcelable. The outer fields
 * stay null or 0 until their setters run.
 */
package com.quararen.base.been;

import android.os.Parcel;
import android.os.Parcelable;

public class PkPunishmentBean {

    private MvpBean mvp;

    public WinnerType getWinner() {
        return winner;
    }

    public void setWinner(WinnerType winner) {
        this.winner = winner;
    }

    private WinnerType winner;

    private int punishment_time;

    public MvpBean getMvp() {
        return mvp;
    }

    public void setMvp(MvpBean mvp) {
        this.mvp = mvp;
    }

    public int getPunishment_time() {
        return punishment_time;
    }

    public void setPunishment_time(int punishment_time) {
        this.punishment_time = punishment_time;
    }

    /**
     * Static nested class, so it can be built on its own, as the parcel CREATOR does, without an
     * outer PkPunishmentBean.
     */
    public static class MvpBean implements Parcelable {

        private int user_id;
        /**
         * score is a string, so ranking or comparing MVPs by score needs it parsed first.
         */
        private String score;
        private String head_url;
        private String nickname;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getHead_url() {
            return head_url;
        }

        public void setHead_url(String head_url) {
            this.head_url = head_url;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order user_id, score, head_url, nickname is the parcel layout; the constructor
            // and readFromParcel read in exactly this order, and moving any one of them shifts
            // every later value.
            dest.writeInt(this.user_id);
            dest.writeString(this.score);
            dest.writeString(this.head_url);
            dest.writeString(this.nickname);
        }

        /**
         * Refills this existing instance instead of creating a new one, and must follow the same
         * order as writeToParcel.
         */
        public void readFromParcel(Parcel source) {
            this.user_id = source.readInt();
            this.score = source.readString();
            this.head_url = source.readString();
            this.nickname = source.readString();
        }

        public MvpBean() {
        }

        protected MvpBean(Parcel in) {
            this.user_id = in.readInt();
            this.score = in.readString();
            this.head_url = in.readString();
            this.nickname = in.readString();
        }

        public static final Creator<MvpBean> CREATOR = new Creator<MvpBean>() {
            @Override
            public MvpBean createFromParcel(Parcel source) {
                return new MvpBean(source);
            }

            @Override
            public MvpBean[] newArray(int size) {
                return new MvpBean[size];
            }
        };
    }

}
