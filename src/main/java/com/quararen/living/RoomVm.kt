/*
 * Runs a voice-room screen. It joins a room through RoomRepository2, publishes the results into
 * many MutableLiveData holders, and handles mic, public-chat, moderation and PK actions. Each
 * action calls the repository and then broadcasts a serialized message to the room's IM group
 * through MessageSender. Most methods read the current room from AudioRoomManager.roomSession and
 * the user from UserSession, and write per-room state into the shared singletons RoomListManager,
 * AudioRoomManager and PkManager. afterRoomSessionChange is the entry path: it fetches join data,
 * sets the role, fills the room, owner, mic and own-info holders, sets pending to true and then
 * starts the follow-up loads. The pending flag gates volume updates, and clear sets active so that
 * onCloseRoom no longer reports leaving the room.
 */
package com.quararen.living

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.fenrinor.asbroom.RoleType
import com.fenrinor.asbroom.RoomSession
import com.fenrinor.asbroom.audiolive.AbsRoomVm
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.meldenix.vm.LifeCircleCallBack
import com.meldenix.vm.asyncErrorNull
import com.quararen.audiortc.VoiceChanger
import com.quararen.base.RoomListManager
import com.quararen.base.been.BannerBean
import com.quararen.base.been.BaseBean
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.MikeBean
import com.quararen.base.been.PitMikeBean
import com.quararen.base.been.PkConfigInfo
import com.quararen.base.been.PkInfo
import com.quararen.base.been.PkSyncTimeBean
import com.quararen.base.been.SingleUserInfo
import com.quararen.base.been.UserInfo
import com.quararen.base.been.im.MikeMsg
import com.quararen.base.been.im.MsgBean
import com.quararen.base.been.im.MsgType
import com.quararen.base.been.im.RedPacketBaseBean
import com.quararen.base.been.room.AppearBean
import com.quararen.base.been.room.FollowResultBean
import com.quararen.base.been.room.LiveFinishBean
import com.quararen.base.been.room.MicStatusBean
import com.quararen.base.been.room.MsgHistoryBean
import com.quararen.base.been.room.RadioHourInfoBean
import com.quararen.base.been.room.RoomListBean
import com.quararen.base.been.room.RoomUserInfo
import com.quararen.base.been.room.TextStatusBean
import com.quararen.base.chat.MessageSender
import com.quararen.base.chat.MsgFactory
import com.quararen.base.config.ConfigValues
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.coroutine.launchOther
import com.quararen.base.dialog.TipDialogBuilder
import com.quararen.base.image.HatAddressCache
import com.quararen.base.service.api.RoomRepository2
import com.quararen.base.user.UserSession
import com.quararen.im.SendCallback
import com.quararen.im.message.ImMessage
import com.quararen.json.JsonUtil
import com.quararen.living.music.MusicPlayer
import com.quararen.living.pk.PkManager
import java.util.HashMap
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect

/**
 * 语音直播 主要业务模型
 */
