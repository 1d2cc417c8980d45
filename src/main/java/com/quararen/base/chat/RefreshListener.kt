package com.quararen.base.chat

import com.tencent.imsdk.TIMConversation
import com.tencent.imsdk.TIMRefreshListener

internal class RefreshListener :TIMRefreshListener{
    override fun onRefresh() {

    }

    override fun onRefreshConversation(conversations: List<TIMConversation>) {

    }

}
