package com.example.module_voice

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.meldenix.vm.BaseViewModel
import com.quararen.base.been.HeartbeatListBean
import com.quararen.base.been.MatchUserBean
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.match.MatchService

class MatchVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    val heartbeatLiveData: MutableLiveData<HeartbeatListBean> by lazy { MutableLiveData<HeartbeatListBean>() }

    val matchUserLiveData: MutableLiveData<MatchUserBean> by lazy { MutableLiveData<MatchUserBean>() }

    fun fetchHeartbeat() {
        launchCommon(this, {
            heartbeatLiveData.value =
                this@MatchVm.getRepo(MatchService::class.java).heartbeatList()
        })
    }

    fun fetchMatchUser() {
        launchCommon(this, {
            matchUserLiveData.value =
                this@MatchVm.getRepo(MatchService::class.java).matchUser()
        })
    }
}
