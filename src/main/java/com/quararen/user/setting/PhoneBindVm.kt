/*
 * Binds a phone number by verifying the code through the user repository inside a coroutine. It
 * writes the new number into the cached session user, then passes the repository result to the
 * callback.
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

class PhoneBindVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    fun bindPhone(token: String, code: String, phone: String, lifeCircleCallBack: LifeCircleCallBack<BaseBean>) {
        launchCommon(block = {
            val data = getRepo(UserRepository::class.java).verifyMobile(token, code, phone)
            UserSession.getUserInfo()?.let {
                it.mobile = phone
                UserSession.setUserInfo(it)
            }
            lifeCircleCallBack.onSuccess(data!!)
        })
    }


}
