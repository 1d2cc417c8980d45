/*
 * Backs the room create and settings screens. Each method runs a block through launchCommon, gets
 * RoomRepository2 from getRepo and awaits one or more repository calls. The result goes either to
 * one of the lazily created LiveData fields or to a LifeCircleCallBack supplied by the caller.
 * saveRoom decides between create and update from the room id, and roomType 2 selects one set of
 * endpoints while every other value selects the other. setUserRole and toggleRoomTag read the
 * current room from AudioRoomManager.roomSession.
 */
package com.quararen.living.create

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.meldenix.vm.BaseViewModel
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.been.BaseBean
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.ManagerInfoBean
import com.quararen.base.been.RoleSetBean
import com.quararen.base.been.UserInfo
import com.quararen.base.been.im.MsgType
import com.quararen.base.been.room.CreateChatBean
import com.quararen.base.been.room.JoinChatBean
import com.quararen.base.been.room.RoomlabelBean
import com.quararen.base.chat.MessageSender
import com.quararen.base.chat.MsgFactory
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.api.RoomRepository2

class CreateRoomVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    /**
     * Each LiveData is built on first access, so every observer and every poster of a field uses
     * the same instance.
     */
    val chatInfoLiveData by lazy { MutableLiveData<JoinChatBean.HostInfoBean>() }
    val createRoomLiveData by lazy { MutableLiveData<CreateChatBean>() }
    val updateInfoLiveData by lazy { MutableLiveData<BaseBean>() }
    val deployListLiveData by lazy { MutableLiveData<List<String>>() }
    val roomLabelLiveData by lazy { MutableLiveData<List<RoomlabelBean>>() }
    val capSwitchLiveData by lazy { MutableLiveData<BaseBean>() }

    fun loadHostInfo(roomId: String, roomType: Int) {
        launchCommon(this, {
            val repo = getRepo(RoomRepository2::class.java)
            val hostInfo = repo.getHostInfo(roomId)
            chatInfoLiveData.value = hostInfo
            // Labels are requested only after the host info call has returned and its result has
            // been posted. If getHostInfo throws, the rest of this block does not run.
            loadRoomLabels(roomType)
        })
    }

    fun loadRoomLabels(roomType: Int) {
        launchCommon(this, {
            val repo = getRepo(RoomRepository2::class.java)
            // For example, roomType 2 reads from getRoomLabels, while roomType 1 or any other
            // value reads from getRoomLabelList.
            if (roomType == 2) {
                roomLabelLiveData.value = repo.getRoomLabels()
            } else {
                roomLabelLiveData.value = repo.getRoomLabelList()
            }
        })
    }

    fun saveRoom(
        room_id: String, name: String, icon: String, backdrop: String,
        type: String, micSwitchType: String, way: String,
        password: String, note: String, label: String,
        roomType: Int, topic: String, hat: String
    ) {
        // Validation runs before any coroutine starts, so an empty name or icon only shows a toast
        // and makes no repository call. When both are empty, only the name message appears.
        if (name.isEmpty()) {
            toast("房间名不可为空")
            return
        }
        if (icon.isEmpty()) {
            toast("房间封面不可为空")
            return
        }
        // default notice used when none was entered
        val savedNote = note.ifEmpty {
            "欢迎来到房间，请大家绿色文明聊天，违规可能会被封停账号哦~~~~"
        }

        launchCommon(this, {
            val repo = getRepo(RoomRepository2::class.java)
            // an empty room id means a new room is created, otherwise the existing one is updated
            if (room_id.isEmpty()) {
                // Create results are posted to createRoomLiveData and update results to
                // updateInfoLiveData, so observers can tell the two outcomes apart.
                if (roomType == 2) {
                    createRoomLiveData.value = repo.createRoom(name, icon, savedNote, label, backdrop)
                } else {
                    createRoomLiveData.value = repo.createRoomWithHat(
                        name, icon, backdrop, type, way, password, note, label, topic, hat
                    )
                }
            } else {
                if (roomType == 2) {
                    updateInfoLiveData.value = repo.updateRoom(room_id, name, icon, note, label, micSwitchType, backdrop)
                } else {
                    updateInfoLiveData.value = repo.updateRoomSettings(room_id, name, icon, backdrop, type, way, password, note, label, topic)
                }
            }
        })
    }

    fun getManagerInfo(roomId: String, lifeCircleCallBack: LifeCircleCallBack<ManagerInfoBean>) {
        launchCommon(this, {
            val repo = getRepo(RoomRepository2::class.java)
            val managerInfo = repo.getManagerInfo(roomId)
            // The callback is called only when the repository call returns normally.
            lifeCircleCallBack.onSuccess(managerInfo)
        })
    }

    fun setUserRole(
        roomId: String, userId: String,
        userInfo: UserInfo, lifeCircleCallBack: LifeCircleCallBack<RoleSetBean>
    ) {
        launchCommon(this, {
            val repo = getRepo(RoomRepository2::class.java)
            val roleSet = repo.getRoleSet(roomId, userId)
            lifeCircleCallBack.onSuccess(roleSet)
            // The !! on the roomSession fields below throws NullPointerException when there is no
            // room session, imGroupId or roomId. In that case the callback has already fired but
            // no message is sent.
            val msg: String
            // A server user_role of 0 sets the passed userInfo to 0; any other value sets it to 1.
            // The updated userInfo is then embedded in the outgoing message.
            if (roleSet.user_role == 0) {
                userInfo.user_role = 0
                msg = "${userInfo.nickname}被解除了管理员权限"
            } else {
                userInfo.user_role = 1
                msg = "${userInfo.nickname}被设置为管理员"
            }
            // notify the room's IM group about the role change
            MessageSender.sendTextMessageWithFilter(
                AudioRoomManager.roomSession?.imGroupId!!,
                MsgFactory.serializeMsg(
                    MsgType.ROLE_SET,
                    AudioRoomManager.roomSession?.roomId!!,
                    msg, (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo,
                    userInfo
                ), null
            )
        })
    }

    fun searchRoomUsers(roomId: String, keyWord: String, lifeCircleCallBack: LifeCircleCallBack<List<UserInfo>>) {
        launchCommon(this, {
            val repo = getRepo(RoomRepository2::class.java)
            val list = repo.searchRoomUsers(roomId, keyWord)
            lifeCircleCallBack.onSuccess(list)
        })
    }

    fun getBlackList(token: String, lifeCircleCallBack: LifeCircleCallBack<ArrayList<UserInfo>>) {
        launchCommon(this, {
            val repo = getRepo(RoomRepository2::class.java)
            val users = repo.getUserListByToken(token)
            lifeCircleCallBack.onSuccess(users)
        })
    }

    fun removeBlackUser(userId: String, lifeCircleCallBack: LifeCircleCallBack<BaseBean>) {
        launchCommon(this, {
            val repo = getRepo(RoomRepository2::class.java)
            val result = repo.followUser(userId)
            lifeCircleCallBack.onSuccess(result)
        })
    }

    fun loadRoomTags(type: String) {
        launchCommon(this, {
            val repo = getRepo(RoomRepository2::class.java)
            // Tag lists go to deployListLiveData, while toggleRoomTag reports to
            // capSwitchLiveData.
            deployListLiveData.value = repo.getRoomTags(type)
        })
    }

    fun toggleRoomTag(isOpen: Boolean) {
        launchCommon(this, {
            val repo = getRepo(RoomRepository2::class.java)
            // "0" switches on, "1" switches off
            val type = if (isOpen) "0" else "1"
            // When there is no session, the id falls back to an empty string, and that empty id is
            // still sent to updateRoomTag.
            val roomId = AudioRoomManager.roomSession?.roomId?.orEmpty() ?: ""
            val result = repo.updateRoomTag(type, roomId)
            capSwitchLiveData.value = result
            // The toast appears only after the update has returned, and its text depends on isOpen
            // rather than on the result.
            toast(if (isOpen) "开启成功" else "关闭成功")
        })
    }
}
