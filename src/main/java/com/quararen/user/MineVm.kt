/*
 * Runs three user-account requests against UserRepository inside launchCommon and hands each
 * response to the caller's LifeCircleCallBack. fetchSignature and signIn send the token from
 * UserSession.getLoginToken(), while verifyPassword sends only the given password. No state is
 * kept between calls, so they can be made in any order.
 */
package com.quararen.user

import android.app.Application
import android.os.Bundle
import com.meldenix.vm.BaseViewModel
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.been.BaseBean
import com.quararen.base.been.SignatureBean
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.api2.UserRepository
import com.quararen.base.user.UserSession

class MineVm(application: Application, savedStateHandle: Bundle?) :
    BaseViewModel(application, savedStateHandle) {

    /**
     * 获取签名信息
     */
    fun fetchSignature(lifeCircleCallBack: LifeCircleCallBack<SignatureBean>) {
        launchCommon({
            val result =
                getRepo(UserRepository::class.java).getSignData(UserSession.getLoginToken())
            // A null response makes !! throw inside the launched block, so onSuccess is skipped
            // for that call; verifyPassword and signIn follow the same rule.
            lifeCircleCallBack.onSuccess(result!!)
        })

    }

    fun verifyPassword(pwd: String, lifeCircleCallBack: LifeCircleCallBack<BaseBean>) {
        launchCommon({
            val result =
                getRepo(UserRepository::class.java).verifyYoungPassword(pwd)
            lifeCircleCallBack.onSuccess(result!!)
        })

    }

    /**
     * 今日签到
     */
    fun signIn(lifeCircleCallBack: LifeCircleCallBack<BaseBean>) {
        launchCommon({
            val result = getRepo(UserRepository::class.java).signIn(UserSession.getLoginToken())
            lifeCircleCallBack.onSuccess(result!!)
        })
    }
}
