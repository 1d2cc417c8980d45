/*
 * Drives the room screen under Robolectric against the back-end state held by BackendRule, and
 * checks the totals and rows that the rank dialogs show. Each test seeds accounts, rooms and gift
 * records straight into server.state. It then enters the room, clicks one of the room's header
 * views and settles. Finally it digs the rank dialog's child fragments out of the fragment
 * managers and waits for the text that the seeded gifts should produce. The lateinit screen is
 * assigned inside each test rather than in setup, and the After hook leaves the room so the next
 * test starts outside it.
 */
package com.quararen.living

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quararen.living.dialog.RoomRankDialog
import com.quararen.living.fragment.RoomNewRankListFragment
import com.quararen.living.dialog.NewUserCardDialog
import com.quararen.living.fragment.RoomRankAnchorCharmFragment
import com.quararen.living.fragment.RoomRankByDateFragment
import com.quararen.living.fragment.RoomRankListFragment
import com.tt.voice.R
import com.tt.voice.backend.BackendState
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.gave
import com.tt.voice.testing.allTexts
import com.tt.voice.testing.enterRoom
import com.tt.voice.testing.leaveTheRoom
import com.tt.voice.testing.own
import com.tt.voice.testing.settle
import com.tt.voice.testing.signIn
import com.tt.voice.testing.row
import com.tt.voice.testing.texts
import com.tt.voice.testing.waitForStart
import com.tt.voice.testing.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A room's ranks, counted by the back end from the gifts it recorded. */
@RunWith(RobolectricTestRunner::class)
class RoomRankTest {
    /**
     * The rule owns the back-end state that every test seeds; the accounts, rooms and gifts added
     * to server.state are what the app's requests are answered from.
     */
    @get:Rule
    val server = BackendRule()

    private lateinit var me: BackendState.Account
    private lateinit var red: BackendState.Account
    /**
     * Assigned by each test's enterRoom call, so rankDialog can only be used after that point.
     */
    private lateinit var screen: RoomActivity

    @Before
    fun signInWithRed() {
        // The signed-in account; the contribution rows later look for 小明, the nickname this
        // account shows.
        me = signIn(server.state)
        // A second account that receives or sends the gifts; the charm rows are matched on its
        // nickname.
        red = server.state.addAccount("13900000000", "x").apply { nickname = "小红" }
    }

    @After
    fun leave() = leaveTheRoom()

    /**
     * single() fails the test if no RoomRankDialog, or more than one, is attached, so this must be
     * called after the opening click has settled.
     */
    private fun rankDialog() = screen.supportFragmentManager.fragments.filterIsInstance<RoomRankDialog>().single()

    @Test
    fun aPartyRoomsCharmAndContributionByDayWeekAndMonth() {
        val room = server.state.addRoom("party", "周末派对", "阿杰", 30)
        // One gift of 100 from me to 小红 today. It is both the day's charm total, as received, and
        // the day's contribution total, as given.
        server.state.gave(me.userId, red.userId, room, 100)
        server.state.gave(red.userId, room.id.toString(), room, 500, daysAgo = 400)                        // long ago: on no rank
        screen = enterRoom(me, room)
        screen.mPresent.findViewById<View>(R.id.chat_popularity_tv).performClick()
        settle()
        // The destructuring takes the RoomRankListFragment views in the order the child fragment
        // manager holds them, charm first and then contribution; a different order would swap
        // every assertion below.
        val (charm, contribution) = rankDialog().childFragmentManager.fragments.filterIsInstance<RoomRankListFragment>()
            .map { it.requireView() }
        // The daily charm total equals the single 100 gift recorded today.
        waitUntil { charm.findViewById<TextView>(R.id.tv_total).text == "日榜魅力总值:100" }
        assertTrue(charm.findViewById<RecyclerView>(R.id.rv_rank_list).texts().any { "小红" in it && "100" in it })
        waitUntil { contribution.findViewById<TextView>(R.id.tv_total).text == "日榜贡献总值:100" }
        assertTrue(contribution.findViewById<RecyclerView>(R.id.rv_rank_list).texts().any { "小明" in it })

        // Each tap on iv_right moves the charm list one period on: day to week here, then week to
        // month on the next tap.
        charm.findViewById<View>(R.id.iv_right).performClick()
        waitUntil { charm.findViewById<TextView>(R.id.tv_total).text == "周榜魅力总值:100" }
        charm.findViewById<View>(R.id.iv_right).performClick()
        // The month header is expected to be the bare label, with no total appended.
        waitUntil { charm.findViewById<TextView>(R.id.tv_total).text == "月榜" }
        // The 500 given to the room 400 days back must not put the room's host, 阿杰, on the month
        // list.
        assertTrue(charm.findViewById<RecyclerView>(R.id.rv_rank_list).texts().none { "阿杰" in it })
    }

