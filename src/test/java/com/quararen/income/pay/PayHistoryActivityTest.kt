/*
 * Seeds two diamond records on the signed-in account. It then reaches the history screen through
 * the mine tab's diamond entry and the pay screen. Finally it checks the list's order and how each
 * row is formatted.
 */
package com.quararen.income.pay

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quararen.audioliving.PayActivity
import com.tt.voice.R
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.signIn
import com.tt.voice.testing.start
import com.tt.voice.testing.startMineTab
import com.tt.voice.testing.texts
import com.tt.voice.testing.waitForStart
import com.tt.voice.testing.waitUntil
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** 我的 → 钻石 → 充值记录: my diamonds in and out, the newest first. */
@RunWith(RobolectricTestRunner::class)
class PayHistoryActivityTest {
    @get:Rule
    val server = BackendRule()

    @Test
    fun myRechargesAndSpendingOpenFromThePayPage() {
        val me = signIn(server.state)
        // Type 1 rows are shown with a plus sign and type 2 rows with a minus, as the expected
        // texts below show.
        me.diamondRecords.add(mapOf("create_time" to "2026-12-01 10:00:00", "type" to 1, "diamonds" to 310, "desc" to "充值30元"))
        me.diamondRecords.add(mapOf("create_time" to "2026-12-02 09:00:00", "type" to 2, "diamonds" to 50, "desc" to "购买贵族"))
        val mine = startMineTab()
        mine.requireView().findViewById<View>(R.id.tv_my_diamond).performClick()
        start(PayActivity::class.java, waitForStart(PayActivity::class.java)).findViewById<View>(R.id.tv_pay_history).performClick()
        val history = start(PayHistoryActivity::class.java, waitForStart(PayHistoryActivity::class.java))
        val list = history.findViewById<RecyclerView>(R.id.rv_pay_histroy)
        // The record added second is listed first, so the list is ordered newest first rather than
        // by insertion.
        waitUntil { list.texts() == listOf("购买贵族 -50 2026-12-02 09:00:00", "充值30元 +310 2026-12-01 10:00:00") }
    }
}
