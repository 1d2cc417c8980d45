/*
 * Fills the activity's agreeMentVm field with a view model made by createVm.
 */
package com.quararen.base.web

import com.meldenix.vm.createVm
import com.quararen.base.commonbz.AgreeMentVm

class AgreementWebActivity_vmBinding {

    fun bind(target: AgreementWebActivity) {
        target.agreeMentVm = target.createVm(AgreeMentVm::class.java)
    }

}
