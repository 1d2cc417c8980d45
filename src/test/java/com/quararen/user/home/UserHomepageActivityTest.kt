/*
 * Exercises the user homepage under Robolectric, against the back end BackendRule starts, with me
 * signed in and already following her from @Before. The page's gift list carries its whole layout.
 * Row 0 is the profile header, read through header(), and the rows after it are her gift wall, so
 * every wait is phrased on that list's texts. Tests reach the page either as the follows list
 * opens it or straight from UserHomepageActivity.newIntent. They act through its buttons, the
 * popup of its more button, the report dialog and the gift panel. They check the outcome in
 * BackendState: likes, reports, blocks, diamonds and gift records.
 */
package com.quararen.user.home

import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.quararen.base.AudioPlayer
import com.quararen.base.commonbz.ReportDialog
import com.quararen.base.imgpicker.PreviewImgActivity
import com.quararen.base.imgpicker.PreviewImgFragment
import com.quararen.base.video.MEGSYVideoPlayer
import com.quararen.gift.GiftManager
import com.quararen.living.RoomActivity
import com.quararen.refresh.SmartRecyclerView
import com.quararen.user.friend.FriendActivity
import com.quararen.user.friend.FriendFragment
import com.tt.voice.R
import com.tt.voice.backend.BackendState
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.gave
import com.tt.voice.testing.row
import com.tt.voice.testing.settle
import com.tt.voice.testing.signIn
import com.tt.voice.testing.start
import com.tt.voice.testing.startMain
import com.tt.voice.testing.startMineTab
import com.tt.voice.testing.texts
import com.tt.voice.testing.waitForStart
import com.tt.voice.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** 小红's homepage, as my follows list opens it, with her album, and what I do there: report or block her, a gift. */
@RunWith(RobolectricTestRunner::class)
class UserHomepageActivityTest {
    @get:Rule
    val server = BackendRule()

    private lateinit var me: BackendState.Account
    private lateinit var her: BackendState.Account

    @Before
    fun iFollowHer() {
        me = signIn(server.state)
        // A second phone number makes a distinct account. Her signature is the text that every
        // wait for her loaded profile looks for.
        her = server.state.addAccount("13900000000", "pw").apply { nickname = "小红"; gender = 2; signature = "你好呀" }
        // This follow puts her in my follows list and gives her header "粉丝：1".
        server.state.follow(me.userId, her.userId)
        AudioPlayer.getInstance().stop()          // the player outlives a test: her page plays her voice only when nothing plays
    }

    /** the app keeps the gifts on sale it loaded once: the next test's main screen loads its own */
    @After
    fun forgetTheGiftsOnSale() = GiftManager.getInstance().saveGiftList2(0, emptyList())

    /**
     * Started straight from the intent the activity builds itself. The wait ends only once her
     * profile has arrived, not just the empty layout.
     */
    private fun homepage() = start(UserHomepageActivity::class.java, UserHomepageActivity.newIntent(RuntimeEnvironment.getApplication(), her.userId))
        .also { page -> waitUntil { "你好呀" in page.header() } }

    private fun UserHomepageActivity.gifts() = findViewById<RecyclerView>(R.id.rv_gift)

    /**
     * With no rows yet this gives "", so a contains check fails and waitUntil keeps looping.
     */
    private fun UserHomepageActivity.header() = gifts().texts().firstOrNull().orEmpty()

    private fun UserHomepageActivity.more(id: Int) {
        findViewById<View>(R.id.iv_more).performClick()
        // The menu is a PopupWindow outside the activity's view tree, so its entry is found
        // through the application shadow's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(id).performClick()
    }

    @Test
    fun herHomepageFromMyFollowsShowsHerGiftsAndVoiceTakesMyLikeAndJoinsHerRoom() {
        her.voiceUrl = server.state.develop.main + "/file/voice/her.aac"
        // ShadowMediaPlayer needs media info for a source to prepare it: here 3000 ms long with no
        // preparation delay, so her voice can start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(her.voiceUrl), ShadowMediaPlayer.MediaInfo(3000, 0))
        // One record of three gifts shows on the wall as a single row, "玫瑰 x3".
        server.state.gave(me.userId, her.userId, gift = BackendState.Gift().apply { name = "玫瑰" }, num = 3)
        her.photos.add(server.state.develop.main + "/file/1/her.jpg")
        her.video = server.state.develop.main + "/file/1/her.mp4"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(her.video), ShadowMediaPlayer.MediaInfo(3000, 0))
        val room = server.state.addRoom("party", "小红的房间", "小红", 1)
        // Her being in this room gives the header its room name and the ll_room_state entry tapped
        // at the end.
        server.state.enter(room, her.userId)
        startMineTab().requireView().findViewById<View>(R.id.rl_follow).performClick()
        val follows = start(FriendActivity::class.java, waitForStart(FriendActivity::class.java)).supportFragmentManager
            .fragments.filterIsInstance<FriendFragment>()[0].requireView().findViewById<SmartRecyclerView>(R.id.smartRecycler).recyclerView
        waitUntil { follows.texts().size == 1 }
        follows.row(0).performClick()
        val page = start(UserHomepageActivity::class.java, waitForStart(UserHomepageActivity::class.java))

