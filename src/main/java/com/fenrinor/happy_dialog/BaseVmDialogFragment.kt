/*
 * Specializes setupViews to bind the view model first, then initialize the views, then start
 * observing.
 */
package com.fenrinor.happy_dialog

import com.meldenix.vm.LoadingObserverView
import com.meldenix.vm.VmBinding

abstract class BaseVmDialogFragment  : BaseDialogFragment(), LoadingObserverView{
    abstract fun observeViewModel()
    abstract fun initViews()

    override fun setupViews() {
        VmBinding.bindVm(this)
        initViews()
        observeViewModel()
    }
}
