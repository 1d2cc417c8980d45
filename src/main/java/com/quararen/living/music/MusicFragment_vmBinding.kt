/*
 * Assigns the fragment's musicVm a new MusicVm created with mode FROM_NEW.
 */
package com.quararen.living.music

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm
import com.quararen.living.MusicVm

class MusicFragment_vmBinding  {
fun bind(target: MusicFragment) {
    target.musicVm= createVm(target,MusicVm::class.java,
    VmCreateMode.FROM_NEW)
}
}
