package com.quararen.living.create

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.quararen.base.user.UserSession
import com.quararen.living.ChattingOperateHandler
import com.quararen.living.RoomActivity
import com.quararen.living.SwitchRoomBgActivity
import com.quararen.living.dialog.RoomTopicDialog
import com.tt.voice.R
import com.tt.voice.backend.BackendState
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.enterRoom
import com.tt.voice.testing.leaveTheRoom
import com.tt.voice.testing.moreMenu
import com.tt.voice.testing.settle
import com.tt.voice.testing.signIn
import com.tt.voice.testing.start
import com.tt.voice.testing.startMain
import com.tt.voice.testing.waitForStart
import com.tt.voice.testing.waitUntil
import me.majiajie.pagerbottomtabstrip.PageNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** My own room: the 我的 tab creates it; its settings: name, cover, notice, mic mode, topic, background,
 *  admins and the blacklist, which a visitor is not offered. */
@RunWith(RobolectricTestRunner::class)
class CreateRoomActivityTest {
    @get:Rule
    val server = BackendRule()

    private lateinit var me: BackendState.Account

    @Before
    fun signInWithMyIdChecked() {
        // identifyStatus is set to 2 before any screen reads the account.
        me = signIn(server.state).apply { identifyStatus = 2 }
    }

    @After
    fun leave() = leaveTheRoom()

    /**
     * Lays the list out at 1000 by 2000 before reading a child, so even a list that was never laid
     * out yields rows; returns null when fewer rows exist than position.
     */
    private fun RecyclerView.row(position: Int): View? {
        measure(0, 0); layout(0, 0, 1000, 2000)
        return getChildAt(position)
    }

    private fun Activity.list(id: Int) = findViewById<RecyclerView>(id)

