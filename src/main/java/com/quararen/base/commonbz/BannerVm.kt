/*
 * View model with two banner queries against ConfigService. Each runs inside launchCommon, turns
 * its Int argument into a string and passes the resulting list to the callback.
 */
package com.quararen.base.commonbz

import android.app.Application
import android.os.Bundle
import com.meldenix.vm.BaseViewModel
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.been.BannerBean
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.appconfig.ConfigService

/**
 * banner的加载
 */
class BannerVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {
    fun loadBannersByType(type: Int, lifeCircleCallBack: LifeCircleCallBack<List<BannerBean>>) {
        launchCommon(
            {
                val configService = getRepo<ConfigService>()
                // A null banner list reaches the callback as an empty list.
                lifeCircleCallBack.onSuccess(configService.getBanners("$type").orEmpty())
            }
        )
    }

    /**
     * 根据banner的位置获取列表
     */
    fun loadBannersByPosition(position: Int, lifeCircleCallBack: LifeCircleCallBack<List<BannerBean>>) {
        launchCommon(
            {
                val configService = getRepo<ConfigService>()
                // The first argument is fixed at "1" and only the position varies, so position 4
                // sends ("1", "4").
                lifeCircleCallBack.onSuccess(configService.getBannersByPosition("1", "$position").orEmpty())
            }
        )
    }
}
