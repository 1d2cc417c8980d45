/*
 * Checks the charm ranking screen against ranking entries seeded in the test back end. Four
 * entries of type "4" fill the top three slots in order of total, and the fourth goes to the list
 * below them. Each shown value is the gap to the entry one place above. A single entry of type "1"
 * is what the week tab shows after its click, which leaves the second slot empty.
 */
package com.quararen.rank

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tt.voice.R
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The global charm rank, its top three and the rows below them, and the week list. */
@RunWith(RobolectricTestRunner::class)
class RankActivityTest {
    @get:Rule
    val server = BackendRule()

    @Test
    fun theCharmRankShowsTheTopThreeAndTheRestWithTheirDistance() {
        // Totals by index: 用户0 has 300, 用户1 has 900, 用户2 has 500 and 用户3 has 100, so the expected
        // order is 用户1, 用户2, 用户0, 用户3.
        for ((i, total) in listOf(300L, 900L, 500L, 100L).withIndex()) {
            server.state.addRankEntry("4", 100 + i, "用户$i", 1, total, 3)
        }
        server.state.addRankEntry("1", 200, "周冠军", 2, 50, 1)
        val rank = Robolectric.buildActivity(RankActivity::class.java).setup().get()
        // The screen's first visible fragment is taken to be the charm ranking page.
        val page = rank.supportFragmentManager.fragments.first { it.isVisible }.requireView()
        val list = page.findViewById<RecyclerView>(R.id.rv_rank_list)
        val text = { id: Int -> page.findViewById<TextView>(id).text.toString() }

        waitUntil { text(R.id.tv_name_one).isNotEmpty() }
        assertEquals("用户1", text(R.id.tv_name_one))
        assertEquals("用户2", text(R.id.tv_name_two))
        assertEquals("400", text(R.id.tv_content_two))        // 900 - 500 to the first
        assertEquals("用户0", text(R.id.tv_name_three))
        // The charm level comes from the last argument of `addRankEntry`, which is 3 for these
        // entries.
        assertEquals("魅力Lv.3", text(R.id.iv_gongxian1))
        // The list is measured and laid out by hand so that its view holders are created and
        // bound.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals(2, list.adapter!!.itemCount)               // the header, then the fourth
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("NO.4", row.findViewById<TextView>(R.id.tv_number).text.toString())
        // The fourth place shows its gap to the third: 300 − 100 = 200.
        assertEquals("200", row.findViewById<TextView>(R.id.tv_total).text.toString())

        page.findViewById<View>(R.id.tv_rank_week).performClick()
        waitUntil { text(R.id.tv_name_one) == "周冠军" }
        // With only one weekly entry, the second-place block is hidden but still takes up space.
        assertEquals(View.INVISIBLE, page.findViewById<View>(R.id.ll__rank_two).visibility)
        // Runs the main-thread work still pending after the switch, before the test ends.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
