/*
 * Fills the home fragment's smashEggVm field by calling createVm in FROM_NEW mode.
 */
package com.quararen.living.fragment

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm
import com.quararen.living.SmashEggVm

class SmashEggHomeFragment_vmBinding{
fun bind(proxy:SmashEggHomeFragment){
proxy.smashEggVm = createVm(proxy, SmashEggVm::class.java, VmCreateMode.FROM_NEW)}
}
