package com.quararen.c2cmsg.conversation

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.quararen.base.been.LoginModel
import com.quararen.base.config.EnvironmentConfig
import com.quararen.base.user.UserSession
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMTextElem
import com.tt.voice.R
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.allTexts
import com.tt.voice.testing.signIn
import com.tt.voice.testing.start
import com.tt.voice.testing.startMain
import com.tt.voice.testing.texts
import com.tt.voice.testing.waitForStart
import com.tt.voice.testing.waitUntil
import com.tt.voice.backend.BackendState
import com.quararen.c2cmsg.StrangerConversationActivity
import com.quararen.c2cmsg.SystemMessageActivity
import com.quararen.refresh.SmartRecyclerView
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.tt.voice.testing.settle
import com.quararen.guard.GuardActivity
import me.majiajie.pagerbottomtabstrip.PageNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Tab 3 消息: the conversations with those I follow, each with its partner's name, last message and unread count; strangers' greetings under one entry; the system notices. */
@RunWith(RobolectricTestRunner::class)
class ConversationFragmentTest {
    @get:Rule
    val server = BackendRule()

    @Test
    fun theTabListsTheConversationWithItsUnreadCount() {
        val me = server.state.addAccount("13800000001", "pw")
        val friend = server.state.addAccount("13800000002", "pw").apply { nickname = "小蓝" }
        UserSession.setLoginModel(LoginModel().apply { uid = me.userId; loginToken = me.token })
        // Following the friend is what places her conversation in the tab's own list rather than
        // under strangers.
        server.state.follow(me.userId, friend.userId)
        // two messages from the friend wait in the IM, unread (IM identifiers are the develop info's prefix + uid)
        val peer = EnvironmentConfig.getInstance().config.prefix + friend.userId
        val conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer)
        for (text in listOf("你好", "在吗")) {
            conversation.saveMessage(TIMMessage().apply { addElement(TIMTextElem().apply { this.text = text }) }, peer, false)
        }
        // A bare FragmentActivity hosts the tab alone, and the host is torn down at the end of the
        // test.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val tab = ConversationFragment()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.rv_conversation)

        waitUntil { list.adapter!!.itemCount == 1 }
        // measure(0, 0) uses unspecified specs; the fixed layout then gives the list room to
        // create its first row.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val row = list.getChildAt(0)
        assertEquals("小蓝", row.findViewById<TextView>(R.id.tv_name).text.toString())
        // The row shows the later of the two messages and an unread count of 2.
        assertEquals("在吗", row.findViewById<TextView>(R.id.tv_content).text.toString())
        assertEquals("2", row.findViewById<TextView>(R.id.tv_unread).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.tv_unread).visibility)
        host.pause().stop().destroy()
    }

    @Test
    fun strangersGreetingsWaitUnderStrangerMessagesWhereIDeleteOneAndBlockAnother() {
        val me = signIn(server.state)
        val red = server.state.addAccount("13800000003", "pw").apply { nickname = "小红" }
        val green = server.state.addAccount("13800000004", "pw").apply { nickname = "小绿" }
        for ((stranger, text) in listOf(red to "你好呀", green to "交个朋友")) {
            val peer = EnvironmentConfig.getInstance().config.prefix + stranger.userId
            TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer)
                .saveMessage(TIMMessage().apply { addElement(TIMTextElem().apply { this.text = text }) }, peer, false)
        }
        val main = startMain()
        main.findViewById<PageNavigationView>(R.id.main_bottom).getChildAt(3).performClick()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<ConversationFragment>().single().requireView()
        waitUntil { tab.findViewById<View>(R.id.rl_stranger).visibility == View.VISIBLE }
        // The two strangers sent one message each, so the entry's count is 2, and the
        // followed-conversation list stays empty.
        assertEquals("2", tab.findViewById<TextView>(R.id.tv_unread_stranger).text.toString())
        assertEquals(0, tab.findViewById<RecyclerView>(R.id.rv_conversation).adapter!!.itemCount)

        tab.findViewById<View>(R.id.rl_stranger).performClick()
        val strangers = start(StrangerConversationActivity::class.java, waitForStart(StrangerConversationActivity::class.java))
        val list = strangers.findViewById<SmartRecyclerView>(R.id.smartRecycler).recyclerView
        // Finds the first row whose texts contain the name; this relies on texts() listing rows in
        // the same order as the list's children.
        fun row(name: String) = list.texts().indexOfFirst { name in it }.let { list.getChildAt(it) }
        waitUntil { list.texts().size == 2 }
        Thread.sleep(1000); settle()          // the page refreshes three times as it opens: their answers are in before a delete
        row("小红").findViewById<View>(R.id.delete_tv).performClick()
        waitUntil { list.texts().size == 1 && list.texts().none { "小红" in it } }
        // Blocking asks for confirmation in a TipDialog; settle() lets it show before its confirm
        // button is pressed.
        row("小绿").findViewById<View>(R.id.defriend_tv).performClick()
        settle()
        (strangers.supportFragmentManager.findFragmentByTag("TipDialog") as DialogFragment).requireView()
            .findViewById<Button>(R.id.btnConfirm).performClick()
        // The block is recorded on my account at the back end, and the list ends up empty.
        waitUntil { green.userId in me.blocked && list.texts().isEmpty() }     // her row is gone
        assertEquals("拉黑成功", ShadowToast.getTextOfLatestToast())   // and no error after it: the callback's answer is taken
    }

    @Test
    fun theSystemNoticesOpenFromTheTabAndALinkOpensWhatItNames() {
        val me = signIn(server.state)
        me.notices.add(BackendState.Notice().apply { title = "实名认证"; note = "认证已通过"; date = "2026-12-01 10:00" })
        // This notice carries an app link that names the guard screen and a room id.
        me.notices.add(BackendState.Notice().apply { title = "守护"; note = "成为主播的守护"; url = "xxh://voice.common.com/app/guard?room_id=200001" })
        val main = startMain()
        main.findViewById<PageNavigationView>(R.id.main_bottom).getChildAt(3).performClick()
        main.supportFragmentManager.fragments.filterIsInstance<ConversationFragment>().single().requireView()
            .findViewById<View>(R.id.tv_system_msg).performClick()
        val notices = start(SystemMessageActivity::class.java, waitForStart(SystemMessageActivity::class.java))
            .findViewById<RecyclerView>(R.id.smartRecycler)
        waitUntil { notices.texts().any { "成为主播的守护" in it } }
        // The notice added last is listed above the one added first.
        assertTrue(notices.texts().indexOfFirst { "守护" in it } < notices.texts().indexOfFirst { "认证已通过" in it })
        // Opening the notice screen marks every notice read at the back end.
        assertTrue(me.notices.all { it.read })

        (0 until notices.childCount).map { notices.getChildAt(it) }.first { "守护" in it.allTexts() }
            .findViewById<View>(R.id.tv_check).performClick()
        // The link's room_id query value reaches GuardActivity as its room_id extra.
        assertEquals("200001", waitForStart(GuardActivity::class.java).getStringExtra("room_id"))
    }
}
