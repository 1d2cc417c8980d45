/*
 * Loads one page of gift history from the user repository inside launchCommon and hands the result
 * to the caller's lifecycle callback.
 */
package com.quararen.user.gift

import android.app.Application
import android.os.Bundle
import com.meldenix.vm.BaseViewModel
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.been.GiftHistoryBean
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.api2.UserRepository

class GiftHistoryVm(application: Application, bundle: Bundle?) :
    BaseViewModel(application, bundle) {
    fun loadGiftHistory(page: Int, type: Int, lifeCircleCallBack: LifeCircleCallBack<GiftHistoryBean>) {
        launchCommon({
            val respVo =
                getRepo(this@GiftHistoryVm, UserRepository::class.java).getGiftHistory("$page", "$type")
            // The !! throws on a null response before onSuccess, so the callback only gets a
            // non-null bean.
            lifeCircleCallBack.onSuccess(respVo!!)
        })
    }
}
