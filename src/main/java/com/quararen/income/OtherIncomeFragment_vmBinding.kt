/*
 * Gives OtherIncomeFragment its viewModel, a BalanceVm created by createVm for that fragment.
 */
package com.quararen.income

import com.meldenix.vm.createVm

class OtherIncomeFragment_vmBinding {

    fun bind(target: OtherIncomeFragment) {
        target.viewModel = createVm(target, BalanceVm::class.java)
    }
}
