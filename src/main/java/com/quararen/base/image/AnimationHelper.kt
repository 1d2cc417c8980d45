/*
 * Loads an image source into an ImageView as an animated GIF through Glide, limits how many times
 * it loops, and calls the given listener when the animation ends. The request listener acts only
 * once the GifDrawable is ready: it sets the loop count on that drawable, registers an end
 * callback on it, then returns false so Glide still delivers the drawable into the view itself.
 */
package com.quararen.base.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.quararen.base.GlideRequests

/**
 * GIF 动画：播放 loopCount 次，结束时回调
 */
object AnimationHelper {

    interface AnimationEndListener {
        fun onFinished()
    }

    fun load(context: Context, img: Any, target: ImageView, loopCount: Int, listener: AnimationEndListener) {
        GlideRequests.with(context).asGif().load(img).listener(object : RequestListener<GifDrawable> {
            // Returning false lets Glide pass the failure on to the target as usual, and
            // onFinished is never called for a failed load.
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>?, isFirstResource: Boolean) = false

            override fun onResourceReady(resource: GifDrawable, model: Any?, target: Target<GifDrawable>?,
                                         dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                resource.setLoopCount(loopCount)
                resource.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                    override fun onAnimationEnd(drawable: Drawable?) {
                        listener.onFinished()
                    }
                })
                return false
            }
        }).into(target)
    }
}
