package com.quararen.audioliving

import com.quararen.base.been.im.MsgBean

/**
 * 全员消息：房间里由房间页展示，首页不展示
 */
internal object MessageHandlerLambda : Function1<MsgBean, Unit> {
    override fun invoke(it: MsgBean) {
    }
}
