/*
 * Drives the login screen under Robolectric against a test back end held by `BackendRule`, and
 * checks every route to a session: password, SMS code, a third-party platform and a refused
 * third-party sign-in. Each test opens `LoginActivity`, types into its fields and clicks through
 * the small `open`, `type` and `click` helpers, then waits on toasts, on the activity finishing,
 * or on the session in `UserSession`. Most tests first accept the agreement in the first-run
 * dialog through `loginScreen`. The agreement test instead leaves the dialog open to check the
 * refusal, the agreement page and the acceptance that lasts. The `@After` hook turns the platform
 * refusal back off so it cannot leak into later tests.
 */
package com.quararen.login

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.quararen.audioliving.MainActivity
import com.quararen.audioliving.SplashActivity
import com.quararen.base.config.SpConfig
import com.quararen.base.user.UserSession
import com.quararen.base.web.AgreementWebActivity
import com.tt.voice.R
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.waitForStart
import com.tt.voice.testing.waitUntil
import com.umeng.socialize.UMShareAPI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Signing up and logging in, from the login screen the start reaches, and the login kept for the next start. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    /**
     * The test back end: `server.state` holds the accounts, SMS codes and agreement text that the
     * screens fetch.
     */
    @get:Rule
    val server = BackendRule()

    /**
     * Only `aDeclinedThirdPartySignInLeavesTheUserLoggedOut` turns refusal on; resetting it after
     * every test keeps later platform logins working.
     */
    @After
    fun signInAgain() = UMShareAPI.setDeclining(false)

    /**
     * `setup()` takes the activity through create, start, resume and visible, so views are laid
     * out and first requests are sent before the caller touches anything.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /** the login screen with the agreement accepted in its first-run dialog */
    private fun loginScreen(): LoginActivity {
        // On a first run the login screen shows the agreement dialog as soon as it opens, and this
        // helper relies on that dialog being the latest one shown.
        val login = open(LoginActivity::class.java)
        // Confirming ticks the agreement checkbox; without it every login click is refused with
        // the "请先点击选中…" toast.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        return login
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * Reading `nextStartedActivity` removes that intent from the queue, so each call returns a
     * different started intent.
     */
    private fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun passwordLoginIsKeptForTheNextStart() {
        // `addAccount` returns the live account record that the back end updates, so later
        // assertions can read its token and password.
        val account = server.state.addAccount("13800000001", "secret")
        val login = loginScreen()
        login.type(R.id.phone_edit, account.userId)
        login.type(R.id.pwd_edit, "secret")
        login.click(R.id.login_btn)

        // The login screen finishes only after a successful login has been stored.
        waitUntil { login.isFinishing }
        assertTrue(ShadowToast.showedToast("登录成功"))
        assertEquals(account.token, UserSession.getLoginModel()!!.loginToken)
        waitForStart(MainActivity::class.java)

        // Reloading the cached session is what lets the splash screen below skip the login screen
        // and go straight to `MainActivity`.
        UserSession.restoreFromCache()                       // as the next start's Application does
        assertEquals(account.userId, UserSession.getUid())
        val splash = open(SplashActivity::class.java)
        waitUntil { splash.isFinishing }
        waitForStart(MainActivity::class.java)
    }

    @Test
    fun passwordLoginChecksItsFieldsAndTheServersAnswer() {
        server.state.addAccount("13800000002", "secret")
        val login = loginScreen()
        // With both fields empty the check fails before any request is sent, so the toast is
        // already there and no wait is needed.
        login.click(R.id.login_btn)
        assertEquals("手机号和密码不可为空", ShadowToast.getTextOfLatestToast())

        login.type(R.id.phone_edit, "13800000002")
        login.type(R.id.pwd_edit, "wrong")
        login.click(R.id.login_btn)
        // A wrong password is rejected by the server, so the error toast only appears once the
        // request has come back.
        waitUntil { ShadowToast.showedToast("账号或密码错误") }
        assertFalse(login.isFinishing)
        assertNull(UserSession.getLoginModel())
        // The button text returns to "登录" after the failed request, so the user can try again.
        assertEquals("登录", login.findViewById<TextView>(R.id.login_btn).text.toString())
    }

    @Test
    fun smsCodeLoginMakesANewAccount() {
        val login = loginScreen()
        // Switches the screen to SMS-code mode, which brings in the code field and the send
        // button.
        login.click(R.id.phone_login_btn)
        login.type(R.id.phone_edit, "13800000003")
        login.click(R.id.send_vcode_btn)
        waitUntil { ShadowToast.showedToast("验证码发送成功") }

        // Picks a code that can never match the real one: if the server's code is "000000", the
        // test types "111111" instead.
        login.type(R.id.vcode_edit, "000000".takeIf { it != server.state.smsCode("13800000003") } ?: "111111")
        login.click(R.id.login_btn)
        waitUntil { ShadowToast.showedToast("验证码错误") }
        assertNull(UserSession.getLoginModel())

        login.click(R.id.send_vcode_btn)
        // A matching toast was already shown by the first send, so `showedToast` would pass at
        // once; checking the latest toast's text waits for the second send instead.
        waitUntil { ShadowToast.getTextOfLatestToast() == "验证码发送成功" }
        login.type(R.id.vcode_edit, server.state.smsCode("13800000003"))
        login.click(R.id.login_btn)
        waitUntil { login.isFinishing }
        assertEquals(server.state.account("13800000003").token, UserSession.getLoginModel()!!.loginToken)
        // An SMS login with an unknown phone number creates the account, and the app then marks
        // the user as new.
        assertTrue(SpConfig.isNewUser())
    }

    @Test
    fun weChatLoginSignsInWithThePlatformsIdentity() {
        val login = loginScreen()
        login.click(R.id.wx_login_btn)
        waitUntil { login.isFinishing }
        val loggedIn = UserSession.getLoginModel()!!
        // The back end names accounts it creates from a platform login after the platform, and
        // this is how the test tells that the platform's identity was used.
        assertEquals("WEIXIN用户", server.state.account(loggedIn.uid).nickname)
    }

    @Test
    fun aDeclinedThirdPartySignInLeavesTheUserLoggedOut() {
        // Makes the stubbed share API refuse the next third-party authorisation.
        UMShareAPI.setDeclining(true)
        val login = loginScreen()
        login.click(R.id.qq_login_btn)
        // Runs every callback posted to the main thread, so the refusal has been fully handled
        // before the assertions.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(login.isFinishing)
        assertNull(UserSession.getLoginModel())
        assertEquals("登录", login.findViewById<TextView>(R.id.login_btn).text.toString())
    }

    @Test
    fun theAgreementIsAskedForOnceAndItsPagesShowTheServersText() {
        // Opened without `loginScreen`, so the first-run dialog is still showing and the agreement
        // is not yet accepted.
        val login = open(LoginActivity::class.java)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertFalse(login.findViewById<CheckBox>(R.id.agreement_check).isChecked)

        login.type(R.id.phone_edit, "100001")
        login.type(R.id.pwd_edit, "secret")
        login.click(R.id.login_btn)
        // Only the start of the refusal toast is checked.
        assertTrue(ShadowToast.getTextOfLatestToast().toString().startsWith("请先点击选中"))

        // The agreement link inside the dialog starts `AgreementWebActivity`; its intent is then
        // used to build that page.
        dialog.findViewById<View>(R.id.agreement_content).performClick()
        val page = nextStarted()
        assertEquals(AgreementWebActivity::class.java.name, page.component!!.className)
        val web = open(AgreementWebActivity::class.java, page)
        assertEquals("用户协议", web.findViewById<TextView>(R.id.tv_title).text.toString())
        // The page loads its HTML with `loadDataWithBaseURL` after the agreement text arrives from
        // the back end, so the test waits for that load.
        waitUntil { shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadDataWithBaseURL != null }
        assertTrue(shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadDataWithBaseURL.data.contains("欢迎使用语音房"))

        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        assertFalse(dialog.isShowing)
        // Confirming closes the dialog and ticks the screen's agreement checkbox.
        assertTrue(login.findViewById<CheckBox>(R.id.agreement_check).isChecked)
        open(LoginActivity::class.java)
        // A second login screen shows no new dialog, so the latest dialog is still the one
        // confirmed above; the acceptance has been kept.
        assertTrue(ShadowDialog.getLatestDialog() === dialog)
    }

    @Test
    fun aForgottenPasswordIsResetWithAnSmsCode() {
        val account = server.state.addAccount("13800000004", "old")
        // The "forgot password" link starts `FindPwdActivity`, built next from the intent it
        // started.
        loginScreen().click(R.id.tv_forget_pwd)
        val find = open(FindPwdActivity::class.java, nextStarted())
        find.type(R.id.et_phone_number, "13800000004")
        find.click(R.id.send_vcode_btn)
        // The back end only has a code for the number after the send request reaches it.
        waitUntil { server.state.smsCode("13800000004") != null }
        find.type(R.id.vcode_edit, server.state.smsCode("13800000004"))
        find.type(R.id.et_pwd, "new")
        find.click(R.id.tv_save)

        waitUntil { find.isFinishing }
        assertTrue(ShadowToast.showedToast("密码重置成功"))
        // The reset changes the same account record returned by `addAccount`.
        assertEquals("new", account.pwd)
    }
}
