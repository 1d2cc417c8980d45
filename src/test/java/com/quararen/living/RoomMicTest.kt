/*
 * Robolectric tests of the mic seats in a room screen, against the BackendRule fake back end. Each
 * test first sets up the room's state (seat locks, bans, occupants, mic mode, charm), then enters
 * through enter, which waits until the seats show and AudioRoomManager reports the expected host
 * role. Other users are accounts made by account and moved through ImPosts on the back end. The
 * tests reach seat views by resource name through seat, and dialogs through the fragment manager.
 * Seats are 1-based in the views and in room.seatOf, where 0 means off the mic, but 0-based in
 * room.seats.
 */
package com.quararen.living

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.quararen.base.been.UserInfo
import com.quararen.base.been.ChatRoomInfo
import com.quararen.living.dialog.ApplyListDialog
import com.quararen.living.dialog.ClearMikeDialog
import com.quararen.living.dialog.MicOperateDialog
import com.quararen.living.dialog.MicTimerDialog
import com.quararen.living.dialog.NewUserCardDialog
import com.quararen.living.dialog.PrivilegeDialog
import com.quararen.living.dialog.UserMoreOperateDialog
import com.quararen.living.view.MicForStationView
import com.quararen.living.view.MicView
import com.tt.voice.R
import com.tt.voice.backend.BackendState
import com.tt.voice.backend.ImPosts
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.row
import com.tt.voice.testing.enterRoom
import com.tt.voice.testing.leaveTheRoom
import com.tt.voice.testing.signIn
import com.tt.voice.testing.recreated
import com.tt.voice.testing.settle
import com.tt.voice.testing.waitUntil
import io.agora.rtc.RtcEngine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The mic seats of a party room, and a radio room's station: taking, leaving and muting a seat, applications, inviting and pulling
 *  off, locks and bans, silencing and kicking, the countdown and the charm; the other users are the back end's. */
@RunWith(RobolectricTestRunner::class)
class RoomMicTest {
    @get:Rule
    val server = BackendRule()

    private lateinit var me: BackendState.Account
    private lateinit var room: BackendState.Room
    private lateinit var screen: RoomActivity

    @Before
    fun signInAndOpenARoom() {
        me = signIn(server.state)
        room = server.state.addRoom("party", "周末派对", "阿杰", 30)
    }

    /**
     * leaveTheRoom runs after every test, so the room state held by AudioRoomManager does not
     * carry over into the next test.
     */
    @After
    fun leave() = leaveTheRoom()

    /**
     * This counter makes each helper account's phone number distinct: the first is 13900000000,
     * the next 13900000001.
     */
    private var others = 0

    /** another user, in the room */
    private fun account(nickname: String) = server.state.addAccount("1390000000" + others++, "x").also {
        it.nickname = nickname
        // The account is entered into the room on the back end only. It never opens a screen.
        server.state.enter(room, it.userId)
    }

    /** I enter the room, its host when [host]; once its seats ([shown]) and my place in it are shown. */
    private fun enter(host: Boolean = false, shown: () -> Boolean = { seats().getData().size == 8 }) {
        // The host id has to be set before entering, because the screen reads the role when it
        // opens and the next wait expects isRoomHost() to match.
        if (host) room.hostId = me.userId
        screen = enterRoom(me, room)
        // By default the wait is for the eight party seats. The radio test passes its own
        // condition for the four station seats.
        waitUntil { shown() }
        waitUntil { AudioRoomManager.isRoomHost() == host }
        Thread.sleep(500)                                  // a seat tap counts once in half a second
    }

    private fun seats() = screen.mPresent.findViewById<MicView>(R.id.mic_rv)

    /** the view of seat [n] (1 the first) named e.g. "mic_%d_text" */
    private fun <T : View> seat(n: Int, name: String): T =
        seats().findViewById(screen.resources.getIdentifier(name.format(n), "id", screen.packageName))

    /**
     * seat looks ids up by name at run time. For example, seat(2, "mic_%d_text") formats to
     * mic_2_text and finds it through getIdentifier inside the seat view.
     */
    private fun seatName(n: Int) = seat<TextView>(n, "mic_%d_text").text.toString()

    private fun click(id: Int) = screen.mPresent.findViewById<View>(id).performClick()

