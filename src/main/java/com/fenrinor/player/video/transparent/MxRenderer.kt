/* Plain stand-in for the maker's GL renderer (it drew the video's colour half using its other half as alpha): this
   one only turns the view's SurfaceTexture into the Surface the player draws on (see HapyGlTxture). */
package com.fenrinor.player.video.transparent

import android.graphics.SurfaceTexture
import android.view.Surface

class MxRenderer {
    interface SurfaceCallback {
        fun onSurfaceReady(surface: Surface)
    }

    private var callback: SurfaceCallback? = null

    fun setSurfaceCallback(callback: SurfaceCallback) {
        this.callback = callback
    }

    fun onSurfaceTexture(texture: SurfaceTexture) {
        callback?.onSurfaceReady(Surface(texture))
    }
}
