/*
 * Checks the level screen opened from the Mine tab. The test records gifts of set worth both ways,
 * waits until the session's user info carries my wealth total, and opens LevelActivity. It then
 * checks the wealth and charm lists, each with my line followed by the steps. The two lists are
 * taken from the LevelFragment instances in fragment-manager order, wealth first and charm second.
 * The rules button is expected to start LevelSugguestActivity.
 */
package com.quararen.user.level

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quararen.base.user.UserSession
import com.tt.voice.R
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.gave
import com.tt.voice.testing.signIn
import com.tt.voice.testing.start
import com.tt.voice.testing.startMineTab
import com.tt.voice.testing.texts
import com.tt.voice.testing.waitForStart
import com.tt.voice.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** 我的 → 等级: my wealth and charm levels, from the gifts I gave and received, each with its steps; the rules. */
@RunWith(RobolectricTestRunner::class)
class LevelActivityTest {
    @get:Rule
    val server = BackendRule()

    @Test
    fun myWealthAndCharmLevelsOpenFromTheMineTabWithTheirStepsAndTheRules() {
        val me = signIn(server.state)
        val her = server.state.addAccount("13900000000", "pw").apply { nickname = "小红" }
        val room = server.state.addRoom("party", "派对", "主持", 1)
        for ((from, to, worth) in listOf(Triple(me, her, 300L), Triple(her, me, 1500L))) {
            server.state.gave(from.userId, to.userId, room, value = worth)
        }
        val mine = startMineTab()
        // The level screen is opened only after the session's wealth total reads 300, so it shows
        // the seeded numbers.
        waitUntil { UserSession.getUserInfo()?.wealth_level?.total == 300L }
        mine.requireView().findViewById<View>(R.id.rl_level).performClick()
        val screen = start(LevelActivity::class.java, waitForStart(LevelActivity::class.java))
        // Destructuring into two values needs at least two fragments, hence the wait for exactly
        // two.
        waitUntil { screen.supportFragmentManager.fragments.filterIsInstance<LevelFragment>().size == 2 }
        val (wealth, charm) = screen.supportFragmentManager.fragments.filterIsInstance<LevelFragment>()
            .map { it.requireView().findViewById<RecyclerView>(R.id.level_rv) }

        assertEquals(11, wealth.adapter!!.itemCount)                            // my line and the ten steps
        // 300 plus the 700 still needed puts the next wealth level at 1000.
        assertTrue(wealth.texts()[0].let { "300" in it && "距下一等级差: 700经验" in it })
        assertEquals(11, charm.adapter!!.itemCount)
        // 1500 plus the 500 still needed puts the next charm level at 2000.
        assertTrue(charm.texts()[0].let { "1500" in it && "距下一等级差: 500经验" in it })

        screen.findViewById<View>(R.id.level_list_btn).performClick()
        waitForStart(LevelSugguestActivity::class.java)
    }
}
