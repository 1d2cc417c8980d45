package com.quararen.base.been.im

import com.quararen.base.been.PkPunishmentBean

/**
 * PK 惩罚开始的消息
 */
class PkPunishmentMsg constructor(val pkInfo: PkPunishmentBean) : MsgBean()
