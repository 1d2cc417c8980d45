/*
 * Sets FriendFragment's @vm field to a newly created FriendVm, using VmCreateMode.FROM_NEW.
 */
package com.quararen.user.friend

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm

class FriendFragment_vmBinding {

    fun bind(target: FriendFragment) {
        target.friendVm = createVm(target, FriendVm::class.java, VmCreateMode.FROM_NEW)
    }
}
