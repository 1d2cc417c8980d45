/*
 * Activity base that, in init(), binds the view model via VmBinding, then runs observeLiveData and
 * finally initViewData, in that fixed order.
 */
package com.fenrinor.base_mvvm.mvvm

import com.fenrinor.base_mvvm.activity.BaseFrameActivity
import com.meldenix.vm.LoadingObserverView
import com.meldenix.vm.VmBinding

abstract class BaseVmActivity:BaseFrameActivity(), LoadingObserverView{

    abstract  fun observeLiveData()

    abstract  fun initViewData()

    override fun init() {
        VmBinding.bindVm(this)
        observeLiveData()
        initViewData()
    }


}
