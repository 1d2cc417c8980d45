/*
 * Injects SearchFragment's searchVm with a SearchVm created through createVm in FROM_NEW mode.
 */
package com.quararen.search

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm

class SearchFragment_vmBinding {
	fun bind(target: SearchFragment) {
		target.searchVm = target.createVm(SearchVm::class.java, VmCreateMode.FROM_NEW)
	}
}
