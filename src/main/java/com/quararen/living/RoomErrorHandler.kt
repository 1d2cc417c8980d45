package com.quararen.living

import com.fenrinor.asbroom.audiolive.AudioRoomManager
import kotlinx.coroutines.CoroutineScope

// On error, clears the flag that marks the live as closed by the user
internal class RoomErrorHandler : suspend (CoroutineScope, Exception) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, exception: Exception) {
        // Any exception resets the flag; scope and exception are not read.
        AudioRoomManager.isSelfCloseLive = false
    }
}
