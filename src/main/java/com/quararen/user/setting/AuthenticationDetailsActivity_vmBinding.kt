/*
 * Assigns the activity's userVm a view model built by createVm for that activity.
 */
package com.quararen.user.setting

import com.meldenix.vm.createVm

class AuthenticationDetailsActivity_vmBinding {
	fun bind(target: AuthenticationDetailsActivity) {
		target.userVm = createVm(target, AuthenticationDetailsVm::class.java)
	}

}
