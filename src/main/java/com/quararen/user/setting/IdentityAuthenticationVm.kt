/*
 * Submits identity verification details through the user repository inside a coroutine started by
 * launchCommon. It hands the response to the caller's callback, then sets the cached session
 * user's identify_status to 1 and stores the user back.
 */
package com.quararen.user.setting

import android.app.Application
import android.os.Bundle
import com.meldenix.vm.BaseViewModel
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.been.BaseBean
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.api2.UserRepository
import com.quararen.base.user.UserSession

class IdentityAuthenticationVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    fun submitIdentity(name: String, idCard: String, cellphone: String, code: String, idCardFront: String, idCardReverse: String, lifeCircleCallBack: LifeCircleCallBack<BaseBean>) {
        // Steps run in order: the repository call, then the callback, then the session update.
        launchCommon(block = {
            val feedbackData = getRepo(UserRepository::class.java).submitIdentityAuth(name, idCard, cellphone, code,
                    idCardFront, idCardReverse)
            lifeCircleCallBack.onSuccess(feedbackData!!)
            UserSession.getUserInfo()?.let {
                // This runs only when the session holds a user; if none is cached, nothing is
                // changed.
                it.identify_status = 1
                UserSession.setUserInfo(it)
            }

        }, error = { e ->

        })
    }


}
