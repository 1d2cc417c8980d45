/*
 * Fetches one page of the logged-in user's lucky-gift records in a coroutine started by
 * launchCommon, sending the session token and page number as strings; the second lambda passes
 * failures to onError.
 */
package com.quararen.living

import android.app.Application
import android.os.Bundle
import com.meldenix.vm.BaseViewModel
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.been.LuckRecordBean
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.gift.GiftService
import com.quararen.base.user.UserSession

class LuckRecordVm(application: Application, bundle: Bundle?):BaseViewModel(application, bundle) {
    fun loadRecord(page:Int, lifeCircleCallBack: LifeCircleCallBack<LuckRecordBean>){
        launchCommon({
            val bean = getRepo(this@LuckRecordVm, GiftService::class.java)
                .getLuckyRecord(UserSession.getLoginToken(),page.toString())
            // A null response calls neither callback, so the caller gets no result for that page.
            bean?.let { lifeCircleCallBack.onSuccess(it) }
        }, { lifeCircleCallBack.onError(it) })
    }

}
