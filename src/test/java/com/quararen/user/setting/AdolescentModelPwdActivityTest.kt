/*
 * Drives the youth-mode password screen from the settings list in two tests, each starting from
 * the account signIn adds to the back end the rule starts. openYouthMode taps the settings entry
 * and builds the activity from the intent that tap started, and enter types a password and presses
 * next. The first test leaves youngPwd as signIn made it and expects the setting title. The second
 * stores 1234 first and expects the closing title. Each outcome is checked in three places: the
 * toast with isFinishing, the account's youngPwd, and SpConfig's youth-mode setting.
 */
package com.quararen.user.setting

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.quararen.base.config.SpConfig
import com.tt.voice.R
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.signIn
import com.tt.voice.testing.start
import com.tt.voice.testing.waitForStart
import com.tt.voice.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** 设置 → 青少年模式: youth mode turned on with a password of its own, and off only with that password. */
@RunWith(RobolectricTestRunner::class)
class AdolescentModelPwdActivityTest {
    @get:Rule
    val server = BackendRule()

    /**
     * The tap only requests the start. waitForStart polls until an intent for this activity is
     * recorded, and start builds the screen from it and registers it so the rule destroys it after
     * the test.
     */
    private fun openYouthMode(): AdolescentModelPwdActivity {
        openSettings().findViewById<View>(R.id.young_model_tv).performClick()
        return start(AdolescentModelPwdActivity::class.java, waitForStart(AdolescentModelPwdActivity::class.java))
    }

    private fun AdolescentModelPwdActivity.enter(pwd: String) {
        findViewById<EditText>(R.id.password_pt).setText(pwd)
        findViewById<View>(R.id.next_bt).performClick()
    }

    @Test
    fun youthModeIsTurnedOnWithAPassword() {
        val me = signIn(server.state)
        val screen = openYouthMode()
        assertEquals("密码设置", screen.findViewById<TextView>(R.id.tv_title).text.toString())
        screen.enter("1234")
        // Both conditions are waited on together, so the asserts below run only after the back
        // end's answer has been handled and the screen is closing.
        waitUntil { ShadowToast.showedToast("已开启青少年模式") && screen.isFinishing }
        assertEquals("1234", me.youngPwd)
        // The local setting reads 1 here, and 0 after closing in the next test.
        assertEquals(1, SpConfig.getYoungModelSetting())
    }

    @Test
    fun youthModeIsClosedOnlyWithItsPassword() {
        val me = signIn(server.state).apply { youngPwd = "1234" }
        val screen = openYouthMode()
        assertEquals("关闭青少年模式", screen.findViewById<TextView>(R.id.tv_title).text.toString())
        // With a wrong password the screen must stay open and the setting stay at 1. The same
        // screen is then reused for the right password.
        screen.enter("4321")
        waitUntil { ShadowToast.showedToast("密码错误") }
        assertFalse(screen.isFinishing)
        assertEquals(1, SpConfig.getYoungModelSetting())
        screen.enter("1234")
        waitUntil { ShadowToast.showedToast("已关闭青少年模式") && screen.isFinishing }
        // Closing leaves an empty string as the stored password.
        assertEquals("", me.youngPwd)
        assertEquals(0, SpConfig.getYoungModelSetting())
    }
}
