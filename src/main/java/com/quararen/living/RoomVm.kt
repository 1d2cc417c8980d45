package com.quararen.living

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData

import com.fenrinor.asbroom.audiolive.AbsRoomVm
import kotlinx.coroutines.Job

class RoomVm(application: Application, bundle: Bundle?) :
    AbsRoomVm(application, bundle) {
    val joinInChatLiveData by lazy {
        MutableLiveData<Any>()
    }
    val houseOwnerInfoLiveData by lazy {
        MutableLiveData<Any>()
    }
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
    val applyListLiveData by lazy {
        MutableLiveData<Any>()
    }
    val msgHistoryLiveData by lazy {
        MutableLiveData<Any>()
    }
    val joinMsgLiveData by lazy {
        MutableLiveData<Any>()
    }
    val textStatusLiveData by lazy {
        MutableLiveData<Any>()
    }
    val redPacketBaseLiveData by lazy {
        MutableLiveData<Any>()
    }
    val joinRoomNeedPwdLiveData by lazy {
        MutableLiveData<Any>()
    }
    val liveFinishLiveData by lazy {
        MutableLiveData<Any>()
    }
    val singleInfoLiveData by lazy {
        MutableLiveData<Any>()
    }
    val bannerLiveData by lazy {
        MutableLiveData<Any>()
    }
    val followChatLiveData by lazy {
        MutableLiveData<Any>()
    }
    val radioHourInfoLiveData by lazy {
        MutableLiveData<Any>()
    }
    val refreshRoomInfoLiveData by lazy {
        MutableLiveData<Any>()
    }
    val appearLiveData by lazy {
        MutableLiveData<Any>()
    }
    val roomUsersLiveData by lazy {
        MutableLiveData<Any>()
    }
    val micCountDownLiveData by lazy {
        MutableLiveData<Any>()
    }
    val updatePicsMikeLiveData by lazy {
        MutableLiveData<Any>()
    }
    val pkTeamInfoLiveDate by lazy {
        MutableLiveData<Any>()
    }
    val pkConfigLiveData by lazy {
        MutableLiveData<Any>()
    }
    private var job: Job? = null
    private var isFrist = false
    private var isShowHeader = false
}
