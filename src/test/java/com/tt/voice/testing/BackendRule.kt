package com.tt.voice.testing

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.quararen.audioliving.MainActivity
import com.google.gson.Gson
import com.quararen.base.been.IMDevelopBean
import com.quararen.base.been.LoginModel
import com.quararen.base.been.UserInfo
import com.quararen.base.user.RoomJoiner
import com.quararen.base.user.UserSession
import com.quararen.living.RoomActivity
import com.quararen.user.MineFragment
import me.majiajie.pagerbottomtabstrip.PageNavigationView
import com.quararen.living.dialog.ChattingMoreOperateNewDialog
import com.tt.voice.R
import com.tt.voice.backend.BackendState
import com.quararen.base.config.EnvironmentConfig
import com.quararen.c2cmsg.conversation.ConversationFragment
import com.quararen.login.LoginActivity
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMTextElem
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import com.quararen.base.service.ChatService
import com.quararen.http.AppHttpConfig
import com.quararen.renovace2.RenovaceInitializer
import com.tt.voice.backend.Backend
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** Starts the back-end stand-in for a test and points the app's domain setting at it. */
class BackendRule : ExternalResource() {
    lateinit var backend: Backend

    val state get() = backend.state()

    override fun before() {
        backend = Backend.start()
        EnvironmentConfig.config.domain = backend.url()
        // the develop info (IM prefix, big group) as the splash loads it, for tests that start past the splash
        EnvironmentConfig.config.developBean = Gson().fromJson(Gson().toJson(state.develop), IMDevelopBean::class.java)
        RenovaceInitializer.switchConfig(AppHttpConfig::class.java)   // a Retrofit an earlier test built
    }

    override fun after() {
        // the screens and the chat service of this test stop listening to the room manager, the login and the IM before the next test's come
        clearTask()
        chatService?.destroy()
        chatService = null
        settle()   // the calls still in flight get their answers here, not fail into the next test's looper
        backend.stop()
    }
}

/** Runs the main looper for a while: what the back end is still answering arrives. */
fun settle() = repeat(20) {
    shadowOf(Looper.getMainLooper()).idle()
    Thread.sleep(10)
}

/** The room manager outlives a test: a join still under way ends first, then the room is closed. */
fun leaveTheRoom() {
    settle()
    AudioRoomManager.closeRoom()
}

/** Runs the main looper until [done] holds: the back end answers on OkHttp's threads. */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    assertTrue(done())
}

/** Waits until an activity of [type] has been started (ARouter starts screens through the app's context); its intent. */
fun waitForStart(type: Class<*>): Intent {
    var started: Intent? = null
    waitUntil {
        started = started ?: generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .firstOrNull { it.component?.className == type.name }
        started != null
    }
    return started!!
}

private var chatService: ServiceController<ChatService>? = null

/** The system's part in binding the chat service that MainActivity binds: created once, then kept. */
fun bindChatService() {
    val app = RuntimeEnvironment.getApplication()
    if (chatService == null) chatService = Robolectric.buildService(ChatService::class.java).create()
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, ChatService::class.java), chatService!!.get().onBind(Intent()))
}

private val started = mutableListOf<ActivityController<*>>()

/** The system's part in a start with FLAG_ACTIVITY_CLEAR_TASK (the login screen a log-out opens): the screens started before are destroyed. */
fun clearTask() {
    started.forEach { runCatching { it.pause().stop().destroy() } }
    started.clear()
}

/** On the login screen a log-out opened, [account] logs in with its phone and [password]: the main screen it reaches. */
fun logInAgain(account: BackendState.Account, password: String): MainActivity {
    clearTask()
    val login = start(LoginActivity::class.java, waitForStart(LoginActivity::class.java))
    ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()   // the agreement, asked on a first run
    login.findViewById<EditText>(R.id.phone_edit).setText(account.mobile)
    login.findViewById<EditText>(R.id.pwd_edit).setText(password)
    login.findViewById<View>(R.id.login_btn).performClick()
    return start(MainActivity::class.java, waitForStart(MainActivity::class.java))
}

/** [her] sends [me] a private message: my 消息 tab lists it, under the strangers' greetings. */
fun MainActivity.receivesPrivateMessage(her: BackendState.Account, me: BackendState.Account) {
    val prefix = EnvironmentConfig.getInstance().config.prefix
    TIMManager.getInstance().postAs(prefix + her.userId, TIMConversationType.C2C, prefix + me.userId,
        TIMMessage().apply { addElement(TIMTextElem().apply { text = "你好" }) })
    findViewById<PageNavigationView>(R.id.main_bottom).getChildAt(3).performClick()
    val tab = supportFragmentManager.fragments.filterIsInstance<ConversationFragment>().single().requireView()
    waitUntil { tab.findViewById<View>(R.id.rl_stranger).visibility == View.VISIBLE }
    assertEquals("1", tab.findViewById<TextView>(R.id.tv_unread_stranger).text.toString())
}

