/*
 * Manages one live audio room as a singleton: it drives an RTC audio engine for voice and a
 * Tencent IM group for chat, and keeps the user's audio settings in fields. initUserAgora or
 * initUserTx must run first, because every room and audio method reads the lateinit engine. The
 * engine reports events to a single proxy callback, which passes each call on to every listener
 * added through registEngineCallBack. createRoom, enterRoom, disPatchChangeRoom and closeRoom set
 * the engine role, join or leave the channel, and create, join, quit or delete the IM group. The
 * audio setters store each value in a field and then push it to the engine.
 */
package com.fenrinor.asbroom.audiolive

import android.content.Context
import android.util.Log
import com.fenrinor.asbroom.BaseRoomManager
import com.fenrinor.asbroom.FollowUserStore
import com.fenrinor.asbroom.PkStatus
import com.fenrinor.asbroom.RoleType
import com.fenrinor.asbroom.RoomSession
import com.quararen.audiortc.AudioProfile
import com.quararen.audiortc.ChannelProfile
import com.quararen.audiortc.KdRtcEngine
import com.quararen.audiortc.KdRtcEngineCallBack
import com.quararen.audiortc.KdRtcFactory
import com.quararen.audiortc.Role
import com.quararen.audiortc.Scenario
import com.quararen.audiortc.VoiceChanger
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMGroupManager
import com.tencent.imsdk.TIMValueCallBack
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/** 直播间管理类 */
object AudioRoomManager : BaseRoomManager() {
    private var TAG = "AudioRoomManager"
    val followUser: FollowUserStore = FollowUserStore()
    var volume: Int = 100 //录音音量
    var bgmVoice: Int = 100 //背景音乐音量
    var isVoiceLive: Boolean = false //是否说话音量上麦
    var voiceType: Int = 0 //变声模式 默认0不变声
    var isCloseVoice: Boolean = false //关闭所有语音
    var isEarMonitoring: Boolean = false //耳返
    /**
     * Guarded by its own monitor in both registEngineCallBack and the proxy, so listeners can be
     * added or removed from any thread.
     */
    private val mEngineCallBacks: ArrayList<KdRtcEnginRoomCallBack> = ArrayList()//多个客户端实现代理
    /**
     * Reading this before initUserAgora or initUserTx has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mKdRtcEngine: KdRtcEngine //声网助手接口,内部有两个具体实现，一个是声网 和 另一个是 腾讯助手
        private set
    var openLiveTime: Long = 0L //开播的时间戳
    var contribute: Long = 0 //贡献值
    var chatMode = 0 //默认是0 是所有人都能说：1 只有公聊用户才能说，2只有贵族才能说 3只有守护才能说 4 全体禁言
    var isFollow = 0 //0 未关注 1已关注
    var mCloseChat: Int = 0 //0 公共 1私聊 2禁言
    var isReJoin = false //断网重连过
    var isSelfCloseLive = false//自己关闭的直播间
    var onlineUserIds = ArrayList<Int>() //在线的人的USERID
    var isDeleteGroup: Boolean = false//是否删除群 true为已删除
    var mRoomGoodNumber = 0 //工会在线上麦用户id
    /**
     * KdRtcEngineCallBackProxy是多个客户端的回调的统一转发器，将回调通过反射统一执行：
     * 使用时，先通过registEngineCallBack注册多个客户端，
     * 引擎的每个回调都会转发给所有已注册的客户端
     */
    class KdRtcEngineCallBackProxy : InvocationHandler {
        @Throws(IllegalAccessException::class, InvocationTargetException::class)
        override fun invoke(proxy: Any?, method: Method?, args: Array<Any?>?): Any {
            Log.d(
                TAG,
                "invoke KdRtcEngineCallBackProxy method ${method?.name}  args ${args?.toString()}"
            )
            val result = Any()
            // Copies the list under the lock and invokes outside it, so a listener that registers
            // or unregisters during a callback does not change the list being iterated and does
            // not hold the lock while it runs.
            val callBacks = synchronized(mEngineCallBacks) { ArrayList(mEngineCallBacks) }
            for (callBack in callBacks) {
                // Interface methods with no parameters arrive with null args, so an empty array is
                // spread in their place.
                method?.invoke(callBack, *(args ?: emptyArray()))
            }
            return result
        }
    }

