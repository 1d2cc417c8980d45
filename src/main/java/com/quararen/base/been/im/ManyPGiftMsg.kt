package com.quararen.base.been.im

import com.quararen.base.been.MsgUserInfo

/**
 * 多人送礼消息对象
 */
class ManyPGiftMsg constructor(val giftBean: MsgGiftBean, val toUsers: List<MsgUserInfo>) : MsgBean()
