/*
 * Gives the activity's vm field an EditinfoVm that createVm builds for that activity.
 */
package com.quararen.user

import com.meldenix.vm.createVm

internal class EditUserInfoActivity_vmBinding {

    fun bind(target: EditUserInfoActivity) {
        target.vm = createVm(target, EditinfoVm::class.java)
    }
}
