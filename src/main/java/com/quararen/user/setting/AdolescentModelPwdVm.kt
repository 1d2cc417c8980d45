/*
 * Lets the user turn youth mode on or off by sending a youth-mode password to the user repository,
 * then reports the result through the caller's LifeCircleCallBack. On success it shows a toast and
 * saves the new mode flag (1 on, 0 off) in SpConfig. On failure it only calls the callback's
 * onError.
 */
package com.quararen.user.setting

import android.app.Application
import android.os.Bundle
import com.meldenix.vm.BaseViewModel
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.been.BaseBean
import com.quararen.base.config.SpConfig
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.api2.UserRepository

class AdolescentModelPwdVm(application: Application, extras: Bundle?) :
    BaseViewModel(application, extras) {
    /**
     * The repository call, the callback, the toast and the flag write run in that order inside one
     * launchCommon block. A null response throws at !!, so the later steps are skipped. The saved
     * flag changes only after the server call succeeds. The error lambda passes a new, empty
     * Exception, so the caller learns that the call failed but not why.
     */
    fun enableYouthMode(young_pwd: String, lifeCircleCallBack: LifeCircleCallBack<BaseBean>) {
        launchCommon(block = {
            val data = getRepo(UserRepository::class.java).setYoungPassword(young_pwd)!!
            lifeCircleCallBack.onSuccess(data)
            toast("已开启青少年模式")
            SpConfig.setYoungModelSetting(1)
        }, error = {
            lifeCircleCallBack.onError(Exception())
        })
    }

    /**
     * Mirrors enableYouthMode but calls closeYoungPassword and saves 0. If the request fails, the
     * flag stays unchanged.
     */
    fun disableYouthMode(young_pwd: String, lifeCircleCallBack: LifeCircleCallBack<BaseBean>) {
        launchCommon(block = {
            val data = getRepo(UserRepository::class.java).closeYoungPassword(young_pwd)!!
            lifeCircleCallBack.onSuccess(data)
            toast("已关闭青少年模式")
            SpConfig.setYoungModelSetting(0)
        }, error = {
            lifeCircleCallBack.onError(Exception())
        })
    }

}
