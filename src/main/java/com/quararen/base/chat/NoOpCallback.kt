package com.quararen.base.chat

import com.tencent.imsdk.TIMCallBack

internal class NoOpCallback : TIMCallBack {

    override fun onError(code: Int, desc: String?) {
    }

    override fun onSuccess() {
    }

}
