package com.quararen.im.been;

import com.quararen.im.message.ImMessage;

/** An IM message carrying an action (see MsgType) for a group or a user. */
public class ActionMsgBean implements ImMessage {
    private int action;
    private String imGroupId;

    @Override
    public int getAction() {
        return action;
    }

    @Override
    public String getImGroupId() {
        return imGroupId;
    }
}
