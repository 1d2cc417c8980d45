package com.quararen.base.been.im

/**
 * 房间红包、全区红包广播的消息
 */
class RedPacketMsg constructor(val collection: RedPacketBean?) : MsgBean()
