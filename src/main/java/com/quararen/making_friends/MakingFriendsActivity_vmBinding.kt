/*
 * Fills the activity's makingFriendsVm field with a view model from createVm.
 */
package com.quararen.making_friends

import com.meldenix.vm.createVm

class MakingFriendsActivity_vmBinding {
    fun bind(target: MakingFriendsActivity) {
        target.makingFriendsVm = target.createVm(MakingFriendsVm::class.java)
    }
}
