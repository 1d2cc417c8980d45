/*
 * Drives the friends square screen under Robolectric against an in-process back end. Messages are
 * either placed in the back end's square list or pushed as group messages through ImPosts. Each
 * test waits for them in the broadcast and gift lists, and tapping a row leads into the poster's
 * room. A headline can be sent only from inside a room: it is confirmed in a tip dialog, charged
 * in diamonds, kept through SpConfig and shown on top in the room's message panel.
 */
package com.quararen.making_friends

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.audioliving.fragment.NewMeetingFragment
import com.quararen.base.config.SpConfig
import com.quararen.base.web.AgreementWebActivity
import com.quararen.base.user.UserSession
import com.quararen.living.RoomActivity
import com.quararen.living.dialog.MsgListDialog
import com.tt.voice.R
import com.tt.voice.backend.ImPosts
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.allTexts
import com.tt.voice.testing.enterRoom
import com.tt.voice.testing.settle
import com.tt.voice.testing.signIn
import com.tt.voice.testing.start
import com.tt.voice.testing.startMain
import com.tt.voice.testing.texts
import com.tt.voice.testing.waitForStart
import com.tt.voice.testing.waitUntil
import me.majiajie.pagerbottomtabstrip.PageNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The friends square: a message posted is heard by every app in the big group; a headline costs diamonds and needs a room. */
@RunWith(RobolectricTestRunner::class)
class MakingFriendsTest {
    /**
     * The rule owns the back end for one test; accounts, rooms, the square list and balances are
     * set and read on its state.
     */
    @get:Rule
    val server = BackendRule()

    /**
     * The broadcast fragment's root view is itself the RecyclerView, hence the cast.
     */
    private fun broadcasts(square: MakingFriendsActivity) =
        square.supportFragmentManager.fragments.filterIsInstance<MakingFriendsBroadcastFragment>().single().requireView() as RecyclerView

