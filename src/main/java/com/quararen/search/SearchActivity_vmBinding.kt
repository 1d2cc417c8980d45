/*
 * Assigns a SearchVm created through createVm to the target SearchActivity's viewModel field.
 */
package com.quararen.search

import com.meldenix.vm.createVm

class SearchActivity_vmBinding {
	fun bind(target: SearchActivity) {
		target.viewModel = target.createVm(SearchVm::class.java)
	}
}
