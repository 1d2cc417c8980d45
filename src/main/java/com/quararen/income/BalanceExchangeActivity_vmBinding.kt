/*
 * Assigns BalanceExchangeActivity's balanceVm a BalanceVm created by createVm for that activity.
 */
package com.quararen.income

import com.meldenix.vm.createVm

class BalanceExchangeActivity_vmBinding{
    fun bind(target: BalanceExchangeActivity){
        target.balanceVm = createVm(target,BalanceVm::class.java)
    }

}
