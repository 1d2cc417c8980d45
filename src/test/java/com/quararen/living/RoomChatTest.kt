/*
 * Tests the room's chat and the room's buttons and more menu on a party room seeded in @Before.
 * Each test seeds what it needs, such as other users, earlier messages, emojis or silencing, and
 * then calls enter. enter joins the room, optionally as host, and waits until AudioRoomManager
 * agrees on the host role. Chat checks go through chatLines, and backend effects are read back
 * from server.state and room. @After leaves the room after every test.
 */
package com.quararen.living

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.quararen.base.commonbz.ReportDialog
import com.quararen.emoji.EmojiDialog
import com.quararen.emoji.EmojiFragment
import com.quararen.base.config.SpConfig
import com.quararen.gift.GiftManager
import com.quararen.living.dialog.InputDialog
import com.quararen.living.dialog.MsgListDialog
import com.quararen.c2cmsg.conversation.ConversationFragment
import com.quararen.living.dialog.VoiceSettingDialog
import com.quararen.living.dialog.ShareDialog
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.tt.voice.R
import com.tt.voice.backend.BackendState
import com.tt.voice.backend.ImPosts
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.chatLines
import com.tt.voice.testing.enterRoom
import com.tt.voice.testing.leaveTheRoom
import com.tt.voice.testing.moreMenu
import com.tt.voice.testing.signIn
import com.tt.voice.testing.settle
import com.tt.voice.testing.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/** The room's chat: what I say and what others say shows in its chat list; a silenced user may not speak;
 *  emojis; the host's public screen; sharing and reporting the room; the more menu's sound,
 *  effects, voice and full-service chat. */
@RunWith(RobolectricTestRunner::class)
class RoomChatTest {
    @get:Rule
    val server = BackendRule()

    private lateinit var me: BackendState.Account
    private lateinit var room: BackendState.Room
    private lateinit var screen: RoomActivity

    /**
     * Does not enter the room, so each test can seed the room or other users before enter.
     */
    @Before
    fun signInAndOpenARoom() {
        me = signIn(server.state)
        room = server.state.addRoom("party", "周末派对", "阿杰", 30)
    }

    @After
    fun leave() = leaveTheRoom()

    /**
     * Makes me the host on the backend before entering, then waits until the client's host flag
     * matches the requested role.
     */
    private fun enter(host: Boolean = false) {
        if (host) room.hostId = me.userId
        screen = enterRoom(me, room)
        waitUntil { AudioRoomManager.isRoomHost() == host }
    }

    /**
     * Gives the input dialog only while it is visible; null means it was never opened or has
     * closed.
     */
    private fun input() = screen.supportFragmentManager.fragments.filterIsInstance<InputDialog>().firstOrNull()?.takeIf { it.isVisible }


    @Test
    fun whatISayAndWhatOthersSayShowsInTheChatAndNothingIsNotSent() {
        val red = server.state.addAccount("13900000000", "x").apply { nickname = "小红" }
        server.state.enter(room, red.userId)
        enter()

        screen.mPresent.findViewById<View>(R.id.word_chat_btn).performClick()
        waitUntil { input() != null }
        val dialog = input()!!.requireView()
        dialog.findViewById<View>(R.id.send_btn).performClick()           // nothing written: nothing sent
        settle()
        // An empty send leaves the input dialog open.
        assertTrue(input() != null)
        // The text field inside the input dialog has the same id as the room's chat button.
        dialog.findViewById<EditText>(R.id.word_chat_btn).setText("大家好")
        dialog.findViewById<View>(R.id.send_btn).performClick()
        // A sent message closes the input and shows a line with my name and the text.
        waitUntil { input() == null && screen.chatLines().any { "小明" in it && "大家好" in it } }

        // ImPosts.say posts a message on behalf of the other account.
        ImPosts.say(server.state, room, red, "欢迎小明")
        waitUntil { screen.chatLines().any { "小红" in it && "欢迎小明" in it } }
        // My own message must appear only once.
        assertEquals(1, screen.chatLines().count { "大家好" in it })
    }

    @Test
    fun whatWasSaidBeforeIEnteredOpensTheChat() {
        ImPosts.say(server.state, room, server.state.addAccount("13900000000", "x").apply { nickname = "小红" }, "有人吗")
        enter()
        waitUntil { screen.chatLines().any { "小红" in it && "有人吗" in it } }
    }

