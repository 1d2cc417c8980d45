package com.quararen.living

import android.Manifest
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.quararen.base.config.SpConfig
import com.quararen.living.dialog.MusicDialog
import com.quararen.living.music.MusicActivity
import com.quararen.living.music.MusicFragment
import com.quararen.living.music.MusicPlayer
import com.quararen.living.view.MicView
import com.quararen.base.weigdt.SearchView
import com.tt.voice.R
import com.tt.voice.backend.BackendState
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.enterRoom
import com.tt.voice.testing.leaveTheRoom
import com.tt.voice.testing.moreMenu
import com.tt.voice.testing.settle
import com.tt.voice.testing.signIn
import com.tt.voice.testing.start
import com.tt.voice.testing.texts
import com.tt.voice.testing.waitForStart
import com.tt.voice.testing.waitUntil
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The room's background music: my library in the music dialog, played on the RTC stand-in; the hot library. */
@RunWith(RobolectricTestRunner::class)
class RoomMusicTest {
    @get:Rule
    val server = BackendRule()

    private lateinit var me: BackendState.Account
    private lateinit var screen: RoomActivity

    @Before
    fun theHostOfARoomWithTwoSongsInMyLibrary() {
        me = signIn(server.state)
        // The host id is set before enterRoom, because the wait below requires isRoomHost() to be
        // true.
        val room = server.state.addRoom("party", "周末派对", "阿杰", 30).apply { hostId = me.userId }
        server.state.addSong(server.state.library(me.userId), "晴天", "周杰伦", "小明")
        server.state.addSong(server.state.library(me.userId), "稻香", "周杰伦", "小明")
        screen = enterRoom(me, room)
        waitUntil { screen.mPresent.findViewById<MicView>(R.id.mic_rv).getData().size == 8 && AudioRoomManager.isRoomHost() }
    }

    @After
    fun leave() {
        // The player is stopped before leaving, so no current song carries into the next test's
        // checks of getCurrentMusic.
        MusicPlayer.instance.stop()
        leaveTheRoom()
    }

    /** the music dialog from the more menu, once it lists [songs] songs */
    private fun openMusic(songs: Int): MusicDialog {
        // moreMenu maps each entry's label to its view. getValue throws if 音乐库 is absent.
        screen.moreMenu().getValue("音乐库").performClick()
        // The dialog loads its list after opening, so openMusic only returns once the number of
        // song rows equals songs.
        waitUntil { musicDialog()?.let { songs(it).size == songs } == true }
        return musicDialog()!!
    }

    private fun musicDialog() = screen.supportFragmentManager.fragments.filterIsInstance<MusicDialog>().lastOrNull()

    /**
     * Only texts containing MB count as song rows. song picks the child at the index of the first
     * text naming the song, so it relies on texts() listing children in the same order as
     * getChildAt.
     */
    private fun songs(dialog: MusicDialog) = dialog.requireView().findViewById<RecyclerView>(R.id.music_list).texts()
        .filter { "MB" in it }

    /** the row of the song [name] in the list */
    private fun RecyclerView.song(name: String): View = getChildAt(texts().indexOfFirst { name in it })

    @Test
    fun theHostPlaysASongFromMyLibraryPausesItSetsRepeatAndVolumeAndClosesIt() {
        val dialog = openMusic(2)
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.music_list)
        list.song("稻香").findViewById<View>(R.id.item_content).performClick()
        assertEquals("稻香", MusicPlayer.instance.getCurrentMusic()?.name)
        assertTrue(MusicPlayer.instance.isPlaying())
        val player = dialog.requireView().findViewById<View>(R.id.play_layout)          // the player bar: the song and its singer
        assertEquals(listOf("稻香", "周杰伦"), listOf(R.id.music_title, R.id.music_album).map { player.findViewById<TextView>(it).text.toString() })
        // The room's music_iv icon appears only while a song plays.
        assertEquals(View.VISIBLE, screen.mPresent.findViewById<View>(R.id.music_iv).visibility)

        dialog.requireView().findViewById<View>(R.id.play_btn).performClick()           // pause
        assertFalse(MusicPlayer.instance.isPlaying())
        dialog.requireView().findViewById<View>(R.id.play_btn).performClick()           // and on again
        assertTrue(MusicPlayer.instance.isPlaying())

