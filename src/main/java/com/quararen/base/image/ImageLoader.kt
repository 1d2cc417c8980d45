/*
 * Wraps Glide and Fresco image loading behind one singleton. Each Glide method first checks that
 * the Context is still usable, then chains a request with its own transform, placeholder, cache
 * policy and fixed size into an ImageView. Animated sources go to Fresco controllers whose
 * listeners swap in LoopingBackend, so playback ends after a set number of loops; they then hide
 * the view and may notify a callback. Placeholders for rounded and circular requests are decoded
 * from resources as RGB_565 bitmaps and shaped with RoundedBitmapDrawable, so they match the
 * outline of the loaded image.
 */
package com.quararen.base.image

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.facebook.drawee.view.SimpleDraweeView
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.quararen.base.R
import com.quararen.base.GlideRequests

@NBSInstrumented
object ImageLoader {

    /** 调用处以 ImageLoader.instance 取用（Java 里是静态字段） */
    @JvmField
    val instance: ImageLoader = this

    /**
     * The disk cache is off, so each call goes back to the source unless Glide's memory cache
     * still holds the result.
     */
    @SuppressLint("NewApi", "CheckResult")
    fun loadNoCache(context: Context, img: Any, target: ImageView) {
        if (!isContextAlive(context)) return
        GlideRequests.with(context)
                .load(img)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(target)
    }

    /**
     * The request is tied to the Activity's lifecycle and uses no transform or placeholder.
     */
    @SuppressLint("CheckResult")
    fun loadInActivity(activity: Activity, img: Any, target: ImageView) {
        if (!isContextAlive(activity)) return
        GlideRequests.with(activity).load(img).into(target)

    }

    @SuppressLint("CheckResult")
    fun loadCenterCrop(context: Context, img: Any?, target: ImageView, @DrawableRes placeholder: Int) {
        if (!isContextAlive(context)) return
        // A null img returns before any request is made, so the view keeps whatever it already
        // showed.
        if (img == null) return
        // A placeholder of -1 means none; any other value is shown both while loading and on
        // error.
        if (placeholder == -1) {
            GlideRequests.with(context).load(img).transform(CenterCrop()).into(target)
        } else {
            GlideRequests.with(context)
                    .load(img)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .transform(CenterCrop())
                    .into(target)
        }
    }

    /**
     * Works like loadCenterCrop but decodes at 100x100 pixels, and img cannot be null.
     */
    @SuppressLint("CheckResult")
    fun loadCenterCropSized(context: Context, img: Any, target: ImageView, @DrawableRes placeholder: Int) {
        if (!isContextAlive(context)) return
        if (placeholder == -1) {
            GlideRequests.with(context)
                    .load(img)
                    .transform(CenterCrop())
                    .override(100, 100)
                    .into(target)
        } else {
            GlideRequests.with(context)
                    .load(img)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .transform(CenterCrop())
                    .override(100, 100)
                    .into(target)
        }
    }

    /** a fifth-size thumbnail first, then the image (the chat's emojis); the number the chat passes with it
     *  (Integer.MAX_VALUE) is not read here */
    @SuppressLint("CheckResult")
    fun loadThumbnail(context: Context, img: Any, target: ImageView, size: Int) {
        if (!isContextAlive(context)) return
        // Glide draws the reduced request first and replaces it when the full request completes;
        // CenterCrop is set on the full request.
        GlideRequests.with(context)
                .load(img).thumbnail(0.2f)
                .transform(CenterCrop())
                .into(target)
    }

    /**
     * roundDp is turned into pixels with dp2px before it reaches RoundedTransform, and disk
     * caching is off in both branches.
     */
    @SuppressLint("CheckResult")
    fun loadRounded(context: Context, img: Any, target: ImageView, roundDp: Float = 8f, @DrawableRes placeholder: Int = R.drawable.base_default) {
        if (!isContextAlive(context)) return
        // With -1 nothing is drawn until the image arrives. Otherwise a rounded placeholder is
        // built for both the loading and the error state, decoding the resource once for each.
        if (placeholder == -1) {
            GlideRequests.with(context)
                    .load(img)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transforms(RoundedTransform(context, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(roundDp)))
                    .into(target)
        } else {
            GlideRequests.with(context)
                    .load(img)
                    .placeholder(makeRoundedPlaceholder(context, placeholder, 2, roundDp))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(makeRoundedPlaceholder(context, placeholder, 2, roundDp))
                    .transforms(RoundedTransform(context, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(roundDp)))
                    .into(target)
        }
    }

