/* Replacement for the Tencent IM SDK v4 (not served; native and networked): in-process IM, only the members the app calls. */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** A conversation with a peer or a group; keeps the messages sent in it. */
public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    final List<TIMMessage> messages = new ArrayList<>();

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /** Sends when logged in; the message stays in this conversation. */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user == null || user.isEmpty()) {
            callback.onError(6014, "not logged in");
            return;
        }
        msg.conversation = this;
        messages.add(msg);
        callback.onSuccess(msg);
    }
}
