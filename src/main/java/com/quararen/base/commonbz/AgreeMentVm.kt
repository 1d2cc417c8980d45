/*
 * View model that fetches an agreement text from ConfigService inside launchCommon and hands the
 * string to the caller's callback.
 */
package com.quararen.base.commonbz

import android.app.Application
import android.os.Bundle
import com.meldenix.vm.BaseViewModel
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.R
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.appconfig.ConfigService

/**
 * 协议获取
 */
class AgreeMentVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {
    fun loadAgreement(kind: Int, lifeCircleCallBack: LifeCircleCallBack<String>) {
        launchCommon(
            {
                val configService = getRepo(ConfigService::class.java)
                // The banner type is read from a string resource, and kind is sent as text, so
                // kind 2 is sent as "2".
                val bannerType = getApplication<Application>().getString(R.string.banner_type)
                // A null agreement reaches the callback as an empty string, so onSuccess never
                // receives null.
                lifeCircleCallBack.onSuccess(configService.getPrivacyAgreement(bannerType, "$kind") ?: "")
            })
    }
}
