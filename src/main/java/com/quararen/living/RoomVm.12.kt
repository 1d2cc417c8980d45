package com.quararen.living

import androidx.lifecycle.MutableLiveData
import com.fenrinor.asbroom.RoomSession
import com.fenrinor.asbroom.audiolive.AbsRoomVm
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.been.BannerBean
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.PitMikeBean
import com.quararen.base.been.PkConfigInfo
import com.quararen.base.been.PkInfo
import com.quararen.base.been.PkSyncTimeBean
import com.quararen.base.been.SingleUserInfo
import com.quararen.base.been.UserInfo
import com.quararen.base.been.im.RedPacketBaseBean
import com.quararen.base.been.room.AppearBean
import com.quararen.base.been.room.FollowResultBean
import com.quararen.base.been.room.LiveFinishBean
import com.quararen.base.been.room.RadioHourInfoBean
import com.quararen.base.been.room.RoomListBean
import com.quararen.base.been.room.RoomUserInfo
import com.quararen.base.been.room.TextStatusBean
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.api.RoomRepository2
import com.quararen.im.message.ImMessage
import com.quararen.living.music.MusicPlayer
import kotlinx.coroutines.Job

class RoomVm : AbsRoomVm() {
    private val bannerRepo by lazy { MutableLiveData<ChatRoomInfo>() }
    private val houseOwnerLiveData by lazy { MutableLiveData<UserInfo>() }
    private val bannerRepo2 by lazy { MutableLiveData<RoomUserInfo>() }
    private val onlineUsersLiveData by lazy { MutableLiveData<ArrayList<UserInfo>>() }
    private val bannerListHolder by lazy { MutableLiveData<RoomListBean>() }
    private val roomCountMapLiveData by lazy { MutableLiveData<HashMap<String, Int>>() }
    private val applyListLiveData by lazy { MutableLiveData<ArrayList<UserInfo>>() }
    private val msgHistoryLiveData by lazy { MutableLiveData<ArrayList<ImMessage>>() }
    private val joinMsgLiveData by lazy { MutableLiveData<ImMessage>() }
    private val textStatusLiveData by lazy { MutableLiveData<TextStatusBean>() }
    private val appearLazy by lazy { MutableLiveData<RedPacketBaseBean>() }
    private val bannerListLazy by lazy { MutableLiveData<RoomSession>() }
    private val liveFinishLiveData by lazy { MutableLiveData<LiveFinishBean>() }
    private val reconnectLazy by lazy { MutableLiveData<SingleUserInfo>() }
    private val bannerLiveData by lazy { MutableLiveData<List<BannerBean>>() }
    private val chatBeanLiveData by lazy { MutableLiveData<FollowResultBean>() }
    private val radioHourInfoLiveData by lazy { MutableLiveData<RadioHourInfoBean>() }
    private val roomInfoLiveData by lazy { MutableLiveData<ChatRoomInfo>() }
    private val appearLiveData by lazy { MutableLiveData<AppearBean>() }
    private val lifeCircleLazy by lazy { MutableLiveData<List<UserInfo>>() }
    private val micCountDownLiveData by lazy { MutableLiveData<ArrayList<UserInfo>>() }
    private val micListLiveData by lazy { MutableLiveData<PitMikeBean>() }
    private val pitMikeRepo by lazy { MutableLiveData<PkInfo>() }
    private val pkConfigLiveData by lazy { MutableLiveData<PkConfigInfo>() }
    /**
     * 取消pk申请
     */
    fun cancelPkRequest(){
        launchCommon {
            this@RoomVm.getRepo(RoomRepository2::class.java)
                .cancelPk(AudioRoomManager.roomSession!!.hostUid)
        }
    }
    /**
     * 获取pk惩罚
     */
    fun loadPkPunishment(){
        launchCommon {
            this@RoomVm.getRepo(RoomRepository2::class.java)
                .getPkPunishment(AudioRoomManager.roomSession!!.hostUid)
        }
    }
    /**
     * 获取pk同步时间
     */
    fun loadPkSyncTime(lifeCircleCallBack: LifeCircleCallBack<PkSyncTimeBean>){
        launchCommon {
             val bean = this@RoomVm.getRepo(RoomRepository2::class.java)
                .getPkSyncTime(AudioRoomManager.roomSession!!.hostUid)
            lifeCircleCallBack.onSuccess(bean)
        }
    }


    fun clear(){
        active = true
        job?.cancel()
        onCleared()
    }

    private var active = false
    private var job: Job? = null


    override fun onAudioEffectFinished(soundId: Int) {
        super.onAudioEffectFinished(soundId)
        MusicPlayer.getInstance().playNext()
    }
    fun getRadioHourInfo(): MutableLiveData<RadioHourInfoBean>{
        return radioHourInfoLiveData
    }
    fun getRedPacketBase() : MutableLiveData<RedPacketBaseBean> {
        return appearLazy
    }
    fun getRoomInfo(): MutableLiveData<ChatRoomInfo>{
        return roomInfoLiveData
    }

    fun getRoomList(): MutableLiveData<RoomListBean>{
        return bannerListHolder
    }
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
        return micListLiveData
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

    fun getRoomUserInfo(): MutableLiveData<RoomUserInfo> {
        return bannerRepo2
    }

    fun getFollowResult(): MutableLiveData<FollowResultBean> {
        return chatBeanLiveData
    }

    fun getHouseOwnerInfo(): MutableLiveData<UserInfo> {
        return houseOwnerLiveData
    }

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

    fun getPkInfo() :MutableLiveData<PkInfo>{
        return pitMikeRepo
    }
    fun getPkConfig() :MutableLiveData<PkConfigInfo>{
        return pkConfigLiveData
    }

}
