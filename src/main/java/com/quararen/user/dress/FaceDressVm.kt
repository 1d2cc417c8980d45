/*
 * View model holding two LiveData holders, one for OwnAdressBean data and useDressData for an
 * integer, each created on first read.
 */
package com.quararen.user.dress

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.meldenix.vm.BaseViewModel
import com.quararen.base.been.OwnAdressBean

class FaceDressVm (application: Application, savedStateHandle: Bundle?) :  BaseViewModel(application,savedStateHandle)  {
    val dressData by lazy { MutableLiveData<OwnAdressBean>() }
    val useDressData by lazy { MutableLiveData<Int>() }
}
