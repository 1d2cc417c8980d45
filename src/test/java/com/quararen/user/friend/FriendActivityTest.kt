package com.quararen.user.friend

import android.view.View
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import com.quararen.base.weigdt.SearchView
import com.quararen.refresh.SmartRecyclerView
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

/** 我的 → 关注: those I follow, a search among them, and my fans on the next page. */
@RunWith(RobolectricTestRunner::class)
class FriendActivityTest {
    @get:Rule
    val server = BackendRule()

    @Test
    fun myFollowsListFromTheMineTabASearchFindsOneAndMyFansAreNext() {
        val me = signIn(server.state)
        // The index makes the numbers 13900000000 and 13900000001. follow(a, b) makes a follow b,
        // here me following each new account.
        for ((i, name) in listOf("小红", "小蓝").withIndex()) {
            server.state.follow(me.userId, server.state.addAccount("1390000000$i", "pw").apply { nickname = name }.userId)
        }
        // The reverse direction: 小绿 follows me, so it is expected on the fans page only.
        server.state.follow(server.state.addAccount("13700000000", "pw").apply { nickname = "小绿" }.userId, me.userId)
        startMineTab().requireView().findViewById<View>(R.id.rl_follow).performClick()
        val screen = start(FriendActivity::class.java, waitForStart(FriendActivity::class.java))
        val pages = screen.supportFragmentManager.fragments.filterIsInstance<FriendFragment>().map { it.requireView() }
        // SmartRecyclerView wraps the list, and rows are read from its inner recyclerView.
        fun list(page: Int) = pages[page].findViewById<SmartRecyclerView>(R.id.smartRecycler).recyclerView

        // Containment checks, because a row's text holds more than the nickname.
        waitUntil { list(0).texts().size == 2 && list(0).texts().any { "小红" in it } && list(0).texts().any { "小蓝" in it } }
        (pages[0].findViewById<SearchView>(R.id.sv_search).getChildAt(0) as EditText).setText("蓝")
        pages[0].findViewById<View>(R.id.tv_search).performClick()
        waitUntil { list(0).texts().size == 1 && "小蓝" in list(0).texts()[0] }

        // Moving the pager to index 1 is what brings the fans page into view, after which its list
        // is polled.
        screen.findViewById<ViewPager>(R.id.vp_friend).currentItem = 1
        waitUntil { list(1).texts().size == 1 && "小绿" in list(1).texts()[0] }
    }
}
