/*
 * Gives PayActivity its balance and user view models, both kept in target's own store.
 */
package com.quararen.audioliving

import com.meldenix.vm.createVm
import com.quararen.base.commonbz.UserVm
import com.quararen.income.BalanceVm

class PayActivity_vmBinding {

    fun bind(target: PayActivity) {
        target.balanceVm = createVm(target, BalanceVm::class.java)
        target.userVm = createVm(target, UserVm::class.java)
    }
}
