/*
 * Sends the completed profile fields to UserRepository.completeProfile inside launchCommon and
 * posts the returned PerfectBean to perfectInfoData for observers. The loading indicator is shown
 * before the request and hidden after success and in each of the two other lambdas passed to
 * launchCommon.
 */
package com.quararen.user

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.meldenix.vm.BaseViewModel
import com.quararen.base.been.PerfectBean
import com.quararen.base.config.SpConfig
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.api2.UserRepository

class PerfectPersonInfoVm(application: Application, bundle: Bundle?) : BaseViewModel(application,bundle) {

    val perfectInfoData by lazy {
        MutableLiveData<PerfectBean>()
    }

    /**
     * 完善个人信息
     */
    fun submitPerfectInfo(nickname:String,gender:String,birth:String,user_code:String,face:String) {
        launchCommon({
            showLoading(true)
            val data = getRepo(this@PerfectPersonInfoVm, UserRepository::class.java)
                    .completeProfile(nickname ,gender ,birth ,user_code ,face)
            // The new-user flag is cleared only after completeProfile returns, so it stays set if
            // that call throws.
            SpConfig.setNewUser(false)
            showLoading(false)
            perfectInfoData.postValue(data)
        }, {
            showLoading(false)
        }, {
            showLoading(false)
        })
    }

}
