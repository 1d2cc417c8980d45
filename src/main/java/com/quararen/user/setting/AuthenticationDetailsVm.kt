/*
 * Loads the current user's identity info from the user repository and exposes it as LiveData for
 * AuthenticationDetailsActivity to observe.
 */
package com.quararen.user.setting

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.meldenix.vm.BaseViewModel
import com.quararen.base.been.IdentifyInfoBean
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.api2.UserRepository

class AuthenticationDetailsVm(application: Application, extras: Bundle?) :
    BaseViewModel(application, extras) {

    /**
     * Created on first access, so the activity's observer and the load call share one instance.
     */
    val authenticationDetailsData: MutableLiveData<IdentifyInfoBean> by lazy {
        MutableLiveData<IdentifyInfoBean>()
    }

    fun loadIdentifyInfo(token: String) {
        // No error lambda is passed, so a failed request posts nothing and the screen keeps its
        // last values. postValue lets the coroutine set the value off the main thread, and
        // observers receive it on the main thread.
        launchCommon(block = {
            val data = getRepo(UserRepository::class.java).getIdentifyInfo(token)
            authenticationDetailsData.postValue(data)
        })
    }
}