    /**
     * CenterCrop runs before RoundedCorners, so the corners are cut on the cropped 400x400 result
     * and not on the source's own shape.
     */
    @SuppressLint("CheckResult")
    fun loadRoundedCorners(context: Context, img: Any, target: ImageView, roundDp: Float, @DrawableRes placeholder: Int = R.drawable.base_default) {
        if (!isContextAlive(context)) return
        if (placeholder == -1) {
            GlideRequests.with(context)
                    .load(img)
                    .transforms(CenterCrop(), RoundedCorners(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(roundDp)))
                    .override(400, 400)
                    .into(target)
        } else {
            GlideRequests.with(context)
                    .load(img)
                    .placeholder(makeRoundedPlaceholder(context, placeholder, 2, roundDp))
                    .error(makeRoundedPlaceholder(context, placeholder, 2, roundDp))
                    .transforms(CenterCrop(), RoundedCorners(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(roundDp)))
                    .override(400, 400)
                    .into(target)
        }
    }

    /**
     * Skipping both the memory and the disk cache makes every call fetch and decode again. The 8f
     * passed for the placeholder is not read, because shape 1 uses isCircular.
     */
    @SuppressLint("CheckResult")
    fun loadCircle(context: Context, img: Any, target: ImageView, @DrawableRes placeholder: Int = R.drawable.base_default) {
        if (!isContextAlive(context)) return
        if (placeholder == -1) {
            GlideRequests.with(context)
                    .load(img)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transforms(CenterCrop(), CircleCrop())
                    .override(100, 100)
                    .into(target)
        } else {
            GlideRequests.with(context)
                    .load(img)
                    .placeholder(makeRoundedPlaceholder(context, placeholder, 1, 8f))
                    .error(makeRoundedPlaceholder(context, placeholder, 1, 8f))
                    .transforms(CenterCrop(), CircleCrop())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(100, 100)
                    .into(target)
        }
    }

    fun loadAvatar(context: Context, img: Any, target: ImageView) {
        loadCircleRgb(context, img, target, R.drawable.base_avter_placeholder)
    }

    /**
     * PREFER_RGB_565 asks Glide for 2 bytes per pixel instead of 4, and the image is decoded at
     * 100x100 for small circular images.
     */
    @SuppressLint("CheckResult")
    fun loadCircleRgb(context: Context, img: Any, target: ImageView, @DrawableRes placeholder: Int) {
        if (!isContextAlive(context)) return
        GlideRequests.with(context)
                .load(img)
                .transforms(CircleCrop())
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(placeholder)
                .override(100, 100)
                .into(target)
    }

    fun loadResourceGif(context: Context, @DrawableRes resId: Int, target: SimpleDraweeView, loopCount: Int = 1,
                        callback: AnimationHelper.AnimationEndListener? = null) {
        val controller: com.facebook.drawee.controller.AbstractDraweeController<*, *> = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().apply {
            setAutoPlayAnimations(true)
        }.setUri(
                Uri.parse("android.resource://${context.getResources().getResourcePackageName(resId)}/" +
                        "${context.getResources().getResourceTypeName(resId)}/" +
                        "${context.getResources().getResourceEntryName(resId)}")
        ).setOldController(target.controller)
                .setControllerListener(CallbackAnimationListener(loopCount, target, callback))
                .build()
        // Setting the controller starts the load. The listener then limits the loops, hides the
        // view when playback stops and calls callback.
        target.setController(controller)
    }

    fun loadGif(context: Context, img: Any, target: ImageView, loopCount: Int) {
        // The HideOnStopCallback sets the view to GONE once AnimationHelper calls onFinished.
        AnimationHelper.load(context, img, target, loopCount, HideOnStopCallback(target))
    }

    fun loadAnimated(context: Context,
                     img: String, target: SimpleDraweeView,
                     loopCount: Int) {
        // Only a lowercase .gif suffix selects the AnimationHelper path, since endsWith is
        // case-sensitive; there Int.MAX_VALUE becomes 9999. Every other string goes to Fresco with
        // the count unchanged.
        if (img.endsWith(".gif")) {
            loadGif(context, img, target, if (loopCount == Int.MAX_VALUE) 9999 else loopCount)
        } else {
            loadFrescoImage(context, img, target, loopCount)
        }
    }

