/*
 * Abstract media player base that owns a single status code, audio focus handling, a listener list
 * and a PlayerConfig. Subclasses implement openSource, setSurface and onConfigChanged, and move
 * the status through setState. setUp resolves the source, routing http through a caching proxy
 * when the config asks for it, then hands it to openSource. eventListener fans status and mode
 * events out to every registered listener. release saves the position, marks the player released,
 * gives up focus and notifies listeners before clearing them.
 */
package com.fenrinor.player

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.view.Surface

import com.fenrinor.player.cache.ProxyCacheManager
import com.quararen.renovace2.f.LogUtil
import com.fenrinor.player.util.PlayerUtil

abstract class BasePlayer(protected val context: Context) : PlayerControl {

    var uri: Uri? = null
        private set

    /**
     * Set only when a transient focus loss paused playback, so regaining focus resumes playback
     * this class paused and not a pause the user made.
     */
    private var pausedByFocus = false
    private val focusListener: AudioManager.OnAudioFocusChangeListener =
        AudioManager.OnAudioFocusChangeListener { focusChange ->
            @Suppress("deprecation")
            when (focusChange) {
                // 重新获得焦点
                AudioManager.AUDIOFOCUS_GAIN -> {

                    // Resumes only if the state still counts as active, meaning playing or error.
                    if (pausedByFocus && isActive) {
                        start()
                    }
                    pausedByFocus = false
                }
                // 暂时失去焦点
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {

                    // Only a transient loss is handled; any other focus change falls through the
                    // when with no action.
                    if (isPlaying) {
                        pause()
                        pausedByFocus = true
                    }

                }
            }
        }


    /**
     * Starts idle; values are the private constants in the companion object.
     */
    private var state: Int = STATUS_IDLE

    private val audioManager: AudioManager by lazy {
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }
    protected val listeners = ArrayList<PlayerStatusListener>()
    private var config: PlayerConfig = PlayerConfig()
    /**
     * Starts at half of maxVolume, which is 1.0.
     */
    override var volume: Float = 0.5f
    var tag:String = ""

    override val maxVolume: Float
        get() = 1.0f


    open fun getState() = state

    protected fun getStateValue(): Int = state

    protected fun setState(value: Int) {
        state = value
    }

    override val isIdle: Boolean
        get() = state == STATUS_IDLE

    override val isPreparing: Boolean
        get() = state == STATUS_PREPARING

    override val isPrepared: Boolean
        get() = state == STATUS_PREPARED

    override val isBuffering: Boolean
        get() = state == STATUS_BUFFERING

    override val isError: Boolean
        get() = state == STATUS_ERROR

    override val isActive: Boolean
        get() = state == STATUS_PLAYING || isError

    override val isReleased: Boolean
        get() = state == STATUS_RELEASED

    override val isCompleted: Boolean
        get() = state == STATUS_COMPLETED

    open fun getConfig() = config


    protected fun getPlayerConfig() = config

    open fun setConfig(config: PlayerConfig) {
        this.config = config
        onConfigChanged()
    }

    /**
     * Clears a stale pausedByFocus flag left by an earlier loss, then requests music-stream focus
     * with the same listener that release abandons.
     */
    protected fun requestFocus() {
        pausedByFocus = false
        @Suppress("deprecation")
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
    }

    /**
     * Positions are keyed by the uri path. Playing, buffering, error and active states save the
     * current position truncated to Int, a completed state saves 0 so the next load starts over,
     * and idle, preparing, prepared and released states save nothing.
     */
    protected fun savePosition() {
        when {
            (isPlaying || isBuffering || isError || isActive) -> PlayerUtil.savePlayPosition(
                context,
                uri?.path,
                currentPosition.toInt()
            )
            isCompleted -> PlayerUtil.savePlayPosition(context, uri?.path, 0)
        }
    }

    protected fun loadPosition(): Int {
        return PlayerUtil.getPlayPosition(context, uri?.path)
    }

    open fun release() {
        // Must run before the state becomes released; otherwise no branch in savePosition matches
        // and nothing is saved.
        this.savePosition()
        state = STATUS_RELEASED
        audioManager.abandonAudioFocus(focusListener)
        // Listeners are told of the release before the list is cleared.
        eventListener.onStatusChanged(state)
        Runtime.getRuntime().gc()
        listeners.clear()
    }

    /**
     * ArrayList allows duplicates, so adding a listener twice delivers every event twice, and one
     * removal drops only one copy.
     */
    open fun updateListener(lister: PlayerStatusListener, add: Boolean) {
        if (add) {
            listeners.add(lister)
        } else {
            listeners.remove(lister)
        }
    }

    fun clearListeners() {
        listeners.clear()
    }


    fun setUp(uir: Uri, headers: Map<String, String>?, preLoading: Boolean) {
        var sourceUri:Uri
        val uirString = "" + uir
        // 开启缓存时 http 源改走本地代理地址
        if (uirString.startsWith("http") && (config?.isUseCache == true)) {
            val proxy = ProxyCacheManager.getInstance().getProxy(context.applicationContext)
            val proxyUrl = proxy.getProxyUrl(uirString)
            LogUtil.debug("${tag}setUp" + "  proxyUrl  $proxyUrl")
            sourceUri = Uri.parse(proxyUrl)
        } else {
            sourceUri = uir
        }
        // The original uri is kept, not the proxy one, so saved positions stay keyed by the real
        // source path.
        uri= uir
        openSource(sourceUri, headers, preLoading)
        // Assigning volume to itself runs its setter again after opening, which lets a subclass
        // that overrides volume apply it to the new source.
        volume = volume
    }
    /**
     * Forwards each callback to all registered listeners in registration order.
     */
    val eventListener: PlayerStatusListener = object : PlayerStatusListener {
        override fun onModelChanged(model: Int) {
            listeners.forEach {
                it.onModelChanged(model)
            }
        }

        override fun onStatusChanged(status: Int) {
            listeners.forEach {
                it.onStatusChanged(status)
            }
        }

    }

    abstract fun setSurface(surface: Surface)

    abstract fun onConfigChanged()

    abstract fun openSource(uri: Uri, headers: Map<String, String>?, preLoading: Boolean)

    abstract fun setPlayerListener(listener: PlayerListener)

    interface PlayerListener {
        fun onVolumeChanged(volume: Float)

        fun onVideoSizeChanged(player: BasePlayer, width: Int, height: Int)
    }

    companion object {
        private const val STATUS_IDLE = -1
        private const val STATUS_PREPARING = 1
        private const val STATUS_PREPARED = 2
        private const val STATUS_PLAYING = 6
        private const val STATUS_BUFFERING = 7
        private const val STATUS_ERROR = 8
        private const val STATUS_COMPLETED = 9
        private const val STATUS_RELEASED = 10
    }

}
