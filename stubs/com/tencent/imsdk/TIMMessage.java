/* Replacement for the Tencent IM SDK v4 (not served; native and networked): in-process IM, only the members the app calls. */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();
    TIMConversation conversation;
    String sender = "";
    boolean read = true;
    long timestamp;
    boolean peerRead;
    private static final java.util.concurrent.atomic.AtomicLong NEXT_ID = new java.util.concurrent.atomic.AtomicLong(1);
    private final long uniqueId = NEXT_ID.getAndIncrement();

    /** Unique among the messages of this process. */
    public long getMsgUniqueId() {
        return uniqueId;
    }

    /** Whether the peer has read this message (the server side says so: TIMManager.readAsServer). */
    public boolean isPeerReaded() {
        return peerRead;
    }

    /** 0 when added. */
    public int addElement(TIMElem elem) {
        if (elem == null) return 1;
        elements.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elements.size();
    }

    public TIMElem getElement(int i) {
        return elements.get(i);
    }

    /** The conversation the message is kept in. */
    public TIMConversation getConversation() {
        return conversation;
    }

    public String getSender() {
        return sender;
    }

    /** Seconds since the epoch, when sent or received. */
    public long timestamp() {
        return timestamp;
    }

    /** Deletes the message from its conversation. */
    public boolean remove() {
        return conversation != null && conversation.messages.remove(this);
    }
}
