/*
 * Robolectric tests of HomeFragment and its nested pagers, driven by the rooms, labels and
 * room-type switch set in server.state. The tab is reached in one of two ways: through
 * MainActivity's bottom bar (open) or alone in a bare AppCompatActivity (openAlone), where no one
 * loads the user's info. Nested ViewPagers only create their child fragments and rows after a
 * measure and layout pass, so layOut is called at each level before fragments or view holders are
 * looked up. roomTypeCut decides which page comes first. Joining a room goes through a throttle
 * whose static timestamp is reset before each test.
 */
package com.quararen.audioliving.fragment

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quararen.base.been.LoginModel
import com.quararen.base.been.UserInfo
import com.quararen.base.image.ThrottleUtil
import com.quararen.base.user.UserSession
import com.quararen.living.RoomActivity
import com.quararen.refresh.SmartRecyclerView
import com.quararen.roomlist.PartyRoomListFragment
import com.tt.voice.R
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.startMain
import com.tt.voice.testing.waitForStart
import com.tt.voice.testing.waitUntil
import me.majiajie.pagerbottomtabstrip.PageNavigationView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/** The 派对 tab, its pages in the order the back end gives, the party rooms, joining one. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    @get:Rule
    val server = BackendRule()

    /**
     * The static survives from one test to the next inside the same JVM, so a tap in an earlier
     * test could otherwise make this test's first tap fall inside the one-second window.
     */
    @Before
    fun forgetTheLastTap() {
        // RoomJoiner ignores a tap within a second of the last one, which it keeps in a static
        ReflectionHelpers.setStaticField(ThrottleUtil::class.java, "lastTime", 0L)
    }

    /**
     * Registers an account, builds the session from its id and token, and gives it user info with
     * a nickname; the third test leaves the info out to show that joining then fails.
     */
    private fun signIn() {
        val account = server.state.addAccount("13800000000", "123456")
        UserSession.setLoginModel(LoginModel().apply { uid = account.userId; loginToken = account.token })
        UserSession.setUserInfo(UserInfo().apply { nickname = "小明" })
    }

    /** the tab alone in a plain activity, where no one has loaded the user's info */
    private fun openAlone(): HomeFragment {
        // setTheme is applied after setup, before the fragment inflates its views, so the tab's
        // themed attributes resolve.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.setTheme(R.style.AppTheme)
        val tab = HomeFragment.createInstance()
        // commitNow attaches the fragment synchronously, so requireView() works as soon as this
        // returns.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        return tab
    }

    /** the tab, picked in the main screen's bottom bar */
    private fun open(): HomeFragment {
        val main = startMain()
        // Child 2 of the bottom bar is this tab; the returned fragment is the first HomeFragment
        // the main screen's manager holds.
        main.findViewById<PageNavigationView>(R.id.main_bottom).getChildAt(2).performClick()
        return main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
    }

    /**
     * Measures and lays out the whole window at an exact 1080x1920. Without this pass a ViewPager
     * creates no pages and findViewHolderForAdapterPosition returns null.
     */
    private fun layOut(view: View) {
        view.rootView.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        view.rootView.layout(0, 0, 1080, 1920)
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    private fun list(page: Fragment) = page.requireView().findViewById<SmartRecyclerView>(R.id.smartRecycler)

    /** the party page's lists: 热门, 交友, 男友, 情感, 收藏 */
    private fun partyLists(tab: HomeFragment): List<PartyRoomListFragment> {
        // The outer pager must be laid out before its party page exists as a child fragment, and
        // that page must be laid out again before its own pager creates the list fragments.
        layOut(tab.requireView())
        val party = tab.childFragmentManager.fragments.filterIsInstance<HomeChildFragment>().single()
        layOut(party.requireView())
        // The lists come back in tab order, so first() is 热门, [1] is the first label and last() is
        // 收藏.
        return party.childFragmentManager.fragments.filterIsInstance<PartyRoomListFragment>()
    }

    @Test
    fun thePartyPageComesFirstAndAHotRoomIsJoinedWithATap() {
        signIn()
        // With the cut on, 派对 is the first title and the first pager page; the second test leaves
        // it off and gets the reverse order.
        server.state.roomTypeCut = true
        // Label id "7" maps to a display name, and the room below carries that id, so it appears
        // under that label's list and shows the name as its tag.
        server.state.partyLabels["7"] = "交友"
        server.state.addRoom("party", "周末派对", "阿杰", 30).label = "7"
        // Added second but with 80 online against 30, this locked room must come first in 热门,
        // which sorts by people online.
        server.state.addRoom("party", "深夜电台", "小雨", 80).locked = true
        val tab = open()
        waitUntil { text(tab.requireView(), R.id.tv_1).isNotEmpty() }
        assertEquals("派对", text(tab.requireView(), R.id.tv_1))
        assertEquals("小圈", text(tab.requireView(), R.id.tv_2))

        // the party page's first tab, 热门: the hot rooms, most people online first
        assertEquals(0, tab.requireView().findViewById<ViewPager>(R.id.content_vp).currentItem)
        val list = list(partyLists(tab).first()).recyclerView
        // Rows load asynchronously, so the adapter's data is awaited before the list is laid out
        // and its holders are read.
        waitUntil { (list.adapter as BaseQuickAdapter<*, *>).data.size == 2 }
        layOut(list)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("深夜电台", text(first, R.id.chat_name))
        assertEquals("80人在线", text(first, R.id.online_num))
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.room_locked).visibility)

        // 交友, the label 7: its room, tagged with the label's name
        val friends = list(partyLists(tab)[1]).recyclerView
        waitUntil { (friends.adapter as BaseQuickAdapter<*, *>).data.size == 1 }
        layOut(friends)
        assertEquals("交友", text(friends.findViewHolderForAdapterPosition(0)!!.itemView, R.id.tv_label))

        // a tap joins the room through RoomJoiner's route
        first.performClick()
        waitForStart(RoomActivity::class.java)
    }

    @Test
    fun withoutTheCutTheSmallCirclePageComesFirstWithThePersonalRooms() {
        signIn()
        // A personal room with a topic is the only room here; it should appear under 小圈, not under
        // the party lists.
        server.state.addRoom("personal", "读书会", "阿杰", 12).topic = "今晚读诗"
        val tab = open()
        waitUntil { text(tab.requireView(), R.id.tv_1).isNotEmpty() }
        assertEquals("小圈", text(tab.requireView(), R.id.tv_1))
        assertEquals("派对", text(tab.requireView(), R.id.tv_2))

        layOut(tab.requireView())
        // The personal-room list is a direct child of the tab, not nested inside HomeChildFragment
        // like the party lists.
        val list = list(tab.childFragmentManager.fragments.filterIsInstance<PersonRoomFragment>().single()).recyclerView
        waitUntil { (list.adapter as BaseQuickAdapter<*, *>).data.size == 1 }
        layOut(list)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("读书会", text(row, R.id.room_name))
        assertEquals("今晚读诗", text(row, R.id.topic_name))
        // Personal rooms show the count as "N人", unlike party rows, which show "N人在线".
        assertEquals("12人", text(row, R.id.online_num))
    }

    @Test
    fun noCollectedRoomShowsTheEmptyTipAndNoUserInfoMeansNoJoining() {
        // The session is set but setUserInfo is skipped, so user info stays missing for the join
        // attempt at the end of this test.
        val account = server.state.addAccount("13800000000", "123456")
        UserSession.setLoginModel(LoginModel().apply { uid = account.userId; loginToken = account.token })
        server.state.roomTypeCut = true
        server.state.addRoom("party", "周末派对", "阿杰", 30)
        // openAlone avoids MainActivity, which could load the user's info and so hide the case
        // being tested.
        val tab = openAlone()
        waitUntil { text(tab.requireView(), R.id.tv_1).isNotEmpty() }
        val lists = partyLists(tab)

        // 收藏: nothing collected yet
        val collected = list(lists.last())
        // The collected list has no rooms, so the only sign of it loading is its empty tip.
        waitUntil { tipShown(collected) }

        // the user info is missing: RoomJoiner refuses
        val hot = list(lists.first()).recyclerView
        waitUntil { (hot.adapter as BaseQuickAdapter<*, *>).data.size == 1 }
        layOut(hot)
        hot.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The toast uses a custom layout, so its message is read from textView1 inside the toast's
        // view rather than from its plain text.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.textView1)
        assertEquals("个人信息异常，请重新登录", toast.text.toString())
    }

    private fun tipShown(list: SmartRecyclerView): Boolean {
        // Relies on the empty view being the SmartRecyclerView's child at index 1 and its message
        // being that view's child at index 1; it returns false until the empty view has been
        // added.
        val empty = list.getChildAt(1) ?: return false
        return empty.visibility == View.VISIBLE &&
            (empty as android.view.ViewGroup).getChildAt(1).let { (it as TextView).text.toString() } ==
            "还没有自己感兴趣的房间？\n快去热门聊天室看看吧～"
    }
}
