/*
 * Fills the jackpot fragment's smashEggVm field through createVm using FROM_NEW mode.
 */
package com.quararen.living.fragment

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm
import com.quararen.living.SmashEggVm

class SmashEggJackpotFragment_vmBinding{
fun bind(proxy:SmashEggJackpotFragment){
proxy.smashEggVm = createVm(proxy, SmashEggVm::class.java, VmCreateMode.FROM_NEW)}
}
