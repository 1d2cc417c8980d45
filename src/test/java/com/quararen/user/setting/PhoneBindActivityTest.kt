/*
 * Tests binding and changing the account's mobile through the account-and-security entry. That
 * entry opens PhoneBindActivity when the account's mobile has been cleared, and
 * PhoneChangeActivity when signIn's number is kept. Each code comes from askCode on the screen's
 * decor view and is read from the back end's state, so the typed code is the one that was sent. A
 * successful bind or change is checked both on the back end's account and in UserSession's cached
 * user info. A wrong code must leave the account's mobile empty and the screen open.
 */
package com.quararen.user.setting

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.quararen.base.user.UserSession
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

/** 设置 → 账号与安全 → 手机绑定: a mobile bound with the code sent to it (a wrong code refused);
 *  the bound one changed: the old number's code first, then the new number's. */
@RunWith(RobolectricTestRunner::class)
class PhoneBindActivityTest {
    @get:Rule
    val server = BackendRule()

    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    @Test
    fun aMobileIsBoundWithTheCodeSentToIt() {
        val me = signIn(server.state).apply { mobile = "" }
        val screen = openAccountEntry(R.id.phone_bind_tv, PhoneBindActivity::class.java)
        val view = screen.window.decorView
        view.type(R.id.et_phone_number, "13900000000")
        view.type(R.id.et_code, view.askCode(server.state, "13900000000"))
        view.findViewById<View>(R.id.tv_modify).performClick()
        waitUntil { ShadowToast.showedToast("绑定成功") && screen.isFinishing }
        assertEquals("13900000000", me.mobile)
        // UserSession is checked too, so the screen must update the local copy of the user as well
        // as the back end.
        assertEquals("13900000000", UserSession.getUserInfo()!!.mobile)
    }

    @Test
    fun aWrongCodeBindsNothing() {
        val me = signIn(server.state).apply { mobile = "" }
        val screen = openAccountEntry(R.id.phone_bind_tv, PhoneBindActivity::class.java)
        val view = screen.window.decorView
        view.type(R.id.et_phone_number, "13900000000")
        // A code is still requested, so the wrong code is compared against one that was really
        // sent.
        view.askCode(server.state, "13900000000")
        view.type(R.id.et_code, "abcdef")
        view.findViewById<View>(R.id.tv_modify).performClick()
        waitUntil { ShadowToast.showedToast("验证码错误") }
        assertEquals("", me.mobile)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun theBoundMobileIsChangedAfterTheOldOneIsVerified() {
        val me = signIn(server.state)
        val screen = openAccountEntry(R.id.phone_bind_tv, PhoneChangeActivity::class.java)
        val view = screen.window.decorView
        assertEquals("13800000000", view.findViewById<EditText>(R.id.et_phone_number).text.toString())
        view.type(R.id.et_code, view.askCode(server.state, "13800000000"))
        view.findViewById<View>(R.id.tv_modify).performClick()
        // The change takes two steps on one screen. After the old number is verified, the button
        // reads 确认 and the number field is cleared for the new number.
        waitUntil { view.findViewById<TextView>(R.id.tv_modify).text.toString() == "确认" }
        assertEquals("", view.findViewById<EditText>(R.id.et_phone_number).text.toString())

        // The second step needs the new number's own code, requested on the same screen.
        view.type(R.id.et_phone_number, "13900000000")
        view.type(R.id.et_code, view.askCode(server.state, "13900000000"))
        view.findViewById<View>(R.id.tv_modify).performClick()
        waitUntil { ShadowToast.showedToast("修改成功") && screen.isFinishing }
        assertEquals("13900000000", me.mobile)
        assertEquals("13900000000", UserSession.getUserInfo()!!.mobile)
    }
}
