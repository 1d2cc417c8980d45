/*
 * View model for profile editing. Each method launches one UserRepository call in launchCommon,
 * asserts the response is non-null and passes it to the caller's LifeCircleCallBack. Save, upload
 * and delete show a fixed toast before the callback, and the two load methods do not. The class
 * keeps no fields, so calls share no state and need no order.
 */
package com.quararen.user

import android.app.Application
import android.os.Bundle
import com.meldenix.vm.BaseViewModel
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.been.BaseBean
import com.quararen.base.been.PreviewBean
import com.quararen.base.been.UserInfo
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.api2.UserRepository
import com.quararen.base.user.UserSession

class EditinfoVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    fun saveUserInfo(bean: UserInfo, lifeCircleCallBack: LifeCircleCallBack<BaseBean>) {
        launchCommon({
            // Gender is sent as its string form, and the other fields pass through unchanged.
            val data = getRepo(UserRepository::class.java).updateProfile(bean.nickname, bean.gender.toString(), bean.birth, bean.city, bean.signature, bean.face)
            // Reached only after updateProfile returns, so the toast never shows for a call that
            // threw.
            toast("保存成功")
            lifeCircleCallBack.onSuccess(data!!)
        })


    }

    fun loadPreviewData(lifeCircleCallBack: LifeCircleCallBack<List<PreviewBean>>) {
        launchCommon({
            // The token comes from UserSession here, while upload takes its token from the caller.
            val data = getRepo(UserRepository::class.java).getPreviewImages(UserSession.getLoginToken())
            lifeCircleCallBack.onSuccess(data!!)
        })

    }

    fun loadData(lifeCircleCallBack: LifeCircleCallBack<UserInfo>) {
        launchCommon({
            // The app's package name is the only argument sent when fetching the user's own info.
            val data = getRepo(UserRepository::class.java).getOwnInfo(getApplication<Application>().packageName)
            lifeCircleCallBack.onSuccess(data!!)
        })

    }

    fun upload(token: String, type: String, imaUrl: String, lifeCircleCallBack: LifeCircleCallBack<BaseBean>) {
        launchCommon({
            val data = getRepo(UserRepository::class.java).uploadImage(token, type, imaUrl)
            toast("图片上传成功，通过审核后即可正常对外显示")
            lifeCircleCallBack.onSuccess(data!!)
        })
    }

    fun uploadMedia(type: String, imaUrl: String, duration: String, lifeCircleCallBack: LifeCircleCallBack<BaseBean>) {
        launchCommon({
            // Duration travels as a string alongside type and URL.
            val data = getRepo(UserRepository::class.java).uploadVideo(type, imaUrl, duration)
            toast("上传成功")
            lifeCircleCallBack.onSuccess(data!!)
        })
    }

    fun del(type: String, lifeCircleCallBack: LifeCircleCallBack<BaseBean>) {
        launchCommon({
            // The item to delete is named only by type.
            val data = getRepo(UserRepository::class.java).deleteVideo(type)
            toast("删除成功")
            lifeCircleCallBack.onSuccess(data!!)
        })

    }
}
