package com.quararen.user.setting

import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.base.been.LoginModel
import com.quararen.base.been.UserInfo
import com.quararen.base.user.UserSession
import com.quararen.login.LoginActivity
import com.tt.voice.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J10: log out from the settings screen. */
@RunWith(RobolectricTestRunner::class)
class UserSettingActivityTest {

    private fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** clicks exit_tv, then the tip dialog's [button] */
    private fun exitWith(screen: UserSettingActivity, button: Int) {
        screen.findViewById<View>(R.id.exit_tv).performClick()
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
        val screen = Robolectric.buildActivity(UserSettingActivity::class.java, nextStarted()).setup().get()

        exitWith(screen, R.id.btnCancel)
        assertEquals("t1", UserSession.getLoginToken())
        assertNull(nextStarted())

        exitWith(screen, R.id.btnConfirm)
        assertNull(UserSession.getLoginModel())
        assertEquals("", UserSession.getLoginToken())
        val login = nextStarted()
        assertNotNull(login)
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
    }
}
