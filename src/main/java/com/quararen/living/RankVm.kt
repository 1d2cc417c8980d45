/*
 * Fetches room, charm and heart PK rankings from RoomRepository2 inside coroutines started by
 * launchCommon. The first three methods pass each result to the caller's LifeCircleCallBack, while
 * the heart PK ranking goes to a LiveData that views observe. Each call gets the repository again
 * through getRepo.
 */
package com.quararen.living

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.meldenix.vm.BaseViewModel
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.been.RoomRadioCharmRank1Bean
import com.quararen.base.been.RoomRankBean
import com.quararen.base.been.room.HeartPkRankBean
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.api.RoomRepository2

class RankVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    fun fetchRoomRank(
        roomId: String,
        type: Int,
        lifeCircleCallBack: LifeCircleCallBack<RoomRankBean>
    ) {
        // onSuccess runs only after the suspend call returns; no error block is passed here.
        launchCommon({
            val repo = getRepo(RoomRepository2::class.java)
            val rank = repo.getRoomRank(roomId, type.toString())
            lifeCircleCallBack.onSuccess(rank)
        })
    }

    fun fetchRoomRankByType(
        roomId: String,
        type: Int,
        lifeCircleCallBack: LifeCircleCallBack<RoomRankBean>
    ) {
        launchCommon({
            val repo = getRepo(RoomRepository2::class.java)
            // Same flow as fetchRoomRank, but through getRoomRankByType.
            val rank = repo.getRoomRankByType(roomId, type.toString())
            lifeCircleCallBack.onSuccess(rank)
        })
    }

    fun fetchCharmRank(
        anchorId: String,
        type: Int,
        lifeCircleCallBack: LifeCircleCallBack<RoomRadioCharmRank1Bean>
    ) {
        launchCommon({
            val repo = getRepo(RoomRepository2::class.java)
            val rank = repo.getRoomRadioCharmRank(anchorId, type.toString())
            lifeCircleCallBack.onSuccess(rank)
        })
    }

    //<-----------------------  心动PK排名 -------------------------->

    val getHeartPkRank: MutableLiveData<List<HeartPkRankBean>> by lazy {
        // Created on first access, whether by an observer or by loadHeartPkRank.
        MutableLiveData<List<HeartPkRankBean>>()
    }

    fun loadHeartPkRank(roomUid: String, type: String) {
        launchCommon({
            // Assigning value requires the main thread; on failure the previous list stays and the
            // exception message is toasted.
            getHeartPkRank.value = getRepo(RoomRepository2::class.java).getHeartPkRank(roomUid, type)
        }, { e: Exception ->
            toast(e.message)
        })
    }

}
