/*
 * A ViewModel for verification-code requests. Each method runs one repository call inside
 * launchCommon. The callback or LiveData is updated only after that call returns without throwing.
 */
package com.quararen.base.commonbz

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.meldenix.vm.BaseViewModel
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.been.BaseBean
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
            // The type is sent as a string, so 2 becomes "2".
            getRepo(UserRepository::class.java).loginByMobile(phone, "$type", "")
            lifeCircleCallBack.onSuccess("验证码发送成功")
        })
    }

    /**
     * Holds the result of sendCode() with no arguments; postValue can set it from any thread.
     */
    private val codeData = MutableLiveData<BaseBean>()

    fun codeResult(): MutableLiveData<BaseBean> = codeData

    /**
     * 充值验证码，发到绑定的手机
     */
    fun sendCode() {
        launchCommon({
            // If the repository returns null, !! throws and no value is posted.
            codeData.postValue(getRepo(UserRepository::class.java).bindAccount("", "")!!)
        })
    }

    /**
     * 提交充值验证码
     */
    fun verifyPassword(code: String, lifeCircleCallBack: LifeCircleCallBack<String>) {
        launchCommon({
            getRepo(UserRepository::class.java).confirmRechargeSms(code)
            // The callback receives the same code that was submitted.
            lifeCircleCallBack.onSuccess(code)
        })
    }
}
