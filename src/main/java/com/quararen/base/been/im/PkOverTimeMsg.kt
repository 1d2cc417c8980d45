package com.quararen.base.been.im

import com.quararen.base.been.PkOverTimeBean

/**
 * PK 加时的消息
 */
class PkOverTimeMsg constructor(val pkInfo: PkOverTimeBean) : MsgBean()
