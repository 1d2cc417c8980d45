/*
 * Checks the account-and-security screen's WeChat unbinding and account deletion. Each test signs
 * in and opens AccountManageActivity through openAccountEntry(). A phone check, confirmWithCode(),
 * is used to unbind WeChat and to delete a phone account. A WeChat account's deletion instead goes
 * through a TipDialog. After deletion the server no longer holds the account and LoginActivity
 * starts.
 */
package com.quararen.user.setting

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.quararen.base.user.UserSession
import com.quararen.login.LoginActivity
import com.tt.voice.R
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.signIn
import com.tt.voice.testing.start
import com.tt.voice.testing.waitForStart
import com.tt.voice.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** 设置 → 账号与安全 → 注销账号: WeChat's sign-in unbound with my mobile's code; the account deleted, with my
 *  mobile's code or, for a WeChat account, WeChat's confirmation; a deleted account can't log in. */
@RunWith(RobolectricTestRunner::class)
class AccountManageActivityTest {
    @get:Rule
    val server = BackendRule()

    /**
     * openid set and authorization 1 mark the account as bound to WeChat, which the manage screen
     * shows as 已授权.
     */
    private fun wechatAccount() = signIn(server.state).apply { openid = "openid-weixin"; authorization = 1 }

    /** the phone check's screen: the code sent to my mobile, then submitted */
    private fun confirmWithCode(): AccountLogoffActivity {
        val check = start(AccountLogoffActivity::class.java, waitForStart(AccountLogoffActivity::class.java))
        // The code typed is the one askCode() obtains from the server state for 13800000000, the
        // mobile the tests later look the account up by.
        check.findViewById<EditText>(R.id.et_code).setText(check.window.decorView.askCode(server.state, "13800000000"))
        check.findViewById<View>(R.id.tv_submit).performClick()
        return check
    }

    @Test
    fun weChatIsUnboundWithMyMobilesCode() {
        val me = wechatAccount()
        val manage = openAccountEntry(R.id.logout_account_tv, AccountManageActivity::class.java)
        assertEquals("微信授权(已授权)", manage.findViewById<TextView>(R.id.wechat_authorization_tv).text.toString())
        manage.findViewById<View>(R.id.wechat_logoff_layout).performClick()
        val check = confirmWithCode()
        waitUntil { check.isFinishing }
        // The check screen reports RESULT_OK when the unbinding went through.
        assertEquals(Activity.RESULT_OK, shadowOf(check).resultCode)
        // Unbinding clears both marks: authorization back to 0 and openid to empty.
        assertEquals(0, me.authorization)
        assertEquals("", me.openid)
    }

    @Test
    fun theAccountIsDeletedWithMyMobilesCode() {
        signIn(server.state)
        openAccountEntry(R.id.logout_account_tv, AccountManageActivity::class.java)
            .findViewById<View>(R.id.account_logoff_layout).performClick()
        confirmWithCode()
        waitForStart(LoginActivity::class.java)
        // Deletion removes the account on the server and clears the local user info.
        assertNull(server.state.account("13800000000"))
        assertNull(UserSession.getUserInfo())
    }

    @Test
    fun aWeChatAccountIsDeletedOnceWeChatConfirmsIt() {
        val me = wechatAccount()
        val manage = openAccountEntry(R.id.logout_account_tv, AccountManageActivity::class.java)
        manage.findViewById<View>(R.id.account_logoff_layout).performClick()
        // For a WeChat account no phone check starts. A dialog fragment tagged TipDialog appears
        // instead.
        waitUntil { manage.supportFragmentManager.findFragmentByTag("TipDialog") != null }
        (manage.supportFragmentManager.findFragmentByTag("TipDialog") as DialogFragment).requireView()
            .findViewById<Button>(R.id.btnCancel).performClick()         // its left button reads 确定
        waitForStart(LoginActivity::class.java)
        // Looked up by its old token: null means the server no longer knows the account.
        assertNull(server.state.accountByToken(me.token))
    }
}
