package com.quararen.living

import android.widget.TextView
import com.fenrinor.asbroom.RoomStatus
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.quararen.base.user.UserSession
import com.quararen.living.dialog.RoomClosedDialog
import com.quararen.login.LoginActivity
import com.tt.voice.R
import com.tt.voice.backend.BackendState
import com.tt.voice.backend.ImPosts
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.chatLines
import com.tt.voice.testing.enterRoom
import com.tt.voice.testing.signIn
import com.tt.voice.testing.logInAgain
import com.tt.voice.testing.receivesPrivateMessage
import com.tt.voice.testing.leaveTheRoom
import com.tt.voice.testing.settle
import com.tt.voice.testing.waitForStart
import com.tt.voice.testing.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What the IM tells the room I am in: someone joins, the server closes the room, I am kicked, or banned; my
 *  connection is lost and comes back; logged in elsewhere, I log in again. */
@RunWith(RobolectricTestRunner::class)
class RoomImEventsTest {
    /**
     * The rule's state is the back end that every test and helper reads and changes.
     */
    @get:Rule
    val server = BackendRule()

    private lateinit var me: BackendState.Account
    private lateinit var room: BackendState.Room
    private lateinit var screen: RoomActivity

    /**
     * The text is filled in after the room loads, so callers poll it with waitUntil rather than
     * read it once.
     */
    private fun text(id: Int) = screen.mPresent.findViewById<TextView>(id).text.toString()

    @Before
    fun enterARoom() {
        // The flag lives on the AudioRoomManager object, not on this test, so it is set back
        // before this room is entered.
        AudioRoomManager.isSelfCloseLive = false   // an earlier test's host closed a room, its screen gone before the news came
        me = signIn(server.state)
        room = server.state.addRoom("party", "周末派对", "阿杰", 30)
        screen = enterRoom(me, room)
        // The title showing the room's name is the sign that the screen has loaded the room.
        waitUntil { text(R.id.main_tv) == "周末派对" }
    }

    @After
    fun leave() = leaveTheRoom()

    @Test
    fun someoneJoiningShowsInTheOnlineCountAndTheChat() {
        val other = server.state.addAccount("13800000001", "pw").apply { nickname = "小红" }
        ImPosts.join(server.state, room, other)

        waitUntil { text(R.id.chat_online_num) == "观看:2" }   // me (my own JOIN_CHAT, through the filter) and 小红
        val lines = screen.chatLines()
        // Passing the lines as the message makes a failed check print every chat line.
        assertTrue(lines.toString(), lines.any { "小红" in it && "加入了房间" in it })
    }

    @Test
    fun theServerClosingTheRoomShowsTheClosedDialog() {
        // The close happens in the back end's state alone; the test passes once the dialog
        // appears.
        server.state.closeRoom(room)

        waitUntil { screen.supportFragmentManager.fragments.any { it is RoomClosedDialog } }
    }

    @Test
    fun beingKickedFinishesTheRoomAndClosesIt() {
        ImPosts.kick(server.state, room, me)

        waitUntil { screen.isFinishing }
        // Besides the screen finishing, the shared manager must hold no session and default status
        // after a kick.
        assertNull(AudioRoomManager.roomSession)
        assertEquals(RoomStatus.status_default, AudioRoomManager.getRoomStatus())
    }

    @Test
    fun beingBannedSignsMeOutToTheLoginScreen() {
        ImPosts.ban(server.state, me)

        waitForStart(LoginActivity::class.java)
        assertNull(UserSession.getLoginModel())
    }

    @Test
    fun theConnectionLostAndBackRejoinsTheRoom() {
        // My membership is dropped at once in the back end, so the check that follows sees it
        // before the app can react.
        ImPosts.connectionLost(server.state, me)
        assertFalse(me.userId in room.members)

        ImPosts.connectionBack(server.state, me)

        waitUntil { me.userId in room.members }   // the reconnection found me out of the room: the app joined it again
        // settle lets the work after the rejoin run before the checks that the screen stays open
        // and the session names this room.
        settle()
        assertFalse(screen.isFinishing)
        assertEquals(room.id.toString(), AudioRoomManager.roomSession?.roomId)
    }

    @Test
    fun loggedInElsewhereILogInAgainAndTheAppRunsOnThroughAReconnection() {
        // The steps build on each other: a new login after being logged in elsewhere, then a lost
        // and restored connection, then a private message from a new account must still reach the
        // main screen.
        ImPosts.loginElsewhere(server.state, me)
        val main = logInAgain(me, "secret")
        ImPosts.connectionLost(server.state, me)
        ImPosts.connectionBack(server.state, me)
        main.receivesPrivateMessage(server.state.addAccount("13800000001", "pw"), me)
    }
}
