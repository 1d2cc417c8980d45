/*
 * Contract each routed message meets: an action code and a group id.
 */
package com.quararen.im.message;

/**
 * im消息，action用于区别消息类型
 */
public interface ImMessage {
    int getAction();

    String getImGroupId();

}
