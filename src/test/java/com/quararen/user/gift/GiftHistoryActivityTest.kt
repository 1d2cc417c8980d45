package com.quararen.user.gift

import android.view.View
import android.widget.TextView
import com.quararen.refresh.SmartRecyclerView
import com.tt.voice.R
import com.tt.voice.backend.BackendState
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.gave
import com.tt.voice.testing.signIn
import com.tt.voice.testing.start
import com.tt.voice.testing.startMineTab
import com.tt.voice.testing.texts
import com.tt.voice.testing.waitForStart
import com.tt.voice.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** 我的 → 礼物记录: the gifts I received and those I sent, each page with the count and worth of them all. */
@RunWith(RobolectricTestRunner::class)
class GiftHistoryActivityTest {
    @get:Rule
    val server = BackendRule()

    @Test
    fun theGiftsIReceivedAndSentOpenFromTheMineTabWithTheirTotals() {
        val me = signIn(server.state)
        val red = server.state.addAccount("13900000000", "pw").apply { nickname = "小红" }
        val blue = server.state.addAccount("13900000001", "pw").apply { nickname = "小蓝" }
        // The gift is built here and not added for sale. Each record carries it, so its price of
        // 10 drives the worth shown.
        val rose = BackendState.Gift().apply { id = 1; name = "玫瑰"; price = 10 }   // given before: not on sale now
        val room = server.state.addRoom("party", "派对", "主持", 1)
        // Two records, 小红 → me 10 and me → 小蓝 2, give totals of 10 × 10 = 100 received and 2 × 10
        // = 20 sent.
        for ((from, to, num) in listOf(Triple(red, me, 10), Triple(me, blue, 2))) {
            server.state.gave(from.userId, to.userId, room, gift = rose, num = num)
        }
        startMineTab().requireView().findViewById<View>(R.id.rl_gift_history).performClick()
        val screen = start(GiftHistoryActivity::class.java, waitForStart(GiftHistoryActivity::class.java))
        val pages = screen.supportFragmentManager.fragments.filterIsInstance<GiftHistoryFragment>().map { it.requireView() }
        fun rows(page: Int) = pages[page].findViewById<SmartRecyclerView>(R.id.smartRecycler).recyclerView.texts()
        fun tip(page: Int) = pages[page].findViewById<TextView>(R.id.tv_tip).text.toString()

        // The pages load separately, so the test waits for one row on each before reading the
        // total lines.
        waitUntil { rows(0).size == 1 && rows(1).size == 1 }
        assertEquals("共收到：10个礼物，价值：100钻", tip(0))
        // Splitting on spaces and keeping only the three expected words checks that they appear,
        // and in this order, while other words in the row are ignored.
        assertEquals(listOf("小红", "10个", "100钻"), rows(0)[0].split(" ").filter { it in listOf("小红", "10个", "100钻") })
        assertEquals("共送出：2个礼物，价值：20钻", tip(1))
        assertEquals(listOf("小蓝", "2个", "20钻"), rows(1)[0].split(" ").filter { it in listOf("小蓝", "2个", "20钻") })
    }
}
