/*
 * Suspend error handler that ignores the coroutine scope and passes every exception it receives to
 * the wrapped callback's onError.
 */
package com.quararen.living

import com.meldenix.vm.LifeCircleCallBack
import kotlinx.coroutines.CoroutineScope

// Forwards the error to the given callback
internal class SmashEggErrorHandler(
    private val lifeCircleCallBack: LifeCircleCallBack<*>) : suspend (CoroutineScope, Exception) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, exception: Exception) {
        lifeCircleCallBack.onError(exception)
    }
}
