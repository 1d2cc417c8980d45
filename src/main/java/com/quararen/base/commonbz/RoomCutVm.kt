/*
 * View model that asks ConfigService whether room type switching is enabled and passes the answer
 * to a callback inside launchCommon.
 */
package com.quararen.base.commonbz

import android.app.Application
import android.os.Bundle
import com.meldenix.vm.BaseViewModel
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.appconfig.ConfigService

/**
 * 房间切换
 */
class RoomCutVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {
    fun loadRoomCutState(lifeCircleCallBack: LifeCircleCallBack<Boolean>) {
        launchCommon(
            {
                val configService = getRepo<ConfigService>()
                // Comparing with true turns a null answer into false, so the callback always gets
                // a plain Boolean.
                lifeCircleCallBack.onSuccess(configService.hasRoomTypeCut() == true)
            }
        )
    }
}
