/*
 * Joins the profile data from the server with the IM data for one conversation row. The profile
 * fields have getters only, while user_id and the last-message fields also have setters for
 * updates.
 */
package com.quararen.base.been;

/**
 * 私聊会话：对方的资料（服务端）和最后一条消息、未读数（IM）
 */
public class ConversationBean {
    private String user_id = "";
    private String nickname = "";
    private String face = "";
    private int gender;
    /** 最后一条消息的摘要 */
    private String content = "";
    /** 最后一条消息的时间，秒 */
    private long time;
    /**
     * Starts at 0, so a conversation without IM data reads as having nothing unread.
     */
    private int unReadNum;
    /** 1 我关注了对方 */
    private int relation;
    /** 1 对方是机器人 */
    private int isRobot;

    public int getRelation() {
        return relation;
    }

    public int getIsRobot() {
        return isRobot;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFace() {
        return face;
    }

    public int getGender() {
        return gender;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The value is in seconds, so multiply it by 1000 before building a java.util.Date; for
     * example, 60 becomes 60000.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }
}