    class KdRtcEngineCallBackAdapter : KdRtcEngineCallBack {
    }

    /**
     * Created once on first use and shared by both engine factories, so switching between the two
     * engines keeps the same listener list.
     */
    private val mKdRtcEngineCallBack: KdRtcEngineCallBack by lazy {
        Proxy.newProxyInstance(
            KdRtcEngineCallBack::class.java.classLoader,
            arrayOf(KdRtcEngineCallBack::class.java),
            KdRtcEngineCallBackProxy()
        ) as KdRtcEngineCallBack
    }

    open class ChatMode {
        companion object {
            const val OPEN = 0 //都能说
            const val ONLY_INVITE = 1//只能邀请对方上麦
            const val ONLY_NOBLE = 2//只能贵族上麦
            const val ONLY_GUARD = 3//只能守护上麦
            const val CLOSE = 4//关闭上麦
        }
    }


    fun initUserAgora(context: Context, appKey: String) {
        // Replaces any engine created earlier; the callback proxy stays the same.
        mKdRtcEngine = KdRtcFactory.createAgoraRtcEngine(context, appKey, mKdRtcEngineCallBack)
    }
    fun initUserTx(context: Context, appId: String, uid: String) {
        mKdRtcEngine = KdRtcFactory.createTxRtcEngine(context, appId, uid, mKdRtcEngineCallBack)
    }
    /**直播间管理，场景类型*/
    const val ROOM_TYPE_PERSONAL = 0//个人直播间
    const val ROOM_TYPE_LABOR_UNION = 1//劳务公会
    const val ROOM_TYPE_BROADCASTING_STATION = 2//广播站

    /**直播间管理 方法**/
    fun registEngineCallBack(callBack: KdRtcEnginRoomCallBack, regist: Boolean) {
        synchronized(mEngineCallBacks) {
            if (regist) {
                mEngineCallBacks.add(callBack)
            } else {
                mEngineCallBacks.remove(callBack)
            }
        }
    }

    /**房主拉流 */
    fun createRoom(roomSession: RoomSession): Boolean {
        // Profile and role are set before joinChannel so the host joins as a broadcaster.
        mKdRtcEngine.setChannelProfile(ChannelProfile.LiveBroadcast)
        mKdRtcEngine.setClientRole(Role.CLIENT_ROLE_BROADCASTER)
        val res = mKdRtcEngine.joinChannel(
                roomSession.roomToken,
                roomSession.roomId,
                roomSession.meUid
        )
        // Runs whether or not the join succeeded; only the IM group creation below depends on the
        // result. For example, a join result of -1 still dispatches but returns false and creates
        // no group.
        dispatchCreateRoom(roomSession)
        if (res >= 0) {
            createImGroup(roomSession)
        }
        return res >= 0
    }

    /**直接上拉流，
     * 这个时候就必须是观众了
     * */
    fun enterRoom(roomSession: RoomSession): Boolean {
        // If a session is already held, it leaves that session's IM group and channel before
        // joining the new one as audience.
        getRoomSession()?.let {
            quitImGroup(it)
        }
        if (getRoomSession() != null) mKdRtcEngine.leaveChannel()
        mKdRtcEngine.setChannelProfile(ChannelProfile.LiveBroadcast)
        mKdRtcEngine.setAudioProfile(
                AudioProfile.AUDIO_Audio_PROFILE_MUSIC_STANDARD_STEREO,
                Scenario.AUDIO_SCENARIO_GAME_STREAMING
        )
        // Joins as audience; setUserStatus later switches the role to broadcaster for the host or
        // for a user with a mic position.
        mKdRtcEngine.setClientRole(Role.CLIENT_ROLE_AUDIENCE)
        val res = mKdRtcEngine.joinChannel(
                roomSession.roomToken,
                roomSession.roomId,
                roomSession.meUid
        )
        Log.i(
                "devlog",
                "   roomSession.getRoomId()=" + roomSession.roomId + "  roomSession.getMeUid()=" + roomSession.meUid
        )

        dispatchEnterRoom(roomSession)
        if (res >= 0) {
            applyImGroup(roomSession)
        }
        return res >= 0
    }

