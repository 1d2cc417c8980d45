/* Replacement for the Tencent IM SDK v4 (not served; native and networked): in-process IM, only the members the app calls. */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** A conversation with a peer or a group; keeps the messages sent and received in it. */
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

    /** Sends when logged in; the message stays in this conversation and reaches its receivers. */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user == null || user.isEmpty()) {
            callback.onError(6014, "not logged in");
            return;
        }
        msg.conversation = this;
        msg.sender = user;
        msg.timestamp = System.currentTimeMillis() / 1000;
        messages.add(msg);
        callback.onSuccess(msg);
        TIMManager.getInstance().deliver(user, type, peer, msg);
    }

    /** Keeps a message from {@code sender} in this conversation without sending it (as one received). */
    public TIMMessage saveMessage(TIMMessage msg, String sender, boolean isReaded) {
        msg.conversation = this;
        msg.sender = sender;
        msg.read = isReaded;
        msg.timestamp = System.currentTimeMillis() / 1000;
        messages.add(msg);
        return msg;
    }

    /** The newest {@code count} messages before {@code lastMsg} (all when null), the newest first. */
    public void getLocalMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callback) {
        List<TIMMessage> older = new ArrayList<>(messages.subList(0, lastMsg == null ? messages.size() : messages.indexOf(lastMsg)));
        java.util.Collections.reverse(older);
        callback.onSuccess(new ArrayList<>(older.subList(0, Math.min(count, older.size()))));
    }

    /** The newest message, null when there is none. */
    public TIMMessage getLastMsg() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public long getUnreadMessageNum() {
        return messages.stream().filter(m -> !m.read).count();
    }

    /** Marks the messages up to {@code lastRead} (all of them when null) as read. */
    public void setReadMessage(TIMMessage lastRead, TIMCallBack callback) {
        int end = lastRead == null ? messages.size() : messages.indexOf(lastRead) + 1;
        for (int i = 0; i < end; i++) messages.get(i).read = true;
        if (callback != null) callback.onSuccess();
    }
}