    /** the row of list [id] that shows the user [nickname] */
    private fun Activity.rowOf(id: Int, nickname: String) = list(id).let { rv ->
        rv.row(0)
        (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.user_nick)?.text == nickname }
    }

    @Test
    fun theMineTabCreatesMyRoomWithANameAndCover() {
        // Label key 3 is what the created room is expected to store as its label once the first
        // type row is picked.
        server.state.partyLabels["3"] = "交友"
        val main = startMain()
        // The session must hold my profile before the tab can show my nickname.
        waitUntil { UserSession.getUserInfo()?.nickname == me.nickname }
        main.findViewById<PageNavigationView>(R.id.main_bottom).getChildAt(4).performClick()
        waitUntil { main.findViewById<TextView>(R.id.tv_user_name).text.toString() == "小明" }
        main.findViewById<View>(R.id.open_broadcasting_station_tv).performClick()
        val create = start(CreateRoomActivity::class.java, waitForStart(CreateRoomActivity::class.java))

        // Submitting with an empty name only raises a toast; the room is created on the second
        // submit.
        create.findViewById<View>(R.id.create_chat).performClick()
        settle()
        assertEquals("房间名不可为空", ShadowToast.getTextOfLatestToast())
        create.findViewById<EditText>(R.id.chat_name_et).setText("小明的派对")
        waitUntil { create.list(R.id.rv_chat_type).row(0) != null }
        create.list(R.id.rv_chat_type).row(0)!!.performClick()
        create.findViewById<View>(R.id.chat_icon_layout).performClick()         // the picker hands back an image, uploaded
        // The uploaded file's key becomes the room icon, so the upload must land before creating.
        waitUntil { server.state.files().isNotEmpty() }
        settle()
        create.findViewById<View>(R.id.create_chat).performClick()

        val room = start(RoomActivity::class.java, waitForStart(RoomActivity::class.java))
        // The room is looked up by host and kind, and the non-null assertion fails if creation did
        // not store it.
        val mine = server.state.hostedRoom(me.userId, "party")!!
        assertEquals("3", mine.label)
        assertEquals(server.state.files().keys.single(), mine.icon)
        // isRoomHost confirms that the app treats me as the host of the new room.
        waitUntil { room.mPresent.findViewById<TextView>(R.id.main_tv).text.toString() == "小明的派对" && AudioRoomManager.isRoomHost() }
    }

    @Test
    fun theHostChangesTheRoomsSettingsAndTheRoomShowsThem() {
        val room = server.state.addRoom("party", "周末派对", "小明", 30).apply { hostId = me.userId; icon = "http://cover/1.png" }
        // deployLists key 0 feeds the topic picker and key 1 feeds the background picker; row(1)
        // picks the second entry in each.
        server.state.deployLists["0"] = listOf("聊聊天", "唱唱歌")
        server.state.deployLists["1"] = listOf("http://bg/1.png", "http://bg/2.png")
        val screen = enterRoom(me, room)
        // chatMode is 0 before the change and is expected to become 1 after saving with mic_apply.
        waitUntil { AudioRoomManager.isRoomHost() && AudioRoomManager.chatMode == 0 }

        ChattingOperateHandler(screen).showRoomSettings()                  // the more menu's 房间设置
        // The intent is kept because the room's result for it is delivered by hand at the end.
        val opened = waitForStart(CreateRoomActivity::class.java)
        val settings = start(CreateRoomActivity::class.java, opened)
        waitUntil { settings.findViewById<EditText>(R.id.chat_name_et).text.toString() == "周末派对" }
        settings.findViewById<EditText>(R.id.chat_name_et).setText("今晚唱歌")
        settings.findViewById<EditText>(R.id.chat_notice_et).setText("文明聊天")
        // mic_apply switches the mic mode, which the back end then stores as micMode 1.
        settings.findViewById<View>(R.id.mic_apply).performClick()

        settings.findViewById<View>(R.id.chat_topic_layout).performClick()
        // The dialog may not be attached or its list laid out yet, so each step inside the wait is
        // null-safe.
        waitUntil { settings.supportFragmentManager.fragments.filterIsInstance<RoomTopicDialog>().singleOrNull()?.view
            ?.findViewById<RecyclerView>(R.id.topic_rv)?.row(1) != null }
        settings.supportFragmentManager.fragments.filterIsInstance<RoomTopicDialog>().single().requireView()
            .findViewById<RecyclerView>(R.id.topic_rv).row(1)!!.performClick()
        assertEquals("唱唱歌", settings.findViewById<TextView>(R.id.chat_topic_et).text.toString())

        settings.findViewById<View>(R.id.chat_bg_layout).performClick()
        val backgrounds = start(SwitchRoomBgActivity::class.java, waitForStart(SwitchRoomBgActivity::class.java))
        waitUntil { backgrounds.list(R.id.room_bg_rv).row(1) != null }
        backgrounds.list(R.id.room_bg_rv).row(1)!!.performClick()
        backgrounds.findViewById<View>(R.id.save_tv).performClick()
        val picked = shadowOf(backgrounds).resultIntent
        // The background picker's result intent and code are handed to the settings activity,
        // matched against the intent it started for a result.
        shadowOf(settings).receiveResult(shadowOf(settings).nextStartedActivityForResult.intent, shadowOf(backgrounds).resultCode, picked)

        settings.findViewById<View>(R.id.create_chat).performClick()
        waitUntil { settings.isFinishing }
        // Every check reads the back-end room, so the save must have finished, shown by the
        // settings activity finishing.
        assertEquals("今晚唱歌", room.name)
        assertEquals("文明聊天", room.note)
        assertEquals("唱唱歌", room.topic)
        assertEquals("http://bg/2.png", room.backdrop)
        assertEquals(1, room.micMode)

        shadowOf(screen).receiveResult(opened, shadowOf(settings).resultCode, null)   // the room tells its members
        // The title and chat mode change only after the room receives that result.
        waitUntil { screen.mPresent.findViewById<TextView>(R.id.main_tv).text.toString() == "今晚唱歌" && AudioRoomManager.chatMode == 1 }
    }

    @Test
    fun theHostMakesAnAdminAndUnblocksAUser() {
        val room = server.state.addRoom("party", "周末派对", "小明", 30).apply { hostId = me.userId }
        val red = server.state.addAccount("13900000000", "x").apply { nickname = "小红" }
        val blue = server.state.addAccount("13900000001", "x").apply { nickname = "小蓝" }
        server.state.enter(room, red.userId)
        server.state.enter(room, blue.userId)
        // 小蓝 is on my block list, so the blacklist screen has one entry to remove.
        me.blocked.add(blue.userId)
        val screen = enterRoom(me, room)
        waitUntil { AudioRoomManager.isRoomHost() }
        ChattingOperateHandler(screen).showRoomSettings()
        val settings = start(CreateRoomActivity::class.java, waitForStart(CreateRoomActivity::class.java))

        settings.findViewById<View>(R.id.chat_manager_btn).performClick()
        val admins = start(ChatManagerActivity::class.java, waitForStart(ChatManagerActivity::class.java))
        waitUntil { admins.rowOf(R.id.user_rv, "小红") != null }
        // set_role_btn on 小红's row makes her an admin, and admins is compared as a set.
        admins.rowOf(R.id.user_rv, "小红")!!.findViewById<View>(R.id.set_role_btn).performClick()
        waitUntil { room.admins == setOf(red.userId) }

        admins.findViewById<View>(R.id.add_manager).performClick()
        val search = start(AddManagerActivity::class.java, waitForStart(AddManagerActivity::class.java))
        // The search uses only part of a nickname.
        search.findViewById<EditText>(R.id.et_search).setText("蓝")
        search.findViewById<View>(R.id.tv_search).performClick()
        waitUntil { search.list(R.id.rv_search).row(0)?.findViewById<TextView>(R.id.user_nick)?.text == "小蓝" }
        search.list(R.id.rv_search).row(0)!!.findViewById<View>(R.id.tv_setting).performClick()
        waitUntil { room.admins == setOf(red.userId, blue.userId) }

        // The blacklist opens from the settings activity, which stays alive under the admin
        // screens.
        settings.findViewById<View>(R.id.chat_black_btn).performClick()
        val blacklist = start(BlackListActivity::class.java, waitForStart(BlackListActivity::class.java))
        waitUntil { blacklist.rowOf(R.id.black_user_list, "小蓝") != null }
        blacklist.rowOf(R.id.black_user_list, "小蓝")!!.findViewById<View>(R.id.delete_btn).performClick()
        // Deleting the row removes the only blocked id.
        waitUntil { me.blocked.isEmpty() }
    }

    @Test
    fun aVisitorIsNotOfferedTheSettings() {
        val room = server.state.addRoom("party", "周末派对", "阿杰", 30)
        val screen = enterRoom(me, room)
        // The more menu's entries are keyed by their labels; a visitor sees 举报房间 but not 房间设置.
        val entries = screen.moreMenu().keys
        assertTrue("举报房间" in entries)
        assertFalse("房间设置" in entries)
    }
}
