/*
 * Fills both lateinit view models of StrangerConversationActivity by calling createVm with the
 * activity and each view-model class.
 */
package com.quararen.c2cmsg

import com.meldenix.vm.createVm
import com.quararen.base.commonbz.UserVm

class StrangerConversationActivity_vmBinding {
    fun bind(target: StrangerConversationActivity) {
        target.c2CMsgVm = createVm<C2CMsgVm>(target, C2CMsgVm::class.java)
        target.userVm = createVm<UserVm>(target, UserVm::class.java)
    }
}
