/*
 * Shows a bottom dialog with the music list and a player panel for the current track, and
 * registers itself as ChatManager's music callback. initViews binds the views and restores the
 * repeat-mode icon from PrefsHelper. It then shows the repository's cached list, or loads one, and
 * fills the panel from the stored track id. The panel's tag holds the id of the shown track, or 0
 * when none is shown, and onSelect compares against it. Playback events then update the panel
 * until onDismiss removes the callback.
 */
package com.tortenex.chatting.ui.dialog

import android.content.DialogInterface
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tortenex.chatting.ChatService
import com.tortenex.chatting.R
import com.tortenex.chatting.manager.ChatManager
import com.tortenex.chatting.data.MusicRepository
import com.tortenex.chatting.bean.db.MusicBean
import com.tortenex.chatting.ui.adapter.MusicListAdapter
import com.tortenex.common.utils.ImageLoader
import com.tortenex.common.utils.PrefsHelper
import com.tortenex.common.core.dialog.BaseBottomDialog

class MusicDialog : BaseBottomDialog(), ChatService.MusicCallback {

    /**
     * All views are bound in initViews, which also registers the callback, so callback methods
     * only run after these lateinit fields are set.
     */
    private lateinit var musicList: RecyclerView
    private lateinit var albumImg: ImageView
    private lateinit var musicTitle: TextView
    private lateinit var musicArtist: TextView
    private lateinit var musicAlbum: TextView
    private lateinit var playLayout: View
    private lateinit var playBtn: TextView
    private lateinit var repeatModeBtn: TextView
    private lateinit var emptyView: TextView

    override fun getLayoutId(): Int {
        return R.layout.chatting_dialog_music
    }

    override fun initViews(v: View) {
        v.findViewById<View>(R.id.refresh_btn).setOnClickListener {
            loadMusicList()
        }
        v.findViewById<View>(R.id.volume_btn).setOnClickListener {
            showVolumeDialog()
        }

        musicList = v.findViewById(R.id.music_list)
        musicList.layoutManager = LinearLayoutManager(context)
        albumImg = v.findViewById(R.id.album_img)
        musicTitle = v.findViewById(R.id.music_title)
        musicArtist = v.findViewById(R.id.music_artist)
        musicAlbum = v.findViewById(R.id.music_album)
        playLayout = v.findViewById(R.id.play_layout)
        playBtn = v.findViewById(R.id.play_btn)
        repeatModeBtn = v.findViewById(R.id.repeat_mode_btn)
        emptyView = v.findViewById(R.id.empty_view)

        // The stored mode 0, 1 or 2 picks the icon; any other stored value matches no branch and
        // leaves the layout's own background.
        when (PrefsHelper.getInt("config_music_repeat_mode", 0)) {
            0 -> {//循环
                repeatModeBtn.setBackgroundResource(R.drawable.chatting_repeat_all)
            }
            1 -> {//随机
                repeatModeBtn.setBackgroundResource(R.drawable.chatting_repeat_random)
            }
            2 -> {//单曲
                repeatModeBtn.setBackgroundResource(R.drawable.chatting_repeat_once)
            }
        }

        // Cycles the repeat mode: all -> random -> once -> all
        v.findViewById<View>(R.id.repeat_mode_btn).setOnClickListener {
            // The stored mode is read again on every click, so the pref stays the only record; a
            // value outside 0..2 matches no branch and the click changes nothing.
            when (PrefsHelper.getInt("config_music_repeat_mode", 0)) {
                0 -> {
                    PrefsHelper.putInt("config_music_repeat_mode", 1)
                    repeatModeBtn.setBackgroundResource(R.drawable.chatting_repeat_random)
                }
                1 -> {
                    PrefsHelper.putInt("config_music_repeat_mode", 2)
                    repeatModeBtn.setBackgroundResource(R.drawable.chatting_repeat_once)
                }
                2 -> {
                    PrefsHelper.putInt("config_music_repeat_mode", 0)
                    repeatModeBtn.setBackgroundResource(R.drawable.chatting_repeat_all)
                }
            }
        }
        // A non-empty cache is shown at once; an empty one starts a load whose callback fills the
        // list later.
        val musicBeanList = MusicRepository.getMusicList()

        if (musicBeanList.isEmpty()) {
            loadMusicList()
        } else {
            updateMusicList(musicBeanList)
        }
        // Registered before the panel is filled, so play and pause events from here on reach this
        // dialog.
        ChatManager.getInstance().setMusicCallback(this)
        // When nothing is saved the id defaults to 0L; if no track matches that id, the panel is
        // hidden and its tag is set to 0L.
        val curMusicBean = MusicRepository.getMusicById(PrefsHelper.getLong("config_music_id", 0L))
        if (null == curMusicBean) {
            playLayout.visibility = View.GONE
            playLayout.tag = 0L
        } else {
            playLayout.visibility = View.VISIBLE
            playLayout.tag = curMusicBean.musicId.toLong()
            // The button shows the pause icon while music plays and the play icon otherwise,
            // matching what a tap will do.
            if (ChatManager.getInstance().isMusicPlaying()) {
                playBtn.setBackgroundResource(R.drawable.chatting_music_pause)
            } else {
                playBtn.setBackgroundResource(R.drawable.chatting_music_play)
            }
            musicArtist.text = curMusicBean.artist
            musicTitle.text = curMusicBean.title
            musicAlbum.text = curMusicBean.album
            ImageLoader.loadImage(context!!, curMusicBean.albumImg, albumImg)
        }

        v.findViewById<View>(R.id.play_btn).setOnClickListener {
            // With a current track in ChatManager, a tap toggles pause and resume; otherwise it
            // starts curMusicBean, captured when the dialog opened, and does nothing if that was
            // null.
            if (null != ChatManager.getInstance().getCurrentMusic()) {
                if (ChatManager.getInstance().isMusicPlaying()) {
                    ChatManager.getInstance().pauseMusic()
                } else {
                    ChatManager.getInstance().resumeMusic()
                }
            } else {
                curMusicBean?.let {
                    ChatManager.getInstance().playMusic(it)
                }
            }
        }

    }

