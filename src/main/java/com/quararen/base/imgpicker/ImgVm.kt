/*
 * View model that, inside a coroutine started by launchCommon, asks UserRepository to delete the
 * given image and passes the returned BaseBean to the caller's callback.
 */
package com.quararen.base.imgpicker

import android.app.Application
import android.os.Bundle
import com.meldenix.vm.BaseViewModel
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.been.BaseBean
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.api2.UserRepository

class ImgVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {
    fun loadImage(img: String, lifeCircleCallBack: LifeCircleCallBack<BaseBean>) {
        launchCommon({
            val data = this@ImgVm.getRepo(UserRepository::class.java).deleteImage(
                img
            )
            // The non-null assertion makes a null repository result throw before onSuccess runs.
            lifeCircleCallBack.onSuccess(data!!)
        })
    }

}
