/*
 * Posts a typed message and loads the shared list of such messages for the screen. Sending checks
 * an identity gate and empty content first. It then calls the repository inside launchCommon,
 * deducts the configured cost from the cached balance and hands the response to the callback.
 * Loading pushes the fetched list into makeFriendsMsgLiveData for observers.
 */
package com.quararen.making_friends

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.meldenix.vm.BaseViewModel
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.been.BaseBean
import com.quararen.base.been.MakeFriendBean
import com.quararen.base.config.EnvironmentConfig
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.api.RoomRepository2
import com.quararen.base.user.UserSession

class MakingFriendsVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {
    val makeFriendsMsgLiveData: MutableLiveData<List<MakeFriendBean>> by lazy { MutableLiveData<List<MakeFriendBean>>() }

    fun sendMakeFriendsMsg(type:String, content:String, lifeCircleCallBack: LifeCircleCallBack<BaseBean>){
        // Elvis binds tighter than !=, so a missing identify_status counts as 0. For example, type
        // "1" with certification 1 and a null status is stopped with a toast.
        if (type == "1" && UserSession.getUserInfo()?.certification == 1 && UserSession.getUserInfo()?.identify_status ?: 0 != 2) {
            toast("请完成填写防沉迷信息")
            return
        }
        if (content.isNotEmpty()){
            launchCommon({
                val room = getRepo(RoomRepository2::class.java)
                val messageSendResponse = room.sendMessage(content,type)
                // Runs only after sendMessage returns, so a failed send leaves both the cached
                // balance and the callback untouched.
                UserSession.getGiftInfo().accountBalance -= EnvironmentConfig.getInstance().config.headline_cost.toLong()
                lifeCircleCallBack.onSuccess(messageSendResponse)
            })
        }else{
            toast("交友内容不能为空哦~")
        }
    }

    fun loadMakeFriendsList(){
        launchCommon({
            // Each load replaces the whole list rather than appending to it.
            makeFriendsMsgLiveData.value = getRepo(RoomRepository2::class.java).getMakeFriendList()
        })
    }
}
