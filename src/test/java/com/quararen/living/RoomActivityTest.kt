/*
 * Tests the voice room screen against rooms and accounts seeded in server.state. @Before signs in
 * an account, and enter then joins a room through RoomJoiner from the main screen and returns the
 * started RoomActivity. Room texts are read through mPresent's views. @After leaves the room so
 * the next test starts outside one. Checks cover both the screen and the backend room's members,
 * collectors and reports. AudioRoomManager and FloatingView are also checked where the room is
 * minimised or closed.
 */
package com.quararen.living

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.fenrinor.asbroom.RoomStatus
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.imuxuan.floatingview.FloatingView
import com.quararen.base.been.LoginModel
import com.quararen.base.been.UserInfo
import com.quararen.base.commonbz.ReportDialog
import com.quararen.base.user.RoomJoiner
import com.quararen.base.user.UserSession
import com.quararen.living.dialog.ChangeRoomDialog
import com.quararen.living.dialog.NewUserCardDialog
import com.tt.voice.R
import com.tt.voice.backend.BackendState
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.leaveTheRoom
import com.tt.voice.testing.row
import com.tt.voice.testing.start
import com.tt.voice.testing.startMain
import com.tt.voice.testing.waitForStart
import com.tt.voice.testing.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.quararen.base.RoomListManager
import org.robolectric.shadows.ShadowDialog

/** The voice room (/liveroom/LiverLiveRoomActivity): entering a room open to all or locked, its users and their cards, collecting
 *  it, minimising and leaving it, closing it and a closed room. */
@RunWith(RobolectricTestRunner::class)
class RoomActivityTest {
    /**
     * Every room and account in these tests comes from server.state, and membership, follows,
     * blocks and reports are checked there afterwards.
     */
    @get:Rule
    val server = BackendRule()

    /**
     * Joins the room the way the app's room lists and cards do, after the main screen has loaded
     * the signed-in user.
     */
    private fun enter(room: BackendState.Room): RoomActivity {
        val main = startMain()
        // The previous test may have joined a room under a second ago, and RoomJoiner would refuse
        // this join.
        afterASecond()                                   // since the join of the test before
        // @Before only sets an empty UserInfo, so a matching nickname shows the main screen has
        // replaced it with the backend's user.
        waitUntil { UserSession.getUserInfo()?.nickname == me.nickname }  // the main screen has loaded me
        RoomJoiner.joinRoom(main, room.id.toString())   // what a room list, a banner or a user card calls
        return start(RoomActivity::class.java, waitForStart(RoomActivity::class.java))
    }

    /**
     * Room views are looked up through mPresent, not the activity's own findViewById.
     */
    private fun RoomActivity.text(id: Int) = mPresent.findViewById<TextView>(id).text.toString()

    /**
     * Runs after every test, so a room joined in one test does not carry into the next.
     */
    @After
    fun leave() = leaveTheRoom()

    private lateinit var me: BackendState.Account

    @Before
    fun signIn() {
        // isNew is set to 0 on the account before sign-in.
        me = server.state.addAccount("13800000000", "secret").apply { nickname = "小明"; isNew = 0 }
        // Signs in by writing the login model directly, with the uid and token of the backend
        // account.
        UserSession.setLoginModel(LoginModel().apply { uid = me.userId; loginToken = me.token })
        UserSession.setUserInfo(UserInfo())   // what a signed-in start restores from the cache till the main screen loads me
    }

    /**
     * Runs the main looper's pending tasks, which the card and dialog clicks below post before
     * their fragments exist.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** RoomJoiner refuses a second join within a second */
    private fun afterASecond() = Thread.sleep(1000)

    /** the row of [list] that shows [text] */
    private fun row(list: RecyclerView, text: String): View =
        generateSequence(withText(list, text)) { it.parent as? View }.first { it.parent === list }

    /** the view under [root] that shows [text] */
    private fun withText(root: View, text: String): View = generateSequence(listOf(root)) { level ->
        level.filterIsInstance<ViewGroup>().flatMap { group -> (0 until group.childCount).map(group::getChildAt) }.ifEmpty { null }
    }.flatten().first { it is TextView && it.text.toString() == text }