    fun closeRoom() {
        if (getRoomSession() != null) {
            // Only an owner of a room that is not labor union deletes the IM group; managers,
            // visitors and labor-union owners just quit it. The channel is left even when there is
            // no session.
            if (getRoleType() == RoleType.type_room_owner && getRoomSession()?.roomType != ROOM_TYPE_LABOR_UNION) {
                deleteGroup()
            } else {
                quitImGroup(getRoomSession()!!);
            }
        }
        mKdRtcEngine.leaveChannel()
        disPatchCloseRoom()
    }

    fun minWindow() {
        disPatchMinWindow()
    }

    /**
     * Leaves the current IM group and channel, as enterRoom does, before the base class handles
     * the new session.
     */
    override fun disPatchChangeRoom(roomSession: RoomSession) {
        getRoomSession()?.let {
            quitImGroup(it)
        }
        if (getRoomSession() != null) mKdRtcEngine.leaveChannel()
        super.disPatchChangeRoom(roomSession)
    }

    private fun deleteGroup() {
        // Needs a current session (the !! throws otherwise); closeRoom checks for one before
        // calling. The result is only logged.
        TIMGroupManager.getInstance().deleteGroup(getRoomSession()!!.imGroupId, object : TIMCallBack {
            override fun onError(code: Int, desc: String?) {
                Log.d(TAG, "deleteGroup onError $code $desc")
            }

            override fun onSuccess() {
                Log.d(TAG, "deleteGroup onSuccess")
            }
        })
    }

    private fun createImGroup(roomSession: RoomSession) {
        // Creates an AVChatRoom group with the session's preset group id. Failures are only
        // logged, so createRoom still returns true when the channel join worked but the group was
        // not created.
        val param: TIMGroupManager.CreateGroupParam = TIMGroupManager.CreateGroupParam("AVChatRoom", roomSession.imGroupName)
        param.setGroupId(roomSession.imGroupId)
        TIMGroupManager.getInstance().createGroup(param, object : TIMValueCallBack<String> {
            override fun onError(code: Int, desc: String?) {
                Log.d(TAG, "createImGroup onError $code $desc")
            }

            override fun onSuccess(groupId: String?) {
                Log.d(TAG, "createImGroup onSuccess $groupId")
            }
        })
    }

    private fun quitImGroup(roomSession: RoomSession) {
        TIMGroupManager.getInstance()
                .quitGroup(roomSession.imGroupId, object : TIMCallBack {
                    override fun onError(code: Int, desc: String?) {
                        Log.d(TAG, "quitImGroup onError $code $desc")
                    }

                    override fun onSuccess() {
                        Log.d(TAG, "quitImGroup onSuccess")
                    }
                })
    }

    private fun applyImGroup(roomSession: RoomSession) {
        TIMGroupManager.getInstance()
                .applyJoinGroup(roomSession.imGroupId, "", object : TIMCallBack {
                    override fun onError(code: Int, desc: String?) {
                        Log.d(TAG, "applyImGroup onError $code $desc")
                    }

                    override fun onSuccess() {
                        Log.d(TAG, "applyImGroup onSuccess")
                    }
                })
    }

    /**获取用户类型的方法 **/
    fun isRoomHost(): Boolean {
        // Compares hostUid with meUid turned into a string.
        return getRoomSession()?.hostUid == getRoomSession()?.let { it.meUid.toString() }
    }

    fun isRoomManager(): Boolean {
        return getRoleType() == RoleType.type_room_manager
    }

