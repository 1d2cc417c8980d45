/*
 * ViewModel for the personal settings screen that calls UserRepository inside coroutines started
 * by launchCommon. loadSwitchData publishes its result through LiveData, while fetchTokenData
 * hands its result to a callback supplied by the caller.
 */
package com.quararen.user.setting

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.meldenix.vm.BaseViewModel
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.been.BaseBean
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.api2.UserRepository

/**
 * 个人设置界面
 */

class UserSettingVm(application: Application, bundle: Bundle?): BaseViewModel(application, bundle) {

    /**
     * LiveDataFactory is the initializer, so the LiveData is created on first access of
     * mysterySwitchData.
     */
    private val mysterySwitchLazy = lazy(LiveDataFactory)

    val mysterySwitchData by mysterySwitchLazy


    fun loadSwitchData(type:String){
        launchCommon({
            val switchData = getRepo(UserRepository::class.java).switchMystery(type)
            // postValue delivers the result whether or not this coroutine runs on the main thread.
            mysterySwitchData.postValue(switchData)
        })
    }

    private object LiveDataFactory : () -> MutableLiveData<BaseBean> {
        override fun invoke(): MutableLiveData<BaseBean> {
            return MutableLiveData()
        }
    }

    fun fetchTokenData(token:String, type:Int, lifeCircleCallBack: LifeCircleCallBack<BaseBean>){
        launchCommon({
            val data = getRepo(UserRepository::class.java).sayHello(token,type.toString())
            // A null result throws here, so onSuccess is not called.
            lifeCircleCallBack.onSuccess(data!!)
        })
    }


}
