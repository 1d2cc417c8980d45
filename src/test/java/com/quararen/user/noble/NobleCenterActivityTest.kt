/*
 * Checks the noble centre opened from the Mine tab. openKnight() waits for the page whose rank
 * name is 骑士 and returns that page's view. The test then reads its price and privilege lines and
 * presses tv_open. With enough diamonds the purchase is charged to my balance and marks me noble,
 * both on the server and in the session. Without enough, PayActivity starts and nothing changes.
 */
package com.quararen.user.noble

import android.view.View
import android.widget.TextView
import com.quararen.base.user.UserSession
import com.quararen.audioliving.PayActivity
import com.tt.voice.R
import com.tt.voice.backend.BackendState
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.signIn
import com.tt.voice.testing.start
import com.tt.voice.testing.startMineTab
import com.tt.voice.testing.waitForStart
import com.tt.voice.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** 我的 → 贵族中心: each rank with its price and privileges; one bought from my balance makes me a noble, without enough diamonds the pay page opens on the sixth recharge. */
@RunWith(RobolectricTestRunner::class)
class NobleCenterActivityTest {
    @get:Rule
    val server = BackendRule()

    /** the noble centre from the 我的 tab: the page of the first rank, 骑士 */
    private fun openKnight(): View {
        startMineTab().requireView().findViewById<View>(R.id.iv_noble_center).performClick()
        val screen = start(NobleCenterActivity::class.java, waitForStart(NobleCenterActivity::class.java))
        fun pages() = screen.supportFragmentManager.fragments.filterIsInstance<NobleCenterFragment>().map { it.requireView() }
        // Pages are matched by rank name rather than by index, and the wait holds until such a
        // page exists.
        waitUntil { pages().any { it.text(R.id.tv_noble_name) == "骑士" } }
        return pages().first { it.text(R.id.tv_noble_name) == "骑士" }
    }

    /**
     * Reads any TextView of the page as a plain string.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun aRankIsBoughtWithEnoughDiamondsAndIAmANoble() {
        // 1500 against the 1000 price leaves 500.
        val me = signIn(server.state).apply { diamonds = 1500 }
        val knight = openKnight()
        assertEquals("1000钻石/30天", knight.text(R.id.tv_noble_price))
        assertEquals("贵族勋章\n贵族礼物", knight.text(R.id.tv_noble_privilege))

        knight.findViewById<View>(R.id.tv_open).performClick()
        // The state line changes once the purchase has answered, so the balance and rank are read
        // only after this wait.
        waitUntil { knight.text(R.id.tv_noble_state).startsWith("已开通骑士，有效期至") }
        assertEquals(500L, me.diamonds)
        // Rank 1 is 骑士, and nobleUntil is in seconds, later than now. The session's noble_status
        // is expected to change too.
        assertTrue(me.noble && me.nobleRank == 1 && me.nobleUntil > BackendState.seconds())
        assertTrue(UserSession.getUserInfo()!!.noble_status)
    }

    @Test
    fun withoutEnoughDiamondsNothingIsBoughtAndThePayPageOpens() {
        // 500 is below the 1000 price, so nothing is charged.
        val me = signIn(server.state).apply { diamonds = 500 }
        openKnight().findViewById<View>(R.id.tv_open).performClick()
        val pay = start(PayActivity::class.java, waitForStart(PayActivity::class.java))
        waitUntil { pay.findViewById<TextView>(R.id.tv_pay).text.toString() == "支付498元" }   // the sixth recharge on sale
        assertEquals(500L, me.diamonds)
        assertFalse(me.noble)
    }
}
