/*
 * Robolectric tests of the update check reached from UserSettingActivity's update_tv. The back
 * end's version record and the files it serves decide the path: with no newer code, a toast
 * appears and no dialog. With a newer code, the UpdataDialog is shown under that tag; its update
 * button downloads the file into the app's external files dir and then starts an ACTION_VIEW
 * intent with the package-archive type. A download URL the server does not serve leaves the button
 * reading 重新下载.
 */
package com.quararen.base.helper

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.quararen.base.been.UserInfo
import com.quararen.base.user.UserSession
import com.quararen.user.setting.UserSettingActivity
import com.tt.voice.R
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Check for an update (settings' update_tv), download the newer version with its progress, then install it. */
@RunWith(RobolectricTestRunner::class)
class UpdataDialogTest {
    @get:Rule
    val server = BackendRule()

    /**
     * User info is set before the activity is built, so the settings screen has a user to show.
     */
    private fun settings(): UserSettingActivity {
        UserSession.setUserInfo(UserInfo())
        return Robolectric.buildActivity(UserSettingActivity::class.java).setup().get()
    }

    /**
     * Looks the dialog up by its fragment tag; the result is null while no update dialog has been
     * shown.
     */
    private fun updateDialog(screen: UserSettingActivity) =
        screen.supportFragmentManager.findFragmentByTag("UpdataDialog") as DialogFragment?

    @Test
    fun aNewerVersionIsDownloadedAndHandedToTheInstaller() {
        // 100000 bytes following a repeating pattern (each index cast to a byte wraps every 256),
        // so the saved file can be compared byte for byte with what was served.
        val apk = ByteArray(100_000) { it.toByte() }
        server.state.putFile(server.backend.url() + "file/voice-2.apk", apk)
        // The version's URL is the same address the bytes were stored under, and code 2 is treated
        // as newer, so the check leads to the dialog.
        server.state.version.apply { code = 2; content = "修复了一些问题"; download_url = server.backend.url() + "file/voice-2.apk" }
        val screen = settings()

        screen.findViewById<View>(R.id.update_tv).performClick()
        waitUntil { updateDialog(screen) != null }
        val dialog = updateDialog(screen)!!.requireView()
        assertEquals("修复了一些问题", dialog.findViewById<TextView>(R.id.tv_content).text.toString())

        dialog.findViewById<View>(R.id.tv_update).performClick()
        // peekNextStartedActivity leaves the intent in the queue, so installer() can be called
        // repeatedly while waiting and asserting.
        val installer = { shadowOf(screen).peekNextStartedActivity() }
        waitUntil { installer()?.action == Intent.ACTION_VIEW }
        assertEquals("application/vnd.android.package-archive", installer()!!.type)
        // The download lands as update.apk in getExternalFilesDir(null) and must equal the served
        // bytes exactly.
        assertEquals(apk.toList(), File(screen.getExternalFilesDir(null), "update.apk").readBytes().toList())
        // After the hand-off the dialog must either be gone or no longer showing.
        assertNull(updateDialog(screen)?.dialog?.takeIf { it.isShowing })
    }

    @Test
    fun noNewerVersionSaysSoAndAFailedDownloadCanBeRetried() {
        val screen = settings()
        screen.findViewById<View>(R.id.update_tv).performClick()
        // The default version record has no newer code: only the toast appears, and no dialog
        // fragment is added.
        waitUntil { ShadowToast.getTextOfLatestToast() == "已是最新版本" }
        assertNull(updateDialog(screen))

        // Code 3 is newer, but nothing is served at its URL, so the download fails.
        server.state.version.apply { code = 3; download_url = server.backend.url() + "file/missing.apk" }
        screen.findViewById<View>(R.id.update_tv).performClick()
        waitUntil { updateDialog(screen) != null }
        val button = updateDialog(screen)!!.requireView().findViewById<TextView>(R.id.tv_update)
        button.performClick()
        waitUntil { button.text.toString() == "重新下载" }
        // Drains the main-thread tasks the failure left queued before the test ends.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
