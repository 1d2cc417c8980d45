/*
 * Runs one live audio room's IM message traffic and RTC callbacks, keeps a capped chat history and
 * passes messages to a single listener. monitorImAction registers one handler per MsgType value on
 * channeMsgMonitor. Each handler may change shared room state held by AudioRoomManager and
 * UserSession, may record the message with addWord, and then usually hands it to msgCallback. RTC
 * callbacks turn on volume indication when the channel is joined and publish transport delay
 * through networkDelayLiveData. A listener has to be set with setMsgCallback before messages can
 * reach it, and clear detaches it before running onCleared.
 */
package com.quararen.living

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.fenrinor.asbroom.PkStatus
import com.fenrinor.asbroom.RoleType
import com.fenrinor.asbroom.audiolive.AbsChannelVm
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.quararen.audiortc.KdRtcEngineCallBack
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.im.BalloonBannerMsg
import com.quararen.base.been.im.CCMLotteryMsgBean
import com.quararen.base.been.im.EmojiItemMsg
import com.quararen.base.been.im.ManyPGiftMsg
import com.quararen.base.been.im.MikeMsg
import com.quararen.base.been.im.MsgBean
import com.quararen.base.been.im.MsgGiftMsg
import com.quararen.base.been.im.MsgType
import com.quararen.base.been.im.PkInfoMsg
import com.quararen.base.been.im.PkOverTimeMsg
import com.quararen.base.been.im.PkOverTimeNoticeMsg
import com.quararen.base.been.im.PkPunishmentMsg
import com.quararen.base.been.im.RedPacketMsg
import com.quararen.base.config.EnvironmentConfig
import com.quararen.base.config.SpConfig
import com.quararen.base.user.UserSession
import com.quararen.base.chat.MessageSender
import com.quararen.base.chat.MsgFactory
import com.quararen.im.message.ImMessage
import com.quararen.living.callback.ImMessageListener
import com.quararen.living.pk.PkManager

/**
 * 直播间vm
 */
