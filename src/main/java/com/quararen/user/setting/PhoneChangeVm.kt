/*
 * Holds the two network calls of the phone change screen, each run inside launchCommon. verifyCode
 * gets a sign string from UserRepository, and bindPhone submits that sign with the new number and
 * code. Results reach the activity through LifeCircleCallBack.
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

/**
 * 用户信息绑定vm
 */
class PhoneChangeVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {
    /**
     * 校验验证码
     */
    fun verifyCode(
        code: String,
        lifeCircleCallBack: LifeCircleCallBack<String>
    ) {
        launchCommon({
            val repository = this@PhoneChangeVm.getRepo(UserRepository::class.java)
            val result = repository.verifyNewMobile(code)
            // The !! throws on a null result, so the callback never receives null; the toast comes
            // after the callback.
            lifeCircleCallBack.onSuccess(result!!)
            this@PhoneChangeVm.toast("验证完成")
        })
    }

    fun bindPhone(mobile: String, code: String, sign: String, lifeCircleCallBack: LifeCircleCallBack<BaseBean>) {
        launchCommon({
            val result = this@PhoneChangeVm.getRepo(UserRepository::class.java)
                .checkSign(sign, mobile, code)
            lifeCircleCallBack.onSuccess(result!!)
            // The cached mobile is updated only after the callback and only if user info exists,
            // so the screen pre-fills the new number next time.
            val userInfo = UserSession.getUserInfo()
            if (userInfo != null) {
                userInfo.mobile = mobile
                UserSession.setUserInfo(userInfo)
            }
            toast("修改成功")
        })
    }

}
