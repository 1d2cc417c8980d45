/*
 * Sets the fragment's userVm to a GiftHistoryVm made by createVm in FROM_NEW mode.
 */
package com.quararen.user.gift

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm

public class GiftHistoryFragment_vmBinding {
    public fun bind(target: GiftHistoryFragment) {
        target.userVm = createVm(target,
                GiftHistoryVm::class.java , VmCreateMode.FROM_NEW)
    }
}
