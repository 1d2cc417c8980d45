/*
 * Builds BaseViewModel subclasses for activities and fragments, and runs coroutine work with its
 * errors caught. Every createVm path ends in provideVm. provideVm picks the store owner and
 * constructs the model reflectively with the application and the page bundle. When the page
 * implements LoadingObserverView, it also wires the model's loading flag to the page. For
 * fragments, the mode chooses whose store holds the model, so several fragments can share one
 * instance.
 */
@file:JvmName("ExtKt")

package com.meldenix.vm

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.fenrinor.vmannotation.VmCreateMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

fun <T : BaseViewModel> createVm(
    target: FragmentActivity,
    clazz: Class<T>,
    mode: VmCreateMode = VmCreateMode.FROM_NEW
): T = provideVm(target, target, target.intent?.extras, clazz)

fun <T : BaseViewModel> createVm(
    target: Fragment,
    clazz: Class<T>,
    mode: VmCreateMode = VmCreateMode.FROM_NEW
): T {
    // FROM_NEW keeps the model in the fragment's own store; FROM_ACTIVITY and FROM_PARENT share
    // one instance with every caller that uses the same owner.
    val owner: ViewModelStoreOwner = when (mode) {
        VmCreateMode.FROM_NEW -> target
        VmCreateMode.FROM_ACTIVITY -> target.requireActivity()
        VmCreateMode.FROM_PARENT -> target.parentFragment ?: target.requireActivity()
    }
    return provideVm(owner, target, target.arguments, clazz)
}

/**
 * Renamed because this extension has the same JVM signature as the top-level createVm above and
 * would otherwise clash with it.
 */
@JvmName("createVmOf")
fun <T : BaseViewModel> FragmentActivity.createVm(clazz: Class<T>, mode: VmCreateMode = VmCreateMode.FROM_NEW): T =
    createVm(this, clazz, mode)

@JvmName("createVmOf")
fun <T : BaseViewModel> Fragment.createVm(clazz: Class<T>, mode: VmCreateMode = VmCreateMode.FROM_NEW): T =
    createVm(this, clazz, mode)

private fun <T : BaseViewModel> provideVm(
    owner: ViewModelStoreOwner,
    target: LifecycleOwner,
    bundle: Bundle?,
    clazz: Class<T>
): T {
    val application = when (target) {
        is Fragment -> target.requireActivity().application
        else -> (target as FragmentActivity).application
    }
    // The factory runs only when the owner's store has no instance of clazz yet, so a shared model
    // keeps the bundle of whichever page created it first; clazz needs a public (Application,
    // Bundle) constructor or getConstructor throws.
    val vm = ViewModelProvider(owner, object : ViewModelProvider.Factory {
        override fun <V : ViewModel> create(modelClass: Class<V>): V =
            modelClass.getConstructor(android.app.Application::class.java, Bundle::class.java)
                .newInstance(application, bundle)
    }).get(clazz)
    if (target is LoadingObserverView) {
        vm.loadingLiveData.observe(target, Observer { target.showLoading(it) })
    }
    return vm
}

/**
 * 在 viewModelScope 中执行，出错时回调 error
 */
fun BaseViewModel.launch(block: suspend CoroutineScope.() -> Unit, error: (Exception) -> Unit = {}) {
    viewModelScope.launch {
        try {
            block()
        } catch (e: Exception) {
            error(e)
        }
    }
}

/**
 * async 的结果在出错时为 null
 */
fun <T> CoroutineScope.asyncErrorNull(block: suspend CoroutineScope.() -> T?): Deferred<T?> = async {
    try {
        block()
    } catch (e: Exception) {
        null
    }
}
