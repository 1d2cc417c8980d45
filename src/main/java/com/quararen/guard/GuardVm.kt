/*
 * Loads and changes a room's guard data through RoomRepository2 and publishes each result into its
 * own LiveData for screens to observe. Every call runs through launchCommon; for a purchase, the
 * second block passed to it opens the pay page, and buyGuardLiveData is not set.
 */
package com.quararen.guard

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.meldenix.vm.BaseViewModel
import com.quararen.base.been.BaseBean
import com.quararen.base.been.GuardBean
import com.quararen.base.been.GuardWeekRankBean
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.api.RoomRepository2

class GuardVm(application: Application, args: Bundle?) : BaseViewModel(application, args) {

    /**
     * The lazy delegate creates each holder on first access, so observers and fetches share one
     * instance.
     */
    val guardInfoLiveData by lazy { MutableLiveData<GuardBean>() }
    val buyGuardLiveData by lazy { MutableLiveData<BaseBean>() }
    val guardRankListLiveData by lazy { MutableLiveData<List<GuardWeekRankBean>>() }


    fun fetchGuardInfo(roomId: String) {
        launchCommon({
            guardInfoLiveData.value = getRepo(RoomRepository2::class.java).getGuardInfo(roomId)
        })
    }

    fun buyGuard(roomId: String, type: String) {
        launchCommon({
            // The toast comes after the assignment, so it shows only once setGuardState has
            // returned a result.
            buyGuardLiveData.value = getRepo(RoomRepository2::class.java).setGuardState(roomId, type)
            toast("购买成功")
        }, {
            // on failure, open the pay page
            ARouter.getInstance().build("/app/pay").navigation()
        })
    }

    fun fetchGuardRank(roomId: String) {
        launchCommon({
            guardRankListLiveData.value = getRepo(RoomRepository2::class.java).getGuardWeekRank(roomId)
        })
    }

}
