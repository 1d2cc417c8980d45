/*
 * Fills the activity's adolescentModelPwdVm field with a view model made by createVm.
 */
package com.quararen.user.setting

import com.meldenix.vm.createVm

class AdolescentModelPwdActivity_vmBinding{
	fun bind(target: AdolescentModelPwdActivity) {
		target.adolescentModelPwdVm = target.createVm(AdolescentModelPwdVm::class.java)
	}
}
