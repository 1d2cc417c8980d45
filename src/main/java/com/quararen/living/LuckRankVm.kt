/*
 * Fetches the lucky-gift ranking for the logged-in user in a coroutine started by launchCommon,
 * sending the session token and type as strings, and hands the list to the caller's callback.
 */
package com.quararen.living

import android.app.Application
import android.os.Bundle
import com.meldenix.vm.BaseViewModel
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.been.LuckRankBean
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.gift.GiftService
import com.quararen.base.user.UserSession

class LuckRankVm(application: Application, bundle: Bundle?):BaseViewModel(application, bundle) {
    fun loadRankList(type:Int, lifeCircleCallBack:LifeCircleCallBack<List<LuckRankBean>>){
        launchCommon({
            val bean = getRepo(this@LuckRankVm, GiftService::class.java)
                .getLuckyRank(UserSession.getLoginToken(),type.toString())
            // The Elvis fallback means a null response still reaches onSuccess, as an empty list.
            lifeCircleCallBack.onSuccess(bean ?: listOf())
        })
    }

}
