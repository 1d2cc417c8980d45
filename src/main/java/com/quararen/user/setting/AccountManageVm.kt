/*
 * Runs the account logoff request for the activity: it sends the openid and unionid to
 * UserRepository.bindOpenId, then reports the result to the callback, shows a toast and clears the
 * session.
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

class AccountManageVm(application: Application, bundle: Bundle?) :
    BaseViewModel(application, bundle) {

    fun logoff(openId: String, unionId: String, lifeCircleCallBack: LifeCircleCallBack<BaseBean>) {
        launchCommon({
            val data =
                getRepo(this@AccountManageVm, UserRepository::class.java).bindOpenId(openId, unionId)
            // A null response throws here, which skips the callback, the toast and the session
            // clear.
            lifeCircleCallBack.onSuccess(data!!)
            toast("账号注销成功")
            UserSession.clearSession()
        })
    }
}
