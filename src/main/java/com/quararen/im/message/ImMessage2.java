package com.quararen.im.message;

/**
 * 单聊（C2C）im消息
 */
public interface ImMessage2 extends ImMessage {
}
