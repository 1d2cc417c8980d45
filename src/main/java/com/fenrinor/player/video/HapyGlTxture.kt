/* Plain stand-in for the maker's GL texture view (it drew through OpenGL with MxRenderer so that the video's alpha half
   made the gift effect transparent): this is a TextureView whose surface goes straight to the player, shown opaque. */
package com.fenrinor.player.video

import android.content.Context
import android.graphics.SurfaceTexture
import android.view.TextureView
import com.fenrinor.player.video.transparent.MxRenderer

class HapyGlTxture(context: Context) : TextureView(context), TextureView.SurfaceTextureListener {
    private var renderer: MxRenderer? = null
    private var videoWidth = 0
    private var videoHeight = 0

    init {
        surfaceTextureListener = this
    }

    // no GL context here
    fun setEGLContextClientVersion(version: Int) {}

    fun setEGLConfigChooser(red: Int, green: Int, blue: Int, alpha: Int, depth: Int, stencil: Int) {}

    fun setPreserveEGLContextOnPause(preserve: Boolean) {}

    fun setRenderer(renderer: MxRenderer) {
        this.renderer = renderer
        surfaceTexture?.let { renderer.onSurfaceTexture(it) }
    }

    fun setVideoSize(width: Int, height: Int) {
        videoWidth = width
        videoHeight = height
        requestLayout()
    }

    // keeps the video's aspect ratio inside the space given
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (videoWidth <= 0 || videoHeight <= 0 || measuredWidth == 0 || measuredHeight == 0) return
        val scale = minOf(measuredWidth.toFloat() / videoWidth, measuredHeight.toFloat() / videoHeight)
        setMeasuredDimension((videoWidth * scale).toInt(), (videoHeight * scale).toInt())
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        renderer?.onSurfaceTexture(surface)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}
