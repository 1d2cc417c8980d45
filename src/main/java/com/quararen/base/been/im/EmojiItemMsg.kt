package com.quararen.base.been.im

/**
 * 表情消息
 */
class EmojiItemMsg constructor(val emojiBean: EmojiItemBean) : MsgBean()
