/*
 * Reports an ErrorBean to the callback's onError as a new, empty Throwable, not as the bean
 * itself.
 */
package com.quararen.living

import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.been.ErrorBean

internal class ErrorBeanCallbackHandler(
    private val lifeCircleCallBack: LifeCircleCallBack<*>
) {
    fun handle(error: ErrorBean) {
        lifeCircleCallBack.onError(Throwable())
    }
}
