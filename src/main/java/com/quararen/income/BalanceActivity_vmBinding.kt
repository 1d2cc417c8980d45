/*
 * Assigns the activity's balanceVm, creating a BalanceVm for it with createVm.
 */
package com.quararen.income

import com.meldenix.vm.createVm

class BalanceActivity_vmBinding {

    fun bind(target: BalanceActivity) {
        target.balanceVm = createVm(target, BalanceVm::class.java)
    }
}
