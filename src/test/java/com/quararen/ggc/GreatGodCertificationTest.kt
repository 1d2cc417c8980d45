/*
 * Drives the skill certification flow from start to end under Robolectric, against the fake
 * backend held by the BackendRule, and checks what that backend records. openSkills takes a
 * signed-in user from the main screen, through the agreement page, to the skills list. skill,
 * pickSpec, recordVoice and submit are the steps each test puts together on the certification
 * screen. Each test signs in first and sets identifyStatus, which decides whether picking a skill
 * opens the certification screen or a tip dialog that leads to the identity check. Results are
 * read back from server.state: its uploaded files and its greatGodApplications.
 */
package com.quararen.ggc

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.base.AudioPlayer
import com.quararen.base.user.UserSession
import com.quararen.user.setting.IdentityAuthenticationActivity
import com.tt.voice.R
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.settle
import com.tt.voice.testing.signIn
import com.tt.voice.testing.start
import com.tt.voice.testing.startMain
import com.tt.voice.testing.texts
import com.tt.voice.testing.row
import com.tt.voice.testing.waitForStart
import com.tt.voice.testing.waitUntil
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

/** 大神认证, from its route /ggc/agree: the agreement, a skill picked, its specs, a picture and a voice sample, sent for review. */
@RunWith(RobolectricTestRunner::class)
class GreatGodCertificationTest {
    /**
     * The rule's backend state is shared by signIn, the screens' requests and every assertion
     * below.
     */
    @get:Rule
    val server = BackendRule()

    /** From the main screen, once it has loaded me, through the agreement to the skills; the skills' list. */
    private fun openSkills(): RecyclerView {
        startMain()
        // The route is only navigated after the session holds the signed-in user's nickname, so
        // the agreement page starts with a known user.
        waitUntil { UserSession.getUserInfo()?.nickname == "小明" }
        ARouter.getInstance().build("/ggc/agree").navigation()
        val agree = start(GreatGodCertificationAgreeActivity::class.java, waitForStart(GreatGodCertificationAgreeActivity::class.java))
        // The first click is made with the box unchecked, so the agreement gate is checked before
        // the test passes it.
        agree.findViewById<View>(R.id.tv_certification).performClick()
        assertTrue(ShadowToast.showedToast("请勾选大神认证协议"))
        agree.findViewById<CheckBox>(R.id.agreement_check).isChecked = true
        agree.findViewById<View>(R.id.tv_certification).performClick()
        val skills = start(SelectionSkillsActivity::class.java, waitForStart(SelectionSkillsActivity::class.java))
            .findViewById<RecyclerView>(R.id.rv_selection)
        // The list counts as loaded once its first row's text starts with the 游戏 group.
        waitUntil { skills.texts().firstOrNull()?.startsWith("游戏") == true }
        return skills
    }

    /**
     * The outer list has one row per group, and each row's rc_child list holds that group's
     * skills; for example, skill(0, 0) is the first skill of the first group.
     */
    private fun RecyclerView.skill(group: Int, position: Int) = row(group).findViewById<RecyclerView>(R.id.rc_child).row(position)

