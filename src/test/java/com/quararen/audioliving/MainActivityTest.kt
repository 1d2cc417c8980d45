/*
 * Robolectric tests of the main activity against the fake backend of BackendRule. Each test seeds
 * an account, puts its uid and token into UserSession, and starts the main screen through
 * startMain. It then waits with waitUntil for asynchronous results such as dialogs, toasts and
 * server-side state. Dialogs are found among the activity's fragments by type, and server effects
 * are checked on the seeded account.
 */
package com.quararen.audioliving

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import com.example.module_voice.HeartBeatFragment
import com.quararen.audioliving.dialog.AttestationTipDialog
import com.quararen.audioliving.dialog.UnlockDiamondsDialog
import com.quararen.audioliving.fragment.HomeFragment
import com.quararen.audioliving.fragment.NewMeetingFragment
import com.quararen.base.been.LoginModel
import com.quararen.base.config.SpConfig
import com.quararen.base.user.UserSession
import com.quararen.c2cmsg.conversation.ConversationFragment
import com.quararen.login.LoginActivity
import com.quararen.user.MineFragment
import com.quararen.user.NewUserGiftPackDialog
import com.tt.voice.R
import com.tt.voice.backend.BackendState
import com.tt.voice.backend.ImPosts
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.startMain
import com.tt.voice.testing.waitForStart
import com.tt.voice.testing.waitUntil
import me.majiajie.pagerbottomtabstrip.PageNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The main screen (/app/main): its five tabs, the start-up pop-ups, the back key, and being signed out
 *  by a login on another device. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val server = BackendRule()

    private fun login(setUp: BackendState.Account.() -> Unit = {}): BackendState.Account {
        // setUp runs after the defaults, so a test's own fields override nickname and isNew.
        val me = server.state.addAccount("13800000000", "secret").apply { nickname = "小明"; isNew = 0 }.apply(setUp)
        UserSession.setLoginModel(LoginModel().apply { uid = me.userId; loginToken = me.token })
        return me
    }

    private fun main() = startMain()

    /**
     * Null when no fragment of type T is attached to the activity, which is how the absence of a
     * dialog is asserted.
     */
    private inline fun <reified T : DialogFragment> MainActivity.shown() =
        supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    @Test
    fun eachOfTheFiveTabsOpensFromTheBottomBarAndBackTwiceExits() {
        login()
        val main = main()
        val pager = main.findViewById<ViewPager>(R.id.main_vp)
        val bar = main.findViewById<PageNavigationView>(R.id.main_bottom)
        val tabs = listOf(HeartBeatFragment::class, NewMeetingFragment::class, HomeFragment::class,
            ConversationFragment::class, MineFragment::class)
        assertEquals(listOf("心动", "相遇", "派对", "消息", "我的"),
            (0 until bar.childCount).map { bar.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() })
        // The fragment list is expected in tab order, so index i holds the fragment of tab i, and
        // that fragment must be resumed once its tab is selected.
        for ((i, tab) in tabs.withIndex()) {
            bar.getChildAt(i).performClick()
            assertEquals(i, pager.currentItem)
            assertTrue(tab.isInstance(main.supportFragmentManager.fragments[i]))
            assertTrue(main.supportFragmentManager.fragments[i].isResumed)
        }

        // Back goes straight to onKeyDown, and no clock time passes between the two presses.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertTrue(!main.isFinishing)
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(main.isFinishing)
    }

    @Test
    fun aLoginOnAnotherDeviceSignsMeOutToTheLoginScreen() {
        val me = login()
        main()

        // The fake backend delivers a login-elsewhere notice for me to the running app.
        ImPosts.loginElsewhere(server.state, me)

        assertTrue(ShadowToast.showedToast("账号在其他设备登陆"))
        assertNull(UserSession.getLoginModel())
        waitForStart(LoginActivity::class.java)
    }

    @Test
    fun aNewUserClaimsTheGiftPackOnceAndItsDiamondsArrive() {
        val me = login()
        // The new-user flag is set locally before the start, and the pack dialog is then awaited
        // on start-up.
        SpConfig.setNewUser(true)
        val main = main()
        waitUntil { main.shown<NewUserGiftPackDialog>() != null }
        val pack = main.shown<NewUserGiftPackDialog>()!!.requireView()
        assertEquals("新人座驾", pack.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("100钻石", pack.findViewById<TextView>(R.id.iv_diamonds_name).text.toString())

        pack.findViewById<View>(R.id.iv_submit).performClick()
        waitUntil { main.shown<NewUserGiftPackDialog>() == null }
        // Claiming is checked on the server: the account is marked as claimed and credited 100
        // diamonds.
        assertTrue(me.giftPackClaimed)
        assertEquals(100L, me.diamonds)

        // the next start: the pack is claimed, the server refuses it and no dialog shows
        val again = main()
        // The refusal toast is awaited first, so the missing dialog is checked only after the
        // server has answered.
        waitUntil { ShadowToast.getTextOfLatestToast() == "礼包已领取" }
        assertEquals(null, again.shown<NewUserGiftPackDialog>())
    }

    @Test
    fun frozenDiamondsAndAMissingIdCheckEachPopUpOncePerDay() {
        // Both conditions are seeded on the account before the app starts.
        login { frozenDiamonds = 100; certification = 1 }
        val main = main()
        main.findViewById<PageNavigationView>(R.id.main_bottom).getChildAt(4).performClick()   // 我的 loads the user
        waitUntil { main.shown<UnlockDiamondsDialog>() != null && main.shown<AttestationTipDialog>() != null }

        main.shown<UnlockDiamondsDialog>()!!.dismiss()
        main.shown<AttestationTipDialog>()!!.dismiss()
        // A second start on the same day: once the user info has been reloaded, neither dialog
        // comes back.
        val again = main()
        again.findViewById<PageNavigationView>(R.id.main_bottom).getChildAt(4).performClick()
        // Waits for the reloaded user info, so the missing dialogs are not merely slow to appear.
        waitUntil { UserSession.getUserInfo()?.is_frozen_diamonds == true }
        assertEquals(null, again.shown<UnlockDiamondsDialog>())
        assertEquals(null, again.shown<AttestationTipDialog>())
    }
}
