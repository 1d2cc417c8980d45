/*
 * Gives ExchangePwdSettingActivity its viewModel, a BalanceVm created by createVm for that
 * activity.
 */
package com.quararen.income

import com.meldenix.vm.createVm

class ExchangePwdSettingActivity_vmBinding {

    fun bind(target: ExchangePwdSettingActivity) {
        target.viewModel = createVm(target, BalanceVm::class.java)
    }
}
