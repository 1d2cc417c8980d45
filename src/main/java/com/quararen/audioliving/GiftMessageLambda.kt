/*
 * The handler body is empty, so receiving these messages changes nothing.
 */
package com.quararen.audioliving

import com.quararen.base.been.im.MsgBean

/**
 * 全员礼物消息：房间里由房间页展示，首页不展示
 */
internal object GiftMessageLambda : Function1<MsgBean, Unit> {
    override fun invoke(it: MsgBean) {
    }
}
