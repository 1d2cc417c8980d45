/* Replacement for the Tencent IM SDK v4 (not served; native and networked): in-process IM, only the members the app calls. */
package com.tencent.imsdk;

import com.tencent.imsdk.ext.message.TIMMessageReceipt;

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
    private volatile TIMUserConfig userConfig = new TIMUserConfig();

    public static TIMManager getInstance() {
        return instance;
    }

    /** The identifier logged in, "" when none. */
    public String getLoginUser() {
        return loginUser;
    }

    /** The session's listeners, for the logins after this. */
    public void setUserConfig(TIMUserConfig config) {
        userConfig = config;
    }

    /**
     * Logs in as {@code identifier} (the sig is not checked here); the user logged in before is logged out. The session
     * is connected, then its conversations (kept here) are loaded.
     */
    public void login(String identifier, String userSig, TIMCallBack callback) {
        if (identifier == null || identifier.isEmpty()) {
            callback.onError(6017, "invalid identifier");
            return;
        }
        loginUser = identifier;
        TIMUserConfig config = userConfig;
        if (config.connListener != null) config.connListener.onConnected();
        callback.onSuccess();
        if (config.refreshListener != null) config.refreshListener.onRefresh();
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

    /** The stand-in's server side: the user's connection is lost (a network loss); its session, if logged in here, hears so. */
    public void dropConnectionAsServer(String identifier) {
        TIMConnListener listener = userConfig.connListener;
        if (identifier.equals(loginUser) && listener != null) listener.onDisconnected(6200, "network unavailable");
    }

    /** The stand-in's server side: the user's connection is back; its session, if logged in here, is connected again. */
    public void giveConnectionBackAsServer(String identifier) {
        TIMConnListener listener = userConfig.connListener;
        if (identifier.equals(loginUser) && listener != null) listener.onConnected();
    }

    /** The stand-in's server side: another device logs in as the user; its session here, if any, is put offline. */
    public void loginElsewhereAsServer(String identifier) {
        if (!identifier.equals(loginUser)) return;
        loginUser = "";
        TIMUserStatusListener listener = userConfig.userStatusListener;
        if (listener != null) listener.onForceOffline();
    }

    /** The stand-in's server side: {@code reader} reads what {@code sender} sent it; the sender, if logged in here, hears a receipt. */
    public void readAsServer(String reader, String sender) {
        if (!sender.equals(loginUser)) return;
        TIMConversation conversation = getConversation(TIMConversationType.C2C, reader);
        for (TIMMessage msg : conversation.messages) if (sender.equals(msg.sender)) msg.peerRead = true;
        if (userConfig.receiptListener != null) {
            userConfig.receiptListener.onRecvReceipt(Collections.singletonList(new TIMMessageReceipt(conversation)));
        }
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
