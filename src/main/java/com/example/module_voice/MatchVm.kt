/*
 * Fetches the heartbeat list and the match user through ChatDataSource and publishes each result
 * to its own LiveData for observers. Each fetch runs inside launchCommon and assigns the
 * repository result. Calling a fetch again overwrites the previous value.
 */
package com.example.module_voice

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.meldenix.vm.BaseViewModel
import com.quararen.base.been.HeartbeatListBean
import com.quararen.base.been.MatchUserBean
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.api3.ChatDataSource

class MatchVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    /**
     * Created lazily on first access, so observers and fetches share one instance.
     */
    val heartbeatLiveData: MutableLiveData<HeartbeatListBean> by lazy { MutableLiveData<HeartbeatListBean>() }

    val matchUserLiveData: MutableLiveData<MatchUserBean> by lazy { MutableLiveData<MatchUserBean>() }

    fun fetchHeartbeat() {
        launchCommon({
            heartbeatLiveData.value =
                this@MatchVm.getRepo(ChatDataSource::class.java).getHeartbeatUsers()
        })
    }

    fun fetchMatchUser() {
        launchCommon({
            matchUserLiveData.value =
                this@MatchVm.getRepo(ChatDataSource::class.java).getMatchUser()
        })
    }
}
