package com.quararen.user

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.quararen.user.home.UserHomepageActivity
import com.tt.voice.R
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.row
import com.tt.voice.testing.signIn
import com.tt.voice.testing.start
import com.tt.voice.testing.startMineTab
import com.tt.voice.testing.texts
import com.tt.voice.testing.waitForStart
import com.tt.voice.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** 我的 → my homepage → 编辑 (J65): my nickname and a picture for my album. */
@RunWith(RobolectricTestRunner::class)
class EditUserInfoActivityTest {
    @get:Rule
    val server = BackendRule()

    private fun EditUserInfoActivity.nickname() = findViewById<EditText>(R.id.et_nickname)

    @Test
    fun fromMyHomepageIRenameMyselfAndAddAPictureAndMyHomepageShowsThem() {
        val me = signIn(server.state)
        startMineTab().requireView().findViewById<View>(R.id.rl_user_information).performClick()
        val page = start(UserHomepageActivity::class.java, waitForStart(UserHomepageActivity::class.java))
        val header = page.findViewById<RecyclerView>(R.id.rv_gift)
        waitUntil { "小明" in header.texts()[0] }
        page.findViewById<View>(R.id.iv_edit).performClick()
        val started = shadowOf(page).nextStartedActivityForResult
        val edit = start(EditUserInfoActivity::class.java, started.intent)
        val photos = edit.findViewById<RecyclerView>(R.id.rv_photo)
        waitUntil { edit.nickname().text.toString() == "小明" && photos.adapter!!.itemCount == 1 }

        photos.row(0).performClick()                                       // the empty square adds a picture
        waitUntil { me.photos.size == 1 && photos.adapter!!.itemCount == 2 }
        edit.nickname().setText("小明明")
        edit.findViewById<View>(R.id.tv_save).performClick()
        waitUntil { edit.isFinishing }
        assertEquals("小明明", me.nickname)
        shadowOf(page).receiveResult(started.intent, Activity.RESULT_OK, null)
        waitUntil { "小明明" in header.texts()[0] && page.findViewById<ViewPager>(R.id.vp_cover).adapter!!.count == 1 }
    }

    @Test
    fun anEmptyNicknameIsNotSaved() {
        val me = signIn(server.state)
        val edit = start(EditUserInfoActivity::class.java)
        waitUntil { edit.nickname().text.toString() == "小明" }
        edit.nickname().setText(" ")
        edit.findViewById<View>(R.id.tv_save).performClick()
        waitUntil { ShadowToast.showedToast("请填写昵称") }
        assertEquals("小明", me.nickname)
        assertFalse(edit.isFinishing)
    }
}