/** Starts a screen as the system would for [intent]; the rule destroys it after the test. */
fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
    Robolectric.buildActivity(type, intent).also { started.add(it) }.setup().get()

/** The system making this screen again, as on a rotation: its state saved, it destroyed, a new one made from that state. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> T.recreated(): T = (started.single { it.get() === this } as ActivityController<T>).recreate().get()

/** The main screen as a login reaches it. */
fun startMain(): MainActivity {
    bindChatService()
    return start(MainActivity::class.java)
}

/** The main screen as a login reaches it, on its 我的 tab, once the tab has loaded me (its entries answer a tap only then). */
fun startMineTab(): MineFragment {
    val main = startMain()
    main.findViewById<PageNavigationView>(R.id.main_bottom).getChildAt(4).performClick()
    val tab = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
    waitUntil { tab.view?.findViewById<TextView>(R.id.tv_user_name)?.text?.isNotEmpty() == true }
    return tab
}

/** A gift [sender] gave [receiver], in [room] or (null) a private one, as the back end records it: [num] of [gift], worth
 *  [value] in charm, [daysAgo] days ago. */
fun BackendState.gave(sender: String, receiver: String, room: BackendState.Room? = null, value: Long = 0,
                      gift: BackendState.Gift? = null, num: Int = 0, daysAgo: Long = 0) =
    giftRecords.add(BackendState.GiftRecord().also {
        it.room = room; it.sender = sender; it.receiver = receiver; it.value = value; it.gift = gift; it.num = num
        it.at -= daysAgo * 86_400_000
    })

/** 小明 signs in: the login and, till the main screen loads me, the empty user a signed-in start restores from the cache. */
fun signIn(state: BackendState): BackendState.Account =
    state.addAccount("13800000000", "secret").apply { nickname = "小明"; isNew = 0 }.also { me ->
        UserSession.setLoginModel(LoginModel().apply { uid = me.userId; loginToken = me.token })
        UserSession.setUserInfo(UserInfo())
    }

/** From the main screen, once it has loaded [me], I enter [room] as a room list does; the room's screen, once the
 *  join has answered (the room's users are in: the room manager's session then has the room). */
fun enterRoom(me: BackendState.Account, room: BackendState.Room): RoomActivity {
    val main = startMain()
    waitUntil { UserSession.getUserInfo()?.nickname == me.nickname }
    Thread.sleep(1000)                                 // RoomJoiner refuses a second join within a second
    RoomJoiner.joinRoom(main, room.id.toString())
    return start(RoomActivity::class.java, waitForStart(RoomActivity::class.java))
        .also { waitUntil { AudioRoomManager.onlineUserIds.isNotEmpty() } }
}

/** The room's more menu, opened from its button: its entries, each by its title. */
fun RoomActivity.moreMenu(): Map<String, View> {
    mPresent.findViewById<View>(R.id.more_btn).performClick()
    settle()
    val list = supportFragmentManager.fragments.filterIsInstance<ChattingMoreOperateNewDialog>().single()
        .requireView().findViewById<RecyclerView>(R.id.operate_rl)
    list.measure(0, 0); list.layout(0, 0, 1000, 2000)
    return (0 until list.childCount).map { list.getChildAt(it) }.associateBy { it.findViewById<TextView>(R.id.operate_tv).text.toString() }
}

/** All the texts in the view, its children's joined by spaces. */
fun View.allTexts(): String = when (this) {
    is TextView -> text.toString()
    is ViewGroup -> (0 until childCount).joinToString(" ") { getChildAt(it).allTexts() }
    else -> ""
}

/** The text of the view [id] of the screen itself, not of its lists' rows. */
fun View.own(id: Int): String? = when {
    this.id == id && this is TextView -> text.toString()
    this is RecyclerView -> null
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).own(id) }
    else -> null
}

/** The list laid out: its row [position]. */
fun RecyclerView.row(position: Int): View {
    measure(0, 0); layout(0, 0, 1000, 4000)
    return getChildAt(position)
}

/** The list laid out: the texts of each row. */
fun RecyclerView.texts(): List<String> {
    measure(0, 0); layout(0, 0, 1000, 4000)
    return (0 until childCount).map { getChildAt(it).allTexts() }
}

/** The room's chat: the texts of each line. */
fun RoomActivity.chatLines() = mPresent.findViewById<RecyclerView>(R.id.word_list).texts()
