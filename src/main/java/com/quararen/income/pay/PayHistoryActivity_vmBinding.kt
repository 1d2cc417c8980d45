/*
 * Gives PayHistoryActivity its viewModel, a BalanceVm created by createVm for that activity.
 */
package com.quararen.income.pay

import com.meldenix.vm.createVm
import com.quararen.income.BalanceVm

class PayHistoryActivity_vmBinding {

    fun bind(target: PayHistoryActivity) {
        target.viewModel = createVm(target, BalanceVm::class.java)
    }
}
