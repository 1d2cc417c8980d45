/*
 * Sends a password change through UserRepository inside launchCommon. It then marks the stored
 * session user as having a password, shows a toast and posts the response to changePwdData, which
 * the activity observes in order to close.
 */
package com.quararen.user.setting

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.meldenix.vm.BaseViewModel
import com.quararen.base.been.BaseBean
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.api2.UserRepository
import com.quararen.base.user.UserSession

class PwdSettingVm(application: Application, arguments: Bundle?) : BaseViewModel(application, arguments) {
    /**
     * Lazy creation gives the observer and the posting coroutine one shared instance.
     */
    val changePwdData: MutableLiveData<BaseBean> by lazy {
        MutableLiveData<BaseBean>()
    }


    fun changePwd(code: String, pwd: String, rePwd: String) {
        launchCommon({
            val data = getRepo(UserRepository::class.java).changePassword(
                pwd,
                code,
                pwd,
                rePwd
            )
            // These steps run only after changePassword returns, so is_pwd is set only after a
            // completed call. A null session user skips the update.
            val userInfo = UserSession.getUserInfo()
            userInfo?.run {
                this.is_pwd = 1
                UserSession.setUserInfo(userInfo)
            }
            toast("修改成功")
            // postValue can be called from whatever thread the launched block runs on.
            changePwdData.postValue(data)
        })
    }

}
