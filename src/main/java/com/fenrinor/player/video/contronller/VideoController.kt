/*
 * Extends the player status listener with a single detach operation for video controllers.
 */
package com.fenrinor.player.video.contronller

import com.fenrinor.player.PlayerStatusListener

interface VideoController : PlayerStatusListener {
    fun detach()
}
