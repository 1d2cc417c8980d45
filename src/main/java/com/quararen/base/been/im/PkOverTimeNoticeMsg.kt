package com.quararen.base.been.im

import com.quararen.base.been.PkOverTimeNoticeBean

/**
 * 询问 PK 发起人是否加时的消息
 */
class PkOverTimeNoticeMsg constructor(val pkInfo: PkOverTimeNoticeBean) : MsgBean()
