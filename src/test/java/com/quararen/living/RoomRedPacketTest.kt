package com.quararen.living

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quararen.living.dialog.RedPacketDialog
import com.quararen.living.dialog.RedPacketListDialog
import com.quararen.living.dialog.RedPacketLuckRankDialog
import com.quararen.living.redPacket.SendRedPacketActivity
import com.tt.voice.R
import com.tt.voice.backend.BackendState
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.enterRoom
import com.tt.voice.testing.leaveTheRoom
import com.tt.voice.testing.row
import com.tt.voice.testing.recreated
import com.tt.voice.testing.settle
import com.tt.voice.testing.signIn
import com.tt.voice.testing.start
import com.tt.voice.testing.texts
import com.tt.voice.testing.waitForStart
import com.tt.voice.testing.waitUntil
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

/** A room's red packets: sent from my diamonds, grabbed by the room, the follow and password kinds. */
@RunWith(RobolectricTestRunner::class)
class RoomRedPacketTest {
    /**
     * The rule owns the back end for one test; the balances, packets and follows the tests assert
     * are read from its state.
     */
    @get:Rule
    val server = BackendRule()

    /**
     * These are back-end objects, not app copies: the tests assert balances on them after the app
     * has acted.
     */
    private lateinit var me: BackendState.Account
    private lateinit var red: BackendState.Account
    private lateinit var room: BackendState.Room
    /**
     * Reassigned to the recreated activity in the first test, so later lookups must go through
     * this field and not an old reference.
     */
    private lateinit var screen: RoomActivity

    @Before
    fun iAmInARoomWithRed() {
        // With 1000 diamonds on each account, every expected balance below is a simple sum or
        // difference from 1000.
        me = signIn(server.state).apply { diamonds = 1000 }
        room = server.state.addRoom("party", "周末派对", "阿杰", 30)
        red = server.state.addAccount("13900000000", "x").apply { nickname = "小红"; diamonds = 1000 }
        // 小红 is put in the room on the back end only; no screen of hers is started.
        server.state.enter(room, red.userId)
        screen = enterRoom(me, room)
        // Later clicks wait for the host info to show, so they do not land on a room screen that
        // is still loading.
        waitUntil { screen.mPresent.findViewById<View>(R.id.host_info_layout).visibility == View.VISIBLE }
        waitUntil { screen.roomVm.getRedPacketBase().value != null }   // the room's packets as I came in: a later answer hides one sent since
    }

    @After
    fun leave() = leaveTheRoom()

    /** 小红's app sends a packet of [diamonds] in [count] equal shares; the room shows it */
    private fun redSends(diamonds: Long, count: Int, rules: BackendState.RedPacket.() -> Unit = {}): BackendState.RedPacket {
        // Only the digits of the packet count label are kept, as the reading before the send; the
        // wait below ends once the label reads differently and the packet button is visible.
        val shown = screen.mPresent.findViewById<TextView>(R.id.red_packet_num_tv).text.toString().filter { it.isDigit() }
        // splitType 1 gives the equal split the helper promises; rules runs last inside apply, so
        // a test can add follow or password terms or override any field set above it.
        val packet = server.state.sendRedPacket(BackendState.RedPacket().apply {
            this.room = this@RoomRedPacketTest.room
            sender = red
            this.diamonds = diamonds
            this.count = count
            splitType = 1
            rules()
        }, false)
        // Without this wait, openPacket could click before the room shows the packet.
        waitUntil {
            screen.mPresent.findViewById<TextView>(R.id.red_packet_num_tv).text.toString() != shown &&
                screen.mPresent.findViewById<View>(R.id.red_packet_layout).visibility == View.VISIBLE
        }
        // Returned so a test can change the back end's copy, as the emptied-packet test does with
        // its shares and grabs.
        return packet
    }

    /** the packet's dialog, from the room's red packet button */
    private fun openPacket(): View {
        screen.mPresent.findViewById<View>(R.id.red_packet_layout).performClick()
        settle()
        // last is used because a list dialog or an earlier packet dialog can still be in the
        // fragment manager; settle lets the click's dialog be added first.
        return screen.supportFragmentManager.fragments.filterIsInstance<RedPacketDialog>().last().requireView()
    }

    /**
     * The grab's result line: an amount such as 50钻石, or the emptied message.
     */
    private fun won(packet: View) = packet.findViewById<TextView>(R.id.win_diamond_tv).text.toString()

