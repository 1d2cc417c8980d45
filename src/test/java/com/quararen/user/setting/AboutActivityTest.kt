/*
 * Checks the about screen opened from settings. openSettings() reaches settings and its about_tv
 * row starts AboutActivity. The test then checks the title and version text, the copy of the QQ
 * group, and that the privacy and user agreement rows each start AgreementWebActivity with their
 * own title.
 */
package com.quararen.user.setting

import android.view.View
import android.widget.TextView
import com.quararen.base.web.AgreementWebActivity
import com.tt.voice.R
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.signIn
import com.tt.voice.testing.start
import com.tt.voice.testing.waitForStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** 设置 → 关于我们: the version, the agreements, the QQ group copied. */
@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {
    @get:Rule
    val server = BackendRule()

    @Test
    fun aboutShowsTheVersionAndOpensTheAgreements() {
        signIn(server.state)
        openSettings().findViewById<View>(R.id.about_tv).performClick()
        val about = start(AboutActivity::class.java, waitForStart(AboutActivity::class.java))
        assertEquals("关于我们", about.findViewById<TextView>(R.id.tv_title).text.toString())
        // The version text must be exactly 1.0.
        assertEquals("1.0", about.findViewById<TextView>(R.id.tv_version).text.toString())

        about.findViewById<View>(R.id.tv_family).performClick()
        // The copy is seen only through this toast.
        assertTrue(ShadowToast.showedToast("复制成功"))

        about.findViewById<View>(R.id.rl_conceal).performClick()
        // Both agreements open the same AgreementWebActivity, and only the title tells them apart.
        val privacy = start(AgreementWebActivity::class.java, waitForStart(AgreementWebActivity::class.java))
        assertEquals("隐私政策", privacy.findViewById<TextView>(R.id.tv_title).text.toString())
        // The about screen object is still at hand after the privacy page starts, so its second
        // row is clicked on it directly.
        about.findViewById<View>(R.id.rl_agreement).performClick()
        val agreement = start(AgreementWebActivity::class.java, waitForStart(AgreementWebActivity::class.java))
        assertEquals("用户协议", agreement.findViewById<TextView>(R.id.tv_title).text.toString())
    }
}
