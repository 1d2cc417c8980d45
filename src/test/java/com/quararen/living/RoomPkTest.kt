package com.quararen.living

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenrinor.asbroom.PkStatus
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.quararen.gift.fragment.CommonGiftFragment
import com.quararen.living.dialog.GiftDialog
import com.quararen.living.dialog.HeartPkRankDialog
import com.quararen.living.dialog.PkSettingDialog
import com.quararen.living.fragment.HeartPkRankFragment
import com.quararen.living.pk.PkMvpDialog
import com.quararen.living.pk.PkOvertimeSureDialog
import com.quararen.living.pk.PkResultDialog
import com.quararen.living.view.MicView
import com.quararen.living.view.PkProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.tt.voice.R
import com.tt.voice.backend.BackendState
import com.tt.voice.backend.ImPosts
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.enterRoom
import com.tt.voice.testing.leaveTheRoom
import com.tt.voice.testing.moreMenu
import com.tt.voice.testing.row
import com.tt.voice.testing.settle
import com.tt.voice.testing.signIn
import com.tt.voice.testing.texts
import com.tt.voice.testing.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** A party room's PK team battle: the seats 1, 2, 5, 6 against 3, 4, 7, 8, scored by the gifts they get. */
@RunWith(RobolectricTestRunner::class)
class RoomPkTest {
    @get:Rule
    val server = BackendRule()

    private lateinit var me: BackendState.Account
    private lateinit var red: BackendState.Account
    private lateinit var room: BackendState.Room
    private lateinit var screen: RoomActivity

    @Before
    fun iHostARoomWithRedOnTheFirstSeatAndBlueOnTheThird() {
        me = signIn(server.state).apply { diamonds = 1000 }
        room = server.state.addRoom("party", "周末派对", "阿杰", 30).apply { hostId = me.userId }
        red = server.state.addAccount("13900000000", "x").apply { nickname = "小红" }
        val blue = server.state.addAccount("13900000001", "x").apply { nickname = "小蓝" }
        // Seat indexes 0 and 2 are seats 1 and 3, one on each team.
        for ((seat, user) in listOf(0 to red, 2 to blue)) {
            server.state.enter(room, user.userId)
            room.seats[seat].userId = user.userId
        }
        // The one gift the back end offers, so the gift panel's first item is this rose.
        server.state.addGift(1, "玫瑰", 10, 0)
    }

    @After
    fun leave() = leaveTheRoom()

    private fun enter() {
        screen = enterRoom(me, room)
        waitUntil { seats().getData().size == 8 && AudioRoomManager.isRoomHost() }
    }

    /** a PK the server runs already: started by me, ten minutes, red has 100 from me */
    private fun aPkRuns(): BackendState.Pk = server.state.pk(room).apply {
        // Status 1 is a running PK; the red team's score, my share of it and the red user's
        // received value are all 100.
        status = 1
        startUid = me.userId
        punishment = "学猫叫"
        endsAt = System.currentTimeMillis() + 600_000
        red = 100
        forRed[me.userId] = 100
        // Inside apply, red is the Pk's own score field, so the account needs the qualified name.
        received[this@RoomPkTest.red.userId] = 100
    }

    private fun seats() = screen.mPresent.findViewById<MicView>(R.id.mic_rv)

    private fun pkShown() = seats().findViewById<View>(R.id.cl_pk_root).visibility == View.VISIBLE

    private fun pkSettings(): View {
        screen.moreMenu().getValue("团战设置").performClick()
        settle()
        // single fails when the menu opened no settings dialog, or more than one.
        return screen.supportFragmentManager.fragments.filterIsInstance<PkSettingDialog>().single().requireView()
    }

    /** Runs the clock on a tenth of a second at a time until [done]; the back end answers meanwhile. */
    private fun advanceUntil(done: () -> Boolean) =
        waitUntil { done().also { if (!it) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } }

    private inline fun <reified T> shown() = screen.supportFragmentManager.fragments.filterIsInstance<T>().isNotEmpty()

