/*
 * Forwards a caught Exception unchanged to the wrapped callback's onError method.
 */
package com.quararen.living

import com.meldenix.vm.LifeCircleCallBack

internal class ErrorCallbackHandler(
    private val lifeCircleCallBack: LifeCircleCallBack<*>
) {
    fun handle(error: Exception) {
        lifeCircleCallBack.onError(error)
    }
}
