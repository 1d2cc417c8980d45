package com.quararen.c2cmsg

import android.app.Application
import android.os.Bundle
import com.meldenix.vm.BaseViewModel
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.been.ConversationBean
import com.quararen.base.chat.ImManager
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.api2.UserRepository
import com.quararen.base.user.UserSession
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMFaceElem
import com.tencent.imsdk.TIMImageElem
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMSoundElem
import com.tencent.imsdk.TIMTextElem

class C2CMsgVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    /**
     * 私聊会话，最新的在前：IM 里的会话，对方资料从服务端取
     */
    fun loadConversations(page: Int, paginationCall: LifeCircleCallBack<List<ConversationBean>>) {
        launchCommon({
            val conversations = ImManager.conversations().map { conversation ->
                val uid = ImManager.uidOf(conversation)
                val last = conversation.lastMsg
                (getRepo<UserRepository>().getConversation(uid, UserSession.getLoginToken()) ?: ConversationBean()).apply {
                    user_id = uid
                    content = summaryOf(last)
                    time = last.timestamp() * 1000
                    unReadNum = conversation.unreadMessageNum.toInt()
                }
            }
            paginationCall.onSuccess(conversations.sortedByDescending { it.time })
        }, {
            paginationCall.onError(it)
        })
    }

    private fun summaryOf(msg: TIMMessage): String = when (val elem = if (msg.elementCount > 0) msg.getElement(0) else null) {
        is TIMTextElem -> elem.text
        is TIMImageElem -> "[图片]"
        is TIMSoundElem -> "[语音]"
        is TIMFaceElem -> "[表情]"
        is TIMCustomElem -> "[消息]"
        else -> ""
    }
}
