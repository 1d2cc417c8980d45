/*
 * Loads the data behind the private-chat screens and hands it out through LiveData or
 * LifeCircleCallBack. That covers the peer's conversation profile, pages of system messages, the
 * blacklist check and the conversation list. The list joins the IM SDK's conversations with
 * per-user data fetched from UserRepository.
 */
package com.quararen.c2cmsg

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.meldenix.vm.BaseViewModel
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.been.ConversationBean
import com.quararen.base.been.MessageBean
import com.quararen.base.chat.ImManager
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.api.RoomRepository2
import com.quararen.base.service.api2.UserRepository
import com.quararen.base.user.UserSession
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMFaceElem
import com.tencent.imsdk.TIMImageElem
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMSoundElem
import com.tencent.imsdk.TIMTextElem

class C2CMsgVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    /** 私聊对方的资料，进入私聊时取到 */
    val conversationData by lazy(ConversationLiveDataFactory)

    fun fetchConversation(uid: String) {
        launchCommon({
            conversationData.value = getRepo<UserRepository>().getConversation(uid, UserSession.getLoginToken())
        })
    }

    fun getConversationInfo(uid: String, callback: LifeCircleCallBack<ConversationBean>) {
        // Answers only from the cached profile and only when it is for uid; otherwise the callback
        // is not called.
        conversationData.value?.takeIf { it.user_id == uid }?.let { callback.onSuccess(it) }
    }

    private val systemMessageData by lazy { MutableLiveData<ArrayList<MessageBean.ListBean>>() }

    /** 系统消息，一次一页 */
    fun systemMessages(): LiveData<ArrayList<MessageBean.ListBean>> = systemMessageData

    fun loadSystemMessages(page: Int) {
        launchCommon({
            // A null response becomes an empty list, so observers always get a list.
            systemMessageData.value = getRepo<UserRepository>().getMessages(page.toString(), UserSession.getLoginToken())?.list ?: arrayListOf()
        })
    }

    /** 对方是否把我拉黑了 */
    fun checkBlacklist(uid: String, callback: LifeCircleCallBack<Boolean>) {
        launchCommon({
            // True only when the response exists and black is 1.
            callback.onSuccess(getRepo<UserRepository>().checkIsBlack(uid)?.black == 1)
        })
    }

    /**
     * 私聊会话，最新的在前：IM 里的会话（我拉黑的人的除外），对方资料从服务端取；[onlyStrangers] 只要陌生人（我没关注的人）的
     */
    fun loadConversations(page: Int, paginationCall: LifeCircleCallBack<List<ConversationBean>>, onlyStrangers: Boolean = true) {
        launchCommon({
            // User ids from this call, as strings, are removed from the IM conversations below.
            val blocked = getRepo<RoomRepository2>().getUserListByToken(UserSession.getLoginToken()).map { it.user_id.toString() }
            val conversations = ImManager.conversations().filter { ImManager.uidOf(it) !in blocked }.map { conversation ->
                val uid = ImManager.uidOf(conversation)
                // One getConversation request is made per conversation, in turn. A null answer
                // falls back to an empty ConversationBean, and the IM data then overwrites uid,
                // summary, time and unread count.
                val last = conversation.lastMsg
                (getRepo<UserRepository>().getConversation(uid, UserSession.getLoginToken()) ?: ConversationBean()).apply {
                    user_id = uid
                    content = summaryOf(last)
                    time = last.timestamp()
                    unReadNum = conversation.unreadMessageNum.toInt()
                }
            }
            // relation 1 is dropped when onlyStrangers is set; the rest is sorted newest first.
            paginationCall.onSuccess(conversations.filter { !onlyStrangers || it.relation != 1 }.sortedByDescending { it.time })
        }, {
            paginationCall.onError(it)
        })
    }

    /**
     * Summarises by the first element only; a message with no elements gives an empty string, and
     * an image gives "[图片]".
     */
    private fun summaryOf(msg: TIMMessage): String = when (val elem = if (msg.elementCount > 0) msg.getElement(0) else null) {
        is TIMTextElem -> elem.text
        is TIMImageElem -> "[图片]"
        is TIMSoundElem -> "[语音]"
        is TIMFaceElem -> "[表情]"
        is TIMCustomElem -> "[消息]"
        else -> ""
    }
}
