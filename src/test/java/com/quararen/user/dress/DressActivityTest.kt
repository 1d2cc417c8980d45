/*
 * Drives the dress screen end to end under Robolectric, against the back end that BackendRule
 * starts. Each test signs in, opens the screen from the 我的 tab, then reaches the pager's pages
 * through their attached fragments. The back-end state sets up which dresses the account owns and
 * until when. After a tap, the tests check the same state (dressInUse). The app only requests
 * screens, so each step waits for the intent with waitForStart and then starts that screen by
 * hand.
 */
package com.quararen.user.dress

import android.view.View
import androidx.viewpager.widget.ViewPager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quararen.user.noble.NobleCenterActivity
import com.quararen.audioliving.PayActivity
import com.tt.voice.R
import com.tt.voice.backend.BackendState
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.row
import com.tt.voice.testing.settle
import com.tt.voice.testing.signIn
import com.tt.voice.testing.start
import com.tt.voice.testing.startMineTab
import com.tt.voice.testing.texts
import com.tt.voice.testing.waitForStart
import com.tt.voice.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** 我的 → 装扮: my avatar frames (entry effects, cars) with the one I own put on; one not owned is had by paying or as a noble. */
@RunWith(RobolectricTestRunner::class)
class DressActivityTest {
    @get:Rule
    val server = BackendRule()

    private fun openDress(): DressActivity {
        // The tap only records a start request. The next line catches that intent and builds the
        // activity from it, so the extras the app put on the intent reach the screen.
        startMineTab().requireView().findViewById<View>(R.id.rl_family_level).performClick()
        return start(DressActivity::class.java, waitForStart(DressActivity::class.java))
    }

    /**
     * single throws when no fragment of that type is attached, or more than one is, so a page is
     * found only after the pager has made it.
     */
    private fun DressActivity.page(type: Class<*>) = supportFragmentManager.fragments.single { type.isInstance(it) }.requireView()

    /**
     * It takes no parameter, so a call with no argument resolves here, not to the scope function,
     * which needs a block.
     */
    private fun View.apply() = findViewById<TextView>(R.id.tv_apply)

    @Test
    fun myFramesOpenFromTheMineTabAndOneIOwnIsPutOn() {
        val me = signIn(server.state)
        // Key 1 gets an expiry 7 × 86400 = 604800 seconds past BackendState.seconds(), so the
        // account owns it and the screen has a date to show.
        me.dresses[1] = BackendState.seconds() + 7 * 86400                    // 玫瑰头像框, a week
        val screen = openDress()
        val frames = screen.page(FaceDressFragment::class.java)
        val list = frames.findViewById<RecyclerView>(R.id.m_rv)
        waitUntil { list.texts().map { it.trim() } == listOf("玫瑰头像框") }                     // the 活动 shelf
        list.row(0).performClick()
        // An owned frame that isn't worn offers "使用", and the screen's tv_seat_frame then carries
        // its expiry.
        assertEquals("使用", frames.apply().text.toString())
        assertTrue(screen.findViewById<TextView>(R.id.tv_seat_frame).text.startsWith("有效期至"))

        frames.apply().performClick()
        // Slot 0 of dressInUse must hold id 1 and the same button must turn to "取消". Both are
        // awaited, since the back end answers on another thread.
        waitUntil { me.dressInUse[0] == 1 && frames.apply().text.toString() == "取消" }
    }

    @Test
    fun aDressNotOwnedLeadsToPayOrToTheNobleCentre() {
        val me = signIn(server.state)
        val screen = openDress()
        val frames = screen.page(FaceDressFragment::class.java)
        val list = frames.findViewById<RecyclerView>(R.id.m_rv)
        waitUntil { list.texts().map { it.trim() } == listOf("玫瑰头像框") }
        list.row(0).performClick()
        // With nothing owned the button reads "去获取". For a frame it leads to PayActivity; for a
        // car (below) it leads to NobleCenterActivity.
        assertEquals("去获取", frames.apply().text.toString())
        frames.apply().performClick()
        waitForStart(PayActivity::class.java)

        val cars = screen.page(DressCarFragment::class.java)
        val carList = cars.findViewById<RecyclerView>(R.id.rv_smartRecycler)
        waitUntil { carList.texts().map { it.trim() } == listOf("跑车") }
        carList.row(0).performClick()
        cars.apply().performClick()
        waitForStart(NobleCenterActivity::class.java)
        // Nothing was bought or applied, so all three slots stay 0.
        assertEquals(listOf(0, 0, 0), me.dressInUse.toList())
    }

    @Test
    fun aTabSwipedToBeforeItsDressesCouldLoadStaysOpen() {
        signIn(server.state)
        val tab = startMineTab()
        // The back end stops after the 我的 tab has loaded me, so only the dress screen's own
        // requests fail.
        server.backend.stop()                                                  // the network is gone
        tab.requireView().findViewById<View>(R.id.rl_family_level).performClick()
        val screen = start(DressActivity::class.java, waitForStart(DressActivity::class.java))
        settle()
        screen.findViewById<ViewPager>(R.id.vp_family_center).currentItem = 1  // the entry effects, then the cars: neither loaded
        screen.findViewById<ViewPager>(R.id.vp_family_center).currentItem = 2
        // Both swipes land on pages whose lists never loaded, and the screen must not have
        // finished itself.
        assertFalse(screen.isFinishing)
    }
}