    /** the confirm button of the last TipDialog */
    private fun confirm() {
        // settle lets a pending dialog attach first. last throws if no fragment tagged TipDialog
        // is present.
        settle()
        (screen.supportFragmentManager.fragments.last { it.tag == "TipDialog" } as DialogFragment)
            .requireView().findViewById<Button>(R.id.btnConfirm).performClick()
    }

    private inline fun <reified T : DialogFragment> dialog(): View {
        settle()
        return screen.supportFragmentManager.fragments.filterIsInstance<T>().last().requireView()
    }

    /** the card of the user on seat [n], then its more-operations dialog */
    private fun moreOperationsOnSeat(n: Int): View {
        // Tapping an occupied seat opens the user card. Its other_tv button only turns visible
        // after the card has loaded, hence the wait.
        seat<View>(n, "mic_%d_layout").performClick()
        waitUntil {
            screen.supportFragmentManager.fragments.filterIsInstance<NewUserCardDialog>().lastOrNull()
                ?.requireView()?.findViewById<View>(R.id.other_tv)?.visibility == View.VISIBLE
        }
        dialog<NewUserCardDialog>().findViewById<View>(R.id.other_tv).performClick()
        settle()
        // The more-operations dialog is a child of the card, so it is found in the card's own
        // child fragment manager, not in the screen's.
        return screen.supportFragmentManager.fragments.filterIsInstance<NewUserCardDialog>().last()
            .childFragmentManager.fragments.filterIsInstance<UserMoreOperateDialog>().last().requireView()
    }

    @Test
    fun iTakeAFreeSeatNotALockedOneAndLeaveIt() {
        // Locking seats[0] locks seat 1 on screen.
        room.seats[0].locked = true
        enter()
        seat<View>(1, "mic_%d_layout").performClick()
        settle()
        // The locked-seat message comes through a custom toast view, so the text is read from its
        // textView1 rather than with getTextOfLatestToast.
        assertEquals("麦已上锁，无法上麦", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.textView1).text.toString())
        assertEquals(0, room.seatOf(me.userId))

        click(R.id.mic_go_btn)
        waitUntil { room.seatOf(me.userId) == 2 && seatName(2) == "小明" }
        assertEquals(2, AudioRoomManager.getMicPosition())

