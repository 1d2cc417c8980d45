/* Replacement for the Tencent IM SDK v4 (not served; native and networked): in-process IM, only the members the app calls. */
package com.tencent.imsdk;

import java.util.List;

/** Told of the messages that reach the user logged in. */
public interface TIMMessageListener {
    /** true: the messages go on to no listener added after this one. */
    boolean onNewMessages(List<TIMMessage> msgs);
}