    /** the user list (user_list) of the room on [screen], once it shows [count] users */
    private fun userList(screen: RoomActivity, count: Int): RoomUsersActivity {
        waitUntil { screen.text(R.id.follow_btn) == "收藏" }      // the room has my place in it
        screen.mPresent.findViewById<View>(R.id.user_list).performClick()
        val users = start(RoomUsersActivity::class.java, waitForStart(RoomUsersActivity::class.java))
        // count is a minimum, so extra users in the room do not fail the wait.
        waitUntil { users.findViewById<RecyclerView>(R.id.room_user_list).adapter?.itemCount?.let { it >= count } == true }
        return users
    }

    @Test
    fun enteringARoomShowsItFromTheBackEndAndPutsMeInIt() {
        // The host's face is served from the test backend's own URL.
        val room = server.state.addRoom("party", "周末派对", "阿杰", 30).apply { hostFace = server.backend.url() + "face.png" }
        // A second party room, so the room list below holds more than the joined one.
        val other = server.state.addRoom("party", "夜聊", "小雨", 5)
        val screen = enter(room)

        waitUntil { screen.text(R.id.main_tv) == "周末派对" && screen.text(R.id.host_name_tv) == "阿杰" }
        // The room id appears in one of two views; if room_id is empty, the text of room_id_liang
        // is used instead.
        assertEquals("ID:" + room.id, screen.text(R.id.room_id).takeIf { it.isNotEmpty() } ?: "ID:" + screen.text(R.id.room_id_liang))
        // Entering must also add my uid to the backend room's members.
        assertTrue(room.members.contains(UserSession.getUid()))
        waitUntil { RoomListManager.roomList.map { it.roomId } == listOf(room.id.toString(), other.id.toString()) }  // the party rooms, mine first
        // No network-error toast may appear while the room loads.
        assertFalse(ShadowToast.showedToast("网络开小差，请检查网络"))
    }

