package com.quararen.base.commonbz

import android.app.Application
import android.os.Bundle
import com.meldenix.vm.BaseViewModel
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.api2.UserRepository

/**
 * 发送短信验证码
 */
class SendCodeVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    /**
     * @param type 1 登录，2 绑定手机，3 密码
     */
    fun sendCode(phone: String, type: Int, lifeCircleCallBack: LifeCircleCallBack<String>) {
        launchCommon({
            getRepo(UserRepository::class.java).loginByMobile(phone, "$type", "")
            lifeCircleCallBack.onSuccess("验证码发送成功")
        })
    }
}
