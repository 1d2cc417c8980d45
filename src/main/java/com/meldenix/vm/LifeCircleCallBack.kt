/*
 * Delivers a success or error result only if the given lifecycle has not reached ON_DESTROY. The
 * instance registers itself as an observer when it is built and unregisters after the first
 * result, error or destroy event.
 */
package com.meldenix.vm

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * @aim 接受ViewModel回调并绑定LifeCycle
 * @detail Activity或Fragment销毁后取消对回调的接收
 * @param lifecycle
 * @param successCall
 * @param errorCall
 */
open class LifeCircleCallBack<T>(
    protected var lifecycle: Lifecycle,
    protected var successCall: (T) -> (Unit),
    protected var errorCall: ((Throwable) -> (Unit))? = null

) : LifecycleObserver {
    // 尾随 lambda 是成功回调
    constructor(lifecycle: Lifecycle, successCall: (T) -> Unit) : this(lifecycle, successCall, null)

    init {
        lifecycle.addObserver(this)
    }

    /**
     * Set by onDestroy. Once it is true, onSuccess and onError skip their lambdas but still
     * unregister.
     */
    protected var isOnDestroy = false
    open fun onSuccess(t: T) {
        if (!isOnDestroy) successCall(t)
        // Unregisters after delivery so the lifecycle stops holding this callback.
        lifecycle.removeObserver(this)
    }

    open fun onError(e: Throwable) {
        if (!isOnDestroy) errorCall?.invoke(e)
        lifecycle.removeObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        lifecycle.removeObserver(this)
        isOnDestroy = true

    }

}
