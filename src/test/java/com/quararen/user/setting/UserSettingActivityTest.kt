/*
 * Tests the settings screen itself: logging out through its confirm dialog, a fresh login
 * afterwards, the switches that depend on noble and gender, and cache clearing. Most tests reach
 * the screen through openSettings with a back-end account. The first builds UserSession by hand
 * and starts the screen from its ARouter route instead. Dialogs are TipDialog fragments, looked up
 * by tag after the main looper is idled. Screens the settings start are taken from the
 * application's shadow queue by nextStarted, which gives null once that queue is empty.
 */
package com.quararen.user.setting

import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.base.been.LoginModel
import com.quararen.base.been.UserInfo
import com.quararen.base.user.UserSession
import com.kyleduo.switchbutton.SwitchButton
import com.quararen.login.LoginActivity
import com.tt.voice.R
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.signIn
import com.tt.voice.testing.logInAgain
import com.tt.voice.testing.receivesPrivateMessage
import com.tt.voice.testing.waitUntil
import android.view.MotionEvent
import android.widget.TextView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.robolectric.shadows.ShadowToast
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Log out from the settings screen, and another account logs in; invisible mode and greetings; the cache cleared. */
@RunWith(RobolectricTestRunner::class)
class UserSettingActivityTest {
    @get:Rule
    val server = BackendRule()

    /**
     * Each call removes the intent it returns from Robolectric's queue, so a second call does not
     * see the same one.
     */
    private fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** clicks exit_tv, then the tip dialog's [button] */
    private fun exitWith(screen: UserSettingActivity, button: Int) {
        screen.findViewById<View>(R.id.exit_tv).performClick()
        // Idling runs the pending transaction that adds the dialog. Without it the tag lookup
        // gives null and the cast fails.
        idle()
        val dialog = screen.supportFragmentManager.findFragmentByTag("TipDialog") as DialogFragment
        dialog.requireView().findViewById<Button>(button).performClick()
        idle()
    }

    @Test
    fun exitAsksFirstThenClearsTheSessionAndOpensTheLoginScreen() {
        UserSession.setLoginModel(LoginModel().apply { uid = "100001"; loginToken = "t1" })
        UserSession.setUserInfo(UserInfo().apply { nickname = "小明"; gender = 1 })
        // the mine tab's setting_tv opens the route
        ARouter.getInstance().build("/userCenter/setting").navigation()
        // This takes the route's intent off the queue, so the later nextStarted calls see only
        // what the exit dialog starts.
        val screen = Robolectric.buildActivity(UserSettingActivity::class.java, nextStarted()).setup().get()

        exitWith(screen, R.id.btnCancel)
        // Cancel keeps the session: the token is still t1 and no screen was started.
        assertEquals("t1", UserSession.getLoginToken())
        assertNull(nextStarted())

        exitWith(screen, R.id.btnConfirm)
        assertNull(UserSession.getLoginModel())
        // After confirming, the login model is null and getLoginToken gives an empty string.
        assertEquals("", UserSession.getLoginToken())
        val login = nextStarted()
        assertNotNull(login)
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
    }

    @Test
    fun afterALogOutAnotherAccountLogsInAndHerPrivateMessageReachesIt() {
        signIn(server.state)
        // Confirming the log-out starts the login screen. logInAgain then destroys the earlier
        // screens, as FLAG_ACTIVITY_CLEAR_TASK would, and picks up that login screen.
        exitWith(openSettings(), R.id.btnConfirm)
        val other = server.state.addAccount("13800000005", "secret").apply { nickname = "小白"; isNew = 0 }
        logInAgain(other, "secret").receivesPrivateMessage(server.state.addAccount("13800000006", "pw"), other)
    }

    /** a tap on a switch, as the finger leaves it */
    private fun View.tap() = dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))

    @Test
    fun aNobleGoesInvisibleAndAWomanNoLongerLetsOthersGreetHer() {
        // noble true with gender 2 is the combination under which both switches are shown, as the
        // next test's opposite case confirms.
        val me = signIn(server.state).apply { noble = true; gender = 2 }
        val screen = openSettings()
        val mystery = screen.findViewById<SwitchButton>(R.id.mystery_men_st)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.noble_privilege_tv).visibility)
        assertFalse(mystery.isChecked)

        mystery.tap()
        // Waits for the toast and for UserSession's user info to read mystery 1, so the local copy
        // has been updated as well as the back end.
        waitUntil { ShadowToast.showedToast("已开启神秘人特权") && UserSession.getUserInfo()!!.mystery == 1 }
        assertTrue(mystery.isChecked)
        assertEquals(1, me.mystery)

        val greetings = screen.findViewById<SwitchButton>(R.id.send_message_st)
        // Greetings start on. Turning the switch off sets the account's sayHello to 1.
        assertTrue(greetings.isChecked)
        greetings.tap()
        waitUntil { !greetings.isChecked }
        assertEquals(1, me.sayHello)
    }

    @Test
    fun invisibleModeIsANoblesPrivilegeAndGreetingsAWomansSetting() {
        signIn(server.state).apply { gender = 1 }
        val screen = openSettings()
        // With gender 1 and no noble flag, the mystery switch and the greeting row are hidden, and
        // noble_privilege_tv shows the privilege label.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.mystery_men_st).visibility)
        assertEquals("贵族特权", screen.findViewById<TextView>(R.id.noble_privilege_tv).text.toString())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.rl_send_msg).visibility)
    }

    @Test
    fun theCacheIsClearedOnceConfirmed() {
        signIn(server.state)
        val screen = openSettings()
        // A file under image_manager_disk_cache in the screen's cache dir; after confirming, only
        // its removal and the toast are checked.
        val cached = File(screen.cacheDir, "image_manager_disk_cache/a.0").apply { parentFile!!.mkdirs(); writeText("x") }
        screen.findViewById<View>(R.id.clear_cache_tv).performClick()
        idle()
        val dialog = screen.supportFragmentManager.findFragmentByTag("TipDialog") as DialogFragment
        dialog.requireView().findViewById<Button>(R.id.btnConfirm).performClick()
        idle()
        assertFalse(cached.exists())
        assertTrue(ShadowToast.showedToast("清理完成"))
    }
}
