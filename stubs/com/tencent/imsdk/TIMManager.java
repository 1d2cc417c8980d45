/* Replacement for the Tencent IM SDK v4 (not served; native and networked): in-process IM, only the members the app calls. */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {
    private static final TIMManager instance = new TIMManager();
    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private volatile String loginUser = "";

    public static TIMManager getInstance() {
        return instance;
    }

    /** The identifier logged in, "" when none. */
    public String getLoginUser() {
        return loginUser;
    }

    /** Logs in as {@code identifier} (the sig is not checked here); the user logged in before is logged out. */
    public void login(String identifier, String userSig, TIMCallBack callback) {
        if (identifier == null || identifier.isEmpty()) {
            callback.onError(6017, "invalid identifier");
            return;
        }
        loginUser = identifier;
        callback.onSuccess();
    }

    public void logout(TIMCallBack callback) {
        loginUser = "";
        if (callback != null) callback.onSuccess();
    }

    public void addMessageListener(TIMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * The stand-in's server side: the back end sends {@code msg} as {@code sender} to a group or a user, as the
     * real server posts (a room's joins, its closing, kicks).
     */
    public void postAs(String sender, TIMConversationType type, String target, TIMMessage msg) {
        deliver(sender, type, target, msg);
    }

    /** The stand-in's server side: a new server (a test's back end) starts with no groups and no conversations. */
    public void resetAsServer() {
        synchronized (this) {
            conversations.clear();
        }
        TIMGroupManager.getInstance().clear();
    }

    /**
     * A message sent reaches the user logged in here when it is its receiver (the peer, or a member of the group)
     * and not its sender: kept unread in that user's conversation, then handed to the listeners.
     */
    void deliver(String sender, TIMConversationType type, String target, TIMMessage sent) {
        String me = loginUser;
        boolean group = type == TIMConversationType.Group;
        if (me.isEmpty() || me.equals(sender) || !(group ? TIMGroupManager.getInstance().isMember(target, me) : me.equals(target))) {
            return;
        }
        TIMMessage msg = new TIMMessage();
        for (int i = 0; i < sent.getElementCount(); i++) msg.addElement(sent.getElement(i));
        getConversation(type, group ? target : sender).saveMessage(msg, sender, false);
        for (TIMMessageListener listener : listeners) {
            if (listener.onNewMessages(Collections.singletonList(msg))) break;
        }
    }

    /** The conversations, in the order they began. */
    public synchronized List<TIMConversation> getConversationList() {
        return new ArrayList<>(conversations.values());
    }

    /** The conversation and its messages are gone; whether there was one. */
    public synchronized boolean deleteConversation(TIMConversationType type, String peer) {
        return conversations.remove(type + "/" + peer) != null;
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        return conversations.computeIfAbsent(type + "/" + peer, k -> new TIMConversation(type, peer));
    }
}
