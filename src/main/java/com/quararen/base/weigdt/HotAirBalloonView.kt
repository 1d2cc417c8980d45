/*
 * Overlays a one-shot balloon effect: an SVGA animation decoded from assets, plus a barrage item
 * that carries a Lottie animation and scrolling text. showBalloon sets the SVGA callback, starts
 * an asynchronous decode, queues the top item on the BarrageLine and makes the view visible at
 * once, before decoding has finished. When SVGA playback finishes, the whole view hides itself.
 * The parser is created on first use and then reused, and child lookups for the barrage line go
 * through a per-id cache.
 */
package com.quararen.base.weigdt

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.quararen.base.R
import com.quararen.base.image.ImageLoader
import java.net.MalformedURLException
import java.util.HashMap

class HotAirBalloonView : FrameLayout {

    private val rootView: View

    /**
     * Created lazily, so no parser exists until the first showBalloon call; later calls reuse the
     * same instance.
     */
    private val parser : SVGAParser by lazy {
        SVGAParser(context)
    }

    constructor(context: Context) : super(context) {
        rootView = View.inflate(context, R.layout.base_view_hot_air_balloon, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        rootView = View.inflate(context, R.layout.base_view_hot_air_balloon, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        rootView = View.inflate(context, R.layout.base_view_hot_air_balloon, this)
    }

    fun showBalloon(content: String) {
        // The callback is set before decoding starts, so onFinished fires for this playback and
        // hides this whole view, not only the SVGA child.
        rootView.findViewById<SVGAImageView>(R.id.balloon_sv).callback = object : SVGACallback {
            override fun onRepeat() {

            }

            override fun onFinished() {
                visibility = View.GONE
            }

            override fun onStep(frame: Int, percentage: Double) {

            }

        }
        try {
                // Decoding completes asynchronously; onComplete installs the drawable and starts
                // playback, while onError leaves the image view empty and does nothing.
                parser.decodeFromAssets("anim_hot_air_balloon.svga", object : SVGAParser.ParseCompletion {

                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        val drawable = SVGADrawable(videoItem)
                        rootView.findViewById<SVGAImageView>(R.id.balloon_sv).setImageDrawable(drawable)
                        rootView.findViewById<SVGAImageView>(R.id.balloon_sv).startAnimation()
                    }
                    override fun onError() {

                    }
                })
            // The item is inflated without a parent because the BarrageLine takes it through
            // enqueueView.
            val topItem = View.inflate(context, R.layout.base_balloon_top, null)
            topItem.findViewById<LottieAnimationView>(R.id.top_anim_lv).run {
                ImageLoader.playLottie(this,"balloon_top.json", "balloon/images")
            }
            // The stay time is set again on every call, before the item is queued.
            findCachedView<BarrageLine>(R.id.top_fv)!!.setStayTime(3500)
            findCachedView<BarrageLine>(R.id.top_fv)!!.enqueueView(topItem)
            // The text is set and the marquee started after the item is queued, on the same view
            // instance.
            topItem.findViewById<MarqueeTextView>(R.id.content_tv).text = content
            topItem.findViewById<MarqueeTextView>(R.id.content_tv).startMarquee()

            visibility = View.VISIBLE
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
    }

    private val viewCache = HashMap<Int, View?>()

    fun <T : View> findCachedView(id: Int) : T? {
        // A null entry triggers a new findViewById, so ids that are not found are searched again
        // on every call.
        if (viewCache.get(id) == null) {
            viewCache[id] = findViewById<T>(id)
        }
        return viewCache[id] as? T?
    }
}
