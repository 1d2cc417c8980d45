package com.quararen.base.chat

import com.quararen.base.BaseApplication
import com.quararen.base.been.im.MsgType
import com.quararen.base.image.ToastHelper
import com.quararen.im.SendCallback
import com.quararen.im.ImRegistry.ImListenerRegistry
import com.quararen.im.message.ImMessage
import com.tencent.imsdk.TIMTextElem
import java.util.concurrent.atomic.AtomicReference

internal class SendTextCallback(
        private val callback: SendCallback?,
        private val asyncBeen: AtomicReference<ImMessage?>,
        private val elem: TIMTextElem,
        private val msgText: String,
) : SendCallback {

    override fun onError(code: Int, error: String?) {
        callback?.onError(code, error)
        if (code == 80001 || code == 10016 || code == 20006) {
            ToastHelper.showToast(BaseApplication.getContext(), "发送失败，文本中可能包含敏感词汇")
        } else {
            ToastHelper.showToast(BaseApplication.getContext(), "网络太差啦 换个网络试试")
        }
    }

    override fun onSuccess() {
        callback?.onSuccess()
        val handlers = ImListenerRegistry.getHandlers()
        if (handlers != null) {
            for (listener in handlers) {
                for (filter in ImListenerRegistry.getFilters()) {
                    asyncBeen.set(filter.filter(elem, msgText))
                    if (asyncBeen.get() != null)
                        break
                }
                val message = asyncBeen.get()
                if (message != null && message.action == MsgType.TEXT_MSG.value) {
                    listener.dispatch(message)
                }
            }
        }
    }

}
