/*
 * Plays video inside scrolling lists, where every item shares one playback engine owned by
 * PlayerManager. An item sees that engine through mPlayerEngine only while it is the manager's
 * current player. startPlayback first claims the engine through attach, then connects the surface,
 * listeners and config, and prepares. release hands the engine back only when this item holds it.
 */
package com.fenrinor.player.video.list

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import com.fenrinor.player.BasePlayer
import com.fenrinor.player.PlayerConfig
import com.fenrinor.player.R
import com.fenrinor.player.video.AbsVideoPlayer

open class HappyListVideoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AbsVideoPlayer(context, attrs, defStyleAttr) {
    private var groupName = "default"
    override fun readAttributes(typedArray: TypedArray) {
        super.readAttributes(typedArray)
        groupName = typedArray.getString(R.styleable.happyVideo_group) ?: "default"
    }

    override val mPlayerEngine: BasePlayer?
        get() {
            // Any item that is not current gets null here, so calls like mPlayerEngine?.setSurface
            // do nothing on inactive list items.
            return if (PlayerManager.getCurrentVideoPlayer() == this) {
                PlayerManager.obtainEngine()
            } else null
        }

    override fun startPlayback() {
        mOrientationDetector?.setEnable(true)
        if (uir == null) return
        // This callback runs when a different item attaches later. It detaches this item's
        // listeners so events from the next item's playback stop reaching it.
        PlayerManager.attach(this) {
            mPlayerEngine?.updateListener(mediaPlayerListener, false)
            mController?.apply { updateListener(this, false) }
        }
        // Must come after attach, because mPlayerEngine stays null for this item until attach
        // makes it current.
        mPlayerEngine?.setSurface(mSurface!!)
        mPlayerEngine?.setPlayerListener(mOnVideoSizeChangedListener)
        mPlayerEngine?.updateListener(mediaPlayerListener, true)
        mController?.apply { updateListener(this, true) }
        val config = mPlayerEngine?.getConfig()
        config?.apply {
            setFromLastPosition(isFromLastPosition())
            setLoop(this@HappyListVideoPlayer.loop)
            setUseCache(cache)
        }
        mPlayerEngine?.setConfig(config!!)
        mPlayerEngine?.setUp(uir!!, headers, false)
        mPlayerEngine?.prepare()
    }

    override fun getPlayerConfig(): PlayerConfig {
        return mPlayerEngine?.getConfig() ?: PlayerManager.playerConfig
    }

    /**
     * The engine is freed only when this item is current, so releasing an off-screen item leaves
     * another item's playback running.
     */
    override fun release() {
        super.release()
        if (mPlayerEngine != null) {
            PlayerManager.releaseEngine()
        }
    }
}
