/*
 * Sends one piece of feedback through the settings screen and checks what the back end recorded.
 * The content field filters its input as it is set: "房间 太卡了！" keeps 5 characters, and the counter
 * shows them as 5/200. After submit, the test waits for the success toast and for the screen to
 * finish. It then expects exactly one record holding the user id, the filtered note and the
 * contact number.
 */
package com.quararen.user.setting

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.tt.voice.R
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.signIn
import com.tt.voice.testing.start
import com.tt.voice.testing.waitForStart
import com.tt.voice.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** 设置 → 意见反馈: the text (spaces and punctuation left out) and a contact go to the back end. */
@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    @get:Rule
    val server = BackendRule()

    @Test
    fun feedbackIsSentAndTheScreenCloses() {
        val me = signIn(server.state)
        openSettings().findViewById<View>(R.id.feedback_tv).performClick()
        val screen = start(FeedbackActivity::class.java, waitForStart(FeedbackActivity::class.java))

        screen.findViewById<EditText>(R.id.et_feedback_content).setText("房间 太卡了！")
        // Reading the field back right after setText shows the filter runs on input, not only at
        // submit.
        assertEquals("房间太卡了", screen.findViewById<EditText>(R.id.et_feedback_content).text.toString())
        assertEquals("5/200", screen.findViewById<TextView>(R.id.tv_content_number).text.toString())
        screen.findViewById<EditText>(R.id.et_contact_way).setText("13800000000")
        screen.findViewById<View>(R.id.tv_feedback_submit).performClick()

        waitUntil { ShadowToast.showedToast("提交成功") && screen.isFinishing }
        assertEquals(listOf(mapOf("user_id" to me.userId, "note" to "房间太卡了", "mobile" to "13800000000")), server.state.feedbacks)
    }
}
