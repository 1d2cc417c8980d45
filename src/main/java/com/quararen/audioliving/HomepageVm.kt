/*
 * Loads the homepage data for its page and reports each result through a LifeCircleCallBack.
 */
package com.quararen.audioliving

import android.app.Application
import android.os.Bundle
import com.meldenix.vm.BaseViewModel
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.been.HomepageBean
import com.quararen.base.been.HotPartyBean
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.api2.UserRepository

/**
 * 相遇首页：用户列表（按偏移分页）与热门派对
 */
class HomepageVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    /**
     * offset is sent as text, so 20 becomes "20"; a null response fails at !! instead of reaching
     * onSuccess.
     */
    fun loadHomepage(token: String, offset: Int, lifeCircleCallBack: LifeCircleCallBack<HomepageBean>) {
        launchCommon({
            lifeCircleCallBack.onSuccess(getRepo<UserRepository>().getHomepage(token, "$offset")!!)
        }, { lifeCircleCallBack.onError(it) })
    }

    /**
     * No error handler is passed, so this method never calls onError.
     */
    fun loadHotParty(lifeCircleCallBack: LifeCircleCallBack<HotPartyBean>) {
        launchCommon({
            lifeCircleCallBack.onSuccess(getRepo<UserRepository>().getHotPartyInfo()!!)
        })
    }
}
