package com.quararen.gift

import com.quararen.base.been.ErrorBean
import com.quararen.gift.listener.GiftSendListener
import kotlinx.coroutines.CoroutineScope

/**
 * Error handler for a gift request: notifies the send listener.
 */
internal class SendGiftListenerCallG(private val onSendGiftListener: GiftSendListener) :
    suspend (CoroutineScope, ErrorBean) -> Unit {

    /**
     * Neither scope nor error is read, so every failure produces the same single onGiftSendStart
     * call.
     */
    override suspend fun invoke(scope: CoroutineScope, error: ErrorBean) {
        onSendGiftListener.onGiftSendStart()
    }
}