    @Test
    fun aLockedRoomAsksForItsPasswordUntilItIsRight() {
        // The room is locked with password "1234".
        val room = server.state.addRoom("party", "周末派对", "阿杰", 30).apply { locked = true; password = "1234" }
        val screen = enter(room)

        // The wrong password comes first, so the dialog must show again before the right one is
        // accepted.
        for (typed in listOf("0000", "1234")) {
            waitUntil { (ShadowDialog.getLatestDialog() as? ChangeRoomDialog)?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog() as ChangeRoomDialog
            dialog.findViewById<EditText>(R.id.password_et)!!.setText(typed)
            dialog.findViewById<View>(R.id.confirm_tv)!!.performClick()
            // The dialog closes on every confirm, even a wrong one, so the next round waits for a
            // new showing dialog.
            assertFalse(dialog.isShowing)
        }
        waitUntil { screen.text(R.id.main_tv) == "周末派对" }
        assertTrue(room.members.contains(me.userId))
    }

    @Test
    fun theBackButtonMinimisesTheRoomIntoTheMainScreensFloatingWindow() {
        val screen = enter(server.state.addRoom("party", "周末派对", "阿杰", 30))
        waitUntil { screen.text(R.id.main_tv) == "周末派对" }

        // The back button finishes the room screen but keeps the room open as a minimised window.
        screen.mPresent.findViewById<View>(R.id.back_btn).performClick()
        assertTrue(screen.isFinishing)
        assertEquals(RoomStatus.status_min_window, AudioRoomManager.getRoomStatus())
        assertNotNull(FloatingView.get().view)
    }

    @Test
    fun theUserListShowsWhoIsInTheRoom() {
        val room = server.state.addRoom("party", "周末派对", "阿杰", 30)
        val guest = server.state.addAccount("13900000000", "x").apply { nickname = "小红" }
        server.state.enter(room, guest.userId)
        val screen = enter(room)
        waitUntil { screen.text(R.id.main_tv) == "周末派对" }

        val users = userList(screen, 2)
        // withText throws when no view shows the text, so these two calls are the assertions.
        withText(users.window.decorView, "小红")
        withText(users.window.decorView, "小明")
    }

    @Test
    fun aUsersCardFollowsBlocksAndReportsThem() {
        val room = server.state.addRoom("party", "周末派对", "阿杰", 30)
        val guest = server.state.addAccount("13900000000", "x").apply { nickname = "小红" }
        server.state.enter(room, guest.userId)
        val users = userList(enter(room), 2)

        // Clicks the list row that holds the guest's name, which opens that user's card.
        row(users.findViewById(R.id.room_user_list), "小红").performClick()
        idle()
        // Exactly one card is expected at this point.
        val card = users.supportFragmentManager.fragments.filterIsInstance<NewUserCardDialog>().single().requireView()
        waitUntil { card.findViewById<TextView>(R.id.gift_num_tv).text == "共点亮了0款礼物" }     // the card as the back end has it
        card.findViewById<View>(R.id.follow_someone).performClick()
        // The follow must reach the backend and the card's button must change to the followed
        // label.
        waitUntil { server.state.follows(me.userId, guest.userId) && card.findViewById<TextView>(R.id.follow_someone).text == "已关注" }

        // Blocking asks for confirmation in a TipDialog first, which idle lets appear.
        card.findViewById<View>(R.id.addblack_user).performClick()
        idle()
        (users.supportFragmentManager.findFragmentByTag("TipDialog") as DialogFragment).requireView().findViewById<Button>(R.id.btnConfirm).performClick()
        // The block is recorded on my account.
        waitUntil { me.blocked.contains(guest.userId) }

        // The card is opened again for the report, after the block.
        row(users.findViewById(R.id.room_user_list), "小红").performClick()
        idle()
        // last() picks the newest card, since the card opened earlier may still be listed among
        // the fragments.
        users.supportFragmentManager.fragments.filterIsInstance<NewUserCardDialog>().last().requireView().findViewById<View>(R.id.report_user).performClick()
        idle()
        val report = ShadowDialog.getLatestDialog() as ReportDialog
        // The chosen radio button's number becomes the reason in the stored report, "2" here and
        // "3" in the room report in RoomChatTest.
        report.findViewById<RadioButton>(R.id.report_2).isChecked = true
        report.findViewById<View>(R.id.tv_report).performClick()
        // A report is stored as reporter, reported id, a kind and a reason; this user report has
        // kind "1", while the room report in RoomChatTest has "0".
        waitUntil { server.state.reports.any { it.contentEquals(arrayOf(me.userId, guest.userId, "1", "2")) } }
    }

    @Test
    fun followCollectsThePartyRoomAndAgainUncollectsIt() {
        val room = server.state.addRoom("party", "周末派对", "阿杰", 30)
        val screen = enter(room)
        waitUntil { screen.text(R.id.follow_btn) == "收藏" }
        // The collect button must be visible, which the radio-room test shows it is not.
        assertTrue(screen.mPresent.findViewById<View>(R.id.follow_btn).isShown)          // a party room's own layout, not the station's

        screen.mPresent.findViewById<View>(R.id.follow_btn).performClick()
        // Clicking again must undo the collect both on the backend and in the label.
        waitUntil { room.collectedBy.contains(me.userId) && screen.text(R.id.follow_btn) == "已收藏" }
        screen.mPresent.findViewById<View>(R.id.follow_btn).performClick()
        waitUntil { !room.collectedBy.contains(me.userId) && screen.text(R.id.follow_btn) != "已收藏" }
    }

    @Test
    fun theFloatingWindowTakesMeBackInOrClosesTheRoom() {
        val room = server.state.addRoom("party", "周末派对", "阿杰", 30)
        val screen = enter(room)
        waitUntil { screen.text(R.id.main_tv) == "周末派对" }
        // Minimises the room before the floating window is used.
        screen.mPresent.findViewById<View>(R.id.back_btn).performClick()

        // Waits a second before the floating window joins again, as enter does before its join.
        afterASecond()
        FloatingView.get().view.performClick()
        // Tapping the floating window starts RoomActivity again, on the same room's session.
        assertEquals(room.id.toString(), waitForStart(RoomActivity::class.java).let { AudioRoomManager.getRoomSession()?.roomId })

        FloatingView.get().view.findViewById<View>(R.id.close_btn).performClick()
        // Closing from the floating window leaves the room on the backend, resets the room status
        // and removes the window.
        waitUntil { !room.members.contains(me.userId) }
        assertEquals(RoomStatus.status_default, AudioRoomManager.getRoomStatus())
        assertEquals(null, FloatingView.get().view)
    }

    @Test
    fun aRadioRoomKeepsItsStationAndClosesFromTheFloatingWindow() {
        // A radio room uses the station layout: its own title, toolbar and close button, and no
        // collect button.
        val room = server.state.addRoom("radio", "深夜电台", "阿杰", 30)
        val screen = enter(room)
        waitUntil { screen.text(R.id.station_main_tv) == "深夜电台" }
        assertTrue(screen.mPresent.findViewById<View>(R.id.station_toolbar).isShown)
        assertFalse(screen.mPresent.findViewById<View>(R.id.follow_btn).isShown)

        // The station's close button leaves a floating window, whose close button then leaves the
        // room.
        screen.mPresent.findViewById<View>(R.id.station_close_btn).performClick()
        FloatingView.get().view.findViewById<View>(R.id.close_btn).performClick()
        waitUntil { !room.members.contains(me.userId) }
    }

    @Test
    fun theHostClosesTheRoomAndNoOneCanEnterItAgain() {
        val room = server.state.addRoom("party", "周末派对", "小明", 30).apply { hostId = me.userId }
        val screen = enter(room)
        waitUntil { screen.text(R.id.main_tv) == "周末派对" }

        ChattingOperateHandler(screen).closeRoom()        // the more menu's 关闭房间
        idle()
        (screen.supportFragmentManager.findFragmentByTag("TipDialog") as DialogFragment).requireView().findViewById<Button>(R.id.btnConfirm).performClick()
        // The host's close ends in the finish dialog, and the room disappears from the backend's
        // party list.
        waitUntil { ShadowDialog.getLatestDialog() is com.quararen.living.dialog.LiveFinishDialog }
        assertFalse(server.state.rooms("party").contains(room))
    }

    @Test
    fun aSuperAdminForceClosesAnotherHostsRoom() {
        me.superManager = 1
        val room = server.state.addRoom("party", "周末派对", "阿杰", 30)
        val screen = enter(room)
        waitUntil { screen.text(R.id.main_tv) == "周末派对" }

        ChattingOperateHandler(screen).showForceCloseRoom()     // the more menu's 强制关房
        waitUntil { !server.state.rooms("party").contains(room) }
    }

    @Test
    fun aClosedRoomLeadsToOtherRoomsToJoin() {
        val room = server.state.addRoom("party", "周末派对", "阿杰", 30)
        val other = server.state.addRoom("party", "夜聊", "阿强", 8)
        // The room is closed on the backend before anyone joins it.
        server.state.closeRoom(room)

        // The same steps as enter, written out because a closing screen is expected to follow
        // RoomActivity.
        val main = startMain()
        afterASecond()
        waitUntil { UserSession.getUserInfo()?.nickname == me.nickname }
        RoomJoiner.joinRoom(main, room.id.toString())
        val screen = start(RoomActivity::class.java, waitForStart(RoomActivity::class.java))
        val closing = start(RoomClosingActivity::class.java, waitForStart(RoomClosingActivity::class.java))
        // Only the open room is offered, the closed one left out.
        waitUntil { closing.findViewById<RecyclerView>(R.id.room_rv).adapter?.itemCount == 1 }
        // Joining a closed room does not add me to its members.
        assertFalse(room.members.contains(me.userId))

        // A second join follows, so it must wait out RoomJoiner's one-second limit.
        afterASecond()
        closing.findViewById<RecyclerView>(R.id.room_rv).row(0).performClick()     // 夜聊, open
        start(RoomActivity::class.java, waitForStart(RoomActivity::class.java))
        waitUntil { other.members.contains(me.userId) }
    }
}
