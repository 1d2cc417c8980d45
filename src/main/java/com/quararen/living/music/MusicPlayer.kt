/*
 * A process-wide singleton that drives background music mixing in an audio room and reports
 * changes to two optional listeners. play, stop, pause and resume set the playing flag and forward
 * to AudioRoomManager. They then notify the music callback before the state callback. playNext
 * chooses the next track from the list given to setMusicList, following the stored repeat mode.
 * playAt only reports a selection and does not start playback.
 */
package com.quararen.living.music

import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.quararen.base.been.MusicBean
import com.quararen.base.config.SpConfig
import com.quararen.base.image.ToastHelper
import com.quararen.base.image.AppActivityManager
import java.util.Random

class MusicPlayer {
    private var stateCallBack: MusicPlayerCallback? = null
    private var currentMusic: MusicBean? = null
    private var musicList = arrayListOf<MusicBean>()
    private var playing = false
    private var musicCallBack: MusicCallBack? = null

    companion object {
        /**
         * It is created lazily, once, under a lock, so every caller shares this instance and its
         * state.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MusicPlayer() }
    }

    fun setMusicCallBack(callBack: MusicCallBack) {
        musicCallBack = callBack
    }

    fun clearMusicCallBack() {
        musicCallBack = null
    }

    fun setStateCallBack(callBack: MusicPlayerCallback) {
        stateCallBack = callBack
    }

    fun clearStateCallBack() {
        stateCallBack = null
    }

    fun setMusicList(list: ArrayList<MusicBean>) {
        // The caller's list itself is kept, so later changes the caller makes to it show up here.
        musicList = list
    }

    fun setVolume(volume: Int) {
        SpConfig.setMusicVolume(volume)
        AudioRoomManager.setBGMVolume(volume)
    }

    fun getVolume(): Int {
        return SpConfig.getMusicVolume()
    }

    fun playNext() {
        // Nothing happens if no track is current or if the current id is not in the list.
        currentMusic?.let {
            musicList.forEachIndexed { index, item ->
                if (item.id == it.id) {
                    // Mode 0 wraps: with 3 tracks and the current track at index 2, 3 >= 3, so
                    // track 0 plays. Mode 1 can pick the same track again. Mode 2 replays the
                    // current track.
                    when (SpConfig.getMusicRepeatMode()) {
                        0 -> if (index + 1 >= musicList.size) {
                            play(musicList[0])
                        }else{
                            play(musicList[index + 1])
                        }
                        1 -> play(musicList[Random().nextInt(musicList.size)])
                        2 -> play(item)
                    }
                    // Stops at the first id match, so a later duplicate is never used.
                    return
                }
            }
        }
    }

    fun play(musicBean: MusicBean) {
        // Throws if there is no room session. A userStatus of 2 shows a mic-banned toast and
        // leaves the state unchanged.
        if (AudioRoomManager.getRoomSession()!!.userStatus == 2) {
            ToastHelper.showTip(AppActivityManager.get().currentActivity(), "您已被禁麦")
            return
        }
        currentMusic = musicBean
        playing = true
        AudioRoomManager.startAudioMixing(musicBean.url)
                musicCallBack?.onMusicStarted(musicBean)
                 stateCallBack?.onPlayingChanged(playing)
    }

    fun getCurrentMusic(): MusicBean? {
        return currentMusic
    }

    fun stop() {
        playing = false
        AudioRoomManager.stopAudioMixing()
                musicCallBack?.onStopped()
                stateCallBack?.onPlayingChanged(playing)
                stateCallBack?.onPlayRequested()
                // Cleared last, so after stop playNext has no track to advance from.
                currentMusic = null
    }

    fun pause() {
        playing = false
        AudioRoomManager.pauseAudioMixing()
        musicCallBack?.onPaused()
        stateCallBack?.onPlayingChanged(playing)
    }

    fun resume() {
        if (AudioRoomManager.getRoomSession()!!.userStatus == 2) {
            ToastHelper.showTip(AppActivityManager.get().currentActivity(), "您已被禁麦")
            return
        }
        playing = true
        AudioRoomManager.resumeAudioMixing()

        musicCallBack?.onResumed()
        stateCallBack?.onPlayingChanged(playing)
    }

    fun isPlaying(): Boolean {
        return playing
    }

    /**
     * The position must lie within the list.
     */
    fun playAt(position: Int) {
        musicCallBack?.onMusicSelected(musicList[position])
        stateCallBack?.onPlayRequested()
    }
}
