/*
 * Describes the state of a PK match between a red team and a blue team: a status code, the uid who
 * started it, time left, a punishment text, the MVP uid and the match serial number. Each team's
 * level, name, icon and experience figures are kept in a nested PkTeamInfo. There is no logic;
 * team objects and strings stay null until set.
 */
package com.quararen.base.been;

public class PkInfo {

    private PkTeamInfo red;

    public PkTeamInfo getRed() {
        return red;
    }

    public void setRed(PkTeamInfo red) {
        this.red = red;
    }

    public PkTeamInfo getBlue() {
        return blue;
    }

    public void setBlue(PkTeamInfo blue) {
        this.blue = blue;
    }

    private PkTeamInfo blue;

    public int getPk_status() {
        return pk_status;
    }

    public void setPk_status(int pk_status) {
        this.pk_status = pk_status;
    }

    private int pk_status;

    public int getPk_start_uid() {
        return pk_start_uid;
    }

    public void setPk_start_uid(int pk_start_uid) {
        this.pk_start_uid = pk_start_uid;
    }

    private int pk_start_uid;

    /**
     * pk_time_rest is an int here, while PkSyncTimeBean holds a long and PkOverTimeBean a string
     * under the same name, so values copied between them need converting.
     */
    public int getPk_time_rest() {
        return pk_time_rest;
    }

    public void setPk_time_rest(int pk_time_rest) {
        this.pk_time_rest = pk_time_rest;
    }

    private int pk_time_rest;

    public String getPk_punishment() {
        return pk_punishment;
    }

    public void setPk_punishment(String pk_punishment) {
        this.pk_punishment = pk_punishment;
    }

    private String pk_punishment;

    public int getMvp_uid() {
        return mvp_uid;
    }

    public void setMvp_uid(int mvp_uid) {
        this.mvp_uid = mvp_uid;
    }

    /**
     * mvp_uid and pk_start_uid are int user ids, whereas PkOverTimeNoticeBean keeps start_uid as a
     * string.
     */
    private int mvp_uid;

    public long getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(long serial_number) {
        this.serial_number = serial_number;
    }

    private long serial_number; //pk场次
    /**
     * Static nested class, so a team object can be created without an enclosing PkInfo.
     */
    public static class PkTeamInfo {
        private int level; //等级
        /**
         * All experience values are strings, so progress needs now_experience and
         * next_level_experience parsed first, e.g. 30 and 100 give 30/100 = 0.3.
         */
        private String experience;


        private String name;//队伍名字

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getExperience() {
            return experience;
        }

        public void setExperience(String experience) {
            this.experience = experience;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getNow_experience() {
            return now_experience;
        }

        public void setNow_experience(String now_experience) {
            this.now_experience = now_experience;
        }

        public String getNext_level_experience() {
            return next_level_experience;
        }

        public void setNext_level_experience(String next_level_experience) {
            this.next_level_experience = next_level_experience;
        }

        private String img;//队伍图标
        private String now_experience;//当前经验
        private String next_level_experience;//下一等级经验
    }
}
