/*
 * Assigns BalanceHistoryActivity's viewModel a BalanceVm created by createVm for that activity.
 */
package com.quararen.income

import com.meldenix.vm.createVm

class BalanceHistoryActivity_vmBinding{
    fun bind(target: BalanceHistoryActivity){
        target.viewModel = createVm(target,BalanceVm::class.java)
    }

}
