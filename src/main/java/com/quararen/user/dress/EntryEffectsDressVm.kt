/*
 * Loads the user's owned dress items for one of three categories and puts a chosen item on or
 * takes it off. loadDressData fetches the list for a type through UserRepository and publishes it
 * on the LiveData for that type. applyDress sends the operation, updates the item's use flag,
 * updates the session's effects id when the type is the effect type, and reports to the callback.
 * Both run through launchCommon.
 */
package com.quararen.user.dress

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.meldenix.vm.BaseViewModel
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.been.OwnAdressBean
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.api2.UserRepository
import com.quararen.base.user.UserSession

class EntryEffectsDressVm(application: Application, bundle: Bundle?) :
    BaseViewModel(application, bundle) {
    /**
     * Each of these three LiveData is set only by loadDressData, and only for its own type
     * constant.
     */
    val faceDressData by lazy { MutableLiveData<OwnAdressBean>() }
    val entryEffectsData by lazy { MutableLiveData<OwnAdressBean>() }
    val carDressData by lazy { MutableLiveData<OwnAdressBean>() }

    var faceBean : OwnAdressBean.ListBean? = null
    var entryBean : OwnAdressBean.ListBean? = null
    var carBean : OwnAdressBean.ListBean? = null
    var selectedType : Int = CAR_TYPE

    fun loadDressData(type: Int) {
        launchCommon({
            // A type that matches none of the branches, such as EXTRA_TYPE 3, updates no LiveData.
            // A null result from getOwnDress throws at the !! inside the launched block.
            when (type) {
                FACE_TYPE -> {
                    faceDressData.value = getRepo(UserRepository::class.java).getOwnDress(
                        type.toString())!!
                }
                EFFECT_TYPE -> {
                    entryEffectsData.value = getRepo(UserRepository::class.java).getOwnDress(
                        type.toString())!!
                }
                CAR_TYPE -> {
                    carDressData.value = getRepo(UserRepository::class.java).getOwnDress(
                        type.toString())!!
                }
            }
        })
    }

    fun applyDress(type: Int, operate: Int, selectedBean : OwnAdressBean.ListBean, lifeCircleCallBack: LifeCircleCallBack<Boolean>) {
        launchCommon({
            // The steps below run only after handleOperate returns. Type, id and operate are all
            // sent as strings.
            var bean = getRepo(UserRepository::class.java).handleOperate(type.toString(), selectedBean.id.toString(), operate.toString())
            // operate 0 puts the dress on, any other value takes it off
            when (operate) {
                0 -> {
                    toast("装扮成功")
                    // For example, operate 0 on effect id 7 sets the session's effects to 7, and
                    // any other operate sets it back to 0.
                    if (type == EFFECT_TYPE) UserSession.getUserInfo()?.effects = selectedBean.id
                    selectedBean.use = 1
                }
                else -> {
                    toast("取消装扮成功")
                    if (type == EFFECT_TYPE) UserSession.getUserInfo()?.effects = 0
                    selectedBean.use = 0
                }
            }
            lifeCircleCallBack.onSuccess(true)
        }, {
            // The failure is not passed on; the callback gets a new, empty Throwable.
            lifeCircleCallBack.onError(Throwable())
        })
    }

    companion object {
        private const val FACE_TYPE = 0
        private const val EFFECT_TYPE = 1
        private const val CAR_TYPE = 2
        private const val EXTRA_TYPE = 3
        /** 装扮分类（kind）：其他、活动、等级、贵族 */
        const val KIND_QT = 0
        const val KIND_HD = 1
        const val KIND_DJ = 2
        const val KIND_GZ = 3

        /**
         * These getters let callers outside the class read the private type constants.
         */
        fun getCarType() = CAR_TYPE
        fun getExtraType() = EXTRA_TYPE
        fun getEffectType() = EFFECT_TYPE
        fun getFaceType() = FACE_TYPE
    }
}
