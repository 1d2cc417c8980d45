/*
 * Fragment base whose onActivityCreated binds the view model through VmBinding and then calls
 * initData before initView. Subclasses put data setup in initData and view setup in initView, so
 * initView runs only after initData has completed.
 */
package com.fenrinor.base_mvvm.mvvm

import android.os.Bundle
import android.view.View
import com.fenrinor.base_mvvm.fragment.BaseFrameFragment
import com.meldenix.vm.LoadingObserverView
import com.meldenix.vm.VmBinding

abstract class BaseVmFragment :BaseFrameFragment(), LoadingObserverView{

    private var viewCache53:HashMap<Int, View?>? =null

    abstract fun initView()

    abstract fun initData()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        VmBinding.bindVm(this)
        initData()
        initView()
    }


   override fun clearViewCache(){
        viewCache53?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
