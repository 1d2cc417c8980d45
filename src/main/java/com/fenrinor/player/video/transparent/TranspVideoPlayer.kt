/*
 * Shows video in a FrameLayout through a GL texture view whose surface is not opaque, and hands
 * all playback to an engine built by PlayerEngineFactory. The constructor runs readAttributes
 * before initView, so the XML engine type, gravity and flags are in place before the engine and
 * the container are first used. initView connects the renderer's surface callback to the engine
 * and the engine's size callback to applyVideoSize. That sizes the container to half the decoded
 * frame width. The playback and state methods forward to the engine, while mCurrentMode keeps the
 * window mode locally.
 */
package com.fenrinor.player.video.transparent

import android.content.Context
import android.content.res.TypedArray
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.Surface
import android.widget.FrameLayout
import com.fenrinor.player.BasePlayer
import com.fenrinor.player.PlayerConfig
import com.fenrinor.player.PlayerStatusListener
import com.fenrinor.player.R
import com.fenrinor.player.engine.EngineType
import com.fenrinor.player.engine.MediaPlayerEngine
import com.fenrinor.player.engine.PlayerEngineFactory
import com.fenrinor.player.util.PlayerUtil
import com.fenrinor.player.video.HapyGlTxture
import com.fenrinor.player.video.OrientationDetector
import com.fenrinor.player.video.VideoPlayer

class TranspVideoPlayer @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context!!, attrs, defStyleAttr), VideoPlayer {

    companion object
    /**
     * The engine is created on first access, using whatever engineType holds at that moment;
     * readAttributes assigns engineType before it first touches mPlayerEngine, so the XML choice
     * takes effect.
     */
    private val playerEngineLazy = lazy { PlayerEngineFactory.create(this.context!!.applicationContext, engineType) }
    val mPlayerEngine: BasePlayer get() = playerEngineLazy.value

    protected var engineType = EngineType.MEDIA_PLAYER
    // 21 = normal, 22 = full screen, 23 = tiny window
    protected var mCurrentMode: Int = 21
    private var frameGravity = Gravity.CENTER
    protected var defaultHeightRatio = 0f

    protected var uir: Uri? = null

    protected var headers: Map<String, String>? = null

    protected var fromLastPosition = false
    protected var loop = false
    protected var cache = false
    protected var autoChangeOrientation = false
    protected var mOrientationDetector: OrientationDetector? = null
    protected var centerCropError = 0f

    
    private val containerLazy = lazy { HapyGlTxture(this.context) }
    private val mContainer: HapyGlTxture get() = containerLazy.value
    private val rendererLazy = lazy { MxRenderer() }
    private val renderer: MxRenderer get() = rendererLazy.value
    private val eglContextVersion = 2
    private var containerWidth = 0
    private var videoHeight = 0
    /**
     * Shown width divided by height, computed from half the decoded width; 0 means no size is
     * known yet, and openVideo resets it to 0.
     */
    protected var videoAspectRatio = 0f

    protected val mOnVideoSizeChangedListener = object : BasePlayer.PlayerListener {
        override fun onVideoSizeChanged(mp: BasePlayer, width: Int, height: Int) {
            // Zero or negative sizes are ignored, so the container keeps its last size.
            if (width > 0 && height > 0) {
                applyVideoSize(width, height)
            }
        }
        override fun onVolumeChanged(rotation: Float) {}
    }

    init {
        if (attrs != null) {
            // The TypedArray is read once and then recycled; attributes are read only when the
            // view is inflated with an AttributeSet.
            val typedArray = this.context.obtainStyledAttributes(attrs, R.styleable.happyVideo)
            typedArray?.let {
                readAttributes(it)
            }
            typedArray?.recycle()
        }
        initView()
    }