class ChannelVm(application: Application, bundle: Bundle?) :
    AbsChannelVm(application, bundle) {

    /**
     * 最大总数
     */
    private val maxWordCount = 150

    /**
     * 网络延迟
     */
    val networkDelayLiveData: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }
    /**
     * Every handler calls this with a null-safe call, so a message that arrives before
     * setMsgCallback or after clear is not delivered. Handlers that call addWord still store it in
     * wordList.
     */
    private var msgCallback: ImMessageListener? = null
    /**
     * Only one listener is held, and setting a new one replaces the previous one.
     */
    fun setMsgCallback(msgCallback: ImMessageListener) {
        this.msgCallback = msgCallback
    }

    /**
     * The handlers registered below with an empty lambda still receive their message type, but
     * they do nothing with it.
     */
    override fun monitorImAction() {
        val msgMonitor = channeMsgMonitor

        msgMonitor.setCallback<MsgGiftMsg>(
            MsgType.GIFT.value
        ) { data -> msgCallback?.onMessage(data) }

        msgMonitor.setCallback<ManyPGiftMsg>(
            MsgType.GIFT_MANY_PEOPLE.value
        ) { data -> msgCallback?.onMessage(data) }

        // Only the first join of each user_id is recorded in AudioRoomManager.onlineUserIds. A
        // repeat join is ignored completely until LEVEL_CHAT removes that id. A join from a super
        // manager (super_manager == 1) or from the current user is added to the online ids but is
        // neither stored nor forwarded.
        msgMonitor.setCallback<MsgBean>(
            MsgType.JOIN_CHAT.value
        ) { data ->
            var isHadOnline = false
            // The scan keeps going after a match. It only decides whether the id is already
            // present.
            for (uid in AudioRoomManager.onlineUserIds) {
                if (uid == data.fromUserInfo.user_id) {
                    isHadOnline = true
                }
            }
            if (!isHadOnline) {
                AudioRoomManager.onlineUserIds.add(data.fromUserInfo.user_id)
                if (data.fromUserInfo.super_manager != 1) {
                    if (data.fromUserInfo.user_id.toString() != UserSession.getUid()) {
                        addWord(data)
                        msgCallback?.onMessage(data)

                    }
                }
            }
        }

        msgMonitor.setCallback<MsgBean>(
            MsgType.LOCK_MIC.value
        ) { data ->
            msgCallback?.onMessage(data)

        }

        // When the target is the current user, the new status is copied into the session's ownInfo
        // and into AudioRoomManager. The cast requires roomSession to be a ChatRoomInfo. The
        // message is forwarded whoever the target is.
        msgMonitor.setCallback<MsgBean>(
            MsgType.BAN_MIC.value
        ) {
            val user = it.toUserInfo
            if (user != null) {
                val uid = user.user_id
                if (uid == AudioRoomManager.roomSession?.meUid) {
                    val roomInfo = AudioRoomManager.roomSession as ChatRoomInfo
                    val banUserInfo = roomInfo.ownInfo
                    banUserInfo.status = user.status
                    AudioRoomManager.setUserStatus(user.status)
                }
            }
            msgCallback?.onMessage(it)
        }

        msgMonitor.setCallback<MsgBean>(
            MsgType.CLEAR_MIKE.value
        ) { data ->
            msgCallback?.onMessage(data)
        }

        msgMonitor.setCallback<MsgBean>(
            MsgType.MIC_CTRL.value
        ) { data -> msgCallback?.onMessage(data) }

        msgMonitor.setCallback<MsgBean>(
            MsgType.DOWN_FROM_MIC.value
        ) { data ->
            msgCallback?.onMessage(data)
        }

        msgMonitor.setCallback<MsgBean>(
            MsgType.UP_TO_MIC.value
        ) { data ->
            msgCallback?.onMessage(data)
        }

        msgMonitor.setCallback<MsgBean>(
            MsgType.TEXT_MSG.value
        ) {
            addWord(it)
            msgCallback?.onMessage(it)
        }

        // A leaving user's id is removed from onlineUserIds, so a later JOIN_CHAT from that user
        // counts as new again. The current user's own leave is not removed and not forwarded. When
        // fromUserInfo is null, nothing happens.
        msgMonitor.setCallback<MsgBean>(
            MsgType.LEVEL_CHAT.value
        ) { data ->
            val user = data.fromUserInfo
            if (user != null) {
                val uid = user.user_id
                if (uid.toString() != UserSession.getUid()) {
                    if (AudioRoomManager.onlineUserIds.contains(uid)) {
                        AudioRoomManager.onlineUserIds.remove(uid)

                    }
                }
                if (uid.toString() != UserSession.getUid()) {
                    msgCallback?.onMessage(data)
                }
            }
        }

        msgMonitor.setCallback<RedPacketMsg>(
            MsgType.RED_PACKET_MSG.value
        ) { data ->
            addWord(data)
            msgCallback?.onMessage(data)
        }

        // The guard notice is recognised by an exact match on its content text. If the current
        // user is the receiver, one RADIO_JOIN_GUARD entry is removed from wordList.
        // forEachIndexed overwrites removeIndex on each match, so the last matching entry is the
        // one removed. The notice itself is always stored and forwarded.
        msgMonitor.setCallback<MsgBean>(
            MsgType.SPECIAL_MSG.value
        ) { data ->
            if (data.content == "守护了主播，Ta将获得守护的专属勋章和礼物") {
                val toUserInfo = data.toUserInfo
                if (toUserInfo?.user_id.toString() == UserSession.getUid()) {
                    var removeIndex = -1
                    wordList.forEachIndexed { index, imMessage ->
                        if (imMessage.action == MsgType.RADIO_JOIN_GUARD.value) {
                            removeIndex = index
                        }
                    }
                    if (removeIndex >= 0) {
                        wordList.removeAt(removeIndex)
                    }
                }
                // When the current user opened the guard, is_guard is set to 0 and the chat mode
                // is worked out again from that value and from noble_status.
                if (data.fromUserInfo!!.user_id.toString() == UserSession.getUid()) { //如果开通者等于用户自己，将自己的守护去掉
                    val roomInfo = AudioRoomManager.roomSession as ChatRoomInfo
                    roomInfo.ownInfo.is_guard = 0
                    // With is_guard just set to 0, the first test depends only on noble_status. A
                    // noble user gets chatMode 0 and any other user gets 3.
                    var chatMode: Int = 0
                    if (roomInfo.ownInfo.is_guard != -1 && UserSession.getUserInfo()!!.noble_status) {
                        chatMode = 0 //聊天等级一，聊天等级二，守护一，守护二，守护三，守护四
                    } else if (roomInfo.ownInfo.is_guard != -1) {
                        chatMode = 3 //聊天等级一，聊天等级二，守护一，守护二，守护三，守护四
                    } else if (UserSession.getUserInfo()!!.noble_status) {
                        chatMode = 2 //聊天等级一，聊天等级二，用户贵族
                    } else {
                        chatMode = 4 //聊天等级一，聊天等级二，
                    }
                    AudioRoomManager.chatMode = chatMode
                }
            }
            addWord(data)
            msgCallback?.onMessage(data)
        }

        msgMonitor.setCallback<MsgBean>(
            MsgType.UPDATE_CHAT_INFO.value
        ) { data -> msgCallback?.onMessage(data) }

        // The history is emptied first, and then the clear notice itself is stored, so afterwards
        // wordList holds exactly that one message.
        msgMonitor.setCallback<MsgBean>(
            MsgType.CLEAR_CHAT.value
        ) { bean ->
            wordList.clear()
            addWord(bean)
            msgCallback?.onMessage(bean)
        }

        // mCloseChat is set to 1 here and reset to 0 by OPEN_CHAT. Both notices are stored and
        // forwarded.
        msgMonitor.setCallback<MsgBean>(
            MsgType.CLOSE_CHAT.value
        ) { bean ->
            AudioRoomManager.mCloseChat = 1
            addWord(bean)
            msgCallback?.onMessage(bean)
        }

        msgMonitor.setCallback<MsgBean>(
            MsgType.OPEN_CHAT.value
        ) { bean ->
            AudioRoomManager.mCloseChat = 0
            addWord(bean)
            msgCallback?.onMessage(bean)
        }

        // isDeleteGroup is true only while this handler runs closeRoom, and it is reset
        // afterwards. The listener is told only when isSelfCloseLive is false. That flag is then
        // cleared, so the next server deletion is forwarded.
        msgMonitor.setCallback<MsgBean>(
            MsgType.DELETE_GROUP.value
        ) {
            AudioRoomManager.isDeleteGroup = true // 服务器删群
            if (!AudioRoomManager.isSelfCloseLive) {// 非自己主动关闭直播间 才处理
                msgCallback?.onMessage(it)
            }
            AudioRoomManager.isSelfCloseLive = false
            AudioRoomManager.closeRoom()
            AudioRoomManager.isDeleteGroup = false
        }

        // Mic applications are forwarded only to roles other than type_room_visitor.
        msgMonitor.setCallback<MsgBean>(
            MsgType.APPLY_MIC.value
        ) { data ->
            if (AudioRoomManager.roleType != RoleType.type_room_visitor) {
                msgCallback?.onMessage(data)
            }
        }

        // When the current user is the one approved, AudioRoomManager takes the mic position from
        // user.type. The approval is forwarded for every user.
        msgMonitor.setCallback<MsgBean>(
            MsgType.APPLY_MIC_AGREE.value
        ) { data ->
            val user = data.toUserInfo
            if (user != null && user.user_id.toString() == UserSession.getUid()) {
                AudioRoomManager.setMicPosition(user.type)
            }
            msgCallback?.onMessage(data)
        }

        // A denial only shows a toast to the applicant. It is neither stored nor forwarded.
        msgMonitor.setCallback<MsgBean>(
            MsgType.APPLY_MIC_DENY.value
        )
        {
            val user = it.toUserInfo
            if (user != null && user.user_id.toString() == UserSession.getUid()) {
                toast("房主拒绝了您的申请")
            }

        }

        // Any emoji_id other than 89 is forwarded at once. For id 89, emoji_result must be exactly
        // 3 characters and every character must have a code above 0. For example, "123" is
        // forwarded, while "12" or "1234" is dropped.
        msgMonitor.setCallback<EmojiItemMsg>(
            MsgType.EMOJI.value
        ) { data ->
            val s = data.emojiBean!!.emoji_result.toString()
            if (data.emojiBean!!.emoji_id != 89) {
                msgCallback?.onMessage(data)
                return@setCallback
            }
            if (s.length != 3) {
                return@setCallback
            }

            for (i in s.indices) {
                if (s[i].code <= 0) {
                    return@setCallback
                }
            }
            msgCallback?.onMessage(data)
        }

        // When the current user is removed, the mic position is reset to 0. A DOWN_FROM_MIC text
        // carrying ownInfo is then sent to the room's IM group. imGroupId and roomId must both be
        // non-null here. A null nickname turns into "null" through toString, which gives
        // "null下麦了".
        msgMonitor.setCallback<MsgBean>(
            MsgType.REMOVE_MIC.value
        ) { data ->
            val info = data.toUserInfo
            if (info != null && info.user_id.toString() == UserSession.getUid()) {
                AudioRoomManager.setMicPosition(0)
                val imId: String = AudioRoomManager.roomSession?.imGroupId!!
                val roomId: String = AudioRoomManager.roomSession?.roomId!!
                val str = UserSession.getUserInfo()?.nickname.toString() + "下麦了"
                MessageSender.sendTextMessageWithFilter(
                    imId,
                    MsgFactory.serializeMsg(
                        MsgType.DOWN_FROM_MIC, roomId,
                        str, (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo
                    ), null
                )
            }
            msgCallback?.onMessage(data)
        }


        msgMonitor.setCallback<MsgBean>(
            MsgType.INVITE_TO_MIC.value
        ) { data ->
            if (data.toUserInfo?.user_id.toString() == UserSession.getUid()) {
                msgCallback?.onMessage(data)
            }
        }

        // The current user's status becomes 1 when there is no room session or its userType is not
        // 0. This change is also written into the incoming message's info. The message is
        // forwarded in every case.
        msgMonitor.setCallback<MsgBean>(
            MsgType.BAN_USER_MIC.value
        ) { data ->
            val info = data.toUserInfo
            if (info != null && info.user_id.toString() == UserSession.getUid()) {

                if (AudioRoomManager.roomSession == null || AudioRoomManager.roomSession?.userType != 0) {
                    info.status = 1
                    AudioRoomManager.setUserStatus(1)
                }
            }
            msgCallback?.onMessage(data)
        }


        // speak == 1 shows the muted toast and any other value shows the unmuted one. The value is
        // then copied into the session's ownInfo.speak. The message is stored and forwarded for
        // every target.
        msgMonitor.setCallback<MsgBean>(
            MsgType.BAN_USER_WORD.value
        ) { data ->
            //禁言
            val info = data.toUserInfo
            if (info != null && info.user_id.toString() == UserSession.getUid()) {
                if (info.speak == 1) {
                    toast("你被禁言了")
                } else {
                    toast("禁言解除了")
                }
                val roomInfo = AudioRoomManager.roomSession as ChatRoomInfo
                val banWordInfo = roomInfo.ownInfo
                banWordInfo.speak = info.speak
            }
            addWord(data)
            msgCallback?.onMessage(data)
        }


        // Only the kicked user closes the room and sees the toast. The message is still forwarded
        // to the listener afterwards.
        msgMonitor.setCallback<MsgBean>(
            MsgType.KICK_OUT.value
        ) { data ->
            val info = data.toUserInfo
            if (info != null) {
                val selfId = UserSession.getUid()
                val id = info.user_id
                if (selfId == id.toString()) {
                    AudioRoomManager.closeRoom()
                    toast("您已被房主请出房间")
                }
            }
            msgCallback?.onMessage(data)
        }


        // A winning message is stored unless it came from the configured big group, in which case
        // it is stored only while full chat is open in SpConfig. It is always forwarded.
        msgMonitor.setCallback<MsgGiftMsg>(
            MsgType.WINNING_MSG.value
        ) { t ->
            if (t.chatId != EnvironmentConfig.getInstance().config.imBigGroupID ||
                SpConfig.isFullChatOpen()
            ) {
                addWord(t)
            }
            msgCallback?.onMessage(t)
        }


        msgMonitor.setCallback<CCMLotteryMsgBean>(
            MsgType.FULL_SERVICE_GAME_CCM_LOTTERY.value
        ) { t ->
            addWord(t)
            msgCallback?.onMessage(t)
        }


        msgMonitor.setCallback<MsgBean>(
            MsgType.ROOM_COLLECT.value
        ) { t ->
            addWord(t)
            msgCallback?.onMessage(t)
        }


        msgMonitor.setCallback<MsgGiftMsg>(
            MsgType.FULL_SERVICE_GIFT.value
        ) { t ->
            msgCallback?.onMessage(t)
        }

        // 贵族礼物触发直播间横幅动画;
        msgMonitor.setCallback<MsgBean>(MsgType.NOBLE_SCREEN_ANIMATION.value) { }

        // 贵族世界飘屏;
        msgMonitor.setCallback<MsgBean>(MsgType.NOBLE_PAYMENT_BROADCAST.value) { }

        // 房间红包广播消息
        msgMonitor.setCallback<RedPacketMsg>(MsgType.RED_PACKET_BOARDCAST.value) { t ->
            msgCallback?.onMessage(t)
        }

        // 礼物动画
        msgMonitor.setCallback<MsgBean>(
            MsgType.FULL_SERVICE_SMALL_GIFT.value
        ) { }

        // 礼物动画
        msgMonitor.setCallback<MsgBean>(MsgType.FULL_SERVICE_REWARD.value) { }

        // Role changes are forwarded only when the current user is the target.
        msgMonitor.setCallback<MsgBean>(MsgType.ROLE_SET.value) { data ->
            val info = data.toUserInfo
            if (info != null && info.user_id.toString() == UserSession.getUid()) {
                msgCallback?.onMessage(data)
            }
        }

        msgMonitor.setCallback<MsgBean>(MsgType.SET_MIC_COUNT_DOWN.value) { data ->
            msgCallback?.onMessage(data)
        }

        msgMonitor.setCallback<MsgBean>(MsgType.REFRESH_MIC.value) { data ->
            msgCallback?.onMessage(data)
        }
        msgMonitor.setCallback<MikeMsg>(MsgType.REFRESH_MIKE.value) { data ->
            msgCallback?.onMessage(data)
        }
        // 打气球横幅
        msgMonitor.setCallback<BalloonBannerMsg>(
            MsgType.FULL_SERVICE_BALLOON_BANNER.value
        ) { data ->
            msgCallback?.onMessage(data)
        }

        // 打气球全服动画
        msgMonitor.setCallback<MsgBean>(MsgType.FULL_SERVICE_BALLOON_ANIM.value) { data ->
            msgCallback?.onMessage(data)
        }

        // 超豪id进房&进场动画
        msgMonitor.setCallback<MsgBean>(MsgType.FULL_SERVICE_BIG_REWARD.value) { }

        msgMonitor.setCallback<PkPunishmentMsg>(MsgType.ROOM_PK_PUNISH_START.value) { data ->
            msgCallback?.onMessage(data)
        }
        msgMonitor.setCallback<MsgBean>(MsgType.ROOM_PK_END.value) { data ->
            msgCallback?.onMessage(data)
        }
        msgMonitor.setCallback<PkOverTimeMsg>(MsgType.ROOM_PK_OVERTIME.value) { data ->
            msgCallback?.onMessage(data)
        }
        // pkStartUid is updated from every notice, even one that is not forwarded. The notice
        // reaches the listener only while pkType is status_in_pk and the current user started the
        // PK. Both uid conversions call toInt, so a uid that is not numeric throws.
        msgMonitor.setCallback<PkOverTimeNoticeMsg>(MsgType.ROOM_PK_OVERTIME_NOTICE.value) { data ->
            PkManager.pkStartUid = data.pkInfo.start_uid.toInt()
            if (AudioRoomManager.pkType == PkStatus.status_in_pk &&
                UserSession.getUid().toInt() == PkManager.pkStartUid
            ) {
                msgCallback?.onMessage(data)
            }
        }
        msgMonitor.setCallback<PkInfoMsg>(MsgType.ROOM_PK_START.value) { data ->
            msgCallback?.onMessage(data)
        }

        msgMonitor.setCallback<MsgBean>(MsgType.ROOM_PK_PUNISH_END.value) { data ->
            msgCallback?.onMessage(data)
        }

        msgMonitor.setCallback<PkInfoMsg>(MsgType.ROOM_PK_RANK_CHANGE.value) { data ->
            msgCallback?.onMessage(data)
        }

    }


    /**
     * Holds the room's chat history. The handlers append through addWord and replace or trim it
     * directly in the CLEAR_CHAT and guard cases. It is also a public var.
     */
    var wordList: ArrayList<ImMessage> = ArrayList<ImMessage>()

    /**
     * A bulk add skips the size cap, so the list can grow past maxWordCount. After that, each
     * addWord removes only one entry. For example, loading 200 items leaves the list at 200 after
     * the next addWord.
     */
    fun addWords(bean: ArrayList<ImMessage>) {
        wordList.addAll(bean)
    }

    /**
     * When the size is above 150, only the oldest entry is removed before the append. Once the
     * list has reached 151, each call ends with 151 entries. For example, 151 drops to 150 and
     * then grows back to 151.
     */
    fun addWord(bean: ImMessage) {
        if (wordList.isNotEmpty() && wordList.size > maxWordCount) {
            wordList.removeAt(0)
        }
        wordList.add(bean)

    }


    /**
     * A failure to join the IM group is ignored here.
     */
    override fun onJoinImGroupError(code: Int, msg: String?) {
    }

    /**
     * Volume indication is turned on with these arguments. The mic position is then restored from
     * the session's userType when a session exists.
     */
    override fun onJoinChannelSuccess(channel: String, uid: String) {
        AudioRoomManager.mKdRtcEngine.enableAudioVolumeIndication(1000, 3, true)

        val roomSession = AudioRoomManager.roomSession
        if (roomSession != null) {
            AudioRoomManager.setMicPosition(roomSession.userType)
        }

    }

    /**
     * The base handling runs first, and then the transport delay is published. Assigning
     * LiveData.value must happen on the main thread.
     */
    override fun onRemoteAudioStats(stats: KdRtcEngineCallBack.RemoteAudioStats) {
        super.onRemoteAudioStats(stats)
        networkDelayLiveData.value = stats.networkTransportDelay
    }

    /**
     * The listener is detached before onCleared, so nothing is delivered once clear has started.
     */
    fun clear() {
        if (msgCallback != null) {
            msgCallback = null
        }
        onCleared()
    }

}