    @Test
    fun iGrabAShareOfRedsPacketAndSeeWhoGrabbedIt() {
        // 100 diamonds in 2 equal shares makes each share 100 / 2 = 50.
        redSends(100, 2)
        val packet = openPacket()
        // Opening the dialog is enough to grab; no other button is pressed before the amount
        // shows.
        waitUntil { won(packet) == "50钻石" }
        // My 1000 plus the 50 share is 1050; 小红's 1000 less the whole 100 sent is 900, even with
        // one share still ungrabbed.
        assertEquals(1050L, me.diamonds)
        assertEquals(900L, red.diamonds)

        packet.findViewById<View>(R.id.look_other_tv).performClick()
        settle()
        // single, since exactly one rank dialog should be open.
        val rank = screen.supportFragmentManager.fragments.filterIsInstance<RedPacketLuckRankDialog>().single().requireView()
        // 小明 is how the rank names me, next to my 50.
        waitUntil { rank.findViewById<RecyclerView>(R.id.rank_rv).texts().any { "小明" in it && "50" in it } }

        screen = screen.recreated()                                          // turned while it is open: the same packet's
        // Looked up anew on the recreated screen, because the old view belongs to the destroyed
        // activity.
        val again = screen.supportFragmentManager.fragments.filterIsInstance<RedPacketLuckRankDialog>().single().requireView()
        waitUntil { again.findViewById<RecyclerView>(R.id.rank_rv).texts().any { "小明" in it && "50" in it } }
    }

    @Test
    fun aPacketAlreadyEmptiedGivesNothing() {
        // A single share of 10.
        val packet = redSends(10, 1)
        // Moving the only share into 小红's grabs leaves none for me while the room still shows the
        // packet.
        packet.grabs[red.userId] = packet.shares.removeAt(0)                             // 小红's own app was quicker
        val dialog = openPacket()
        waitUntil { won(dialog) == "手慢了，红包抢完了" }
        // Still 1000: the failed grab cost nothing and gave nothing.
        assertEquals(1000L, me.diamonds)
    }

    @Test
    fun aPacketForFollowersWithAPasswordWantsTheHostFollowedAndTheRightPassword() {
        // 30 in 3 equal shares makes each share 10; the rules require both following the host and
        // the password 1234.
        redSends(30, 3) { needFollow = true; secret = true; secretOrder = "1234" }
        val packet = openPacket()
        // Following comes first: before following, only the follow box is checked as visible.
        assertEquals(View.VISIBLE, packet.findViewById<View>(R.id.attention_layout).visibility)
        packet.findViewById<View>(R.id.attention_btn).performClick()
        // Following makes the password box appear, and the back end records the follow against the
        // room's id as text.
        waitUntil { packet.findViewById<View>(R.id.password_layout).visibility == View.VISIBLE }
        assertTrue(server.state.follows(me.userId, room.id.toString()))

        // Typing alone submits the password; no button is pressed, so each setText is checked as
        // it is entered.
        packet.findViewById<EditText>(R.id.password_pt).setText("0000")
        waitUntil { ShadowToast.getTextOfLatestToast() == "红包密令错误" }
        packet.findViewById<EditText>(R.id.password_pt).setText("1234")
        waitUntil { won(packet) == "10钻石" }
        // 1000 + 10 = 1010.
        assertEquals(1010L, me.diamonds)
    }

    @Test
    fun iSendAPacketFromMyDiamondsButNotMoreThanIHave() {
        // The room's send button launches SendRedPacketActivity; start brings the launched
        // activity up so its views can be used.
        screen.mPresent.findViewById<View>(R.id.red_packet_btn).performClick()
        val send = start(SendRedPacketActivity::class.java, waitForStart(SendRedPacketActivity::class.java))
        // 5000 is more than my 1000, so the send is refused.
        send.findViewById<EditText>(R.id.diamonds_et).setText("5000")
        send.findViewById<EditText>(R.id.count_et).setText("5")
        send.findViewById<View>(R.id.send_btn).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "余额不足" }
        // The screen stays open after the refusal so the amount can be corrected.
        assertFalse(send.isFinishing)

        send.findViewById<EditText>(R.id.diamonds_et).setText("500")
        // The luck box makes the packet splitType 2, as asserted below, and the 500 is still
        // shared out in full.
        send.findViewById<CheckBox>(R.id.luck_cb).isChecked = true
        send.findViewById<EditText>(R.id.say_et).setText("恭喜发财")
        send.findViewById<View>(R.id.send_btn).performClick()
        waitUntil { send.isFinishing }
        // 1000 - 500 = 500: the diamonds are taken when sending.
        assertEquals(500L, me.diamonds)
        // single, because 小红 has sent nothing yet, so my packet is the only one.
        val packet = server.state.redPackets.single()
        assertEquals(2, packet.splitType)
        assertEquals(500L, packet.shares.sum())
        waitUntil { screen.mPresent.findViewById<View>(R.id.red_packet_layout).visibility == View.VISIBLE }

        redSends(10, 1)                                                                    // two now: the list
        // With two packets, the same button that opened one packet's dialog now opens
        // RedPacketListDialog.
        screen.mPresent.findViewById<View>(R.id.red_packet_layout).performClick()
        settle()
        val list = screen.supportFragmentManager.fragments.filterIsInstance<RedPacketListDialog>().single().requireView()
            .findViewById<RecyclerView>(R.id.red_packet_rl)
        // Both packets are listed before a row is tapped.
        waitUntil { list.texts().size == 2 }
        list.row(1).performClick()                                                         // 小红's
        settle()
        // last is used because the list dialog can still be open under the packet dialog.
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<RedPacketDialog>().last().requireView()
        assertEquals("小红的红包", dialog.findViewById<TextView>(R.id.nick_tv).text.toString())
    }
}
