/*
 * A second shared PlayCompleteListener that likewise ignores every completion result.
 */
package com.example.module_voice

import com.quararen.base.AudioPlayer.PlayCompleteListener

internal object SecondBooleanNoOpListener : PlayCompleteListener {
    override fun onComplete(result: Boolean?) {}
}
