package com.quararen.base.chat

import com.quararen.base.BaseApplication
import com.quararen.base.image.ToastHelper
import com.quararen.im.SendCallback
import com.tencent.imsdk.TIMMessage

internal class SendMessageCallback(private val callback: SendCallback?, private val msg: TIMMessage) :
        SendCallback {
    override fun onSuccess() {
        callback?.onSuccess()
    }

    override fun onError(code: Int, errorMsg: String?) {
        callback?.onError(code, errorMsg)
        msg.remove()
        if (code == 80001 || code == 10016 || code == 20006 || code == 120002) {
            ToastHelper.showToast(
                BaseApplication.getContext(),
                "发送失败，文本中可能包含敏感词汇"
            )
        } else if (code == 20012) {
            ToastHelper.showToast(
                BaseApplication.getContext(),
                "您已被禁言，无法发送消息"
            )
        } else if (code in (121000..121009)) {
            ToastHelper.showToast(
                BaseApplication.getContext(),
                errorMsg ?: "网络太差啦，换个网络试试"
            )
        } else {
            ToastHelper.showToast(
                BaseApplication.getContext(),
                "网络太差啦，换个网络试试"
            )
        }
    }
}
