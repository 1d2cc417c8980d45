package com.quararen.base.been.im

import com.quararen.base.been.PkInfo

/**
 * PK 开始、PK 排名变化的消息
 */
class PkInfoMsg constructor(val pkInfo: PkInfo) : MsgBean()
