package com.quararen.living.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Once a second, counts down every mic seat that still has time left and refreshes its timer on the main thread.
internal class MicCountdownLoop(private val view: BaseMicView) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repeat(Int.MAX_VALUE) {
            // delay is cancellable, so cancelling the scope ends this near-endless loop.
            delay(1000)
            view.micList.forEach { item ->
                if (item.countdown <= 0) return@forEach
                item.countdown--
                withContext(Dispatchers.Main) {
                    // type becomes a zero-based slot; seconds become milliseconds, e.g. 5 -> 5000.
                    view.updateStopwatch(item.type - 1, item.countdown.toLong() * 1000)
                }
            }
        }
    }
}
