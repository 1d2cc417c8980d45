/*
 * Injects a newly created MakingFriendsVm into the fragment's makingFriendsVm field.
 */
package com.quararen.making_friends

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm

class MakingFriendsFragment_vmBinding {
  fun bind(target: MakingFriendsFragment) {
    target.makingFriendsVm = createVm(target, MakingFriendsVm::class.java, VmCreateMode.FROM_NEW)
  }
}
