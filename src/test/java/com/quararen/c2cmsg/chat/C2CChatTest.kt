/*
 * Robolectric tests of one-to-one chat (C2CChatActivity) against the back end and the IM SDK's
 * TIMManager. Before each test the signed-in user gets 100 diamonds, a second account is created,
 * a rose gift is added, and a greeting from the other account is saved in her C2C conversation.
 * chat() walks the real route: the 消息 tab, the stranger entry, her row, then the chat screen. Each
 * test then checks what reached the IM store through conversation().lastMsg, together with what
 * the chat list shows and what the back end's account state records.
 */
package com.quararen.c2cmsg.chat

import android.Manifest
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.quararen.base.config.EnvironmentConfig
import com.quararen.c2cmsg.C2CEmojiFragment
import com.quararen.c2cmsg.StrangerConversationActivity
import com.quararen.c2cmsg.conversation.ConversationFragment
import com.quararen.refresh.SmartRecyclerView
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMFaceElem
import com.tencent.imsdk.TIMImageElem
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMSoundElem
import com.tencent.imsdk.TIMTextElem
import com.tt.voice.R
import com.tt.voice.backend.BackendState
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.allTexts
import com.tt.voice.testing.row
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
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Private chat and a gift in it, from the 消息 tab, with 小蓝 answering through the IM. */
@RunWith(RobolectricTestRunner::class)
class C2CChatTest {
    @get:Rule
    val server = BackendRule()

    private lateinit var me: BackendState.Account
    private lateinit var blue: BackendState.Account

    @Before
    fun aGreetingFromBlue() {
        // The 100 diamonds cover the rose: its price of 10 takes the balance to 90 in the gift
        // test.
        me = signIn(server.state).apply { diamonds = 100 }
        blue = server.state.addAccount("13900000000", "x").apply { nickname = "小蓝" }
        server.state.addGift(1, "玫瑰", 10, 0)
        // Because she is not followed, her greeting makes her a stranger, so the chat is reached
        // through the stranger list.
        conversation().saveMessage(TIMMessage().apply { addElement(TIMTextElem().apply { text = "你好" }) }, peer(blue), false)
    }

    /**
     * IM identifiers are the configured prefix followed by the account's user id; using the same
     * rule on both sides makes the app and the test meet in one conversation.
     */
    private fun peer(account: BackendState.Account) = EnvironmentConfig.getInstance().config.prefix + account.userId

