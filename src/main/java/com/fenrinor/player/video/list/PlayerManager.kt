/*
 * Holds one lazily built playback engine shared by list players and records which player holds it.
 * attach stops the engine, runs the previous holder's scroll-out callback, and then records the
 * new holder. releaseEngine stops the engine, clears the holder and callback, and removes
 * listeners. The first attach must come before any obtainEngine call, because building the engine
 * needs the context that attach stores.
 */
package com.fenrinor.player.video.list

import android.content.Context
import android.view.View
import com.fenrinor.player.BasePlayer
import com.fenrinor.player.PlayerConfig
import com.fenrinor.player.engine.EngineType
import com.fenrinor.player.engine.PlayerEngineFactory
import com.fenrinor.player.video.VideoPlayer

object PlayerManager {
    private var currentVideoPlayer : VideoPlayer? = null
    fun getCurrentVideoPlayer(): VideoPlayer? {
            return currentVideoPlayer
    }
    private var appContext: Context? = null
    private var scrollOutCall: (() -> Unit)? = null
    private var engine: BasePlayer? = null
    private var playerType = EngineType.MEDIA_PLAYER
    fun attach(player: VideoPlayer, scrollOutCall: () -> Unit) {
        appContext = (player as View).context
        obtainEngine().stop()
        // Sends status -1 while the previous holder's listeners are still registered, so that
        // holder learns it lost playback before its callback detaches it.
        obtainEngine().eventListener.onStatusChanged(-1)
        this.scrollOutCall?.invoke()
        this.scrollOutCall = scrollOutCall
        this.currentVideoPlayer = player
    }
    fun releaseEngine(){
        obtainEngine().stop()
        this.currentVideoPlayer = null
        this.scrollOutCall  = null
        obtainEngine().clearListeners()
    }
    val playerConfig = PlayerConfig()
    fun obtainEngine(): BasePlayer{
        if (engine == null){
            engine = createEngine()
        }
        return engine!!
    }
    private fun createEngine(): BasePlayer{
        // Throws if no attach has run yet, since appContext is still null.
        val applicationContext = appContext!!.applicationContext
        return PlayerEngineFactory.create(applicationContext,playerType).apply {
            setConfig(playerConfig)
        }
    }
}