    /**
     * Used by loadGif to hide the ImageView when AnimationHelper reports the end.
     */
    internal class HideOnStopCallback(private val target: ImageView) : AnimationHelper.AnimationEndListener {
        override fun onFinished() {
            target.visibility = View.GONE
        }
    }

    fun loadFrescoImage(context: Context,
                        img: String, target: SimpleDraweeView,
                        loopCount: Int) {
        // Unlike loadResourceGif, no old controller is passed and no callback runs;
        // AnimationLoopListener only hides the view after the last loop.
        val controller = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().apply {
            setAutoPlayAnimations(true)
        }.setUri(Uri.parse(img))
                .setControllerListener(AnimationLoopListener(loopCount, target))
                .build()
        target.controller = controller
    }

    /**
     * lottieJson is given to setAnimation as an asset name and lottieFile names the assets folder
     * for the animation's images. Both are set before playAnimation starts it.
     */
    fun playLottie(target: LottieAnimationView, lottieJson: String, lottieFile: String) {
        target.setAnimation(lottieJson)
        target.setImageAssetsFolder(lottieFile)
        target.playAnimation()
    }

    /** an image with a placeholder while it loads and if it fails */
    @SuppressLint("CheckResult")
    fun loadImage(context: Context, img: Any, target: ImageView, @DrawableRes placeholder: Int = R.drawable.base_default) {
        // Unlike the other placeholder methods, -1 gets no separate branch here and goes straight
        // to Glide.
        if (!isContextAlive(context)) return
        GlideRequests.with(context).load(img).placeholder(placeholder).error(placeholder).into(target)
    }

    /**
     * Used by loadResourceGif. When Fresco delivers an AnimatedDrawable2, the drawable's backend
     * is wrapped so playback stops after loopCount loops; on stop the view is hidden and callback
     * is called if given. A still image gets no listener and stays visible.
     */
    class CallbackAnimationListener(private val loopCount: Int,
                                    private val target: SimpleDraweeView,
                                    private val callback: AnimationHelper.AnimationEndListener?) : com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {
        override fun onFinalImageSet(id: String?, imageInfo: com.facebook.imagepipeline.image.ImageInfo?, animatable: Animatable?) {
            if (animatable is com.facebook.fresco.animation.drawable.AnimatedDrawable2) {
                val animatedDrawable = animatable as com.facebook.fresco.animation.drawable.AnimatedDrawable2
                val animationBackend = animatedDrawable.animationBackend
                val count = loopCount
                // The wrapper still draws every frame from the original backend and only changes
                // the reported loop count.
                animatedDrawable.setAnimationBackend(LoopingBackend(animationBackend!!, count));
                animatedDrawable.setAnimationListener(object : com.facebook.fresco.animation.drawable.BaseAnimationListener() {
                    override fun onAnimationStart(drawable: com.facebook.fresco.animation.drawable.AnimatedDrawable2?) {
                    }

                    override fun onAnimationRepeat(drawable: com.facebook.fresco.animation.drawable.AnimatedDrawable2?) {
                    }

                    override fun onAnimationFrame(drawable: com.facebook.fresco.animation.drawable.AnimatedDrawable2?, frameNumber: Int) {
                    }

                    // The view is hidden before callback runs, so the callback already sees it
                    // GONE.
                    override fun onAnimationStop(drawable: com.facebook.fresco.animation.drawable.AnimatedDrawable2?) {
                        target.visibility = View.GONE
                        callback?.onFinished()
                    }
                })
            }
        }
    }

    /**
     * Passes all frame work to the wrapped backend and reports the given loop count; for example,
     * 3 makes Fresco play three loops and then stop.
     */
    internal class LoopingBackend(animationBackend: com.facebook.fresco.animation.backend.AnimationBackend, loopCount: Int) : com.facebook.fresco.animation.backend.AnimationBackendDelegate<com.facebook.fresco.animation.backend.AnimationBackend>(animationBackend) {
        /**
         * Starts at 1 and is overwritten with the constructor argument in init.
         */
        private var loopCount = 1
        override fun getLoopCount(): Int {
            return loopCount
        }

        init {
            this.loopCount = loopCount
        }
    }