    fun setUserStatus(status: Int) {
        getRoomSession()?.userStatus = status
        // The host is always a broadcaster with local audio on. Other users broadcast only when
        // they hold a nonzero mic position and isVoiceLive is set; everyone else becomes audience
        // with local audio off.
        if (isRoomHost()) {
            //判断是否为主播
            mKdRtcEngine.setClientRole(Role.CLIENT_ROLE_BROADCASTER)
            mKdRtcEngine.enableLocalAudio(true)
        } else if (getMicPosition() != 0 && isVoiceLive) {
            //自动音量上麦
            mKdRtcEngine.setClientRole(Role.CLIENT_ROLE_BROADCASTER)
            mKdRtcEngine.enableLocalAudio(true)
        } else {
            mKdRtcEngine.setClientRole(Role.CLIENT_ROLE_AUDIENCE)
            mKdRtcEngine.enableLocalAudio(false)
        }
        // Status 0 restores recording volume to 100, while 1 and 2 set it to 0. Any other value,
        // or no session, leaves the volume unchanged. A host with status 1 therefore stays a
        // broadcaster but records at volume 0.
        when (getRoomSession()?.userStatus) {
            0 -> {
                setRecordingVolume(100)
            }
            1 -> {
                //禁言
                setRecordingVolume(0)
            }
            2 -> {
                //封禁
                setRecordingVolume(0)
            }
        }
    }

    fun isMicEnable(): Boolean {
        return getRoomSession()?.userStatus == 0
    }

    fun getMicPosition(): Int {
        // Returns 0, meaning no mic position, when there is no session.
        return getRoomSession()?.userType ?: 0
    }

    /** 声音控制功能： **/
    fun setRecordingVolume(volume: Int) {
        // The value is cached so the last level can be read back later.
        this.volume = volume
        this.mKdRtcEngine.adjustRecordingSignalVolume(volume)
    }

    fun remoteVoiceCtrl(close: Boolean) {
        isCloseVoice = close
        this.mKdRtcEngine.muteAllRemoteAudioStreams(close)
    }

    fun setVoiceChange(type: VoiceChanger) {
        voiceType = type.voiceChanger
        this.mKdRtcEngine.setLocalVoiceChanger(type)
    }

    fun setEnableInEarMonitoring(isEnable: Boolean) {
        this.isEarMonitoring = isEnable
        this.mKdRtcEngine.enableInEarMonitoring(isEnable)
        // The monitoring volume is reset to 80 on every call, including when monitoring is turned
        // off.
        this.mKdRtcEngine.setInEarMonitoringVolume(80)
    }

    fun setBGMVolume(volume: Int) {
        this.bgmVoice = volume
        this.mKdRtcEngine.adjustAudioMixingVolume(volume)
    }

    /**
     * 【自定义用户角色 0：普通用户 1：房管 2：房主】
     */
    fun setUserRole(role: Int) {
        // Unknown role codes fall back to visitor, the same as 0.
        when (role) {
            0 -> setRoleType(RoleType.type_room_visitor)
            1 -> setRoleType(RoleType.type_room_manager)
            2 -> setRoleType(RoleType.type_room_owner)
            else -> setRoleType(RoleType.type_room_visitor)
        }
    }


    /**
     * 1 in_pk 2in_punish 3in_punish_end
     */
    fun setRoomPkStatus(pkStatus: Int) {
        // Codes 0 to 3 map to normal, in pk, in punish and punish end; any other code means
        // normal.
        when (pkStatus) {
            0 -> setPkType(PkStatus.status_in_normal)
            1 -> setPkType(PkStatus.status_in_pk)
            2 -> setPkType(PkStatus.status_in_punish)
            3 -> setPkType(PkStatus.status_in_punish_end)
            else -> setPkType(PkStatus.status_in_normal)
        }
    }

    /** 设置麦位 */
    fun setMicPosition(way: Int) {
        // Any nonzero position sets isVoiceLive, so setUserStatus then makes a non-host a
        // broadcaster, and 0 makes them audience. Requires a session, because the !! below throws
        // when there is none.
        getRoomSession()?.userType = way
        isVoiceLive = way != 0
        setUserStatus(getRoomSession()!!.userStatus)
    }

    /** 背景音乐  */
    fun startAudioMixing(url: String) {
        this.mKdRtcEngine.startAudioMixing(url, false, 1)
        // Reapplies the cached background music volume so a newly started track plays at the last
        // level set.
        setBGMVolume(bgmVoice)
    }

    fun stopAudioMixing() {
        this.mKdRtcEngine.stopAudioMixing()
    }

    fun resumeAudioMixing() {
        this.mKdRtcEngine.resumeAudioMixing()
    }

    fun pauseAudioMixing() {
        this.mKdRtcEngine.pauseAudioMixing()
    }
}
