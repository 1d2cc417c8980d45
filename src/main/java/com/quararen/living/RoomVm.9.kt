package com.quararen.living

import com.fenrinor.asbroom.audiolive.AbsRoomVm
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.meldenix.vm.asyncErrorNull
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.UserInfo
import com.quararen.base.been.im.MsgType
import com.quararen.base.chat.MessageSender
import com.quararen.base.chat.MsgFactory
import com.quararen.base.config.ConfigValues
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.api.RoomRepository2
import com.quararen.base.user.UserSession

/**
 * 语音直播 主要业务模型
 */
class RoomVm : AbsRoomVm() {
    val houseOwnerInfoLiveData by lazy { HouseOwnerInfoLiveData() }
    val roomAnnouncementLiveData by lazy { RoomAnnouncementLiveData ()}

    val bannerRepo2 by lazy { RoomUserInfoLiveData.instance() }

    val bannerListOut by lazy {
        RoomOnlineUsersLiveData.instance()
    }

    val bankPlayerLiveData by lazy {
        RoomListLiveData()
    }

    val roomUserInfoLiveData by lazy {
        RoomUserInfoLiveData()
    }

    //用户禁麦/禁言
    fun banUserMicOrSpeech(userInfo: UserInfo,type:Int) {
        launchCommon {
            val repo = getRepo(RoomRepository2::class.java)
            val micStatus = repo.getMicStatusWithType(AudioRoomManager.roomSession!!.roomId,userInfo.user_id.toString(),type.toString())
            if (type == 0){
                if (micStatus.type == 0){
                    userInfo.status = 0
                }else{
                    userInfo.status = 2
                }
                MessageSender.sendTextMessageWithFilter(AudioRoomManager.roomSession ?.imGroupId!!, MsgFactory.serializeMsg(MsgType.BAN_USER_MIC, AudioRoomManager.roomSession?.roomId!!, "", (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo, userInfo),null)
            }else{
                if (micStatus.type == 0){
                    userInfo.speak = 0
                }else{
                    userInfo.speak = 1
                }

                //主持人禁言了XXX
                var info = userInfo.nickname + "禁言解除了"

                if (userInfo.speak != 0){
                    info= UserSession.userInfo?.nickname +"禁言了"+userInfo.nickname
                }
                MessageSender.sendTextMessageWithFilter(AudioRoomManager.roomSession ?.imGroupId!!, MsgFactory.serializeMsg(MsgType.BAN_USER_WORD, AudioRoomManager.roomSession?.roomId!!, info, (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo, userInfo),null)
            }
        }
    }
    //踢出用户
    fun kickUser(userInfo: UserInfo) {
        launchCommon {
            val repo = getRepo(RoomRepository2::class.java)
            repo.kickUser(AudioRoomManager.roomSession!!.roomId,userInfo.user_id.toString())
            toast("踢出成功")
            MessageSender.sendTextMessageWithFilter(AudioRoomManager.roomSession ?.imGroupId!!, MsgFactory.serializeMsg(MsgType.KICK_OUT, AudioRoomManager.roomSession?.roomId!!, "", (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo, userInfo),null)
        }
    }

    /** 获取横幅列表 **/
    private fun loadBanners2() {
        launchCommon {
            val commonBanner =
                asyncErrorNull {
                    val repo = getRepo(RoomRepository2::class.java)
                    var type: String =  if (AudioRoomManager.roomSession?.roomType ==2 ) ConfigValues.getOneStr() else ConfigValues.getTwoStr()
                    repo.getBannerList(appContext.getString(R.string.banner_type), type,AudioRoomManager.roomSession!!.roomId)
                }.await()
            val anniversaryBanner =
                asyncErrorNull {
                    val repo = getRepo(RoomRepository2::class.java)
                    repo.getBanner(AudioRoomManager.roomSession!!.roomId)
                }.await()
            if (anniversaryBanner !=null && anniversaryBanner.status == 1 && commonBanner != null){
                anniversaryBanner.mold = ConfigValues.getTypeEleven()
                commonBanner.add(anniversaryBanner)
            }

            bannerListData().value = commonBanner
        }
    }
}