        click(R.id.mic_go_btn)
        confirm()
        waitUntil { room.seatOf(me.userId) == 0 && seatName(2) == "虚位以待" }
        assertEquals(0, AudioRoomManager.getMicPosition())
    }

    @Test
    fun whereTheRoomTakesApplicationsAVisitorApplies() {
        room.micMode = 1
        enter()

        click(R.id.mic_go_btn)
        confirm()
        waitUntil { room.applicants == listOf(me.userId) }
        assertEquals(0, room.seatOf(me.userId))
    }

    @Test
    fun whereEverySeatIsTakenAVisitorApplies() {
        // Seats 1 to 8 get occupants named with one to eight 客 characters, so seat 8's name tells
        // when every seat has shown.
        for (i in 0 until 8) room.seats[i].userId = account("客".repeat(i + 1)).userId
        enter()
        waitUntil { seatName(8) == "客".repeat(8) }

        click(R.id.mic_go_btn)
        confirm()
        waitUntil { room.applicants == listOf(me.userId) }
    }

    @Test
    fun iMuteAndUnmuteMyMicButNotWhenTheHostBannedMySeat() {
        enter()
        seat<View>(1, "mic_%d_layout").performClick()
        waitUntil { room.seatOf(me.userId) == 1 && AudioRoomManager.getMicPosition() == 1 }

        // soundAt reports a volume of 80 for my uid through the RtcEngine used in tests, and the
        // seat answers by showing its mic_1_water ripple.
        RtcEngine.soundAt(me.userId.toInt(), 80)            // I speak: my seat shows it
        waitUntil { seat<View>(1, "mic_%d_water").visibility == View.VISIBLE }

        click(R.id.mic_status)
        // The own status read through roomSession follows a fixed sequence in these checks: 0 with
        // the mic open, 1 muted, 2 on a banned seat.
        waitUntil { room.seats[0].muted && (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo.status == 1 }
        RtcEngine.soundAt(me.userId.toInt(), 80)            // muted, no one hears me
        // While muted, the same reported sound no longer shows the ripple.
        waitUntil { seat<View>(1, "mic_%d_water").visibility == View.GONE }
        click(R.id.mic_status)
        waitUntil { !room.seats[0].muted && (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo.status == 0 }

        room.seats[1].banned = true
        // The sleep keeps this tap outside the half-second window that follows the earlier seat
        // tap.
        Thread.sleep(500)
        seat<View>(2, "mic_%d_layout").performClick()      // I move to the banned seat
        waitUntil { room.seatOf(me.userId) == 2 && (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo.status == 2 }
        click(R.id.mic_status)
        waitUntil { ShadowToast.getTextOfLatestToast() == "您已被房主禁麦" }
        // On a banned seat the mute tap only shows a toast and leaves the seat's muted flag
        // unchanged.
        assertFalse(room.seats[1].muted)
    }

    @Test
    fun theHostsBanShutsMyMicUntilItIsLifted() {
        enter()
        seat<View>(1, "mic_%d_layout").performClick()
        waitUntil { room.seatOf(me.userId) == 1 && (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo.status == 0 }

        // banMic toggles, so this first call bans me and the second call lifts the ban.
        ImPosts.banMic(server.state, room, me)                 // the host's 禁麦
        waitUntil { (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo.status == 2 }
        click(R.id.mic_status)
        waitUntil { ShadowToast.getTextOfLatestToast() == "您已被房主禁麦" }
        // The ban also marks my seat as muted on the back end.
        assertTrue(room.seats[0].muted)

        ImPosts.banMic(server.state, room, me)                 // and lifted: my tap opens my mic
        // After the ban is lifted my status goes to 1, muted, not 0. The mic only reopens on my
        // own tap.
        waitUntil { (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo.status == 1 }
        click(R.id.mic_status)
        waitUntil { !room.seats[0].muted && (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo.status == 0 }
    }

    @Test
    fun aRadioRoomsStationSeatWantsANobleOrAGuard() {
        // This replaces the party room made in @Before, before enter runs, so the screen opens the
        // radio layout.
        room = server.state.addRoom("radio", "深夜电台", "阿杰", 30)
        val station = { screen.mPresent.findViewById<MicForStationView>(R.id.station_mic_rv) }
        enter { station().data?.size == 4 }

        station().findViewById<View>(R.id.mic_1_layout).performClick()
        // Station seat 1 opens the privilege dialog on page 0 and seat 2 on page 1. Neither seats
        // me.
        assertEquals(0, dialog<PrivilegeDialog>().findViewById<ViewPager>(R.id.content_vp).currentItem)   // 贵族
        Thread.sleep(500)
        station().findViewById<View>(R.id.mic_2_layout).performClick()
        assertEquals(1, dialog<PrivilegeDialog>().findViewById<ViewPager>(R.id.content_vp).currentItem)   // 守护
        assertEquals(0, room.seatOf(me.userId))
    }

    @Test
    fun theHostAgreesToOneApplicationAndDeniesAnother() {
        val red = account("小红")
        val li = account("小李")
        enter(host = true)
        ImPosts.applyForMic(server.state, room, red)
        ImPosts.applyForMic(server.state, room, li)
        // apply_notice becomes visible once the applications reach the host's screen, so the list
        // that opens next already has both rows.
        waitUntil { screen.mPresent.findViewById<View>(R.id.apply_notice).visibility == View.VISIBLE }

        click(R.id.apply_list_btn)
        val list = dialog<ApplyListDialog>().findViewById<RecyclerView>(R.id.apply_rv)
        waitUntil { list.adapter?.itemCount == 2 }
        // Agreeing to row 0, 小红, seats her on the first free seat and removes her row. 小李 then
        // becomes row 0 for the deny.
        list.row(0).findViewById<View>(R.id.agree_btn).performClick()
        waitUntil { room.seatOf(red.userId) == 1 && seatName(1) == "小红" && list.adapter?.itemCount == 1 }
        list.row(0).findViewById<View>(R.id.deny_btn).performClick()
        waitUntil { room.applicants.isEmpty() && list.adapter?.itemCount == 0 }
        assertEquals(0, room.seatOf(li.userId))
    }

    @Test
    fun theHostPullsAUserOffTheMicAndAnInvitationPutsMeOnIt() {
        val red = account("小红")
        // seats[2] is seat 3 on screen.
        room.seats[2].userId = red.userId
        enter(host = true)
        waitUntil { seatName(3) == "小红" }

        // The seat's menu labels this button 下麦 while its user is on the mic, and the tap pulls
        // her off.
        moreOperationsOnSeat(3).findViewById<TextView>(R.id.invite_to_mic).apply { assertEquals("下麦", text) }.performClick()
        waitUntil { room.seatOf(red.userId) == 0 && seatName(3) == "3虚位以待" }

        // The invitation is sent as coming from the room's host, so the host id is first moved to
        // 小红.
        room.hostId = red.userId                           // 小红 hosts the room now, and invites me
        ImPosts.invite(server.state, room, me)
        waitUntil { room.seatOf(me.userId) == 1 && seatName(1) == "小明" }
    }

    @Test
    fun theHostLocksASeat() {
        enter(host = true)
        seat<View>(2, "mic_%d_layout").performClick()
        // Tapping an empty seat as host opens the seat's operations dialog rather than seating me.
        dialog<MicOperateDialog>().findViewById<View>(R.id.lock_mic_tv).performClick()
        waitUntil { room.seats[1].locked && seatName(2) == "锁麦中" }
    }

    @Test
    fun theHostBansAUsersMicSilencesAndKicksThemButAVisitorMayNot() {
        val red = account("小红")
        room.seats[0].userId = red.userId
        enter(host = true)
        waitUntil { seatName(1) == "小红" }

        moreOperationsOnSeat(1).findViewById<View>(R.id.ban_user_mic).performClick()
        // mic_1_status is the seat's ban marker. It shows once seats[0].banned holds on the back
        // end.
        waitUntil { room.seats[0].banned && seat<View>(1, "mic_%d_status").visibility == View.VISIBLE }
        // Each menu round starts with a seat tap, so each one waits out the half-second tap
        // window.
        Thread.sleep(500)
        moreOperationsOnSeat(1).findViewById<View>(R.id.ban_user_word).performClick()
        waitUntil { room.silenced.contains(red.userId) }
        Thread.sleep(500)
        moreOperationsOnSeat(1).findViewById<View>(R.id.kick_out).performClick()
        confirm()
        waitUntil { !room.members.contains(red.userId) && room.seatOf(red.userId) == 0 }

        room.hostId = null
        // The host role is removed on the back end first, so this direct view-model call gets the
        // no-permission toast and seat 4 stays unlocked.
        screen.roomVm.lockMic(-1, UserInfo(), 4)            // what a stale admin's seat menu would call
        waitUntil { ShadowToast.getTextOfLatestToast() == "您没有该权限哦" }
        assertFalse(room.seats[3].locked)
    }

    @Test
    fun theHostsCountdownRunsOnTheSeat() {
        enter(host = true)

        // ChattingOperateHandler opens the countdown picker the way the more menu does. Row 0
        // gives a 300-second countdown on seat 1, shown by stopwatch_1_tv.
        ChattingOperateHandler(screen).showCountdownTimer()          // the more menu's 倒计时
        val timer = dialog<MicTimerDialog>()
        timer.findViewById<RecyclerView>(R.id.mic_rv).row(0).performClick()
        timer.findViewById<View>(R.id.sure_tv).performClick()
        waitUntil { room.seats[0].countdown == 300 }
        waitUntil { seat<TextView>(1, "stopwatch_%d_tv").visibility == View.VISIBLE }

        ChattingOperateHandler(screen).showCountdownTimer()
        dialog<MicTimerDialog>()
        // recreated returns the new activity, so screen is reassigned and later lookups use it.
        screen = screen.recreated()                                   // turned while it is open: it closes, as its answer
        settle()                                                      // would reach the screen gone
        assertTrue(screen.supportFragmentManager.fragments.none { it is MicTimerDialog })
    }

    @Test
    fun theHostClearsTheCharmOfEverySeat() {
        // Charm is set on seats[0] and seats[5], which are seats 1 and 6 on screen.
        room.seats[0].charm = 120
        room.seats[5].charm = 30
        enter(host = true)
        waitUntil { seat<TextView>(1, "mic_charm_%d_tv").text.toString() == "120" }

        ChattingOperateHandler(screen).clearCharm()                   // the more menu's 清除魅力值
        val items = dialog<ClearMikeDialog>().findViewById<RecyclerView>(R.id.operate_rl)
        // Row 9 of the clear-charm list is the all-seats choice. After confirming, the back end
        // and all eight charm labels read 0.
        items.row(9).performClick()                                   // 全麦
        confirm()
        waitUntil { room.seats[0].charm == 0L && room.seats[5].charm == 0L }
        waitUntil { (1..8).all { seat<TextView>(it, "mic_charm_%d_tv").text.toString() == "0" } }
    }
}
