/*
 * Binds the Alipay account used for cash-out through UserRepository and hands the server reply to
 * the caller's callback.
 */
package com.quararen.income

import android.app.Application
import android.os.Bundle
import com.meldenix.vm.BaseViewModel
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.been.BaseBean
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.api2.UserRepository

/**
 * 绑定提现的支付宝账号
 */
class BindAliVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    fun bindAliAccount(name: String, aliAccount: String, lifeCircleCallBack: LifeCircleCallBack<BaseBean>) {
        launchCommon({
            val data = getRepo<UserRepository>().bindAlipay(name, aliAccount)
            // Runs inside launchCommon; the reply is passed on with !!, so a null reply throws
            // instead of reaching onSuccess.
            lifeCircleCallBack.onSuccess(data!!)
        })
    }
}
