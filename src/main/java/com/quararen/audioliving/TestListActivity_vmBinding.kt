/*
 * Sets the activity's testVm to a TestVm obtained through createVm.
 */
package com.quararen.audioliving

import com.meldenix.vm.createVm

class TestListActivity_vmBinding {

    fun bind(target: TestListActivity) {
        target.testVm = target.createVm(TestVm::class.java)
    }
}
