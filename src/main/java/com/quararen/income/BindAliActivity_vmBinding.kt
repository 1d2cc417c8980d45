/*
 * Assigns BindAliActivity's viewModel a BindAliVm created by createVm for that activity.
 */
package com.quararen.income

import com.meldenix.vm.createVm

class BindAliActivity_vmBinding{
    fun bind(target: BindAliActivity){
        target.viewModel = createVm(target,BindAliVm::class.java)
    }

}
