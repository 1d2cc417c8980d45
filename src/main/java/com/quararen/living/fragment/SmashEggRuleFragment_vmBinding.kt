/*
 * Fills the rule fragment's smashEggVm field through createVm in FROM_PARENT mode, matching its
 * @vm annotation.
 */
package com.quararen.living.fragment

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm
import com.quararen.living.SmashEggVm

class SmashEggRuleFragment_vmBinding{
fun bind(proxy:SmashEggRuleFragment){
proxy.smashEggVm = createVm(proxy, SmashEggVm::class.java, VmCreateMode.FROM_PARENT)}
}
