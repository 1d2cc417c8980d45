/*
 * Gives IncomeDetailsFragment its viewModel, a BalanceVm created by createVm for that fragment.
 */
package com.quararen.income

import com.meldenix.vm.createVm

class IncomeDetailsFragment_vmBinding {

    fun bind(target: IncomeDetailsFragment) {
        target.viewModel = createVm(target, BalanceVm::class.java)
    }
}
