/*
 * Loads great god categories and detail records from GreatGodService inside launchCommon and
 * publishes them through two lazily created LiveData fields. Alongside the detail it keeps the
 * item lists of the first two specifications in two private lists, which itemsOf hands out. Call
 * loadDetail first: until its coroutine finishes, those lists stay empty or keep the previous
 * detail's items. submitApply sends an application's fields as strings, and uploadImage sends a
 * local image through PutFileUtil, returning its url through UploadCallback.
 */
package com.quararen.ggc

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.meldenix.vm.BaseViewModel
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.been.ggc.GreatGodApplyBean
import com.quararen.base.been.ggc.GreatGodDetailBean
import com.quararen.base.been.ggc.GreateGodCateGories
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.upload.PutFileUtil
import com.quararen.base.service.greatgod.GreatGodService
import com.quararen.base.user.UserSession

class GGCVm(application: Application, bundle: Bundle?) :
    BaseViewModel(application, bundle) {

    val greateGodGoriesData: MutableLiveData<List<GreateGodCateGories>> by lazy {
        MutableLiveData()
    }

    /**
     * itemsOf(0) hands out this same list instance, and loadDetail refills it in place, so a held
     * reference always sees the latest detail's first specification items.
     */
    private val firstSpecItems: ArrayList<GreatGodDetailBean.SpecificationsBean.ItemsBean> =
        arrayListOf()
    private val secondSpecItems: ArrayList<GreatGodDetailBean.SpecificationsBean.ItemsBean> =
        arrayListOf()

    val greateGodGoriesDetaile: MutableLiveData<GreatGodDetailBean> by lazy {
        MutableLiveData()
    }

    fun loadCategories() {
        launchCommon({
            val categories = getRepo(GreatGodService::class.java).getCategories()
            greateGodGoriesData.postValue(categories)
        })
    }


    /**
     * A type of 0 selects the first list, and any other value, such as 1 or -1, selects the
     * second. The caller gets the live mutable list, not a copy.
     */
    fun itemsOf(type: Int): ArrayList<GreatGodDetailBean.SpecificationsBean.ItemsBean> {
        return if (type == 0) {
            firstSpecItems
        } else {
            secondSpecItems
        }

    }

    fun loadDetail(id: Int) {
        launchCommon({
            val greatGodDetailBean = getRepo(GreatGodService::class.java).getGodDetail(
                id.toString(),
                UserSession.getLoginToken()
            )!!
            // Clearing before addAll makes a repeated loadDetail replace the items instead of
            // appending to the previous detail's items.
            firstSpecItems.clear()
            secondSpecItems.clear()
            firstSpecItems.addAll(greatGodDetailBean.specifications[0].items)
            secondSpecItems.addAll(greatGodDetailBean.specifications[1].items)
            // The detail is posted only after both lists are refilled, so an observer that reacts
            // to it and calls itemsOf sees matching items.
            greateGodGoriesDetaile.postValue(greatGodDetailBean)
        })
    }

    fun submitApply(bean: GreatGodApplyBean, lifeCircleCallBack: LifeCircleCallBack<String>) {
        launchCommon({
            // The numeric ids and duration are sent as strings. If this call throws, the toast and
            // onSuccess below are skipped, so the callback only reports success after the service
            // returns.
            getRepo(GreatGodService::class.java).applyForGreatGod(
                bean.category_id.toString(),
                bean.spec_id1.toString(),
                bean.spec_id2.toString(),
                bean.ability_img,
                bean.audio_url,
                bean.introduction,
                bean.duration.toString()
            )
            toast("提交成功")
            lifeCircleCallBack.onSuccess("")
        })

    }

    fun uploadImage(activity: Activity, imagePath: String, lifeCircleCallBack: LifeCircleCallBack<String>) {
        //图片名前缀规则：uid+时间戳+.jpg
        val key = UserSession.getUid() + System.currentTimeMillis() + ".jpg"
        // The same PutFileUtil instance goes to UploadCallback, which reads its url once the
        // upload succeeds.
        val putFileUtil = PutFileUtil(key, imagePath, 7)
        putFileUtil.upload(
            activity,
            UploadCallback(
                lifeCircleCallBack,
                putFileUtil
            )
        )
    }

}
