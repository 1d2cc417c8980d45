package com.fenrinor.player.engine

import android.content.Context
import com.fenrinor.player.BasePlayer

/**
 * Holds no state; each call builds a new MediaPlayerEngine and ignores the type.
 */
object PlayerEngineFactory {
    /** IjkPlayer is not part of the app: every type gets the platform MediaPlayer engine. */
    @JvmStatic
    fun create(context: Context, type: EngineType): BasePlayer = MediaPlayerEngine(context)
}
