package com.quararen.gift

import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.been.ErrorBean
import kotlinx.coroutines.CoroutineScope

/**
 * Error handler for a gift request: reports a failure to the lifecycle callback.
 */
internal class SendGiftErrorLambda(private val lifeCircleCallBack: LifeCircleCallBack<*>) :
    suspend (CoroutineScope, ErrorBean) -> Unit {

    /**
     * The callback always gets a new Exception without a message; neither scope nor any field of
     * error is passed on.
     */
    override suspend fun invoke(scope: CoroutineScope, error: ErrorBean) {
        lifeCircleCallBack.onError(Exception())
    }
}
