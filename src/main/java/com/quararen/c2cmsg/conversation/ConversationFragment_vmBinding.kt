/*
 * Creates new C2CMsgVm and UserVm instances with createVm in FROM_NEW mode and assigns them to the
 * fragment's msgVm and userVm fields.
 */
package com.quararen.c2cmsg.conversation

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm
import com.quararen.base.commonbz.UserVm
import com.quararen.c2cmsg.C2CMsgVm

class ConversationFragment_vmBinding {
  fun bind(target: ConversationFragment) {
     target.msgVm = createVm(target, C2CMsgVm::class.java, VmCreateMode.FROM_NEW)
     target.userVm = createVm(target, UserVm::class.java, VmCreateMode.FROM_NEW)
  }
}
