/*
 * Loads a user's homepage and gift wall through UserRepository inside launchCommon coroutines.
 * Each result goes to the caller's LifeCircleCallBack rather than to LiveData.
 */
package com.quararen.user.home

import android.app.Application
import android.os.Bundle
import com.meldenix.vm.BaseViewModel
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.been.GiftWallBean
import com.quararen.base.been.UserHomePageBean
import com.quararen.base.config.SpConfig
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.api2.UserRepository
import kotlinx.coroutines.flow.collect

class UserHomepageVm(application: Application, bundle: Bundle?) : BaseViewModel(application,bundle) {

    fun loadHomepage(uid: String, lifeCircleCallBack: LifeCircleCallBack<UserHomePageBean>) {
        launchCommon({
            val repo = getRepo<UserRepository>()
            // Every value the flow emits is handled, so onSuccess can fire more than once. The
            // video limit size is saved to SpConfig before each callback.
            repo.observeUserHomePage(uid).collect {
                SpConfig.setUserInfoVideoLimitSize(it!!.video_limit_size)
                lifeCircleCallBack.onSuccess(it)
            }
        })
    }

    fun loadGiftWall(uid: String, page: Int, lifeCircleCallBack: LifeCircleCallBack<GiftWallBean>) {
        launchCommon({
            val repo = getRepo<UserRepository>()
            // The page number is sent as a string, so page 2 becomes "2".
            val giftWall = repo.getGiftWall(uid, page.toString())
            lifeCircleCallBack.onSuccess(giftWall!!)
        })
    }
}
