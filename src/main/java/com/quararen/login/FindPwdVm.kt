/*
 * Sends the password reset through UserRepository and posts true to resetPwdData when it returns.
 */
package com.quararen.login

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.meldenix.vm.BaseViewModel
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.api2.UserRepository

/**
 * 找回密码
 */
class FindPwdVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    val resetPwdData by lazy { MutableLiveData<Boolean>() }

    fun resetPassword(phone: String, code: String, pwd: String) {
        showLoading(true)
        launchCommon({
            getRepo(UserRepository::class.java).resetPassword("", phone, pwd, code, pwd, pwd)
            // These two lines run only after the repository call returns; if it throws, neither
            // the spinner is turned off here nor success posted.
            showLoading(false)
            resetPwdData.postValue(true)
        })
    }
}
