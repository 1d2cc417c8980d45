/*
 * Checks the profile screen a new user must complete. The test signs a fresh account in as new,
 * opens PerfectPersonInfoActivity through its launch() intent, fills the name, sex and birthday,
 * and uploads an avatar. It then submits and verifies the account fields on the server side. setUp
 * points the upload address at the backend and marks the user new both in the login model and in
 * SpConfig. The second test shows both marks survive a refused submit. open() returns only after
 * the own-info request has filled the form, and both tests act on the screen after that.
 */
package com.quararen.user

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.quararen.base.been.LoginModel
import com.quararen.base.config.EnvironmentConfig
import com.quararen.base.config.SpConfig
import com.quararen.base.user.UserSession
import com.quararen.base.weigdt.CommonInputView
import com.quararen.living.RoomActivity
import com.tt.voice.R
import com.tt.voice.backend.BackendState
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.waitForStart
import com.tt.voice.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A new user completes the profile (avatar, sex, birthday), submits, and is led into the server's room. */
@RunWith(RobolectricTestRunner::class)
class PerfectPersonInfoActivityTest {
    @get:Rule
    val server = BackendRule()
    /**
     * A getter, so every access goes through the rule's current backend.
     */
    private val backend get() = server.backend
    private lateinit var account: BackendState.Account

    @Before
    fun setUp() {
        // the develop info the splash screen reads names the upload address
        EnvironmentConfig.config.developBean.upload = backend.url()
        // a new account, just logged in
        account = backend.state().addAccount("13800000000", "123456")
        // new = 1 here and SpConfig's flag below describe a just-registered user together. The
        // submit path is expected to clear both.
        UserSession.setLoginModel(LoginModel().apply { uid = account.userId; loginToken = account.token; new = 1 })
        SpConfig.setNewUser(true)
    }

    /**
     * Runs every task queued on the main looper, for results that arrive as posted messages rather
     * than over the network.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** the screen as MainActivity opens it for a new user */
    private fun open(): PerfectPersonInfoActivity {
        // (an activity in MainActivity's place, which is not in the build yet)
        val main = Robolectric.buildActivity(Activity::class.java).setup().get()
        // launch() is only observed through the intent it starts from main. That intent builds the
        // screen, so the screen's extras are exactly those launch() set.
        PerfectPersonInfoActivity.launch(main)
        val intent = shadowOf(main).nextStartedActivity
        val screen = Robolectric.buildActivity(PerfectPersonInfoActivity::class.java, intent).setup().get()
        // the own info fills the form
        waitUntil { screen.findViewById<View>(R.id.iv_sex_selet_women).isSelected }
        return screen
    }

    @Test
    fun theFilledProfileIsKeptAndTheServersRoomIsJoined() {
        // The room the server names for the new user. The test ends by waiting for RoomActivity to
        // start.
        backend.state().welcomeRoomId = "1001"
        val screen = open()
        screen.findViewById<CommonInputView>(R.id.name_et).setText("小明")
        screen.findViewById<View>(R.id.iv_sex_selet_man).performClick()

        screen.findViewById<View>(R.id.ll_select_birth).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog months are zero-based, so (2000, 0, 2) is 2 January 2000, which the
        // screen shows as 2000-01-02.
        picker.updateDate(2000, 0, 2)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("2000-01-02", screen.findViewById<TextView>(R.id.tv_birth).text.toString())

        // the avatar: the picker hands back an image, which is uploaded
        screen.findViewById<View>(R.id.iv_face).performClick()
        // The upload is observed on the server first. The stored file's key is the URL later
        // expected as the face, and its value holds the uploaded bytes.
        waitUntil { backend.state().files().isNotEmpty() }
        val (faceUrl, bytes) = backend.state().files().entries.first().toPair()
        // Fifty rounds of idle plus 10 ms, about half a second, before submit is pressed.
        repeat(50) { idle(); Thread.sleep(10) }     // the upload's answer reaches the screen

        screen.findViewById<View>(R.id.tv_submit).performClick()
        // The screen finishing is taken as the sign that submit succeeded, after which the
        // account's fields are read on the server side.
        waitUntil { screen.isFinishing }
        assertEquals("小明", account.nickname)
        // Gender 1 follows the click on the men's button above.
        assertEquals(1, account.gender)
        assertEquals("2000-01-02", account.birth)
        assertEquals(faceUrl, account.face)
        // isNew 0 here and SpConfig's flag cleared below show the user is no longer treated as
        // new.
        assertEquals(0, account.isNew)
        // The face URL sits under the upload address set in setUp, followed by file/1/ and the
        // uid.
        assertTrue(faceUrl.startsWith(backend.url() + "file/1/" + account.userId))
        assertTrue(bytes.isNotEmpty())
        assertFalse(SpConfig.isNewUser())
        waitForStart(RoomActivity::class.java)
    }

    @Test
    fun aProfileWithoutNicknameIsRefused() {
        val screen = open()
        screen.findViewById<View>(R.id.iv_sex_selet_man).performClick()
        screen.findViewById<View>(R.id.tv_submit).performClick()
        // Sex is chosen but no nickname is entered. The refusal is seen only as this toast, read
        // with toString() since the toast text is a CharSequence; the account and local flag stay
        // new.
        waitUntil { ShadowToast.getTextOfLatestToast()?.toString() == "请填写昵称" }
        assertFalse(screen.isFinishing)
        assertEquals(1, account.isNew)
        assertTrue(SpConfig.isNewUser())
    }
}
