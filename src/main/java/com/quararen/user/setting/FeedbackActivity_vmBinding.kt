/*
 * Fills the activity's @vm field with a view model made by createVm.
 */
package com.quararen.user.setting

import com.meldenix.vm.createVm

class FeedbackActivity_vmBinding {
    fun bind(target: FeedbackActivity) {
        target.userVm = createVm(target,FeedbackVm::class.java)
    }
}
