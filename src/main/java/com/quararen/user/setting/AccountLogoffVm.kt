/*
 * A view model for removing an authorization and deleting the account. Each method runs its
 * repository call inside launchCommon, hands the non-null result to the caller's callback, and
 * then shows a toast. Deleting the account also clears the local UserSession.
 */
package com.quararen.user.setting

import android.app.Application
import android.os.Bundle

import com.meldenix.vm.BaseViewModel
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.been.BaseBean
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.api2.UserRepository
import com.quararen.base.user.UserSession

class AccountLogoffVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    /**
     * 解除授权
     */
    fun unbindAuthorization(type: String, mobile: String, code: String, lifeCircleCallBack: LifeCircleCallBack<BaseBean>) {
        launchCommon({
            // verifyAndBind takes code before mobile, which is the reverse of this method's
            // parameter order.
            val data =
                getRepo(this@AccountLogoffVm, UserRepository::class.java)
                    .verifyAndBind(type, code, mobile)
            // If the repository returns null, data!! throws, so neither the callback nor the toast
            // runs.
            lifeCircleCallBack.onSuccess(data!!)
            toast("已成功解除授权")
        })
    }

    /**
     * 注销账号，成功后清除本地登录状态
     */
    fun logoffAccount(mobile: String, vCode: String, lifeCircleCallBack: LifeCircleCallBack<BaseBean>) {
        launchCommon({
            val data =
                getRepo(this@AccountLogoffVm, UserRepository::class.java)
                    .removeMobileAccount(mobile, vCode)
            lifeCircleCallBack.onSuccess(data!!)
            toast("账号注销成功")
            // The session is cleared only after onSuccess and the toast, so the callback still
            // runs while the user is logged in.
            UserSession.clearSession()
        })
    }
}
