/*
 * Gives the fragment a MakingFriendsVm created in FROM_NEW mode when bind runs.
 */
package com.quararen.making_friends

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm

class MakingFriendsBroadcastFragment_vmBinding {
    fun bind(target: MakingFriendsBroadcastFragment) {
        target.vm = target.createVm(MakingFriendsVm::class.java, VmCreateMode.FROM_NEW)
    }
}
