package com.quararen.base.chat

import com.tencent.imsdk.TIMCallBack

internal class UnReadCountCallback(private val index: Int, private val list: List<*>, private val onUnReadMsgListener:ImManager.UnReadListener) : TIMCallBack {

    override fun onError(code: Int, desc: String?) {
        ImManager.unReadCount = 0
        if(index >= list.size - 1) {
            for (listener in ImManager.unReadListeners) {
                listener.onUnReadCountChanged(-1);
            }
            onUnReadMsgListener.onUnReadCountChanged(-1);
        }
    }

    override fun onSuccess() {
        if(index >= list.size - 1) {
            ImManager.unReadCount = 0
            for (listener in ImManager.unReadListeners) {
                listener.onUnReadCountChanged(-1);
            }
            onUnReadMsgListener.onUnReadCountChanged(-1);
        }
    }

}
