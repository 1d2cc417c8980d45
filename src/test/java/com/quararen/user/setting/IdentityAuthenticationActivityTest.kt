/*
 * Covers the real-name check reached from account and security: a well-formed submission, a badly
 * formed ID number, and the details screen shown when the account's identifyStatus is 2. submit
 * fills every field and takes the code from askCode for the number it types. It then taps both
 * photo slots, waiting after each tap until the back end holds one more file, so both uploads are
 * in before the submit tap. Results are read from the account record: identifyStatus, and the
 * identity map with the ID number and the two photo entries.
 */
package com.quararen.user.setting

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.tt.voice.R
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.settle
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

/** 设置 → 账号与安全 → 实名认证: the ID check sent for review; once it has passed, what it holds. */
@RunWith(RobolectricTestRunner::class)
class IdentityAuthenticationActivityTest {
    @get:Rule
    val server = BackendRule()

    /** fills the form with [idCard], my mobile's code and both photos uploaded, and submits it */
    private fun View.submit(idCard: String) {
        findViewById<EditText>(R.id.et_real_name).setText("张三")
        findViewById<EditText>(R.id.et_id_card).setText(idCard)
        findViewById<EditText>(R.id.et_phone).setText("13800000000")
        findViewById<EditText>(R.id.et_code).setText(askCode(server.state, "13800000000"))
        // The count before the taps, so each wait below looks for exactly one or two new files
        // rather than an absolute number.
        val files = server.state.files().size
        findViewById<View>(R.id.iv_idcard_facade).performClick()
        waitUntil { server.state.files().size == files + 1 }
        findViewById<View>(R.id.iv_idcard_back).performClick()
        waitUntil { server.state.files().size == files + 2 }
        settle()                                                          // the upload answers on the main thread
        findViewById<View>(R.id.tv_authentication).performClick()
    }

    @Test
    fun theIdCheckGoesUnderReview() {
        val me = signIn(server.state)
        val screen = openAccountEntry(R.id.authentication_tv, IdentityAuthenticationActivity::class.java)
        screen.window.decorView.submit("11010119900307777X")
        // The review screen opening is the sign of success; waitForStart fails the test if no such
        // intent comes within waitUntil's five seconds.
        start(ExamineActivity::class.java, waitForStart(ExamineActivity::class.java))
        assertEquals(1, me.identifyStatus)
        assertEquals("11010119900307777X", me.identity["idcard"])
        // The two photo entries must differ, so front and back were stored as separate uploads.
        assertEquals(setOf(me.identity["idcard_front"], me.identity["idcard_reverse"]).size, 2)
    }

    @Test
    fun anIdNumberOfTheWrongFormIsRefused() {
        val me = signIn(server.state)
        val screen = openAccountEntry(R.id.authentication_tv, IdentityAuthenticationActivity::class.java)
        // Ten characters against the eighteen of the accepted number.
        screen.window.decorView.submit("1101011990")
        waitUntil { ShadowToast.showedToast("身份证号格式错误") }
        assertEquals(0, me.identifyStatus)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aPassedCheckShowsWhatItHolds() {
        signIn(server.state).apply {
            // Status 2 makes the entry open the details screen rather than the form; the refused
            // case above shows the status at 0.
            identifyStatus = 2
            identity.putAll(mapOf("name" to "张三", "idcard" to "11010119900307777X", "mobile" to "13800000000"))
        }
        val details = openAccountEntry(R.id.authentication_tv, AuthenticationDetailsActivity::class.java)
        // The fields fill asynchronously, so the name is waited for before the other fields are
        // read.
        waitUntil { details.findViewById<TextView>(R.id.tv_name).text.toString() == "张三" }
        assertEquals("11010119900307777X", details.findViewById<TextView>(R.id.tv_id).text.toString())
        assertEquals("13800000000", details.findViewById<TextView>(R.id.tv_phone).text.toString())
    }
}
