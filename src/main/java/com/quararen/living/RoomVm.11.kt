package com.quararen.living

import androidx.lifecycle.MutableLiveData
import com.fenrinor.asbroom.audiolive.AbsRoomVm
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.quararen.base.been.MikeBean
import com.quararen.base.been.PitMikeBean
import com.quararen.base.been.PkConfigInfo
import com.quararen.base.been.im.MikeMsg
import com.quararen.base.been.im.MsgType
import com.quararen.base.chat.MessageSender
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.image.HatAddressCache
import com.quararen.base.service.api.RoomRepository2
import com.quararen.json.JsonUtil
import com.quararen.living.pk.PkManager
import kotlinx.coroutines.Job

class RoomVm : AbsRoomVm() {
    private val pitMikeRepo: Lazy<MutableLiveData<PitMikeBean>> = lazy { PkTeamInfoLiveData.instance }

    private fun sendRefreshMikeMsg(mikeBean: MikeBean) {
        val groupId = AudioRoomManager.roomSession?.imGroupId!!
        val refreshMikeMsg = MikeMsg(mikeBean)
        refreshMikeMsg.chatId = AudioRoomManager.roomSession?.roomId!!
        refreshMikeMsg.opt = MsgType.REFRESH_MIKE
        val refreshMikeMsgJson = JsonUtil.toJson(refreshMikeMsg)
        MessageSender.instance.sendTextMessageWithFilter(groupId, refreshMikeMsgJson, null)
    }

    private val pkConfigLiveData: Lazy<MutableLiveData<PkConfigInfo>> = lazy { RoomPkConfigLiveData.instance }

    fun loadPitMike() {
        launchCommon {
            getRepo(RoomRepository2::class.java).getPitMike(AudioRoomManager.roomSession!!.roomId).also {
                pitMikeData().value = it
                sendRefreshMikeMsg(
                    MikeBean().also { mikeBean ->
                        mikeBean.mike = it.mike
                        mikeBean.own_mike = it.own_mike
                        mikeBean.serial_number = it.serial_number
                    }
                )
            }
        }
    }

    private fun loadBanners() {
        launchCommon {
            val hatAddressList = getRepo(RoomRepository2::class.java).getHatAddressList()
            HatAddressCache.instance.setData(hatAddressList)
        }
    }


    private val bannerRepo = lazy { JoinInChatLiveData.instance }
    private val bannerRepo2 = lazy { RoomUserInfoLiveData.instance }

    fun loadPkInfo() {
        launchCommon {
            pkInfoData().value = getRepo(RoomRepository2::class.java).getPkInfo(AudioRoomManager.roomSession!!.hostUid)
        }
    }

    fun loadPkConfig() {
        launchCommon {
            pkConfigData().value = getRepo(RoomRepository2::class.java).getPkConfig(AudioRoomManager.roomSession!!.hostUid)
        }
    }

    fun checkPkOverTime() {
        launchCommon {
            val pkOverTime = getRepo(RoomRepository2::class.java).getPkOverTime(AudioRoomManager.roomSession!!.hostUid)
        }
    }

    fun punishPk(time_option: String, punishment: String) {
        launchCommon {
            val pkInfo = getRepo(RoomRepository2::class.java).startPk(AudioRoomManager.roomSession!!.hostUid, time_option, punishment)
            PkManager.instance.startPk(pkInfo)
        }
    }

    fun closePk() {
        launchCommon {
            getRepo(RoomRepository2::class.java).endPk(AudioRoomManager.roomSession!!.hostUid)
        }
    }

    fun initRoomSession() {
        launchCommon {
            with(getRepo(RoomRepository2::class.java)) {
                closeRoom(AudioRoomManager.roomSession!!.roomId)
            }
        }
    }

    private val onlineUsersLazy: Lazy<MutableLiveData<RoomOnlineUsersLiveData.RoomOnlineUserBean>> = lazy { RoomOnlineUsersLiveData.instance }
    private val roomCountLazy: Lazy<MutableLiveData<RoomCountMapLiveData.RoomCountBean>> = lazy { RoomCountMapLiveData.instance }
    private val appearLazy: Lazy<RedPacketBaseLiveData<Boolean?>> = lazy { RedPacketLiveData.instance }
    private val bannerListLazy: Lazy<MutableLiveData<MutableList<String>?>> = lazy { BannerListLiveData.instance }
    private var job: Job? = null
    private var active = false
}
