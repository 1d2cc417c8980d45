package com.quararen.guard

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quararen.living.RoomActivity
import com.quararen.living.dialog.RoomRankDialog
import com.quararen.living.fragment.GuardRankFragment
import com.tt.voice.R
import com.tt.voice.backend.BackendState
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.gave
import com.tt.voice.testing.enterRoom
import com.tt.voice.testing.leaveTheRoom
import com.tt.voice.testing.own
import com.tt.voice.testing.row
import com.tt.voice.testing.settle
import com.tt.voice.testing.signIn
import com.tt.voice.testing.start
import com.tt.voice.testing.texts
import com.tt.voice.testing.waitForStart
import com.tt.voice.testing.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

/** Guarding a radio room's host and the guards' weekly ranking, from the room. */
@RunWith(RobolectricTestRunner::class)
class GuardTest {
    @get:Rule
    val server = BackendRule()

    private lateinit var me: BackendState.Account
    private lateinit var red: BackendState.Account
    private lateinit var room: BackendState.Room
    private lateinit var screen: RoomActivity

    @Before
    fun aRadioRoom() {
        // 1500 pays for a month at 1000 (500 left) and a week at 300 (200 left), but not the third
        // term, which is 300 more than those 200.
        me = signIn(server.state).apply { diamonds = 1500 }
        red = server.state.addAccount("13900000000", "x").apply { nickname = "小红" }
        room = server.state.addRoom("radio", "深夜电台", "阿杰", 30)
    }

    @After
    fun leave() = leaveTheRoom()

    /** the guard page, from the room's 守护主播 */
    private fun guardPage(): GuardActivity {
        screen.mPresent.findViewById<View>(R.id.guard_anchor_tv).performClick()
        return start(GuardActivity::class.java, waitForStart(GuardActivity::class.java))
    }

    private fun GuardActivity.pay() = findViewById<TextView>(R.id.tv_pay).text.toString()

    /** the open dialog's term [position] chosen and opened */
    private fun open(position: Int) {
        // This is the term dialog that tv_pay opened; rows are chosen by position, with 0 a week
        // and 1 a month.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<RecyclerView>(R.id.rv_open).row(position).performClick()
        dialog.findViewById<View>(R.id.tv_open).performClick()
    }

    @Test
    fun aListenerBuysAMonthThenAddsAWeek() {
        screen = enterRoom(me, room)
        assertEquals("守护主播", screen.mPresent.findViewById<TextView>(R.id.guard_anchor_tv).text.toString())
        val page = guardPage()
        waitUntil { page.pay() == "加入守护（1000钻/月）" }
        page.findViewById<View>(R.id.tv_pay).performClick()
        open(1)
        waitUntil { page.pay().startsWith("续费") }
        // This is the expiry after the month, used as the base to check that the week is added to
        // it.
        val month = room.guards.getValue(me.userId)
        assertEquals(500L, me.diamonds)
        assertTrue(page.findViewById<View>(R.id.ll_content).visibility == View.VISIBLE)
        assertTrue(page.findViewById<RecyclerView>(R.id.rv_rank).texts().single().contains("小明"))

        page.findViewById<View>(R.id.tv_pay).performClick()                                  // bought again: a week more
        open(0)
        waitUntil { me.diamonds == 200L }
        // The week is added to the existing expiry, 7 × 86400 seconds later than after the month,
        // and not counted from now.
        assertEquals(month + 7 * 86400, room.guards.getValue(me.userId))

        page.findViewById<View>(R.id.tv_pay).performClick()                                  // 300 more than I have
        open(2)
        waitUntil { ShadowToast.showedToast("余额不足") }
        assertEquals(200L, me.diamonds)
    }

    @Test
    fun moreOnAGuardPageThatCouldNotLoadOpensNothing() {
        screen = enterRoom(me, room)
        // The backend is stopped after entering the room but before the guard page opens, so only
        // the page's load fails.
        server.backend.stop()                                                                 // the network is gone
        val page = guardPage()
        settle()
        page.findViewById<View>(R.id.tv_more).performClick()
        settle()
        // Clicking more on the page that failed to load must start no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun theGuardsRankByTheirIntimacyThisWeek() {
        val now = System.currentTimeMillis() / 1000
        // Both of us guard for one more day, so the room shows 2 guards.
        room.guards[me.userId] = now + 86400
        room.guards[red.userId] = now + 86400
        for ((sender, value) in listOf(me.userId to 100L, red.userId to 300L, red.userId to 9000L)) {
            // The 9000 is dated eight days back and falls outside this week, so 小红's week counts
            // 300 and mine counts 100.
            server.state.gave(sender, room.id.toString(), room, value, daysAgo = if (value == 9000L) 8 else 0)   // eight days ago: not this week
        }
        screen = enterRoom(me, room)
        assertEquals("2人守护", screen.mPresent.findViewById<TextView>(R.id.guard_anchor_tv).text.toString())
        val page = guardPage()
        waitUntil { page.findViewById<TextView>(R.id.tv_content).text.contains("100亲密度") }
        page.findViewById<View>(R.id.tv_more).performClick()
        val rank = start(GuardWeekRankActivity::class.java, waitForStart(GuardWeekRankActivity::class.java))
        val list = rank.findViewById<RecyclerView>(R.id.rv_rank)
        waitUntil { list.texts().size == 2 }
        // 小红 leads the weekly ranking with 300, ahead of my 100.
        assertTrue(list.texts()[0].contains("小红") && list.texts()[0].contains("300  亲密度"))

        screen.mPresent.findViewById<View>(R.id.guard_star_layout).performClick()           // the room's rank: 守护榜
        settle()
        val tab = screen.supportFragmentManager.fragments.filterIsInstance<RoomRankDialog>().single()
            .childFragmentManager.fragments.filterIsInstance<GuardRankFragment>().single().requireView()
        // My own line under the list must show my 100 intimacy and my place, second.
        waitUntil { tab.own(R.id.tv_relation) == "100亲密度" }                                  // my line under the list: second
        assertEquals("2", tab.own(R.id.tv_number))
    }
}
