/*
 * Serves the red packet screens. Each public method runs a RoomRepository2 request inside
 * launchCommon and puts the result into one of three lazily created LiveData fields. Sending is
 * the exception: it reports through a caller-supplied callback. The base, send and grab calls take
 * the room id from the current audio room session, so one must exist. Loading the rank needs only
 * the collection id.
 */
package com.quararen.living.redPacket

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.meldenix.vm.BaseViewModel
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.been.im.RedPacketBaseBean
import com.quararen.base.been.im.RedPacketBean
import com.quararen.base.been.room.GotRedPacketBean
import com.quararen.base.been.room.RedPacketRankBean
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.api.RoomRepository2
import com.quararen.base.user.UserSession

class RedPacketVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    /**
     * Created on first access, so observers and loaders share one instance whichever of them reads
     * it first.
     */
    val redPacketBaseLiveData by lazy {
        MutableLiveData<RedPacketBaseBean>()
    }

    val grabRedPacketLiveData by lazy {
        MutableLiveData<GotRedPacketBean>()
    }

    val redPacketRankLiveData by lazy {
        MutableLiveData<RedPacketRankBean>()
    }


    fun loadRedPacketBase() {
        launchCommon({
            val repo = getRepo(RoomRepository2::class.java)
            // Assigning value requires the main thread, so this block relies on launchCommon
            // running it there.
            redPacketBaseLiveData.value = repo.getRedPacketBase(AudioRoomManager.getRoomSession()!!.roomId)
        })
    }


    fun sendRedPacket(
        diamonds: String,
        split_count: String,
        split_type: String,
        say_text: String,
        need_follow: String,
        realm_notice: String,
        secret_status: String,
        secret_order: String,
        lifeCircleCallBack: LifeCircleCallBack<RedPacketBean>
    ) {

        // Only users with certification 1 and identify_status other than 2 are stopped. If user
        // info is null, both comparisons are false and sending goes ahead.
        if (UserSession.getUserInfo()?.certification == 1 && UserSession.getUserInfo()?.identify_status != 2) {
            toast("请完成填写防沉迷信息")
            return
        }


        launchCommon({
            showLoading(true)
            val repo = getRepo(RoomRepository2::class.java)
            // Success and error both go to the callback instead of LiveData, so the caller owns
            // each send's outcome.
            lifeCircleCallBack.onSuccess(repo.sendRedPacket(AudioRoomManager.getRoomSession()!!.roomId, diamonds, split_count, split_type, say_text, need_follow, realm_notice, secret_status, secret_order))
        },{
            lifeCircleCallBack.onError(it)
        })
    }


    fun grabRedPacket(collection_id: String, secret_order: String) {
        launchCommon({
            val repo = getRepo(RoomRepository2::class.java)
            // The collection id and secret order are passed through unchanged, together with the
            // session's room id.
            grabRedPacketLiveData.value = repo.grabRedPacket(AudioRoomManager.getRoomSession()!!.roomId, collection_id, secret_order)
        })
    }

    fun loadRedPacketRank(collection_id: String) {
        launchCommon({
            val repo = getRepo(RoomRepository2::class.java)
            redPacketRankLiveData.value = repo.getRedPacketRank(collection_id)
        })
    }

}