    @Test
    fun theRadioHostsByTheCharmTheyReceivedThisHour() {
        val room = server.state.addRoom("radio", "深夜电台", "阿杰", 30)
        // A second radio room hosted by 小红, so the 200 she receives outranks the 30 given to my
        // room's host.
        val other = server.state.addRoom("radio", "夜听", "小红", 10).apply { hostId = red.userId }
        server.state.gave(me.userId, red.userId, other, 200)
        // The gift target is the room id as a string, which the hour rank credits to that room's
        // host, 阿杰.
        server.state.gave(me.userId, room.id.toString(), room, 30)
        screen = enterRoom(me, room)
        screen.mPresent.findViewById<View>(R.id.hour_rank_tv).performClick()
        settle()
        // The hour list sits two fragment levels down: RoomNewRankListFragment inside the dialog,
        // then its first RoomRankAnchorCharmFragment.
        val hour = rankDialog().childFragmentManager.fragments.filterIsInstance<RoomNewRankListFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<RoomRankAnchorCharmFragment>().first().requireView()
        waitUntil { hour.own(R.id.tv_charm) == "魅力值:30" }                                      // my room's host, second
        // The own-room summary shows the host's name and position 2, because 小红's 200 beats 30.
        assertEquals(listOf("阿杰", "2"), listOf(hour.own(R.id.tv_name), hour.own(R.id.tv_num)))
        // Blank rows are dropped, so indexes 0 and 1 are the first two named hosts.
        val hosts = hour.findViewById<RecyclerView>(R.id.rv_rank).texts().filter { it.isNotBlank() }
        assertTrue(hosts[0].contains("小红") && hosts[1].contains("阿杰"))

        Thread.sleep(1000)                                                                      // a join counts once a second
        hour.findViewById<RecyclerView>(R.id.rv_rank).row(0).performClick()                    // 小红's line: her room
        // Tapping a host row starts RoomActivity for that host's room, with curRoomInfo holding
        // the room id.
        assertEquals(other.id.toString(), waitForStart(RoomActivity::class.java).getStringExtra("curRoomInfo"))
    }

    @Test
    fun aRadioRoomsTopContributorOpensTheirCard() {
        val room = server.state.addRoom("radio", "深夜电台", "阿杰", 30)
        // A gift of 80 from 小红 to the room makes her the only contributor, and so the top one.
        server.state.gave(red.userId, room.id.toString(), room, 80)
        screen = enterRoom(me, room)
        screen.mPresent.findViewById<View>(R.id.rank_ll).performClick()
        settle()
        // The by-date fragment's list. Its first place is shown in a head view, ll__rank_one,
        // rather than in a plain row.
        val list = rankDialog().childFragmentManager.fragments.filterIsInstance<RoomNewRankListFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<RoomRankByDateFragment>().first().requireView()
            .findViewById<RecyclerView>(R.id.rv_rank)
        waitUntil { list.texts().any { "小红" in it } }                                          // laid out: its head first
        // ll__rank_one is looked up inside the list, so the wait above must see the list laid out
        // first. Its click opens a NewUserCardDialog on the room's own fragment manager.
        list.findViewById<View>(R.id.ll__rank_one).performClick()
        settle()
        val card = screen.supportFragmentManager.fragments.filterIsInstance<NewUserCardDialog>().single().requireView()
        waitUntil { card.allTexts().contains("小红") }
    }
}
