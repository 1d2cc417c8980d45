/*
 * Wraps two UserRepository calls for the new-user gift pack in launchCommon coroutines owned by
 * this view model and returns their results through a LifeCircleCallBack. Both calls send
 * UserSession's login token. A null repository reply skips the callback.
 */
package com.quararen.user

import android.app.Application
import android.os.Bundle
import com.meldenix.vm.BaseViewModel
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.been.BaseBean
import com.quararen.base.been.NewUserGiftPack
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.api2.UserRepository
import com.quararen.base.user.UserSession

class NewUserGiftPackVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    fun fetchNewUserGiftPack(lifeCircleCallBack: LifeCircleCallBack<NewUserGiftPack>) {
        launchCommon(this@NewUserGiftPackVm, {
            getRepo<UserRepository>().getNewUserGiftPack(UserSession.getLoginToken())?.let {
                lifeCircleCallBack.onSuccess(it)
            }
        })

    }

    fun refreshUserInfo(lifeCircleCallBack: LifeCircleCallBack<BaseBean>) {
        launchCommon(this@NewUserGiftPackVm, {
            // The gift is claimed first. Only after a non-null claim reply is the own profile
            // fetched and stored in UserSession. The callback then gets the claim reply (the outer
            // it), not the profile.
            getRepo<UserRepository>().receiveNewUserGift(UserSession.getLoginToken())?.let {
                getRepo<UserRepository>().getOwnInfo(getAppContext().packageName)?.let {
                    UserSession.setUserInfo(it)
                }
                lifeCircleCallBack.onSuccess(it)
            }
        })
    }
}
