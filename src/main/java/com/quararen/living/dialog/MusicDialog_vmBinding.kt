/*
 * Assigns a newly created MusicVm to the annotated musicVm field of a MusicDialog.
 */
package com.quararen.living.dialog

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm
import com.quararen.living.MusicVm

class MusicDialog_vmBinding {
    fun bind(target: MusicDialog) {
        target.musicVm = createVm(target, MusicVm::class.java, VmCreateMode.FROM_NEW)
    }
}