    open fun readAttributes(it: TypedArray) {
        val engineType = it.getInt(R.styleable.happyVideo_engine, EngineType.MEDIA_PLAYER.value)
        // An unrecognised engine value keeps the current engineType, which defaults to
        // MEDIA_PLAYER.
        this@TranspVideoPlayer.engineType = when (engineType) {
            EngineType.MEDIA_PLAYER.value -> EngineType.MEDIA_PLAYER
            EngineType.IJK_PLAYER.value -> EngineType.IJK_PLAYER
            else -> this@TranspVideoPlayer.engineType
        }

        frameGravity = it.getInt(R.styleable.happyVideo_frameGravity, Gravity.CENTER)
        defaultHeightRatio = it.getFloat(R.styleable.happyVideo_heightRatio, 0f)
        fromLastPosition = it.getBoolean(R.styleable.happyVideo_isFromLastPosition, false)
        loop = it.getBoolean(R.styleable.happyVideo_loop, false)
        cache = it.getBoolean(R.styleable.happyVideo_isUseCache, false)
        autoChangeOrientation = it.getBoolean(R.styleable.happyVideo_autoChangeOrientation, false)
        setFirstFrameAsCover(it.getBoolean(R.styleable.happyVideo_isFirstFrameAsCover, false))
        centerCropError = it.getFloat(R.styleable.happyVideo_centerCropError, 0f)

        // The loop, cache and resume-position flags from XML are written into the engine's config,
        // and that config is set back on the engine.
        mPlayerEngine.getConfig()?.apply {
            setFromLastPosition(this@TranspVideoPlayer.fromLastPosition)
            setLoop(this@TranspVideoPlayer.loop)
            setUseCache(this@TranspVideoPlayer.cache)
        }.also { config -> mPlayerEngine.setConfig(config!!) }

        if (autoChangeOrientation) {
            // Angles 0 and 180 leave full screen, and 90 and 270 enter it from normal mode; the
            // detector exists only when autoChangeOrientation is set, and it starts disabled.
            mOrientationDetector = OrientationDetector(PlayerUtil.scanForActivity(context)) {
                if (it == 0 || it == 180) {
                    if (isFullScreen()) {
                        exitFullScreen()
                    }
                }
                if (it == 90 || it == 270) {
                    if (isNormalScreen()) {
                        enterFullScreen()
                    }
                }
            }.apply {
                this.setEnabled(false)
            }
        }
    }

    private fun initView() {

        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // frameGravity has already been read from attributes, because init calls readAttributes
        // before initView.
        params.gravity = frameGravity
        addView(mContainer, params)
        //透明
        mContainer.setEGLContextClientVersion(eglContextVersion)
        // Red, green, blue and alpha get 8 bits each, with a 16-bit depth buffer and no stencil;
        // the alpha channel, together with setOpaque(false), lets transparent pixels show the
        // views behind.
        mContainer.setEGLConfigChooser(8, 8, 8, 8, 16, 0)

        renderer.setSurfaceCallback(object : MxRenderer.SurfaceCallback {
            override fun onSurfaceReady(surface: Surface) {
                // Each Surface the renderer reports is passed to the engine, and this view keeps
                // no reference to it.
                mPlayerEngine.setSurface(surface)
                surface.release()
            }
        })
        mContainer.setRenderer(renderer)
        // Keeping the EGL context across pause means GL resources need not be rebuilt on resume.
        mContainer.setPreserveEGLContextOnPause(true)
        mContainer.setOpaque(false)
        mPlayerEngine.setPlayerListener(mOnVideoSizeChangedListener)
    }

    // only half of the decoded frame width is displayed
    private fun applyVideoSize(videoWidth: Int, videoHeight: Int) {
        if (videoWidth > 0 && videoHeight > 0) {
            // For example, a 1080x960 decoded frame gives containerWidth 540 and a ratio of 540 /
            // 960 = 0.5625.
            videoAspectRatio = videoWidth.toFloat() / 2 / videoHeight
        }
        containerWidth = videoWidth / 2
        this.videoHeight = videoHeight
        mContainer.setVideoSize(containerWidth, this.videoHeight)
    }

    fun setCover(uir: Uri?) {

    }


