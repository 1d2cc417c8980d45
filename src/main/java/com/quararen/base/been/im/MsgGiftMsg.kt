package com.quararen.base.been.im

/**
 * 单人单次赠送礼物消息
 */
class MsgGiftMsg constructor(val giftBean: MsgGiftBean) : MsgBean()
