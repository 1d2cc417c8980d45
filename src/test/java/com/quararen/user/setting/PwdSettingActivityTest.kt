/*
 * Exercises the password screen reached from account and security, where a code sent to the
 * signed-in mobile (signIn's 13800000000) authorizes a new login password. changePassword runs the
 * whole flow and returns the screen without waiting for the result. Each test then chooses what to
 * wait for: the success toast and closing, or the wrong-code toast. The account's pwd shows the
 * outcome: newpass after success, and signIn's secret unchanged after a refusal.
 */
package com.quararen.user.setting

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.tt.voice.R
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.signIn
import com.tt.voice.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** 设置 → 账号与安全 → 密码设置: a code sent to my mobile sets a new login password; a wrong code is refused. */
@RunWith(RobolectricTestRunner::class)
class PwdSettingActivityTest {
    @get:Rule
    val server = BackendRule()

    /** the code asked for, [code] typed (null: the one sent) with the new password twice, saved */
    private fun changePassword(code: String?): PwdSettingActivity {
        val screen = openAccountEntry(R.id.pwd_setting_tv, PwdSettingActivity::class.java)
        assertEquals("13800000000", screen.findViewById<TextView>(R.id.et_phone_number).text.toString())
        // This screen sends the code from send_vcode_btn, not tv_obtain_code, so askCode does not
        // apply and the code is read from the back end's state directly.
        screen.findViewById<View>(R.id.send_vcode_btn).performClick()
        waitUntil { ShadowToast.showedToast("验证码发送成功") }
        screen.findViewById<EditText>(R.id.vcode_edit).setText(code ?: server.state.smsCode("13800000000"))
        screen.findViewById<EditText>(R.id.et_pwd).setText("newpass")
        screen.findViewById<EditText>(R.id.et_re_pwd).setText("newpass")
        screen.findViewById<View>(R.id.tv_save).performClick()
        return screen
    }

    @Test
    fun theCodeSentToMyMobileSetsTheNewPassword() {
        val me = signIn(server.state)
        val screen = changePassword(null)
        waitUntil { ShadowToast.showedToast("修改成功") && screen.isFinishing }
        assertEquals("newpass", me.pwd)
    }

    @Test
    fun aWrongCodeIsRefused() {
        val me = signIn(server.state)
        val screen = changePassword("abcdef")
        waitUntil { ShadowToast.showedToast("验证码错误") }
        assertEquals("secret", me.pwd)
        // A refusal keeps the screen open so the user can type the code again.
        assertFalse(screen.isFinishing)
    }
}