    @Test
    fun aDiceIThrowOnMySeatShowsThereAndItsResultInTheChat() {
        // Two emojis are seeded, the first being the dice.
        server.state.addEmoji(1, 1, "骰子")
        server.state.addEmoji(1, 2, "微笑")
        enter()
        screen.mPresent.findViewById<View>(R.id.mic_go_btn).performClick()
        // Taking the mic must put me on seat 1 in both the backend room and AudioRoomManager.
        waitUntil { room.seatOf(me.userId) == 1 && AudioRoomManager.getMicPosition() == 1 }

        screen.mPresent.findViewById<View>(R.id.emoji_btn).performClick()
        // The RecyclerView is measured and laid out at 1000 by 1000 so it creates child views to
        // click, which it does only on layout.
        val emojis = { screen.supportFragmentManager.fragments.filterIsInstance<EmojiDialog>().firstOrNull()?.takeIf { it.isVisible }
            ?.childFragmentManager?.fragments?.filterIsInstance<EmojiFragment>()?.firstOrNull()?.view?.findViewById<RecyclerView>(R.id.emoji_rv)
            ?.apply { measure(0, 0); layout(0, 0, 1000, 1000) } }
        waitUntil { emojis()?.childCount == 2 }
        emojis()!!.getChildAt(0).performClick()
        val onSeat = screen.mPresent.findViewById<View>(R.id.emoji_1_icon)
        // The thrown emoji shows on my seat's icon before its result.
        waitUntil { onSeat.visibility == View.VISIBLE }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))    // the dice rolls for two seconds
        waitUntil { screen.chatLines().any { "小明" in it && "摇出了" in it } }
    }

    @Test
    fun theHostClosesClearsAndOpensThePublicScreen() {
        // Entered as host, so the public-screen actions are mine to use.
        enter(host = true)
        val menu = ChattingOperateHandler(screen)                          // the more menu's 关公屏, 清公屏, 开公屏

        // 1 closes the public screen and 0 opens it again, both on the backend room and in
        // AudioRoomManager.mCloseChat.
        menu.setPublicChatEnabled(1)
        waitUntil { room.screenClosed && AudioRoomManager.mCloseChat == 1 && screen.chatLines().any { "小明关闭了公屏聊天" in it } }
        menu.clearPublicScreen()
        // Clearing removes the earlier close notice and leaves only the clear notice.
        waitUntil { screen.chatLines().none { "关闭了公屏聊天" in it } && screen.chatLines().any { "小明清理了公屏聊天" in it } }
        menu.setPublicChatEnabled(0)
        waitUntil { !room.screenClosed && AudioRoomManager.mCloseChat == 0 && screen.chatLines().any { "小明开启了公屏聊天" in it } }
    }

    @Test
    fun iShareTheRoomToMoments() {
        enter()

        screen.mPresent.findViewById<View>(R.id.share_btn).performClick()
        settle()
        val share = screen.supportFragmentManager.fragments.filterIsInstance<ShareDialog>().single()
        share.requireView().findViewById<View>(R.id.circle_share).performClick()
        settle()
        // The most recent share action records the platform and the shared link.
        val taken = ShareAction.shared().last()
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, taken.platform)
        // The link is the backend's new_main address with a share path and my user id.
        assertEquals(server.state.develop.new_main + "/share?id=" + me.userId, taken.web.url)
        // The share dialog closes after sharing.
        assertTrue(screen.supportFragmentManager.fragments.none { it is ShareDialog })
    }

    @Test
    fun theMessageButtonOpensTheMessagePanelOnMyConversations() {
        enter()

        screen.mPresent.findViewById<View>(R.id.msg_btn).performClick()
        settle()
        val panel = screen.supportFragmentManager.fragments.filterIsInstance<MsgListDialog>().single()
        // The message panel's conversation list is open and resumed.
        assertTrue(panel.childFragmentManager.fragments.any { it is ConversationFragment && it.isResumed })
    }

    @Test
    fun theMoreMenuReportsTheRoom() {
        enter()

        ChattingOperateHandler(screen).reportRoom()                        // the more menu's 举报
        settle()
        val report = ShadowDialog.getLatestDialog() as ReportDialog
        report.findViewById<RadioButton>(R.id.report_3).isChecked = true
        report.findViewById<View>(R.id.tv_report).performClick()
        // A room report carries the room id and kind "0", with reason "3" from the chosen button.
        waitUntil { server.state.reports.any { it.contentEquals(arrayOf(me.userId, room.id.toString(), "0", "3")) } }
    }

    @Test
    fun theMoreMenuTurnsSoundEffectsAndFullServiceChatOffAndOnAndChangesMyVoice() {
        enter()
        // The full-service chat setting is stored and may start either way, so the test reads it
        // and clicks whichever label flips it.
        val fullChat = SpConfig.isFullChatOpen()

        // Menu items are looked up by label, and a label changes after its item is clicked.
        screen.moreMenu().getValue("关闭声音").performClick()
        assertTrue(AudioRoomManager.isCloseVoice)
        screen.moreMenu().getValue("打开声音").performClick()
        assertTrue(!AudioRoomManager.isCloseVoice)
        screen.moreMenu().getValue("关闭特效").performClick()
        assertTrue(!GiftManager.getInstance().isGiftShowing())
        screen.moreMenu().getValue("开启特效").performClick()
        assertTrue(GiftManager.getInstance().isGiftShowing())
        screen.moreMenu().getValue(if (fullChat) "关闭全服公聊" else "开启全服公聊").performClick()
        assertEquals(!fullChat, SpConfig.isFullChatOpen())

        screen.moreMenu().getValue("调音台").performClick()
        settle()
        val voices = screen.supportFragmentManager.fragments.filterIsInstance<VoiceSettingDialog>().single()
            .requireView().findViewById<RecyclerView>(R.id.voice_type_rv)
        // Laid out so the list creates its item views; the second item is then chosen.
        voices.measure(0, 0); voices.layout(0, 0, 1000, 2000)
        voices.getChildAt(1).performClick()
        // The chosen voice type is entry 1 of the engine's supported voice changers.
        assertEquals(AudioRoomManager.mKdRtcEngine.suportVoiceChanger[1].voiceChanger, AudioRoomManager.voiceType)
    }

    @Test
    fun aSilencedUserGetsNoInput() {
        // Silenced on the backend before entering.
        room.silenced.add(me.userId)
        enter()

        screen.mPresent.findViewById<View>(R.id.word_chat_btn).performClick()
        // The refusal comes as a toast whose custom view shows the remaining silence time.
        waitUntil { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.textView1)?.text?.startsWith("禁言剩余时间") == true }
        // No input dialog opens for a silenced user.
        assertTrue(input() == null)
    }
}