    @Test
    fun iPostToTheSquareFromHomeAndHerMessageLeadsIntoHerRoom() {
        val me = signIn(server.state)
        val her = server.state.addAccount("13800000002", "pw").apply { nickname = "小红" }
        val room = server.state.addRoom("party", "小红的房间", "小红", 1)
        // A square entry as the back end stores it: a map of nickname, content, room id as text,
        // face and gender.
        server.state.square.add(mapOf("nickname" to "小红", "content" to "早上好", "room_id" to room.id.toString(), "face" to "", "gender" to 2))
        val main = startMain()
        // Once the session holds my nickname, the home screen has finished signing in.
        waitUntil { UserSession.getUserInfo()?.nickname == me.nickname }
        // Tab 1 of the bottom bar is the meeting page that holds the square's entry.
        main.findViewById<PageNavigationView>(R.id.main_bottom).getChildAt(1).performClick()
        main.supportFragmentManager.fragments.filterIsInstance<NewMeetingFragment>().first().requireView()
            .findViewById<View>(R.id.broadcast_rl).performClick()
        // waitForStart returns the launch intent, and start brings MakingFriendsActivity up from
        // it.
        val square = start(MakingFriendsActivity::class.java, waitForStart(MakingFriendsActivity::class.java))
        waitUntil { broadcasts(square).texts().any { "小红" in it && "早上好" in it } }    // what the square had before

        square.findViewById<View>(R.id.open_iv).performClick()                 // a headline is sent from a room only
        // The toast uses a custom view, so its text is read from the view's texts.
        assertEquals("在房间内才可以发送头条交友消息", ShadowToast.getLatestToast().view.allTexts())
        ImPosts.square(server.state, her, room.id.toString(), "有人吗", 0)        // her post starts no wait of mine
        waitUntil { broadcasts(square).texts().any { "有人吗" in it } }
        assertTrue(square.findViewById<View>(R.id.send_btn).isEnabled)
        square.findViewById<EditText>(R.id.word_chat_btn).setText("交个朋友")
        square.findViewById<View>(R.id.send_btn).performClick()
        // 小明 is me: my own message comes back through the group before it shows.
        waitUntil { broadcasts(square).texts().any { "小明" in it && "交个朋友" in it } }   // heard back in the big group
        waitUntil { square.findViewById<EditText>(R.id.word_chat_btn).text.isEmpty() }       // the send's answer clears it

        ImPosts.square(server.state, her, room.id.toString(), "来我房间唱歌", 0)
        waitUntil { broadcasts(square).texts().any { "来我房间唱歌" in it } }
        val list = broadcasts(square)
        Thread.sleep(1000)                                                       // RoomJoiner refuses a second join within a second
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.msg_content_tv).text == "来我房间唱歌" }
            .performClick()
        // The row leads into the poster's room, whose id arrives as the curRoomInfo extra.
        assertEquals(room.id.toString(), waitForStart(RoomActivity::class.java).getStringExtra("curRoomInfo"))

        // A 5000-diamond 火箭 from her to me, sent once.
        ImPosts.fullServiceGift(server.state, room, her, ImPosts.user(me), server.state.addGift(9, "火箭", 5000, 0), 1)
        val gifts = square.supportFragmentManager.fragments.filterIsInstance<GiftBroadcastFragment>().single().requireView() as RecyclerView
        waitUntil { gifts.texts().any { "小红" in it && "小明" in it && "x1" in it } }    // the gifts' tab hears a big gift

        square.findViewById<View>(R.id.rule_btn).performClick()                 // the square's rules
        // type 2 selects the square's rules page in AgreementWebActivity.
        assertEquals(2, waitForStart(AgreementWebActivity::class.java).getIntExtra("type", 0))
    }

    @Test
    fun aHeadlineFromTheRoomCostsDiamondsAfterConfirmingAndStaysOnTop() {
        val me = signIn(server.state)
        val room = server.state.addRoom("party", "派对", "主持", 1)
        // 5 diamonds is short of the 10 a headline costs.
        me.diamonds = 5
        val screen = enterRoom(me, room)
        ARouter.getInstance().build("/broadcast/makingFriends").navigation()
        val square = start(MakingFriendsActivity::class.java, waitForStart(MakingFriendsActivity::class.java))
        // Each headline fills the input, opens the headline option, sends it and confirms in the
        // TipDialog; settle lets each dialog appear before its buttons are used.
        fun headline(text: String) {
            square.findViewById<EditText>(R.id.word_chat_btn).setText(text)
            square.findViewById<View>(R.id.open_iv).performClick()
            square.findViewById<View>(R.id.send_top_msg_tv).performClick()
            settle()
            (square.supportFragmentManager.findFragmentByTag("TipDialog") as DialogFragment).requireView()
                .findViewById<Button>(R.id.btnConfirm).performClick()
            settle()
        }

        headline("今晚派对")                                                   // 10 diamonds, I have 5
        waitUntil { ShadowToast.getTextOfLatestToast() == "余额不足" }
        // Refused, so nothing reached the back end's square.
        assertTrue(server.state.square.isEmpty())
        me.diamonds = 100
        headline("今晚派对")
        waitUntil { SpConfig.getTopMsg()?.content == "今晚派对" }
        // 100 - 10 = 90.
        assertEquals(90, me.diamonds)
        // The headline carries the id of the room it was sent from.
        assertEquals(room.id.toString(), server.state.square.single()["room_id"])

        screen.mPresent.findViewById<View>(R.id.msg_btn).performClick()         // the room's panel shows it on top
        settle()
        val panel = screen.supportFragmentManager.fragments.filterIsInstance<MsgListDialog>().single()
        // The friends tab of the room's message panel is where the top message shows.
        val friends = panel.childFragmentManager.fragments.filterIsInstance<MakingFriendsFragment>().single().requireView()
        assertEquals(View.VISIBLE, friends.findViewById<View>(R.id.top_msg_rl).visibility)
        assertEquals("今晚派对", friends.findViewById<TextView>(R.id.msg_tv).text.toString())
    }
}
