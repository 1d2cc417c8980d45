/*
 * Creates the C2CMsgVm for SystemMessageActivity and assigns it to c2cMsgVm.
 */
package com.quararen.c2cmsg

import com.meldenix.vm.createVm

class SystemMessageActivity_vmBinding {

    fun bind(target: SystemMessageActivity) {
        target.c2cMsgVm = createVm(target, C2CMsgVm::class.java)
    }
}
