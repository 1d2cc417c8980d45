/*
 * Assigns both @vm fields of BindPhoneDialog with new instances from createVm in FROM_NEW mode;
 * until this runs, reading those lateinit fields throws.
 */
package com.quararen.audioliving.dialog

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm
import com.quararen.base.commonbz.SendCodeVm
import com.quararen.user.setting.PhoneBindVm

class BindPhoneDialog_vmBinding {

	fun bind(target: BindPhoneDialog) {
		target.sendCodeVm = createVm(target, SendCodeVm::class.java, VmCreateMode.FROM_NEW)
		target.userVm = createVm(target, PhoneBindVm::class.java, VmCreateMode.FROM_NEW)
	}

}