    @Test
    fun iStartAPkARoseForRedScoresRedWinsItsPunishmentShowsTheMvpAndIEndIt() {
        enter()
        val settings = pkSettings()
        waitUntil { settings.findViewById<RecyclerView>(R.id.rv_pk_limittime).texts() == listOf("5分钟", "10分钟", "15分钟") }
        // Row 1 is the ten-minute choice from the three options checked above.
        settings.findViewById<RecyclerView>(R.id.rv_pk_limittime).row(1).performClick()
        settings.findViewById<View>(R.id.tvStartPk).performClick()
        waitUntil { AudioRoomManager.pkType == PkStatus.status_in_pk && pkShown() }
        assertEquals("本场惩罚: 唱一首歌", seats().findViewById<TextView>(R.id.tv_pk_punishment).text.toString())
        // An end time 590 to 600 seconds ahead shows the ten-minute choice reached the back end.
        assertTrue(server.state.pk(room).endsAt - System.currentTimeMillis() in 590_000..600_000)

        screen.mPresent.findViewById<View>(R.id.send_gift_btn).performClick()                // ten roses to 小红
        settle()
        val panel = screen.supportFragmentManager.fragments.filterIsInstance<GiftDialog>().single().fragment
        panel.requireView().findViewById<RecyclerView>(R.id.rv_user).row(0).performClick()          // seat 1 (I host)
        settle()
        val gifts = panel.childFragmentManager.fragments.filterIsInstance<CommonGiftFragment>().single().requireView()
            .findViewById<ViewPager>(R.id.vp_gift).apply { measure(0, 0); layout(0, 0, 1000, 600) }
        waitUntil { (gifts.getChildAt(0) as RecyclerView).texts().isNotEmpty() }
        (gifts.getChildAt(0) as RecyclerView).row(0).performClick()
        panel.requireView().findViewById<View>(R.id.tv_sum).performClick()
        // tv_sum opens a popup of counts, and its row 1 sets the count that makes ten roses.
        shadowOf(screen.application).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.spiner_rv).row(1).performClick()
        panel.requireView().findViewById<View>(R.id.tv_send).performClick()
        waitUntil { seats().findViewById<PkProgressBar>(R.id.iv_red_progress).processText == "100" }
        assertEquals("0", seats().findViewById<PkProgressBar>(R.id.iv_blue_progress).processText)

        // The result and MVP dialogs come and go while the clock runs, so the listener records
        // every fragment started instead of the test looking them up later.
        val seen = mutableListOf<Fragment>()                                                  // the result, then the MVP
        screen.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                seen.add(f)
            }
        }, false)
        // Ten minutes minus these 590 seconds leaves the end close by, and advanceUntil steps the
        // rest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(590))                    // the time is up
        advanceUntil { seen.any { it is PkMvpDialog } }
        assertEquals(2, server.state.pk(room).status)
        // With red ahead 100 to 0, the result dialog receives 0 as its result argument.
        assertEquals(0, seen.filterIsInstance<PkResultDialog>().single().requireArguments().getInt("ARGUMENT_PK_RESULT"))
        // The MVP is the red user, the only one whose received value is above zero.
        assertEquals("小红", seen.filterIsInstance<PkMvpDialog>().single().mvpBean?.nickname)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))                      // its animation plays out
        assertEquals(View.VISIBLE, seats().findViewById<View>(R.id.mic_1_mvp).visibility)

        pkSettings().findViewById<View>(R.id.tvClosePunish).performClick()                    // I started it: I end the punishment
        waitUntil { AudioRoomManager.pkType == PkStatus.status_in_punish_end }
        pkSettings().findViewById<View>(R.id.tvClosePk).performClick()
        waitUntil { !pkShown() && server.state.pk(room).status == 0 }
    }

    @Test
    fun aPkRunningWhenIComeInShowsAndNoOtherStartsTillItEnds() {
        aPkRuns()
        enter()
        waitUntil { pkShown() }
        assertEquals("本场惩罚: 学猫叫", seats().findViewById<TextView>(R.id.tv_pk_punishment).text.toString())
        assertEquals("100", seats().findViewById<PkProgressBar>(R.id.iv_red_progress).processText)
        // While a PK runs, the menu item shows a toast and opens no settings dialog.
        screen.moreMenu().getValue("团战设置").performClick()
        assertEquals("团战中无法设置~", ShadowToast.getTextOfLatestToast())
        assertTrue(!shown<PkSettingDialog>())
    }

    @Test
    fun asItsStarterIAcceptTheOvertimeTheServerOffers() {
        val pk = aPkRuns()
        enter()
        waitUntil { pkShown() }
        ImPosts.pkOvertimeNotice(server.state, room)
        waitUntil { shown<PkOvertimeSureDialog>() }
        // Only the starter gets this dialog; confirming sets overtime in the back end.
        screen.supportFragmentManager.fragments.filterIsInstance<PkOvertimeSureDialog>().single().requireView()
            .findViewById<View>(R.id.btnConfirm).performClick()
        // The clock then shows 12:5x, up from just under ten minutes.
        waitUntil { pk.overtime && seats().findViewById<TextView>(R.id.tv_pk_time).text.startsWith("12:5") }
    }

    @Test
    fun thePkRankShowsWhoGaveMostToEachTeam() {
        aPkRuns()
        enter()
        waitUntil { pkShown() }
        seats().findViewById<View>(R.id.ivPkRank).performClick()
        settle()
        val rank = screen.supportFragmentManager.fragments.filterIsInstance<HeartPkRankDialog>().single()
        // The rank dialog holds one child fragment, which holds one rank fragment per team; the
        // one with rankType "1" lists the red team's givers.
        val redRank = rank.childFragmentManager.fragments.single().childFragmentManager.fragments
            .filterIsInstance<HeartPkRankFragment>().first { it.rankType == "1" }
        waitUntil { redRank.requireView().findViewById<TextView>(R.id.tvPkFirstName)?.text == "小明" }
        assertEquals("100心动值", redRank.requireView().findViewById<TextView>(R.id.tvPkFirstNum).text.toString())
    }
}