    private fun showVolumeDialog() {
        context?.let { MusicVolumeDialog(it).show() }
    }

    /**
     * The load runs through a callback, so the list updates only when onLoaded fires.
     */
    private fun loadMusicList() {
        MusicRepository.loadMusicList(context, object : MusicRepository.MusicListCallback {
            override fun onLoaded(musicList: ArrayList<MusicBean>) {
                updateMusicList(musicList)
            }
        })
    }

    /**
     * The list goes to ChatManager before display, even when it is empty; an empty list shows
     * emptyView in place of the RecyclerView.
     */
    private fun updateMusicList(bean: ArrayList<MusicBean>) {
        ChatManager.getInstance().setMusicList(bean)
        if (bean.size == 0) {
            emptyView.visibility = View.VISIBLE
            musicList.visibility = View.GONE
        } else {
            // Each call builds a new adapter, which replaces any earlier one.
            val musicListAdapter = MusicListAdapter(bean)
            musicList.adapter = musicListAdapter
            musicList.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
        }
    }

    /**
     * Null tracks and events that arrive while the dialog is not showing are ignored; otherwise
     * the panel is filled and shown with the pause icon, since the track is now playing.
     */
    override fun onPlay(musicBean: MusicBean?) {
        if (null != musicBean && null != dialog && dialog.isShowing) {
            musicArtist.text = musicBean.artist
            musicTitle.text = musicBean.title
            musicAlbum.text = musicBean.album
            playLayout.visibility = View.VISIBLE
            playLayout.tag = musicBean.musicId
            ImageLoader.loadImage(context!!, musicBean.albumImg, albumImg)
            playBtn.setBackgroundResource(R.drawable.chatting_music_pause)
        }
    }

    /**
     * Pause and resume only swap the button icon; the panel text stays as it is.
     */
    override fun onMusicPause() {
        playBtn.setBackgroundResource(R.drawable.chatting_music_play)
    }

    override fun onMusicResume() {
        playBtn.setBackgroundResource(R.drawable.chatting_music_pause)
    }

    /**
     * Resetting the stored id to 0L means the next opening finds no track and hides the panel.
     */
    override fun onSelect(musicBean: MusicBean) {
        // Hides the player and clears the stored id when the shown track is affected
        if (playLayout.tag as Long == musicBean.musicId) {
            playLayout.visibility = View.GONE
            playLayout.tag = 0L
            PrefsHelper.putLong("config_music_id", 0L)
        }
    }

    /**
     * Removing the callback stops ChatManager from calling into a dismissed dialog.
     */
    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        ChatManager.getInstance().clearMusicCallback()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
