/*
 * bind fills the target's voiceVm and userVm fields, each created through createVm with
 * VmCreateMode.FROM_NEW.
 */
package com.example.module_voice

import com.example.module_voice.vm.VoiceVm
import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm
import com.quararen.base.commonbz.UserVm

class VoiceFragment_2_vmBinding {

	@Suppress("UNCHECKED_CAST" , "DEPRECATION")
	fun bind(target: VoiceFragment_2){

		//------------bind vm ----------------

		target.voiceVm = target.createVm(VoiceVm::class.java , VmCreateMode.FROM_NEW)
		target.userVm = target.createVm(UserVm::class.java , VmCreateMode.FROM_NEW)
	}
}
