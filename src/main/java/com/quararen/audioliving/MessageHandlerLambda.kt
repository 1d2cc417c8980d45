/*
 * Stores every broadcast message, and also pins those of type 1 as the top message.
 */
package com.quararen.audioliving

import com.quararen.base.been.im.MsgBean
import com.quararen.base.config.SpConfig

/**
 * 全员消息：交友广播记下来，交友页打开时先显示；头条(type 1)另记为置顶消息
 */
internal object MessageHandlerLambda : Function1<MsgBean, Unit> {
    override fun invoke(it: MsgBean) {
        SpConfig.addBroadcastMsg(it)
        if (it.type == 1) SpConfig.setTopMsg(it)
    }
}