        // Size 2 counts the header plus the one gift row. Both conditions sit in a single wait
        // because either answer may land first.
        waitUntil { page.gifts().texts().size == 2 && "你好呀" in page.header() }       // her gift wall and her profile, answered apart
        assertTrue(listOf("小红", "你好呀", "粉丝：1", "小红的房间").all { it in page.header() })
        assertEquals("玫瑰 x3", page.gifts().texts()[1].trim())
        // This holds only because the media info above lets the player prepare her voice URL.
        assertTrue(AudioPlayer.getInstance().isPlaying)
        val cover = page.findViewById<ViewPager>(R.id.vp_cover)
        cover.currentItem = 1                                               // her video, after her picture: tapped, it plays
        // The tap is sent as a DOWN, then an UP, at (1, 1) through dispatchTouchEvent on the
        // pager.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) cover.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        val album = start(PreviewImgActivity::class.java, waitForStart(PreviewImgActivity::class.java))
        // The album opens on the item the cover was showing, index 1, the video.
        assertEquals(1, album.findViewById<ViewPager>(R.id.vp_preview).currentItem)
        assertTrue(album.supportFragmentManager.fragments.filterIsInstance<PreviewImgFragment>()
            .any { it.requireView().findViewById<MEGSYVideoPlayer>(R.id.detail_player).isPlaying })
        page.findViewById<View>(R.id.tv_zan).performClick()
        // The count reads "1" once the back end has taken the like. The next line checks that the
        // like was stored on her account.
        waitUntil { page.findViewById<TextView>(R.id.tv_zan).text == "1" }
        assertTrue(me.userId in her.likedBy)
        Thread.sleep(1000)                                                  // RoomJoiner refuses a second join within a second
        page.gifts().row(0).findViewById<View>(R.id.ll_room_state).performClick()
        // The room id travels to RoomActivity as a string extra.
        assertEquals(room.id.toString(), waitForStart(RoomActivity::class.java).getStringExtra("curRoomInfo"))
    }

    @Test
    fun fromHerHomepageIReportHerAndBlockHer() {
        val page = homepage()
        page.more(R.id.tv_report)
        val report = ShadowDialog.getLatestDialog() as ReportDialog
        report.findViewById<RadioButton>(R.id.report_2).isChecked = true
        report.findViewById<View>(R.id.tv_report).performClick()
        // The back end keeps each report as an array. The wait compares it field by field with
        // contentEquals, because == on arrays compares identity.
        waitUntil { server.state.reports.any { it.contentEquals(arrayOf(me.userId, her.userId, "1", "2")) } }

        page.more(R.id.tv_addblack)
        // Blocking goes through the same popup, and the block lands in my blocked set.
        waitUntil { her.userId in me.blocked }
    }

    @Test
    fun aGiftFromHerHomepageIsPaidForAndGoesToHer() {
        me.diamonds = 100
        server.state.addGift(1, "玫瑰", 10, 0)
        // GiftManager is filled only when the main screen loads, and the homepage's gift panel
        // reads from it, so that loading finishes before the homepage opens.
        startMain()                                                         // the main screen loads the gifts on sale
        waitUntil { GiftManager.getInstance().getPage(0, 0).isNotEmpty() }
        val page = homepage()
        page.findViewById<View>(R.id.tv_send_gift).performClick()
        // settle lets the dialog fragment attach before single() looks for it; single fails on
        // zero or on two.
        settle()
        val panel = page.supportFragmentManager.fragments.filterIsInstance<SendPersonGiftDialog>().single().requireView()
        val pages = panel.findViewById<ViewPager>(R.id.vp_gift)
        // ViewPager adds its page views only after its adapter has run; each page is a
        // RecyclerView of gifts.
        waitUntil { pages.childCount > 0 }
        (pages.getChildAt(0) as RecyclerView).row(0).performClick()
        // Row 0 was selected first, so the send gives one of that gift to her.
        panel.findViewById<View>(R.id.tv_send).performClick()
        // The send took 10 of the 100 diamonds set above, leaving 90.
        waitUntil { me.diamonds == 90L }
        // The back end must have recorded her as receiver, the gift by name and a count of 1.
        assertTrue(server.state.giftRecords.any { it.receiver == her.userId && it.gift.name == "玫瑰" && it.num == 1 })
    }
}