    /**
     * The conversation is looked up again on each call, so lastMsg always reflects the latest
     * message stored for her.
     */
    private fun conversation() = TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer(blue))

    /** the chat with 小蓝, whom I don't follow: from her row under the 消息 tab's 陌生人消息 */
    private fun chat(): C2CChatActivity {
        val main = startMain()
        main.findViewById<PageNavigationView>(R.id.main_bottom).getChildAt(3).performClick()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<ConversationFragment>().single().requireView()
        waitUntil { tab.findViewById<View>(R.id.rl_stranger).visibility == View.VISIBLE }
        tab.findViewById<View>(R.id.rl_stranger).performClick()
        // waitForStart returns the intent that was started, and start builds the activity from it,
        // so the stranger list runs with the extras the tab gave it.
        val list = start(StrangerConversationActivity::class.java, waitForStart(StrangerConversationActivity::class.java))
            .findViewById<SmartRecyclerView>(R.id.smartRecycler).recyclerView
        // Exactly one stranger row is expected: hers.
        waitUntil { list.adapter!!.itemCount == 1 }
        list.row(0).findViewById<View>(R.id.rl_root).performClick()
        return start(C2CChatActivity::class.java, waitForStart(C2CChatActivity::class.java))
    }

    /**
     * Only non-blank texts of the visible chat rows are kept, so checks can match on a message's
     * text alone.
     */
    private fun C2CChatActivity.lines() = findViewById<RecyclerView>(R.id.rv_chat).texts().filter { it.isNotBlank() }

    private fun C2CChatActivity.send(text: String) {
        findViewById<EditText>(R.id.et_content).setText(text)
        findViewById<View>(R.id.tv_send).performClick()
    }

    @Test
    fun iAnswerBlueHerReplyArrivesAndIFollowHer() {
        val chat = chat()
        waitUntil { chat.lines().any { "你好" in it } }
        chat.send("在吗")
        waitUntil { chat.lines().any { "在吗" in it } }
        // The sent text must be the IM conversation's last message, not only a new row on screen.
        assertEquals("在吗", (conversation().lastMsg.getElement(0) as TIMTextElem).text)

        // postAs delivers a message as if she had sent it to me, so the reply arrives through the
        // IM listener path.
        TIMManager.getInstance().postAs(peer(blue), TIMConversationType.C2C, peer(me),
            TIMMessage().apply { addElement(TIMTextElem().apply { text = "在的" }) })
        waitUntil { chat.lines().any { "在的" in it } }

        waitUntil { chat.findViewById<View>(R.id.ll_care).visibility == View.VISIBLE }           // not yet following her
        chat.findViewById<View>(R.id.tv_care).performClick()
        waitUntil { chat.findViewById<View>(R.id.ll_care).visibility == View.GONE }
        // The follow must be recorded at the back end, not only shown by the hidden bar.
        assertTrue(server.state.follows(me.userId, blue.userId))
    }

    @Test
    fun aPictureAVoiceAndAnEmojiGoAsTheirKindsAndALongPressDeletesHerGreeting() {
        // Picture and voice both need these permissions; granting them first means neither path
        // stops at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
        // The emoji's gif address is what the sent face element must carry as its data.
        server.state.addEmoji(1, 2, "微笑").emoji_gif = "http://img.example/smile.gif"
        val chat = chat()
        waitUntil { chat.lines().any { "你好" in it } }

        chat.findViewById<View>(R.id.ll_picture).performClick()
        waitUntil { conversation().lastMsg.getElement(0) is TIMImageElem }

        chat.findViewById<View>(R.id.ll_voice).performClick()                                   // hold to talk, a second
        val talk = chat.findViewById<View>(R.id.chat_voice_input)
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        // Holding for 1100 ms gives a recording of at least a second, which the check below
        // expects as a duration of 1.
        Thread.sleep(1100)
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        waitUntil { (conversation().lastMsg.getElement(0) as? TIMSoundElem)?.duration == 1L }

        waitUntil { chat.findViewById<ViewPager>(R.id.vp_emoji).adapter != null }   // the panel opens once its emojis are loaded
        chat.findViewById<View>(R.id.ll_emoji).performClick()
        waitUntil { chat.supportFragmentManager.fragments.any { it is C2CEmojiFragment } }
        chat.supportFragmentManager.fragments.filterIsInstance<C2CEmojiFragment>().first().requireView()
            .findViewById<RecyclerView>(R.id.emoji_rv).row(0).performClick()
        // The face element's bytes, read as a string, must equal the emoji's gif address.
        waitUntil { (conversation().lastMsg.getElement(0) as? TIMFaceElem)?.data?.let { String(it) } == "http://img.example/smile.gif" }

        val list = chat.findViewById<RecyclerView>(R.id.rv_chat)
        list.texts()
        (0 until list.childCount).map { list.getChildAt(it) }.first { "你好" in it.allTexts() }
            .findViewById<View>(R.id.ll_other).performLongClick()
        // The long press opens a popup window, and its delete entry is found through the
        // application shadow's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.tv_delete).performClick()
        waitUntil { chat.lines().none { "你好" in it } }
    }

    /** the rose chosen in the chat's gift panel and sent */
    private fun C2CChatActivity.sendRose() {
        // Picks the first gift on the first page of the gift pager, after the pager has created
        // it, then presses the panel's send button.
        val panel = findViewById<View>(R.id.fl_gift)
        val pages = panel.findViewById<ViewPager>(R.id.vp_gift)
        waitUntil { pages.childCount > 0 }
        (pages.getChildAt(0) as RecyclerView).row(0).performClick()
        panel.findViewById<View>(R.id.tv_send).performClick()
    }

    @Test
    fun aRoseSentInTheChatIsPaidAndShowsAsAGiftNotBeyondMyDiamonds() {
        // 5 diamonds is below the rose's price of 10, so the first send must be refused.
        me.diamonds = 5
        val chat = chat()
        chat.findViewById<View>(R.id.iv_gift).performClick()
        // Lets the gift panel open and load before a gift is picked.
        settle()
        chat.sendRose()
        waitUntil { ShadowToast.showedToast("余额不足") }
        // The last message is still the text greeting, so no gift message was sent.
        assertTrue(conversation().lastMsg.getElement(0) is TIMTextElem)

        me.diamonds = 100
        chat.sendRose()
        // A successful send charges 10: 100 - 10 = 90.
        waitUntil { me.diamonds == 90L }
        waitUntil { chat.lines().any { "送你1个【玫瑰】" in it } }
        // The gift goes out as a custom element whose payload carries CHAT_GIFT, and the chat
        // shows it as text naming the gift.
        assertTrue(String((conversation().lastMsg.getElement(0) as TIMCustomElem).data).contains("CHAT_GIFT"))
    }

    @Test
    fun nothingIsSentOnceBlueBlockedMe() {
        // Her block list holds my id, so the chat must refuse both on opening and on sending.
        blue.blocked.add(me.userId)
        val chat = chat()
        waitUntil { ShadowToast.showedToast("你已被对方拉入黑名单，无法进行私聊。") }
        chat.send("在吗")
        assertTrue(ShadowToast.showedToast("你已被对方拉入黑名单，无法进行私聊"))
        // The greeting is still the last message, so the refused send stored nothing.
        assertEquals("你好", (conversation().lastMsg.getElement(0) as TIMTextElem).text)
    }
}
