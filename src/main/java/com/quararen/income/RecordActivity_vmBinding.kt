/*
 * Gives RecordActivity its viewModel, a BalanceVm created by createVm for that activity.
 */
package com.quararen.income

import com.meldenix.vm.createVm

class RecordActivity_vmBinding {

    fun bind(target: RecordActivity) {
        target.viewModel = createVm(target, BalanceVm::class.java)
    }
}