        val repeat = SpConfig.getMusicRepeatMode()
        dialog.requireView().findViewById<View>(R.id.repeat_mode_btn).performClick()
        // Each tap moves the repeat mode one step through three values, wrapping around, so mode 2
        // becomes (2 + 1) % 3 = 0.
        assertEquals((repeat + 1) % 3, SpConfig.getMusicRepeatMode())
        SpConfig.setMusicRepeatMode(0)                                                  // all, in order: 稻香 → 晴天 next
        MusicPlayer.instance.playNext()
        assertEquals("晴天", MusicPlayer.instance.getCurrentMusic()?.name)

        dialog.requireView().findViewById<View>(R.id.volume_btn).performClick()
        val volume = ShadowDialog.getLatestDialog().findViewById<SeekBar>(R.id.volume_sb)
        // The shadow hands back the SeekBar's listener, and calling it with progress 30 and
        // fromUser true stands in for a drag.
        shadowOf(volume).onSeekBarChangeListener.onProgressChanged(volume, 30, true)
        assertEquals(30, MusicPlayer.instance.getVolume())
        ShadowDialog.getLatestDialog().dismiss()
        dialog.dismiss()
        settle()

        // With the dialogs dismissed, the room's music icon opens a small dialog whose close
        // button stops playback and hides the icon.
        screen.mPresent.findViewById<View>(R.id.music_iv).performClick()                // the playing icon: stop the music
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.close_btn).performClick()
        assertEquals(null, MusicPlayer.instance.getCurrentMusic())
        assertEquals(View.GONE, screen.mPresent.findViewById<View>(R.id.music_iv).visibility)
    }

    @Test
    fun iAddASongFromTheHotLibraryFindOneAndDeleteOneFromMyLibrary() {
        server.state.addSong(server.state.hotSongs, "七里香", "周杰伦", "阿杰")
        server.state.addSong(server.state.hotSongs, "后来", "刘若英", "阿杰")
        // The write-storage permission is granted before tv_add_music is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        openMusic(2).requireView().findViewById<View>(R.id.tv_add_music).performClick()
        // start takes the intent that waitForStart caught and starts that MusicActivity.
        val music = start(MusicActivity::class.java, waitForStart(MusicActivity::class.java))
        music.findViewById<ViewPager>(R.id.vp_music).currentItem = 1                       // 热门曲库
        // Index 1 is the hot-library fragment, matching the pager page set just above.
        val hot = music.supportFragmentManager.fragments.filterIsInstance<MusicFragment>()[1].requireView()
        val list = hot.findViewById<RecyclerView>(R.id.rv_music)
        waitUntil { list.texts().size == 2 }
        list.song("七里香").findViewById<View>(R.id.iv_add_music).performClick()
        // Adding 七里香 raises my library from 2 to 3 songs on the back end and shows the confirming
        // toast.
        waitUntil { server.state.library(me.userId).size == 3 && ShadowToast.showedToast("已添加至播放列表") }

        // The first child of the SearchView is taken as its EditText. The IME search action sends
        // the query, which narrows the list to the one 刘若英 song.
        hot.findViewById<SearchView>(R.id.sv_search).getChildAt(0).let { it as EditText }.apply {
            setText("刘若英")
            onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        waitUntil { list.texts().size == 1 }
        list.song("后来").performClick()                                                   // heard in the room
        assertEquals("后来", MusicPlayer.instance.getCurrentMusic()?.name)
        music.findViewById<View>(R.id.play_btn).performClick()                           // and paused from the play bar
        assertFalse(MusicPlayer.instance.isPlaying())
        music.finish()

        // Reopening the dialog waits for three rows, which shows that the added song reached my
        // library list.
        val dialog = openMusic(3)
        assertTrue(songs(dialog).any { "七里香" in it })
        dialog.requireView().findViewById<RecyclerView>(R.id.music_list).song("晴天")
            .findViewById<View>(R.id.delete_btn).performClick()
        waitUntil { server.state.library(me.userId).size == 2 }
        // Deleting 晴天 leaves the other two in their order in the library: 稻香, then the added 七里香.
        assertEquals(listOf("稻香", "七里香"), server.state.library(me.userId).map { it.name })
    }
}