    /**
     * The URI and headers are stored on the view, and the engine is set up with them; the aspect
     * ratio stays 0 until the engine reports a new size.
     */
    fun openVideo(uir: Uri, headers: Map<String, String>?, preLoading: Boolean) {
        this.uir = uir
        this.headers = headers
        videoAspectRatio = 0f
        mPlayerEngine.setUp(uir, headers, preLoading)
    }

    fun openVideoAsync(uir: Uri, headers: Map<String, String>?, preLoading: Boolean) {
        // This runs the same synchronous path as openVideo.
        openVideo(uir, headers, preLoading)
    }

    override fun release() {
        mOrientationDetector?.setEnabled(true)
        mPlayerEngine.prepare()
    }

    fun setPlayerConfig(playerConfig: PlayerConfig) {
        mPlayerEngine.setConfig(playerConfig)
    }

    fun getPlayerConfig(): PlayerConfig {
        // When the engine has no config, a new default PlayerConfig is returned; it is not
        // attached to the engine until it is passed to setPlayerConfig.
        return mPlayerEngine.getConfig() ?: PlayerConfig()
    }

    fun registerListener(lister: PlayerStatusListener, add: Boolean) {
        // The add flag is passed through unchanged to the engine's updateListener.
        mPlayerEngine.updateListener(lister, add)
    }

    fun getPlayerWindowStatus(): Int {
        // Returns the raw mode code: 21, 22 or 23.
        return mCurrentMode
    }

    override fun enterFullScreen() {

    }

    override fun exitFullScreen(): Boolean = false

    override fun reset() {

    }


    protected fun setFirstFrameAsCover(it: Boolean) {

    }

    override fun isInitialized(): Boolean = false

    override fun stop() {
        mPlayerEngine.stop()
    }

    override fun pause() {
        mPlayerEngine.pause()
    }

    override fun start() {
        mPlayerEngine.start()
    }

    override fun seekTo(pos: Int) {
        mPlayerEngine.seekTo(pos)
    }

    override fun setVolume(volume: Float) {
        mPlayerEngine.volume = volume
    }

    fun getCurrentPlayStatus(): Int = mPlayerEngine.getState()

    override fun getMaxVolume(): Float = mPlayerEngine.maxVolume

    override fun getVolume(): Float = mPlayerEngine.volume

    override fun getDuration(): Long = mPlayerEngine.duration

    override fun getCurrentPosition(): Long = mPlayerEngine.currentPosition

    override fun getBufferPercentage(): Int = mPlayerEngine.bufferPercentage

    override fun isFullScreen(): Boolean = mCurrentMode == 22

    override fun isTinyWindow(): Boolean = mCurrentMode == 23

    override fun isNormalScreen(): Boolean = mCurrentMode == 21

    /**
     * Counts as started once playback has begun in any form: playing, buffering, paused or
     * completed.
     */
    override fun isStarted(): Boolean = mPlayerEngine.isPlaying || mPlayerEngine.isBuffering || isPaused() || isCompleted()

    /**
     * Only a volume of exactly 0 counts as muted.
     */
    override fun isMuted(): Boolean = mPlayerEngine.volume == 0f

    override fun isReleased(): Boolean = mPlayerEngine.isReleased

    override fun isBuffering(): Boolean = mPlayerEngine.isBuffering

    /**
     * Compares the engine state with the MediaPlayerEngine.PAUSED constant, whichever engine type
     * was chosen.
     */
    override fun isPaused(): Boolean = mPlayerEngine.getState() == MediaPlayerEngine.PAUSED

    override fun isPlaying(): Boolean = mPlayerEngine.isPlaying

    override fun isPrepared(): Boolean = mPlayerEngine.isPrepared

    override fun isError(): Boolean = mPlayerEngine.isError

    override fun isCompleted(): Boolean = mPlayerEngine.isCompleted

    /**
     * Reads the URI from the engine rather than from the uir field that openVideo stores.
     */
    fun getCurrentUrl(): Uri? = mPlayerEngine.uri

}