    /**
     * Same as CallbackAnimationListener but without a callback: used by loadFrescoImage, it limits
     * the loops and hides the view when playback stops.
     */
    class AnimationLoopListener(val loopCount: Int, val target: SimpleDraweeView) : com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {
        override fun onFinalImageSet(id: String?, imageInfo: com.facebook.imagepipeline.image.ImageInfo?, animatable: Animatable?) {
            if (animatable is com.facebook.fresco.animation.drawable.AnimatedDrawable2) {
                val animatedDrawable = animatable as com.facebook.fresco.animation.drawable.AnimatedDrawable2
                val animationBackend = animatedDrawable.animationBackend
                val count = loopCount
                animatedDrawable.setAnimationBackend(LoopingBackend(animationBackend!!, count));
                animatedDrawable.setAnimationListener(object : com.facebook.fresco.animation.drawable.BaseAnimationListener() {
                    override fun onAnimationStart(drawable: com.facebook.fresco.animation.drawable.AnimatedDrawable2?) {}
                    override fun onAnimationRepeat(drawable: com.facebook.fresco.animation.drawable.AnimatedDrawable2?) {}
                    override fun onAnimationFrame(drawable: com.facebook.fresco.animation.drawable.AnimatedDrawable2?, frameNumber: Int) {}
                    override fun onAnimationStop(drawable: com.facebook.fresco.animation.drawable.AnimatedDrawable2?) { target.visibility = View.GONE }
                })
            }
        }
    }

    // shape: 1 = circle, 2 = rounded corners, anything else = plain bitmap
    private fun makeRoundedPlaceholder(context: Context, placeholderRes: Int,
                                       shape: Int, round: Float): RoundedBitmapDrawable {
        val icon: RoundedBitmapDrawable
        return when (shape) {
            1 -> {
                // The round argument is not read in this branch; isCircular makes the radius half
                // of the bitmap's smaller side.
                val cirPH = loadPlaceholderBitmap(context, placeholderRes)
                val cirIcon = RoundedBitmapDrawableFactory.create(context.resources, cirPH)
                cirIcon.isCircular = true
                cirIcon
            }
            2 -> {
                val roundPH = loadPlaceholderBitmap(context, placeholderRes)
                val roundIcon = RoundedBitmapDrawableFactory.create(context.resources, roundPH)
                // round is used directly as a pixel radius on the drawable, without dp2px.
                roundIcon.cornerRadius = round
                roundIcon
            }
            else -> {
                // Any other shape decodes the resource without the RGB_565 options and applies no
                // rounding.
                icon = RoundedBitmapDrawableFactory.create(context.resources,
                        NBSBitmapFactoryInstrumentation.decodeResource(context.resources, placeholderRes))
                icon
            }
        }
    }

    /**
     * openRawResource needs a bitmap resource such as PNG or JPEG; if decoding returns null, the
     * method throws.
     */
    private fun loadPlaceholderBitmap(context: Context, placeholderRes: Int): Bitmap {
        val options = BitmapFactory.Options()
        val isput = context.resources.openRawResource(placeholderRes)
        // RGB_565 has no alpha channel and uses half the memory of ARGB_8888, so transparent
        // pixels in the placeholder lose their transparency.
        options.inPreferredConfig = Bitmap.Config.RGB_565
        options.inPurgeable = true
        options.inInputShareable = true
        val bitmap: Bitmap? = NBSBitmapFactoryInstrumentation.decodeStream(isput, null, options)
        // A failed decode throws here, so no drawable is ever built from a null bitmap.
        if (bitmap == null) {
            throw KotlinNullPointerException()
        }
        return bitmap
    }

    /**
     * Returns false only for null or a destroyed Activity; an Application or any other Context
     * counts as alive.
     */
    private fun isContextAlive(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        if (context is Application) {
            return true
        }
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices skip the check
        // and count as alive.
        if (Build.VERSION_CODES.JELLY_BEAN_MR1 > Build.VERSION.SDK_INT) {
            return true
        }
        if (context is FragmentActivity) {
            return !context.isDestroyed
        } else if (context is Activity) {
            return !context.isDestroyed
        }
        return true
    }

    /** 页面视图销毁时停下它还在进行的加载 */
    fun release(fragment: androidx.fragment.app.Fragment) {
        // Glide.with(fragment) needs a fragment attached to an activity, hence the check; the
        // paused requests are not resumed here.
        if (fragment.activity != null) com.bumptech.glide.Glide.with(fragment).pauseRequests()
    }

    /** 普通 ImageView（圆头像）按头像加载；Fresco 的动图只在 SimpleDraweeView 上放 */
    fun loadFrescoImage(context: Context, img: String?, target: ImageView) {
        // A null img is replaced before loadAvatar, so null is never passed on to Glide.
        loadAvatar(context, img ?: "", target)
    }
}
