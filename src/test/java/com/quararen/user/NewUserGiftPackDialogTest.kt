/*
 * Checks that a new user's gift pack is shown once and can be claimed only once, against the
 * backend of BackendRule. start() builds a bare host activity and asks NewUserGiftPackVm for the
 * pack. When an answer arrives, the callback shows NewUserGiftPackDialog. The single test calls
 * start() twice for the same account. The claimed flag set on the server by the first pass is what
 * makes the second fetch end in a toast instead of a dialog. The fetch completes asynchronously,
 * so the dialog's presence is polled through packDialog().
 */
package com.quararen.user

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.meldenix.vm.LifeCircleCallBack
import com.meldenix.vm.createVm
import com.quararen.base.been.LoginModel
import com.quararen.base.been.NewUserGiftPack
import com.quararen.base.user.UserSession
import com.tt.voice.R
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A new user's gift pack, fetched and shown as MainActivity does on start, is claimed once. */
@RunWith(RobolectricTestRunner::class)
class NewUserGiftPackDialogTest {
    /**
     * The test seeds accounts through server.state and later reads the same account object back to
     * see what the claim changed.
     */
    @get:Rule
    val server = BackendRule()

    private fun start(): FragmentActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The lambda receives the fetched pack and adds the dialog to the host's fragment manager.
        // The second start() expects it not to run once the pack is claimed.
        createVm(host, NewUserGiftPackVm::class.java).fetchNewUserGiftPack(LifeCircleCallBack<NewUserGiftPack>(host.lifecycle) {
            NewUserGiftPackDialog.newInstance(it).showSafely(host.supportFragmentManager)
        })
        return host
    }

    /**
     * Yields null both before the dialog is added and after it is dismissed, so one lookup serves
     * to wait for its appearance and for its removal.
     */
    private fun FragmentActivity.packDialog() =
        supportFragmentManager.fragments.filterIsInstance<NewUserGiftPackDialog>().firstOrNull()

    @Test
    fun thePackIsClaimedOnceAndItsDiamondsArrive() {
        val me = server.state.addAccount("13800000000", "secret")
        // The session must carry this account's uid and token before start(), because the fetch
        // and the claim are made as that user.
        UserSession.setLoginModel(LoginModel().apply { uid = me.userId; loginToken = me.token })
        val host = start()
        waitUntil { host.packDialog() != null }
        val pack = host.packDialog()!!.requireView()
        assertEquals("新人座驾", pack.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("100钻石", pack.findViewById<TextView>(R.id.iv_diamonds_name).text.toString())

        // After the click the dialog should close, the account should be marked claimed, and 100
        // diamonds (the amount the dialog advertised) should be credited. A GiftPackSuccessDialog
        // is then expected as the latest dialog.
        pack.findViewById<View>(R.id.iv_submit).performClick()
        waitUntil { host.packDialog() == null }
        assertTrue(me.giftPackClaimed)
        assertEquals(100L, me.diamonds)
        assertTrue(ShadowDialog.getLatestDialog() is GiftPackSuccessDialog)

        // the next start: the server refuses the claimed pack, no dialog shows
        val again = start()
        // Waits on the toast rather than on the dialog's absence, because absence alone would
        // already hold before the refused fetch had answered.
        waitUntil { ShadowToast.getTextOfLatestToast() == "礼包已领取" }
        assertEquals(null, again.packDialog())
    }
}