class RoomVm(application: Application, bundle: Bundle?) :
    AbsRoomVm(application, bundle) {

    val joinInChatLiveData: MutableLiveData<ChatRoomInfo> by lazy { MutableLiveData<ChatRoomInfo>() }
    val houseOwnerInfoLiveData by lazy { HouseOwnerInfoLiveDataInitializer() }
    val consumerInfoLiveData by lazy {
        MutableLiveData<Any>()
    }

    val pitInfoLiveData by lazy {
        MutableLiveData<Any>()
    }

    val roomListLiveData by lazy {
        MutableLiveData<Any>()
    }

    val uidMapLiveData by lazy {
        MutableLiveData<Any>()
    }

    /**
     * Filled by loadApplyList with the list of users applying for a mic; getApplyList returns this
     * same holder.
     */
    val applyListLiveData by lazy { MutableLiveData<ArrayList<UserInfo>>() }
    val msgHistoryLiveData by lazy { MutableLiveData<ArrayList<ImMessage>>() }
    /**
     * Exposed only through getImMessage.
     */
    private val joinMsgLiveData by lazy { MutableLiveData<ImMessage>() }
    val textStatusLiveData by lazy { MutableLiveData<TextStatusBean>() }
    val redPacketBaseLiveData by lazy {
        MutableLiveData<Any>()
    }

    val joinRoomNeedPwdLiveData by lazy {
        MutableLiveData<Any>()
    }

    val liveFinishLiveData: MutableLiveData<LiveFinishBean> by lazy { MutableLiveData<LiveFinishBean>() }
    val singleInfoLiveData by lazy {
        MutableLiveData<Any>()
    }

    val bannerLiveData by lazy { MutableLiveData<List<BannerBean>>() }
    val followChatLiveData by lazy {
        MutableLiveData<Any>()
    }

    val radioHourInfoLiveData by lazy { MutableLiveData<RadioHourInfoBean>() }
    val refreshRoomInfoLiveData by lazy {
        MutableLiveData<Any>()
    }

    val appearLiveData by lazy { MutableLiveData<AppearBean>() }
    val roomUsersLiveData by lazy {
        MutableLiveData<Any>()
    }

    /**
     * Returned by getMicUsers.
     */
    val micCountDownLiveData by lazy { MutableLiveData<ArrayList<UserInfo>>() }
    val updatePicsMikeLiveData by lazy {
        MutableLiveData<Any>()
    }

    val pkTeamInfoLiveDate by lazy {
        MutableLiveData<Any>()
    }

    val pkConfigLiveData by lazy { MutableLiveData<PkConfigInfo>() }
    /**
     * Cancelled when a non-minimized session starts, in onCloseRoom and in clear; nothing in this
     * class assigns it.
     */
    internal var job: Job? = null
    private var isFrist = false
    private var isShowHeader = false

    //观察者模式
    //房间信息
    val roomInfoLiveData by lazy { MutableLiveData<ChatRoomInfo>() }

    /**
     * Filled once by afterRoomSessionChange on a normal entry, or by every emission of the
     * owner-info flow on a restore from minimized. Its value is then copied into the room bean's
     * roomOwnerInfo.
     */
    val roomOwnerInfoLiveData by lazy { MutableLiveData<UserInfo>() }
    /**
     * Written on join, by the mic-list flow while restoring from minimized, and by refreshMicList.
     * Its current value is copied into the room bean's micList.
     */
    val micListLiveData by lazy { MutableLiveData<ArrayList<UserInfo>>() }
    /**
     * Written by loadPitMike and exposed through getPitMike.
     */
    private val pitMikeLiveData by lazy { MutableLiveData<PitMikeBean>() }
    val ownInfoLiveData by lazy { MutableLiveData<RoomUserInfo>() }
    /**
     * Receives the session that failed to join with code 10000, so the screen can ask for the room
     * password.
     */
    val roomPwdErrorLiveData by lazy { MutableLiveData<RoomSession>() }

    //麦位表
    val micList: MutableLiveData<ArrayList<UserInfo>> by lazy {
        MutableLiveData<ArrayList<UserInfo>>()
    }

    //房间处于销毁状态
    private var active: Boolean = false

    /**
     * Becomes true only after join data is published, and false on minimize, on close and at the
     * start of a non-minimized session switch; while it is false, onAudioVolumeIndication drops
     * every report.
     */
    private var pending = false
    /**
     * Exposed only through getChatRoomInfo.
     */
    private val bannerRepo by lazy { MutableLiveData<ChatRoomInfo>() }

    //个人详情
    private val bannerRepo2 by lazy { MutableLiveData<RoomUserInfo>() }

    val bannerRepo3 by lazy { RoomOnlineUsersLiveData() }
    /**
     * Holds the last non-empty page from loadRoomList and is returned by getRoomList.
     */
    private val bannerListHolder by lazy { MutableLiveData<RoomListBean>() }
    val bannerIndex by lazy { RoomCountMapLiveData() }
    /**
     * Holds red-packet base info, filled by loadRoomInfo and returned by getRedPacketBase.
     */
    private val appearLazy by lazy { MutableLiveData<RedPacketBaseBean>() }
    /**
     * Exposed only through getRoomSession.
     */
    private val bannerListLazy by lazy { MutableLiveData<RoomSession>() }
    val firstLazyHelper by lazy { MutableLiveData<Any>() }
    val onlineUsersData by lazy { MutableLiveData<Any>() }
    /**
     * Receives each single-user emission from loadSingleUserInfo and is returned by
     * getSingleUserInfo.
     */
    private val reconnectLazy by lazy { MutableLiveData<SingleUserInfo>() }
    val ownerSpeakData by lazy { MutableLiveData<Any>() }
    val giftListData by lazy { MutableLiveData<Any>() }
    val userDetailData by lazy { MutableLiveData<Any>() }
    private val lazyD = lazy { MutableLiveData<Any>() }
    val roomAnnouncementLiveData by lazy { RefreshRoomInfoLiveDataInitializer() }
    val bannerListOut by lazy {
        RoomOnlineUsersLiveData()
    }

    val bankPlayerLiveData by lazy {
        RoomListLiveDataInitializer()
    }

    val roomUserInfoLiveData by lazy {
        RoomUserInfoLiveData()
    }

    /**
     * Returned by getOnlineUsers.
     */
    private val onlineUsersLiveData by lazy { MutableLiveData<ArrayList<UserInfo>>() }

    //嘉宾列表
    private val lifeCircleLazy by lazy { MutableLiveData<List<UserInfo>>() }

    /**
     * Holds PkInfo, filled by loadPkInfo and returned by getPkInfo.
     */
    private val pitMikeRepo by lazy { MutableLiveData<PkInfo>() }
    /**
     * Built on first access by invoking RoomOnlineUsersLiveData, the same initializer that
     * bannerRepo3 and bannerListOut call directly; roomCountLazy below does the same with
     * RoomCountMapLiveData.
     */
    private val onlineUsersLazy: Lazy<MutableLiveData<ArrayList<UserInfo>>> = lazy(RoomOnlineUsersLiveData)
    private val roomCountLazy: Lazy<MutableLiveData<HashMap<String, Int>>> = lazy(RoomCountMapLiveData)

    //房主信息
    private val houseOwnerLiveData by lazy { MutableLiveData<UserInfo>() }

    /**
     * Receives one fresh map per volume callback from onAudioVolumeIndication and is returned by
     * getRoomCountMap.
     */
    private val roomCountMapLiveData by lazy { MutableLiveData<HashMap<String, Int>>() }
    /**
     * Holds the follow result set by loadFollowResult and is returned by getFollowResult.
     */
    private val chatBeanLiveData by lazy { MutableLiveData<FollowResultBean>() }

    /**
     * isFromMin tells a restore from the minimized window apart from a fresh entry. The first two
     * branches prepare for the join; the last coroutine, which runs in both cases, performs the
     * join itself and publishes the results. block(true) is called only once join data and own
     * info have been fetched. It is not called when the join ends in an error.
     */
    override fun afterRoomSessionChange(roleType: RoleType, isFromMin: Boolean, roomSession: RoomSession, block: (isSuccess: Boolean) -> Unit) {
        // Fresh entry: resets pending and cancels job, then makes the same leave call for the
        // previous session that onCloseRoom makes, before the new room is joined.
        if(!isFromMin){
            launchCommon({
                pending = false
                job?.let { it.cancel()
                }
                // The leave call happens only when AudioRoomManager still holds a different
                // non-empty room id. For example, switching from room A to room B leaves A, but
                // entering B while B is already the session skips the call.
                if(!AudioRoomManager.getRoomSession()?.roomId.isNullOrEmpty() && AudioRoomManager.getRoomSession()?.roomId != roomSession.roomId){
                    // roomType 2 reports the live as finished; any other type sets the user type
                    // to "1" for the current uid.
                    if(AudioRoomManager.getRoomSession()?.roomType == 2 ){
                        getRepo(RoomRepository2::class.java).getLiveFinish(AudioRoomManager.getRoomSession()?.roomId!!)
                    }else{
                        getRepo(RoomRepository2::class.java).setUserType(AudioRoomManager.getRoomSession()?.roomId!!,UserSession.getUid(),"1")
                    }
                }
                // openLiveTime is set in epoch milliseconds each time a fresh session starts.
                AudioRoomManager.openLiveTime = System.currentTimeMillis()
            })

        }else{
            // Restore from minimized: owner info and the mic list come from flows, each emission
            // is posted, and the join message is sent at once rather than after the join.
            launchCommon({

                getRepo(RoomRepository2::class.java).getHouseOwnerInfoFlow(roomSession.roomId).collect {
                    roomOwnerInfoLiveData.postValue(it)
                }
            })
            launchCommon({
                getRepo(RoomRepository2::class.java).getPitInfoFlow(roomSession.roomId).collect {

                    micListLiveData.postValue(it)
                }
            })

            sendJoinMessage(isFromMin)
        }

        // Runs for both paths: fetches join data, updates the shared room bean and publishes it,
        // then starts the follow-up loads in a fixed order.
        launchCommon({

            // chatBean is the entry RoomListManager holds for this session; it is mutated in
            // place, so the list entry and the published value are the same object.
            val chatBean = RoomListManager.getRoomBySession(roomSession)
            // A restore only reloads the page details, while a fresh entry joins with the
            // session's password.
            val joinChatBean = if(isFromMin){
                getRepo(RoomRepository2::class.java).getJoinChatByPage(roomSession.roomId)
            }else{
                getRepo(RoomRepository2::class.java).joinChat(
                    roomSession.roomId,
                    roomSession.roomPwd
                )
            }

            // The host's online count is raised by one locally before storing the bean, for
            // example 10 becomes 11.
            joinChatBean.host_info.online_int = joinChatBean.host_info.online_int + 1
            chatBean.joinChatBean = joinChatBean
            chatBean.backdrop = joinChatBean.host_info.backdrop
            //是否是房主
            AudioRoomManager.roleType =
                if(joinChatBean.host_info.host_id ==UserSession.getUid()){
                RoleType.type_room_owner
            }else{
                RoleType.type_room_visitor
            }
            // The role set above is owner only when host_id equals the logged-in uid, and visitor
            // otherwise. The PK mvp and starter ids go into PkManager for later checks such as
            // is_pk_mvp in banMic.
            PkManager.mvpUserId = joinChatBean.pk_info.mvp_uid
            PkManager.pkStartUid = joinChatBean.pk_info.pk_start_uid
            val ownInfo = getRepo(RoomRepository2::class.java).getRoomUserInfo(roomSession.roomId)
            chatBean.ownInfo = ownInfo
            // The PK mvp mark is 1 only when mvp_uid equals the logged-in uid as an Int, and 0
            // otherwise.
            chatBean.setPkMvp(if (joinChatBean.pk_info.mvp_uid == UserSession.getUid().toInt()) 1 else 0)
            // The caller's callback runs before roomInfoLiveData and the other holders are set.
            block(true)
            roomInfoLiveData.setValue(chatBean)
            // Only a fresh entry fetches the owner and the mic list here. The lines after it copy
            // whatever these holders contain, which on a restore is what the flows have posted so
            // far.
            if (!isFromMin){
                roomOwnerInfoLiveData.setValue(getRepo(RoomRepository2::class.java).getHouseOwnerInfo(roomSession.roomId))
                micListLiveData.setValue(getRepo(RoomRepository2::class.java).getRoomUserList(roomSession.roomId))

            }
            chatBean.micList =  micListLiveData.getValue()
            chatBean.roomOwnerInfo = roomOwnerInfoLiveData.getValue()
            ownInfoLiveData.setValue(ownInfo)
            // From here on, volume indications are published.
            pending = true
            // A fresh entry sends the join message only after the join succeeds.
            if (!isFromMin){
                sendJoinMessage(isFromMin)
                // Replaces joinChatBean on the already published chatBean object, so observers see
                // the page details the next time they read it.
                val roomDetail = getRepo(RoomRepository2::class.java).getJoinChatByPage(roomSession.roomId)
                chatBean.joinChatBean = roomDetail
            }
            // Runs after the join succeeds: dispatchPending and the red-packet and banner loads,
            // then the base class hooks onRoomChanged and onRoomReset.
            showLoading(false)
            dispatchPending()
            loadRoomInfo()
            loadBanners2()
            onRoomChanged()
            onRoomReset()
        }, {
            // Loading is hidden on this path as well.
            showLoading(false)
        }, {
            // Handles the object that carries a code and a message.
            when(it.code){
                // Code 1008: closes the room, returns to the main page and opens the room-closing
                // page on top of it.
                1008 -> {//房间关闭
                    AudioRoomManager.closeRoom()
                    ARouter.getInstance().build("/app/main").navigation()
                    ARouter.getInstance().build("/liveroom/roomClosing").navigation()

                }
                // Code 10000: the session is always published so a password prompt can show.
                10000 ->{
                    // The server message is shown only when a password was actually entered, so a
                    // first attempt without one shows no toast.
                    if (roomSession.roomPwd.isNotEmpty()){
                        toast(it.msg)
                    }

                    roomPwdErrorLiveData.value = roomSession
                }
            }
            // Loading is hidden for every code, including the ones not handled above.
            showLoading(false)

        })

    }

    override fun onError(err: Int) {



    }

    /**
     * Each successful channel join starts with remote voice control off, the voice changer off and
     * in-ear monitoring off.
     */
    override fun onJoinChannelSuccess(channel: String, uid: String) {
        AudioRoomManager.remoteVoiceCtrl(false)
        AudioRoomManager.setVoiceChange(VoiceChanger.VOICE_CHANGER_OFF)
        AudioRoomManager.setEnableInEarMonitoring(false)
    }

    override fun onLeaveChannel() {
    }

    override fun onClientRoleChanged(newRole: Int) {
    }

    override fun onJoinImGroupError(code: Int, msg: String?) {
        //这几个错误码表示登录失效，跳出 when 后走重新登录
        when (code) {
            // The three codes here fall through to the session-expired handling below; any other
            // code runs the else branch and returns early.
            6014 -> {

            }
            6206 -> {

            }
            6208 -> {

            }
            else -> {
                // Any other code is treated as the room being gone: it logs, closes the room and
                // returns to the main page without logging out.
                Log.e("IM:onJoinImGroupError", "$code, $msg")
                toast("房间已关闭")
                AudioRoomManager.closeRoom()

                ARouter.getInstance().build("/app/main").navigation()
                return
            }
        }
        // Clears the session and opens login with NEW_TASK and CLEAR_TASK, so the existing back
        // stack is dropped.
        toast("登录信息失效，请重新登录哦~")
        UserSession.clearSession()
        ARouter.getInstance().build("/login/login").withFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_CLEAR_TASK
        ).navigation()
    }

    /**
     * Announces the current user to the room's IM group once the group is joined.
     */
    override fun onJoinImGroupSuccess() {

        // Users with super_manager equal to 1 enter silently; a null user info still gets
        // announced, because null is not 1.
        if (UserSession.getUserInfo()?.super_manager != 1) {
            // Nothing is sent without a session; the session is cast to ChatRoomInfo to attach the
            // sender's ownInfo.
            if (AudioRoomManager.roomSession != null) MessageSender.sendTextMessageWithFilter(
                AudioRoomManager.roomSession!!.imGroupId,
                MsgFactory.serializeMsg(
                    MsgType.JOIN_CHAT,
                    AudioRoomManager.roomSession!!.roomId, when {
                        // The text is chosen in order: the follow-user text when a followed user
                        // id is set, the plain join text when noble_name is empty, and the noble
                        // entrance text otherwise.
                        AudioRoomManager.followUser.userId.isNotEmpty() -> {
                            "通过${AudioRoomManager.followUser.guide().name}跟着用户${AudioRoomManager.followUser.nickname()}找到了房间~"
                        }
                        TextUtils.isEmpty(UserSession.getUserInfo()?.noble_name)-> {
                            "加入了房间"
                        }
                        else -> {
                            "${UserSession.getUserInfo()?.noble_name}闪亮登场"
                        }
                    }, (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo
                ), null
            )
        }
    }

    //再次加入聊天室
    fun rejoinRoom() {
        // Reloads the room after a reconnect into the list entry at RoomListManager.currentIndex.
        // That entry must be a ChatRoomInfo because of the cast.
        launchCommon({
            // isReJoin is set before any request, so it stays set even if the requests fail.
            AudioRoomManager.isReJoin = true
            val joinChatBean =
                getRepo<RoomRepository2>().getJoinChatByPage(AudioRoomManager.roomSession!!.roomId)
            //加入扩展信息
            (RoomListManager.roomList[RoomListManager.currentIndex] as ChatRoomInfo).joinChatBean =
                joinChatBean
            // Publishes the updated list entry itself, not a copy.
            roomInfoLiveData.value = RoomListManager.roomList[RoomListManager.currentIndex]
            // Fills micList and houseOwnerLiveData rather than micListLiveData and
            // roomOwnerInfoLiveData, which the join path fills.
            micList.value = getRepo<RoomRepository2>().getRoomUserList(
                AudioRoomManager.roomSession?.roomId ?: ""
            )
            houseOwnerLiveData.value = getRepo<RoomRepository2>().getHouseOwnerInfo(
                AudioRoomManager.roomSession?.roomId ?: ""
            )
        })

    }

    //刷新个人详情
    fun refreshOwnInfo() {
        // Fetches own room info and writes it both into the current list entry and into
        // bannerRepo2, which getRoomUserInfo returns.
        launchCommon({
            getRepo<RoomRepository2>().getRoomUserInfo(AudioRoomManager.roomSession!!.roomId)
                .also {
                    (RoomListManager.roomList[RoomListManager.currentIndex] as ChatRoomInfo).ownInfo =
                        it
                    bannerRepo2.value = it
                }
        })
    }

    //刷新麦位
    fun refreshMicList() {
        // Requires an active session; the list replaces micListLiveData's value as a whole.
        launchCommon({
            micListLiveData.value = getRepo<RoomRepository2>().getRoomUserList(
                AudioRoomManager.roomSession!!.roomId
            )
        })
    }

    override fun onUserJoined(uid: String) {

    }

    override fun onUserOffline(uid: String) {
    }

    override fun onConnectionLost() {

    }

    /**
     * Stops volume publishing until a later join sets pending again.
     */
    override fun onMinimizeWindow() {
        pending = false
    }

    /**
     * Publishes a new map for each callback, holding at most one speaker.
     */
    override fun onAudioVolumeIndication(
        uid: String,
        volume: Int
    ) {
        // Reports that arrive before the join completes, or while minimized or closed, are
        // dropped.
        if (!pending) return
        val mHashMap = HashMap<String, Int>()
        // uid "0" is recorded under the logged-in user's uid. For example uid "0" with volume 30
        // and own uid "123" gives {"123": 30}; if no one is logged in the map stays empty.
        if (uid == "0") {
            if (volume > 0) {
                if (UserSession.getUid().isNotEmpty()) {
                    mHashMap[UserSession.getUid()] = volume
                }
            }
        } else {
            if (volume > 0) {
                mHashMap[uid] = volume
            }
        }
        // Zero-volume reports still publish an empty map.
        roomCountMapLiveData.value = mHashMap
    }

    /**
     * Stops volume publishing and cancels job before any check, so both happen even when the leave
     * call is skipped.
     */
    override fun onCloseRoom() {
        pending = false
        job?.cancel()
        // After clear, or when AudioRoomManager.isDeleteGroup is set, no leave call is made.
        if (active) return
        if (AudioRoomManager.isDeleteGroup) return

        // The leave call needs a non-empty room id and a non-empty login token.
        if (AudioRoomManager.roomSession != null
            && !AudioRoomManager.roomSession?.roomId.isNullOrEmpty() && UserSession.getLoginToken()
                .isNotEmpty()
        ) {
            // The room id is captured before launching, while the room type is read again inside
            // the coroutine.
            val roomId = AudioRoomManager.roomSession?.roomId ?: ""
            launchOther({
                // Same split as the fresh-entry path: roomType 2 reports the live as finished, and
                // other types set user type "1".
                if (AudioRoomManager.roomSession != null && AudioRoomManager.roomSession!!.roomType == 2) {

                    getRepo<RoomRepository2>().getLiveFinish(roomId)

                } else {
                    getRepo<RoomRepository2>().setUserType(roomId, UserSession.getUid(), "1")
                }
            })
        }
    }

    /**
     * Loads one page of rooms and appends it to RoomListManager.roomList.
     */
    fun loadRoomList(
        page: Int,
        roomType: Int
    ) {
        launchCommon({
            // roomType 0, 1 and 2 pick getFollowRoomList, getRoomList and getHotRoomList; any
            // other value uses a new RoomListBean.
            val data = when (roomType) {
                0 -> getRepo(this@RoomVm, RoomRepository2::class.java).getFollowRoomList(page.toString())
                1 -> getRepo(this@RoomVm, RoomRepository2::class.java).getRoomList(page.toString())
                2 -> getRepo(this@RoomVm, RoomRepository2::class.java).getHotRoomList(page.toString())
                else -> RoomListBean()
            }

            // joinMode is recorded even when the page turns out to be empty.
            RoomListManager.joinMode = roomType
            // Empty pages change neither the shared list nor bannerListHolder.
            if (data.list.size > 0) {
                val roomList = data.list

                // On page 1 the shared list must already have at least one entry, because its
                // first entry is read.
                if (page == 1) {
                    // drop the room that is already first in the shared list
                    var pos = -1
                    // pos ends at the last match, so only one duplicate is removed. For example, a
                    // shared list [R7] with page [R3, R7, R9] appends R3 and R9.
                    data.list.forEachIndexed { listIndex, chatRoomInfo ->
                        if (chatRoomInfo.room_id == RoomListManager.roomList[0].room_id) {
                            pos = listIndex
                        }
                    }
                    // roomList is the same list object as data.list, so the removal also shows in
                    // the bean published below.
                    if (pos != -1) {
                        roomList.removeAt(pos)
                    }
                }
                RoomListManager.roomList.addAll(roomList)

                // Publishes the trimmed page, not the whole shared list.
                bannerListHolder.value = data
            }
        })
    }

    /**
     * Locks or unlocks a seat, then notifies the room. A missing session throws
     * NullPointerException inside the coroutine before anything is sent.
     */
    fun lockMic(
        type: Int,
        userInfo: UserInfo,
        position: Int
    ) {
        launchCommon({
            // roomType 2 uses setMicStatus and other types use setMicMode, each given the seat
            // position and the type as strings.
            val data =
                if (AudioRoomManager.roomSession?.roomType == 2) {
                    getRepo(this@RoomVm, RoomRepository2::class.java).setMicStatus(
                        AudioRoomManager.roomSession?.roomId ?: throw NullPointerException(),
                        position.toString(),
                        type.toString()
                    )
                } else {
                    getRepo(this@RoomVm, RoomRepository2::class.java).setMicMode(
                        AudioRoomManager.roomSession?.roomId ?: throw NullPointerException(),
                        position.toString(),
                        type.toString()
                    )
                }
            // The passed UserInfo is changed in place: user_id carries the lock type and type
            // carries the seat position, and receivers of the message read these fields.
            userInfo.user_id = type
            userInfo.type = position
            // Sent only after the request returns without throwing.
            MessageSender.sendTextMessageWithFilter(
                AudioRoomManager.roomSession?.imGroupId ?: throw NullPointerException(),
                MsgFactory.serializeMsg(
                    MsgType.LOCK_MIC,
                    AudioRoomManager.roomSession?.roomId ?: throw NullPointerException(),
                    "",
                    (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo,
                    userInfo
                ),
                null
            )
        })
    }

    /**
     * Applies micWay to the given user, then broadcasts BAN_MIC with that user.
     */
    fun banMic(
        micWay: Int,
        userInfo: UserInfo,
    ) {
        launchCommon({
            // roomType 2 uses setUserMicWay and other types use setUserMicState.
            val data =
                if (AudioRoomManager.roomSession?.roomType == 2) {
                    getRepo(this@RoomVm, RoomRepository2::class.java).setUserMicWay(
                        AudioRoomManager.roomSession?.roomId ?: throw NullPointerException(),
                        userInfo.uid,
                        micWay.toString()
                    )
                } else {
                    getRepo(this@RoomVm, RoomRepository2::class.java).setUserMicState(
                        AudioRoomManager.roomSession?.roomId ?: throw NullPointerException(),
                        userInfo.uid,
                        micWay.toString()
                    )
                }
            // status comes from the server result and type from the requested micWay.
            userInfo.status = data.type
            userInfo.type = micWay

            MessageSender.sendTextMessageWithFilter(
                AudioRoomManager.roomSession?.imGroupId ?: throw NullPointerException(),
                MsgFactory.serializeMsg(
                    MsgType.BAN_MIC,
                    AudioRoomManager.roomSession?.roomId ?: throw NullPointerException(),
                    "",
                    (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo,
                    userInfo.apply {
                        // The mark is 1 only when a PK mvp is set and it equals this user's uid as
                        // an Int; with mvpUserId 0 every user gets 0.
                        is_pk_mvp = if (PkManager.mvpUserId == 0 || PkManager.mvpUserId != uid.toInt()) 0 else 1
                    }
                ),
                null
            )
        })
    }

    /**
     * Applies micWay to the whole room through setRoomWay, then broadcasts CLEAR_MIKE.
     */
    fun clearMic(
        micWay: Int,
    ) {
        launchCommon({
            getRepo(this@RoomVm, RoomRepository2::class.java).setRoomWay(
                AudioRoomManager.roomSession?.roomId ?: throw NullPointerException(),
                micWay.toString()
            )
            toast("清除成功")
            // The target UserInfo is new and carries only micWay in type.
            val toUserInfo = UserInfo()
            toUserInfo.type = micWay
            MessageSender.sendTextMessageWithFilter(
                AudioRoomManager.roomSession?.imGroupId ?: throw NullPointerException(),
                MsgFactory.serializeMsg(
                    MsgType.CLEAR_MIKE, AudioRoomManager.roomSession?.roomId
                        ?: throw NullPointerException(), "", (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo, toUserInfo
                ),
                null
            )
        })
    }

    /**
     * 切换自己的麦克风开关状态，并通知房间
     **/
    fun syncMicBanStatus() {
        // The session is cast to ChatRoomInfo outside the coroutine, so a session of another type
        // fails at once.
        val roomInfo = AudioRoomManager.getRoomSession() as ChatRoomInfo
        // Status 2 means banned by the owner, the same value banUserMicOrSpeech sets, and toggling
        // is refused.
        if (roomInfo.ownInfo.status == 2) {
            toast("您已被房主禁麦")
            return;
        }
        // Toggles own status between 0 and 1. For example, status 1 sends "0" and sets local
        // status 0, while status 0 sends "1" and sets 1.
        launchCommon({
            // The server is updated first; local status and the MIC_CTRL broadcast follow only if
            // that request returns.
            getRepo(RoomRepository2::class.java).setRoomType(
                AudioRoomManager.getRoomSession()?.roomId!!,
                if (roomInfo.ownInfo.status != 0) "0" else "1"
            )
            // 锁麦后自己会变成 status ==0  未锁麦status == 1
            AudioRoomManager.setUserStatus(if (roomInfo.ownInfo.status != 0)0 else 1)

            MessageSender.sendTextMessageWithFilter(
                AudioRoomManager.getRoomSession()?.imGroupId!!,
                MsgFactory.serializeMsg(
                    MsgType.MIC_CTRL,
                    AudioRoomManager.getRoomSession()?.roomId!!,
                    "",roomInfo.ownInfo
                )
                ,null
            )
        })
    }

    // 上麦/下麦请求，成功后通过 IM 消息通知房间
    fun changeMic(context: Context,way:Int,switchMic:Boolean,invitedMic:Boolean = false){

        // Requests a seat change: roomType 2 uses setMicWay and other types setMicRequest. Own
        // status always takes the returned status.
        launchCommon({
            val result = if (AudioRoomManager.getRoomSession()?.roomType==2) {
                getRepo(RoomRepository2::class.java).setMicWay(
                    AudioRoomManager.getRoomSession()?.roomId!!,
                    way.toString()
                )
            }else {
                getRepo(RoomRepository2::class.java).setMicRequest(
                    AudioRoomManager.getRoomSession()?.roomId!!,
                    way.toString()
                )
            }
            (AudioRoomManager.getRoomSession() as ChatRoomInfo).ownInfo.status = result.status
            // switchMic false: a result type of 0 means the user is now on a seat, and any other
            // value means the user left it.
            if(!switchMic){
                // The seat position comes from the server's way; after the UP_TO_MIC message is
                // sent successfully, pit mike data is reloaded when charmType is 1.
                if(result.type==0) {
                    AudioRoomManager.setMicPosition(result.way)

                    MessageSender.sendTextMessageWithFilter(
                        AudioRoomManager.getRoomSession()?.imGroupId!!,
                        MsgFactory.serializeMsg(
                            MsgType.UP_TO_MIC,
                            AudioRoomManager.getRoomSession()?.roomId!!,
                            "${UserSession.getUserInfo()?.nickname}上麦了"
                            ,(AudioRoomManager.getRoomSession() as ChatRoomInfo).ownInfo
                        )
                        ,object : SendCallback {
                            override fun onSuccess() {
                                if(AudioRoomManager.getRoomSession()?.charmType==1){
                                  loadPitMike()
                                }

                            }

                            override fun onError(code: Int, msg: String?) {


                            }

                        }
                    )
                    // A mic placed by someone else also shows a tip dialog on the given context;
                    // the context is used only here.
                    if(invitedMic){
                        val builder = TipDialogBuilder()
                        builder.setTitle("提示")
                        builder.setContent("你已被抱上麦，快去聊天吧")
                        builder.setContext(context)
                        builder.setLeftText("取消")
                        builder.setConfirmText("确定")
                        val de = builder.build()

                        de.show()
                    }


                }else{
                    // Leaving sets the local seat position to 0 and broadcasts DOWN_FROM_MIC, with
                    // the same charmType 1 reload on success.
                    AudioRoomManager.setMicPosition(0)
                    MessageSender.sendTextMessageWithFilter(
                        AudioRoomManager.getRoomSession()?.imGroupId!!,
                        MsgFactory.serializeMsg(
                            MsgType.DOWN_FROM_MIC,
                            AudioRoomManager.getRoomSession()?.roomId!!,
                            "${UserSession.getUserInfo()?.nickname}下麦了"
                            ,(AudioRoomManager.getRoomSession() as ChatRoomInfo).ownInfo
                        ), object : SendCallback {
                            override fun onSuccess() {
                                if(AudioRoomManager.getRoomSession()?.charmType==1){
                                    loadPitMike()
                                }
                            }

                            override fun onError(code: Int, msg: String?) {

                            }

                        }
                    )
                }


            }else{
                // switchMic true: only a result type of 0 is announced; any other result updates
                // own status but sends no message.
                if(result.type==0){
                    AudioRoomManager.setMicPosition(result.way)

                    MessageSender.sendTextMessageWithFilter(
                        AudioRoomManager.getRoomSession()?.imGroupId!!,
                        MsgFactory.serializeMsg(
                            MsgType.UP_TO_MIC,
                            AudioRoomManager.getRoomSession()?.roomId!!,
                            "${UserSession.getUserInfo()?.nickname}上麦了"
                            ,(AudioRoomManager.getRoomSession() as ChatRoomInfo).ownInfo
                        ), object : SendCallback {
                            override fun onSuccess() {
                                if(AudioRoomManager.getRoomSession()?.charmType==1){
                                    loadPitMike()
                                }
                            }

                            override fun onError(code: Int, msg: String?) {

                            }

                        }
                    )
                }

            }
        })
    }

    /**
     * Submits a mic application and announces it with APPLY_MIC once the request returns.
     */
    fun applyForMic() {
        launchCommon({
            getRepo<RoomRepository2>().run {
                //按房间类型提交上麦申请
                if (AudioRoomManager.roomSession?.roomType == 2) {
                    // Per room type, closeRoomById or startLive is the request used; the toast and
                    // the message follow only if it does not throw.
                    closeRoomById(AudioRoomManager.roomSession?.roomId!!)
                } else {
                    startLive(AudioRoomManager.roomSession?.roomId!!)
                }
                toast("申请成功")
                //申请上麦
                MessageSender.sendTextMessageWithFilter(
                    AudioRoomManager.roomSession?.imGroupId!!,
                    MsgFactory.serializeMsg(
                        MsgType.APPLY_MIC,
                        AudioRoomManager.roomSession?.roomId!!,
                        UserSession.getUserInfo()?.nickname + "申请上麦",
                        (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo
                    ),
                    null
                )
            }
        })
    }

    /**
     * 加载申请列表
     */
    fun loadApplyList() {
        launchCommon({

            val applyList = applyListLiveData

            getRepo<RoomRepository2>().run {
                // roomType 2 uses getApplyInfoList and others getApplyList; only the list field is
                // published.
                applyList.value = if (AudioRoomManager.roomSession?.roomType == 2) {
                    getApplyInfoList(AudioRoomManager.roomSession?.roomId!!)
                } else {
                    getApplyList(AudioRoomManager.roomSession?.roomId!!)
                }.list
            }


        })
    }

    /**
     * A new JoinChatHandler is built for each call and invoked with this coroutine's scope,
     * holding an AtomicReference that starts empty.
     */
    private fun sendJoinMessage(isFromMin: Boolean) {
        var joinMsg: ImMessage? = null
        launchCommon({
            JoinChatHandler(this@RoomVm, AtomicReference(joinMsg), isFromMin)(this)
        })
    }

    /**
     * 加载红包基础信息
     */
    fun loadRoomInfo() {
        // Loads red-packet base info for the current room into the holder that getRedPacketBase
        // returns.
        launchCommon({
            getRedPacketBase().value = getRepo<RoomRepository2>()
                .getRedPacketBase(AudioRoomManager.roomSession!!.roomId)
        })
    }

    /**
     * 加载textstatus
     */
    fun loadTextStatus(content: String) {
        // Sends the text through sendText and publishes the status the server returns.
        launchCommon({
            textStatusLiveData.value =
                getRepo<RoomRepository2>().sendText(
                    AudioRoomManager.roomSession?.roomId
                        ?: throw NullPointerException(), content
                )
        })

    }

    /**
     * 出场提示
     */
    fun showAppearToast(content: String) {
        // A toast appears only when the server sets isShow_toast; its text comes from the
        // response.
        launchCommon({
            val appearMessage = getRepo<RoomRepository2>().sendAppearMessage(
                AudioRoomManager.roomSession?.roomId
                    ?: throw NullPointerException(), content
            )
            if (appearMessage.isShow_toast) {
                toast( appearMessage.text)
            }
        })
    }

    /**
     * 举报
     */
    fun reportUser(id: String, reportObject: String, type: String) {
        // The success toast shows only after reportObject returns.
        launchCommon({
            getRepo<RoomRepository2>().reportObject(
                id,
                reportObject,
                type
            )
            toast("举报成功")
        })
    }

    /**
     * 将历史消息转换成聊天消息
     */
    internal fun MsgHistoryBean.toChatMessage(): ImMessage {
        // Turns one history row into a TEXT_MSG chat message, copying the sender's profile fields
        // onto a new UserInfo; fields not copied keep UserInfo's defaults.
        val tmpChatMsg = MsgBean()
        val userInfo = UserInfo()
        userInfo.nickname = nickname
        userInfo.user_id = user_id
        userInfo.wealth_level = wealth_level
        userInfo.charm_level = charm_level
        userInfo.seat_frame = seat_frame
        // effects is always 0 for history messages, whatever the row held.
        userInfo.effects = 0
        userInfo.face = face
        userInfo.user_role = user_role
        userInfo.is_guard = is_guard
        userInfo.first_sign = first_sign
        userInfo.good_number = good_number
        userInfo.good_number_state = good_number_state
        userInfo.activity_pic = activity_pic
        userInfo.mystery = mystery
        userInfo.medal = medal

        tmpChatMsg.opt = MsgType.TEXT_MSG
        tmpChatMsg.content = content
        tmpChatMsg.roomId = room_id.toString()
        tmpChatMsg.fromUserInfo = userInfo
        // The MsgBean is returned as an ImMessage, with roomId taken from room_id as a string.
        return tmpChatMsg

    }

    /**
     * Only sends CLEAR_CHAT to the group; no repository call is made.
     */
    fun clearPublicChat() {
        // Every role except visitor may clear the chat; visitors get a permission toast.
        if (AudioRoomManager.roleType != RoleType.type_room_visitor)
            MessageSender.sendTextMessageWithFilter(AudioRoomManager.roomSession?.imGroupId!!,
                MsgFactory.serializeMsg(
                    MsgType.CLEAR_CHAT,
                    AudioRoomManager.roomSession?.roomId!!,
                    "${UserSession.getUserInfo()?.nickname}清理了公屏聊天",
                    (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo), null)
        else
            toast("您没有该权限哦")
    }

    /**
     * The role check runs inside the coroutine, so a visitor causes no request at all.
     */
    fun togglePublicChat(type: Int) {
        launchCommon({
            if (AudioRoomManager.roleType != RoleType.type_room_visitor) {

                // The server setting changes first; the broadcast follows only if it succeeds.
                getRepo(RoomRepository2::class.java).updateRoomType(AudioRoomManager.roomSession?.roomId!!, type.toString())
                // type 1 closes public chat and carries an empty UserInfo; any other value opens
                // it.
                if (type == 1) {

                    MessageSender.sendTextMessageWithFilter(AudioRoomManager.roomSession?.imGroupId!!,
                        MsgFactory.serializeMsg(
                            MsgType.CLOSE_CHAT,
                            AudioRoomManager.roomSession?.roomId!!,
                            "${UserSession.getUserInfo()?.nickname}关闭了公屏聊天",
                            (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo,
                            UserInfo()), null)

                } else {

                    MessageSender.sendTextMessageWithFilter(AudioRoomManager.roomSession?.imGroupId!!,
                        MsgFactory.serializeMsg(
                            MsgType.OPEN_CHAT,
                            AudioRoomManager.roomSession?.roomId!!,
                            "${UserSession.getUserInfo()?.nickname}开启了公屏聊天",
                            (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo), null)
                }
            } else {
                toast("您没有该权限哦")
            }
        })
    }

    /**
     * isSelfCloseLive is set before the request, so it stays set if closeLive fails; failures go
     * to RoomErrorHandler.
     */
    fun closeLive() {
        launchCommon({
            AudioRoomManager.isSelfCloseLive = true
            val data = getRepo(RoomRepository2::class.java).closeLive(AudioRoomManager.roomSession?.roomId!!)
            // roomInfoLiveData must already hold the joined room, because the host icon is copied
            // from its joinChatBean.
            data.icon = roomInfoLiveData.value!!.joinChatBean.host_info.icon
            liveFinishLiveData.value = data
        }, RoomErrorHandler())

    }

    /**
     * The callback gets the status after the message is sent, for any type.
     */
    fun handleMicApply(type: Int, userInfo: UserInfo, lifeCircleCallBack: LifeCircleCallBack<MicStatusBean>) {

        launchCommon({
            // roomType 2 uses getMicStatusByType and others queryMicStatus, passing the decision
            // and the applicant's user id.
            val status = if (AudioRoomManager.roomSession != null && AudioRoomManager.roomSession?.roomType == 2) {
                getRepo(RoomRepository2::class.java).getMicStatusByType(AudioRoomManager.roomSession?.roomId!!, type.toString(), userInfo.user_id.toString())
            } else {
                getRepo(RoomRepository2::class.java).queryMicStatus(AudioRoomManager.roomSession?.roomId!!, type.toString(), userInfo.user_id.toString())
            }
            // 0 agrees to the mic request, 1 denies it
            when (type) {
                // On agree, the applicant's seat way and status are taken from the server result
                // before broadcasting.
                0 -> {
                    userInfo.type = status.way
                    userInfo.status = status.status
                    MessageSender.sendTextMessageWithFilter(AudioRoomManager.roomSession?.imGroupId!!,
                        MsgFactory.serializeMsg(
                            MsgType.APPLY_MIC_AGREE,
                            AudioRoomManager.roomSession?.roomId!!,
                            "同意上麦",
                            (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo,
                            userInfo), null)
                }
                // On deny, the UserInfo is sent as given.
                1 -> {
                    MessageSender.sendTextMessageWithFilter(AudioRoomManager.roomSession?.imGroupId!!,
                        MsgFactory.serializeMsg(MsgType.APPLY_MIC_DENY,
                            AudioRoomManager.roomSession?.roomId!!,
                            "拒绝上麦",
                            (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo,
                            userInfo), null)
                }
            }
            // A type other than 0 or 1 sends nothing but still reports the status.
            lifeCircleCallBack.onSuccess(status)
        })

    }

    fun loadSingleUserInfo(userId: String) {
        launchCommon({
            val repo = getRepo(RoomRepository2::class.java)
            // Each emission of the flow is posted, so the holder follows every update for as long
            // as the flow runs.
            repo.getSingleUserInfoFlow(AudioRoomManager.roomSession?.roomId!!, userId)
                .collect {
                    getSingleUserInfo().postValue(it)
                }
        })
    }

    /**
     * Seats a user who is not on a mic, or removes one who is, and broadcasts the result.
     */
    fun changeMicState(userInfo: UserInfo) {
        launchCommon({
            // userInfo.type 0 gives -1 (invite to a seat), and any other value gives 0 (remove
            // from the seat).
            val type = if (userInfo.type == 0) -1 else 0
            val repo = getRepo(RoomRepository2::class.java)
            val msgType: MsgType
            // Non-zero types call getMicStatusWithWay; -2 would select LOCK_MIC and copy the
            // returned type, while other values select INVITE_TO_MIC.
            if (type != 0) {
                val bean = repo.getMicStatusWithWay(AudioRoomManager.roomSession!!.roomId, userInfo.user_id.toString(), type.toString())
                if (type == -2) {//锁麦
                    msgType = MsgType.LOCK_MIC; userInfo.type = bean.type
                } else {
                    msgType = MsgType.INVITE_TO_MIC
                }
            } else {
                //下麦
                if (AudioRoomManager.roomSession?.roomType == 2) {
                    // Removal uses queryMicState for roomType 2 and getMicStatusOfUser otherwise,
                    // then marks the user as off the seat with type 0.
                    repo.queryMicState(AudioRoomManager.roomSession!!.roomId, userInfo.user_id.toString())
                } else {
                    repo.getMicStatusOfUser(AudioRoomManager.roomSession!!.roomId, userInfo.user_id.toString())
                }
                userInfo.type = 0
                msgType = MsgType.REMOVE_MIC
            }
            // The session is read again here, as it may have changed while the request was running
            MessageSender.sendTextMessageWithFilter(AudioRoomManager.roomSession?.imGroupId!!, MsgFactory
                .serializeMsg(msgType, AudioRoomManager.roomSession?.roomId!!, "",
                    (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo, userInfo), null)
        })
    }

    //用户禁麦/禁言
    fun banUserMicOrSpeech(userInfo: UserInfo,type:Int) {
        launchCommon({
            val repo = getRepo(RoomRepository2::class.java)
            // type 0 bans or unbans the mic, and any other type does the same for speech;
            // micStatus.type 0 means unbanned in both cases.
            val micStatus = repo.getMicStatusWithType(AudioRoomManager.roomSession!!.roomId,userInfo.user_id.toString(),type.toString())
            if (type == 0){
                // Mic bans set status 2, the value syncMicBanStatus refuses to toggle; unbanned
                // sets 0.
                if (micStatus.type == 0){
                    userInfo.status = 0
                }else{
                    userInfo.status = 2
                }
                MessageSender.sendTextMessageWithFilter(AudioRoomManager.roomSession ?.imGroupId!!, MsgFactory.serializeMsg(MsgType.BAN_USER_MIC, AudioRoomManager.roomSession?.roomId!!, "", (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo, userInfo),null)
            }else{
                // speak is 0 when allowed and 1 when muted.
                if (micStatus.type == 0){
                    userInfo.speak = 0
                }else{
                    userInfo.speak = 1
                }

                //主持人禁言了XXX
                var info = userInfo.nickname + "禁言解除了"

                // The muted text names both the acting user and the target; otherwise the default
                // text says the target is unmuted.
                if (userInfo.speak != 0){
                    info= UserSession.getUserInfo()?.nickname +"禁言了"+userInfo.nickname
                }
                MessageSender.sendTextMessageWithFilter(AudioRoomManager.roomSession ?.imGroupId!!, MsgFactory.serializeMsg(MsgType.BAN_USER_WORD, AudioRoomManager.roomSession?.roomId!!, info, (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo, userInfo),null)
            }
        })
    }

    //踢出用户
    fun kickUser(userInfo: UserInfo) {
        // Kicks the user on the server first; the toast and the KICK_OUT message follow only on
        // success.
        launchCommon({
            val repo = getRepo(RoomRepository2::class.java)
            repo.kickUser(AudioRoomManager.roomSession!!.roomId,userInfo.user_id.toString())
            toast("踢出成功")
            MessageSender.sendTextMessageWithFilter(AudioRoomManager.roomSession ?.imGroupId!!, MsgFactory.serializeMsg(MsgType.KICK_OUT, AudioRoomManager.roomSession?.roomId!!, "", (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo, userInfo),null)
        })
    }

    /** 获取横幅列表 **/
    private fun loadBanners2() {
        launchCommon({
            // Builds the banner list from two requests. The second starts only after the first has
            // been awaited, and the null checks treat either result as possibly null.
            val commonBanner =
                asyncErrorNull {
                    val repo = getRepo(RoomRepository2::class.java)
                    // The banner type string depends on the room type: roomType 2 uses getOneStr,
                    // and others use getTwoStr.
                    var type: String =  if (AudioRoomManager.roomSession?.roomType ==2 ) ConfigValues.getOneStr() else ConfigValues.getTwoStr()
                    repo.getBannerList(getAppContext().getString(R.string.banner_type), type,AudioRoomManager.roomSession!!.roomId)
                }.await()
            val anniversaryBanner =
                asyncErrorNull {
                    val repo = getRepo(RoomRepository2::class.java)
                    repo.getBanner(AudioRoomManager.roomSession!!.roomId)
                }.await()
            // The extra banner is added only with status 1 and a non-null common list, and it gets
            // the getTypeEleven mold first.
            if (anniversaryBanner !=null && anniversaryBanner.status == 1 && commonBanner != null){
                anniversaryBanner.mold = ConfigValues.getTypeEleven()
                commonBanner.add(anniversaryBanner)
            }

            // Published even when null, which replaces any earlier list.
            bannerLiveData.value = commonBanner
        })
    }

    /**
     * 关注是否成功
     */
    fun loadFollowResult() {
        // Stores the result in the holder that getFollowResult returns.
        launchCommon({
            getFollowResult().value = getRepo(RoomRepository2::class.java).getFollowResult(AudioRoomManager.roomSession!!.roomId)
        })
    }

    /**
     * Loads radio-hour info for the current room.
     */
    fun loadRadioHour() {
        launchCommon({
            radioHourInfoLiveData.value = getRepo(RoomRepository2::class.java).getRadioHourInfo(AudioRoomManager.roomSession!!.roomId)
        })
    }

    /**
     * Loads appear info for the current room.
     */
    fun loadAppear() {
        launchCommon({
            appearLiveData.value = getRepo(RoomRepository2::class.java).getAppearInfo(AudioRoomManager.roomSession!!.roomId)
        })
    }

    /**
     * Replaces AudioRoomManager.onlineUserIds with a new list of user ids, in server order.
     */
    private fun loadOnlineUids() {
        launchCommon({
            val bean = getRepo(RoomRepository2::class.java).getOnlineUsers(AudioRoomManager.roomSession!!.roomId)
            val onlineUid = arrayListOf<Int>()
            bean.forEach {
                onlineUid.add(it.user_id)
            }
            AudioRoomManager.onlineUserIds=onlineUid
        })
    }

    /**
     * Fills the holder that getRoomUsers returns.
     */
    fun loadMicList() {
        launchCommon({
            getRoomUsers().value = getRepo(RoomRepository2::class.java).getUserInfoList(AudioRoomManager.roomSession!!.roomId)
        })
    }

    /**
     * The callback receives the failure argument directly on one path, or on the other path its e,
     * or an Exception built from its msg.
     */
    fun reconnect(lifeCircleCallBack: LifeCircleCallBack<BaseBean>) {
        launchCommon({
            val reconnection= getRepo(RoomRepository2::class.java).getReconnection(AudioRoomManager.roomSession!!.roomId)
            // Reconnection type 1 joins again with the password the server returned before
            // reloading.
            if(reconnection.type==1){
                getRepo(RoomRepository2::class.java).joinChat(AudioRoomManager.roomSession?.roomId?:"",reconnection.password)
            }
            // Both reloads start coroutines of their own, so they run after this request has
            // completed.
            rejoinRoom()
            refreshOwnInfo()
        }, { lifeCircleCallBack.onError(it) }, { lifeCircleCallBack.onError(it.e ?: Exception(it.msg)) })
    }

    /**
     * The repository call uses str and the room id; the SET_MIC_COUNT_DOWN message and the toast
     * follow its success.
     */
    fun startCountdown(str: String) {
        launchCommon({
            getRepo(RoomRepository2::class.java).getWheatMap(str, AudioRoomManager.roomSession?.roomId?:"")
            MessageSender.sendTextMessageWithFilter(
                AudioRoomManager.roomSession?.imGroupId!!,
                MsgFactory.serializeMsg(
                    MsgType.SET_MIC_COUNT_DOWN,
                    AudioRoomManager.roomSession?.roomId!!,
                    "",
                    (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo
                ),
                null
            )
            toast("倒计时开始")
        })
    }

    /**
     * Builds the refresh message directly from MikeMsg and JsonUtil instead of MsgFactory, with
     * chatId set to the room id; a missing session throws before anything is sent.
     */
    private fun sendRefreshMikeMsg(mikeBean: MikeBean) {
        val groupId = AudioRoomManager.roomSession?.imGroupId!!
        val refreshMikeMsg = MikeMsg(mikeBean)
        refreshMikeMsg.chatId = AudioRoomManager.roomSession?.roomId!!
        refreshMikeMsg.opt = MsgType.REFRESH_MIKE
        val refreshMikeMsgJson = JsonUtil.toJson(refreshMikeMsg)
        MessageSender.sendTextMessageWithFilter(groupId, refreshMikeMsgJson, null)
    }

    /**
     * Reloaded after an up or down mic message is sent when charmType is 1.
     */
    fun loadPitMike() {
        launchCommon({
            getRepo(RoomRepository2::class.java).getPitMike(AudioRoomManager.roomSession!!.roomId).also {
                pitMikeLiveData.value = it
                // Broadcasts mike, own_mike and serial_number from the loaded bean so that other
                // clients refresh their seats.
                sendRefreshMikeMsg(
                    MikeBean().also { mikeBean ->
                        mikeBean.mike = it.mike
                        mikeBean.own_mike = it.own_mike
                        mikeBean.serial_number = it.serial_number
                    }
                )
            }
        })
    }

    /**
     * Loads the hat address list into HatAddressCache.
     */
    private fun loadBanners() {
        launchCommon({
            val hatAddressList = getRepo(RoomRepository2::class.java).getHatAddressList()
            HatAddressCache.setData(hatAddressList)
        })
    }

    /**
     * The PK calls below are keyed by the session's hostUid, not by room id.
     */
    fun loadPkInfo() {
        launchCommon({
            getPkInfo().value = getRepo(RoomRepository2::class.java).getPkInfo(AudioRoomManager.roomSession!!.hostUid)
        })
    }

    /**
     * Publishes the PK config for the current host.
     */
    fun loadPkConfig() {
        launchCommon({
            pkConfigLiveData.value = getRepo(RoomRepository2::class.java).getPkConfig(AudioRoomManager.roomSession!!.hostUid)
        })
    }

    /**
     * The loaded value is kept only in a local variable.
     */
    fun checkPkOverTime() {
        launchCommon({
            val pkOverTime = getRepo(RoomRepository2::class.java).getPkOverTime(AudioRoomManager.roomSession!!.hostUid)
        })
    }

    /**
     * Starts a PK with the chosen time option and punishment, then hands the server's PkInfo to
     * PkManager.
     */
    fun punishPk(time_option: String, punishment: String) {
        launchCommon({
            val pkInfo = getRepo(RoomRepository2::class.java).startPk(AudioRoomManager.roomSession!!.hostUid, time_option, punishment)
            PkManager.instance.startPk(pkInfo)
        })
    }

    /**
     * Ends the PK for the current host.
     */
    fun closePk() {
        launchCommon({
            getRepo(RoomRepository2::class.java).endPk(AudioRoomManager.roomSession!!.hostUid)
        })
    }

    /**
     * Calls closeRoom for the current room id.
     */
    fun initRoomSession() {
        launchCommon({
            with(getRepo(RoomRepository2::class.java)) {
                closeRoom(AudioRoomManager.roomSession!!.roomId)
            }
        })
    }

    /**
     * 取消pk申请
     */
    fun cancelPkRequest(){
        // Cancels a pending PK request for the current host.
        launchCommon({
            this@RoomVm.getRepo(RoomRepository2::class.java)
                .cancelPk(AudioRoomManager.roomSession!!.hostUid)
        })
    }

    /**
     * 获取pk惩罚
     */
    fun loadPkPunishment(){
        // The loaded punishment is not stored.
        launchCommon({
            this@RoomVm.getRepo(RoomRepository2::class.java)
                .getPkPunishment(AudioRoomManager.roomSession!!.hostUid)
        })
    }

    /**
     * 获取pk同步时间
     */
    fun loadPkSyncTime(lifeCircleCallBack: LifeCircleCallBack<PkSyncTimeBean>){
        // Passes the sync-time bean straight to the callback.
        launchCommon({
             val bean = this@RoomVm.getRepo(RoomRepository2::class.java)
                .getPkSyncTime(AudioRoomManager.roomSession!!.hostUid)
            lifeCircleCallBack.onSuccess(bean)
        })
    }

    /**
     * Marks the model as cleared before cancelling job, so a later onCloseRoom returns without the
     * leave call.
     */
    fun clear(){
        active = true
        job?.cancel()
        onCleared()
    }

    /**
     * Each finished audio effect moves MusicPlayer to the next track.
     */
    override fun onAudioEffectFinished(soundId: Int) {
        super.onAudioEffectFinished(soundId)
        MusicPlayer.instance.playNext()
    }

    /**
     * These accessors return the holders themselves, so callers can both observe them and set
     * values.
     */
    fun getRadioHourInfo(): MutableLiveData<RadioHourInfoBean>{
        return radioHourInfoLiveData
    }

    /**
     * Returns the red-packet holder that loadRoomInfo fills.
     */
    fun getRedPacketBase() : MutableLiveData<RedPacketBaseBean> {
        return appearLazy
    }

    fun getRoomInfo(): MutableLiveData<ChatRoomInfo>{
        return roomInfoLiveData
    }

    fun getRoomList(): MutableLiveData<RoomListBean>{
        return bannerListHolder
    }

    /**
     * Returns the holder that loadMicList fills.
     */
    fun getRoomUsers(): MutableLiveData<List<UserInfo>>{
        return lifeCircleLazy
    }

    fun getSingleUserInfo(): MutableLiveData<SingleUserInfo>{
        return reconnectLazy
    }

    fun getTextStatus(): MutableLiveData<TextStatusBean>{
        return textStatusLiveData
    }

    fun getRoomCountMap(): MutableLiveData<HashMap<String, Int>> {
        return roomCountMapLiveData
    }

    fun getPitMike(): MutableLiveData<PitMikeBean> {
        return pitMikeLiveData
    }

    fun getAppear(): MutableLiveData<AppearBean> {
        return appearLiveData
    }

    fun getApplyList(): MutableLiveData<ArrayList<UserInfo>> {
        return applyListLiveData
    }

    fun getBannerList(): MutableLiveData<List<BannerBean>> {
        return bannerLiveData
    }

    /**
     * Returns the holder that refreshOwnInfo fills.
     */
    fun getRoomUserInfo(): MutableLiveData<RoomUserInfo> {
        return bannerRepo2
    }

    fun getFollowResult(): MutableLiveData<FollowResultBean> {
        return chatBeanLiveData
    }

    fun getHouseOwnerInfo(): MutableLiveData<UserInfo> {
        return houseOwnerLiveData
    }

    /**
     * Returns bannerRepo, which nothing else in this class writes.
     */
    fun getChatRoomInfo(): MutableLiveData<ChatRoomInfo> {
        return bannerRepo
    }

    fun getImMessage(): MutableLiveData<ImMessage> {
        return joinMsgLiveData
    }

    fun getRoomSession(): MutableLiveData<RoomSession> {
        return bannerListLazy
    }

    fun getLiveFinish(): MutableLiveData<LiveFinishBean> {
        return liveFinishLiveData
    }

    fun getMicUsers(): MutableLiveData<ArrayList<UserInfo>> {
        return micCountDownLiveData
    }

    fun getMsgHistory(): MutableLiveData<ArrayList<ImMessage>> {
        return msgHistoryLiveData
    }

    fun getOnlineUsers(): MutableLiveData<java.util.ArrayList<UserInfo>> {
        return onlineUsersLiveData
    }

    /**
     * Returns the holder that loadPkInfo fills.
     */
    fun getPkInfo() :MutableLiveData<PkInfo>{
        return pitMikeRepo
    }

    fun getPkConfig() :MutableLiveData<PkConfigInfo>{
        return pkConfigLiveData
    }
}
