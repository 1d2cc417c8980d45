/*
 * Buys nobility and loads the noble list for the logged-in user. A purchase marks the stored user
 * as noble and then passes the result to the caller's callback. The list is published through
 * nobleListData.
 */
package com.quararen.user.noble

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.meldenix.vm.BaseViewModel
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.been.BuyNobleBean
import com.quararen.base.been.NobleBean
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.coroutine.launchDiamonds
import com.quararen.base.service.api2.UserRepository
import com.quararen.base.user.UserSession

class NobleCenterVm(application: Application, bundle: Bundle?) : BaseViewModel(application,bundle) {

    val nobleListData by lazy { MutableLiveData<List<NobleBean>>() }

    fun buyNoble(id: Int, inviteId: String, lifeCircleCallBack: LifeCircleCallBack<BuyNobleBean>) {
        // A user with certification 1 whose identify_status is not 2 gets a toast, and no request
        // is sent. A missing user passes this check, because a null result never equals 1.
        if (UserSession.getUserInfo()?.certification == 1 && UserSession.getUserInfo()?.identify_status != 2) {
            toast("请完成填写防沉迷信息")
            return
        }
        launchDiamonds({
            //开通贵族
            getRepo<UserRepository>().buyNoble(id.toString(),inviteId)!!.apply {
                // The stored user is updated to noble_status true before onSuccess runs, so later
                // reads already see the change.
                UserSession.getUserInfo()?.let {
                    it.noble_status = true
                    UserSession.setUserInfo(it)
                }
                lifeCircleCallBack.onSuccess(this)
            }
        },{
            // The second block given to launchDiamonds opens the /app/pay route with
            // selectedPosition 5.
            ARouter.getInstance().build("/app/pay")
                .withInt("selectedPosition", 5)
                .navigation()
        })
    }

    fun loadNobleList() {
        launchCommon({
            getRepo<UserRepository>().getNobleInfo(UserSession.getLoginToken())!!
                .apply {  nobleListData.postValue(this) }
        })
    }

}