    private fun GreatGodCertificationActivity.pickSpec(row: Int, item: Int) {
        // The click opens the spec row's choice dialog, and the zero-based item is clicked in the
        // latest alert dialog; item 2 of the first row gives 王者, as the first test asserts.
        findViewById<View>(row).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item)
    }

    /** Records a voice sample of a second in the record dialog (the microphone's part, as Robolectric's recorder writes
     *  no file: some bytes in the recorder's file); it is uploaded. */
    private fun GreatGodCertificationActivity.recordVoice() {
        findViewById<View>(R.id.iv_yuyin).performClick()
        settle()
        val record = (supportFragmentManager.findFragmentByTag("GreatGodRecordDialog") as DialogFragment)
            .requireView().findViewById<View>(R.id.tv_record)
        record.performClick()
        // Bytes are written to the player's path between the two clicks, so the file has content
        // when the recording stops.
        File(AudioPlayer.getInstance().path).writeBytes(ByteArray(2048))
        // Waiting just over a second makes the screen show 1″ and makes the application's duration
        // 1.
        Thread.sleep(1100)
        record.performClick()
        // The test goes on only once the playback row is visible.
        waitUntil { findViewById<View>(R.id.ll_play).visibility == View.VISIBLE }
    }

    private fun GreatGodCertificationActivity.submit() = findViewById<TextView>(R.id.tv_authentication)

    @Test
    fun aVerifiedUserAppliesForASkillWithItsSpecsAPictureAndAVoiceSample() {
        // identifyStatus 2 leads from a skill to the certification screen; the second test uses 0
        // and gets the TipDialog instead.
        val me = signIn(server.state).apply { identifyStatus = 2 }
        openSkills().skill(0, 0).performClick()                                      // 王者荣耀
        val screen = start(GreatGodCertificationActivity::class.java, waitForStart(GreatGodCertificationActivity::class.java))
        waitUntil { screen.findViewById<TextView>(R.id.tv_type_1).text.toString() == "段位" }
        assertEquals("王者荣耀", screen.findViewById<TextView>(R.id.tv_title).text.toString())

        screen.pickSpec(R.id.ll_select_type_1, 2)
        screen.pickSpec(R.id.ll_select_type_2, 0)
        assertEquals("王者", screen.findViewById<TextView>(R.id.tv_select_type_1).text.toString())
        screen.findViewById<View>(R.id.iv_jineng).performClick()                        // a picture from the phone
        // The picture counts as uploaded once any .jpg key appears among the backend's files.
        waitUntil { server.state.files().keys.any { it.endsWith(".jpg") } }
        screen.recordVoice()
        // single fails unless exactly one .m4a was uploaded; its key is the URL the application
        // must carry.
        val voice = server.state.files().keys.single { it.endsWith(".m4a") }
        assertEquals("1″", screen.findViewById<TextView>(R.id.iv_play).text.toString())
        // Media info is registered for that URL so that Robolectric's media player can prepare and
        // play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), ShadowMediaPlayer.MediaInfo(1000, 0))
        screen.findViewById<View>(R.id.iv_play).performClick()                          // heard again
        assertTrue(AudioPlayer.getInstance().isPlaying)

        screen.findViewById<EditText>(R.id.et_notice).setText("打野带飞")
        // The button becomes enabled only once the specs, picture, voice sample and introduction
        // are all present.
        waitUntil { screen.submit().isEnabled }
        screen.submit().performClick()
        waitForStart(GreatGodInReviewActivity::class.java)
        val application = server.state.greatGodApplications.single()
        // The expected values are category 1 for 王者荣耀, the backend's spec ids for the two items
        // picked, the uploaded voice, a duration of 1 second and status 1.
        assertEquals(listOf(me.userId, 1, 3, 4, voice, 1, 1), listOf(application.userId, application.categoryId,
            application.specId1, application.specId2, application.audioUrl, application.duration, application.status))
        assertTrue(application.abilityImg.endsWith(".jpg") && application.introduction == "打野带飞")
    }

    @Test
    fun anUnverifiedUserIsSentToTheIdCheck() {
        signIn(server.state).apply { identifyStatus = 0 }
        val skills = openSkills()
        skills.skill(0, 0).performClick()
        settle()
        // The tip dialog is owned by the skills activity, not the certification screen, because no
        // certification screen is opened.
        val dialog = (skills.context as SelectionSkillsActivity).supportFragmentManager.findFragmentByTag("TipDialog") as DialogFragment
        dialog.requireView().findViewById<View>(R.id.btnConfirm).performClick()
        waitForStart(IdentityAuthenticationActivity::class.java)
        // Leaving for the identity check sends nothing.
        assertTrue(server.state.greatGodApplications.isEmpty())
    }

    @Test
    fun noApplicationIsSentWithoutAPictureOrAVoiceSample() {
        signIn(server.state).apply { identifyStatus = 2 }
        // The screen is started directly with TAG_ID 1, the same category as 王者荣耀 in the first
        // test, which skips the agreement and the skills list.
        val screen = start(GreatGodCertificationActivity::class.java, android.content.Intent().putExtra("TAG_ID", 1))
        waitUntil { screen.findViewById<TextView>(R.id.tv_type_1).text.toString() == "段位" }
        screen.pickSpec(R.id.ll_select_type_1, 0)
        screen.pickSpec(R.id.ll_select_type_2, 0)
        screen.recordVoice()
        screen.findViewById<EditText>(R.id.et_notice).setText("打野带飞")
        assertFalse(screen.submit().isEnabled)                                          // no picture
        // A click on the disabled button is still made, so the final check shows that it sent
        // nothing.
        screen.submit().performClick()

        screen.findViewById<View>(R.id.iv_jineng).performClick()
        waitUntil { screen.submit().isEnabled }
        // Deleting the recording disables the button again, even though the picture has been
        // added.
        screen.findViewById<View>(R.id.iv_delate_record).performClick()                 // no voice sample
        assertFalse(screen.submit().isEnabled)
        screen.submit().performClick()
        // The screen is given time to send a request before the backend is checked for an empty
        // list.
        settle()
        assertTrue(server.state.greatGodApplications.isEmpty())
    }
}
