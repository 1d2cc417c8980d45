/*
 * Sends feedback through the user repository and publishes the result for the activity.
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

class FeedbackVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    val submitFeedbackData: MutableLiveData<BaseBean> by lazy { MutableLiveData<BaseBean>() }
    fun submitFeedback(token: String, note: String, mobile: String) {
        // The bean the repository returns is posted after the success toast, so the observing
        // activity finishes only after the call completes.
        launchCommon({
            val purchase = getRepo(UserRepository::class.java)
                .updateFriendNote(token, note,mobile)
            toast("提交成功")
            submitFeedbackData.postValue(purchase)

        })
    }
}
