/*
 * Robolectric tests of the meeting tab, driven by a fake back end that BackendRule holds and each
 * test fills first. Every test signs in through UserSession, then opens the tab with openTab,
 * which starts the main screen and taps the second entry of its bottom bar. The tests give the
 * feed RecyclerView a fixed size through layOut before they read its rows. They check the feed's
 * header (hot parties, friend strip and online count), the user rows, the banners,
 * pull-to-refresh, paging, and the first-charge offer.
 */
package com.quararen.audioliving.fragment

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.quararen.base.been.LoginModel
import com.quararen.base.been.UserInfo
import com.quararen.base.user.UserSession
import com.quararen.base.web.WebActivity
import com.quararen.living.RoomActivity
import com.quararen.living.dialog.FirstChargeDialog
import com.tt.voice.R
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.startMain
import com.tt.voice.testing.texts
import com.tt.voice.testing.waitForStart
import com.tt.voice.testing.waitUntil
import me.majiajie.pagerbottomtabstrip.PageNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The 相遇 tab — the feed of users, the hot parties, the friend strip and the banners. */
@RunWith(RobolectricTestRunner::class)
class NewMeetingFragmentTest {
    @get:Rule
    val server = BackendRule()

    @Before
    fun signIn() {
        // The account has to exist in the back end's state before its id and token go into
        // UserSession, because later requests carry that token.
        val account = server.state.addAccount("13800000000", "secret")
        UserSession.setLoginModel(LoginModel().apply { uid = account.userId; loginToken = account.token })
        // The nickname is set so that a user is already present when the tab first binds.
        UserSession.setUserInfo(UserInfo().apply { nickname = "我" })
    }

    /** the tab, picked in the main screen's bottom bar */
    private fun openTab(): NewMeetingFragment {
        // Position 1 in the bottom bar is the second tab, and this helper expects it to host
        // exactly the NewMeetingFragment it returns. first() throws if no such fragment is
        // attached.
        val main = startMain()
        main.findViewById<PageNavigationView>(R.id.main_bottom).getChildAt(1).performClick()
        return main.supportFragmentManager.fragments.filterIsInstance<NewMeetingFragment>().first()
    }

    private fun layOut(view: View) {
        // The measure is exact at 1080 × 20000 px, so the RecyclerView lays out every row and
        // findViewHolderForAdapterPosition returns a holder instead of null.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 20000)
    }

    private fun feed(tab: NewMeetingFragment) = tab.requireView().findViewById<RecyclerView>(R.id.content_rv)

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun theTabShowsUsersHotPartiesAndBannersAndAHotPartyLeadsIntoItsRoom() {
        // Two banners are added, but the pager is later expected to hold only one of them, the
        // anniversary one that the click below opens.
        server.state.addBanner("1", "", "周年庆", "https://example.org/anniversary")
        server.state.addBanner("2", "", "别的应用的", "https://example.org/other")
        server.state.addHomeUser("小红", 2, 20).apply { city = "杭州"; state_text = "想找人聊天" }
        server.state.addHomeUser("小明", 1, 22).apply { room_id = "8002"; room_type = 1 }
        server.state.addHotParty(8001, "深夜电台", 12).apply { rank = 1; label = "交友"; userFaces += "" }
        server.state.addHotParty(8002, "K歌房", 3)
        server.state.addFriendStripUser("")
        val tab = openTab()
        val list = feed(tab)
        val banner = tab.requireView().findViewById<ViewPager>(R.id.bannerViewPager)

        // The expected count of 3 is the header row plus the two home users. The header sits at
        // position 0, so users start at position 1.
        waitUntil { list.adapter!!.itemCount == 3 && banner.adapter!!.count == 1 }
        layOut(list)
        val head = list.findViewHolderForAdapterPosition(0)!!.itemView
        val parties = head.findViewById<RecyclerView>(R.id.rv_hot_party)
        // The hot-party list inside the header fills on its own, so the feed is laid out again
        // once that list has both parties.
        waitUntil { parties.adapter!!.itemCount == 2 }
        layOut(list)
        // The expected 15 equals 12 + 3, the third arguments given to the two addHotParty calls.
        assertEquals("15人在线", text(head, R.id.tv_online_num))
        assertEquals(1, head.findViewById<RecyclerView>(R.id.rv_friend).adapter!!.itemCount)
        val first = parties.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("深夜电台", text(first, R.id.tv_room_name))
        // Party 8001 was given rank 1, and that rank appears after its room id.
        assertEquals("ID：8001  月度榜:NO.1", text(first, R.id.tv_room_id))
        val user = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("小红", text(user, R.id.nick_tv))
        assertEquals("杭州", text(user, R.id.city_tv))
        // 小红 has no room, so her room badge is hidden. 小明 was given room 8002 with room_type 1,
        // and his row shows a party badge.
        assertEquals(View.GONE, user.findViewById<View>(R.id.room_type_ll).visibility)
        assertEquals("派对", text(list.findViewHolderForAdapterPosition(2)!!.itemView, R.id.room_type_tv))

        // a banner opens its page
        layOut(banner)
        banner.getChildAt(0).performClick()
        // nextStartedActivity takes the latest intent the application recorded, so the check
        // covers the banner tap alone.
        val web = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertTrue(web.extras!!.toString().contains("https://example.org/anniversary"))

        // a hot party leads into its room
        first.performClick()
        waitForStart(RoomActivity::class.java)
    }

    @Test
    fun theFeedIsReadAgainWhenPulledDownAtItsTopOnly() {
        server.state.addHomeUser("用户1", 1, 20)
        val list = feed(openTab())
        // The expected count is one header plus the one user added so far. 用户2 is added only after
        // this load, so it can show only if the feed is read again.
        waitUntil { list.adapter!!.itemCount == 1 + 1 }
        layOut(list)
        server.state.addHomeUser("用户2", 1, 20)
        // Each drag sends DOWN, MOVE and UP at x = 500, with event times 0, 1000 and 2000 ms taken
        // from the index.
        fun drag(fromY: Float, toY: Float) = listOf(MotionEvent.ACTION_DOWN to fromY, MotionEvent.ACTION_MOVE to toY, MotionEvent.ACTION_UP to toY)
            .forEachIndexed { i, (action, y) -> list.dispatchTouchEvent(MotionEvent.obtain(0, i * 1000L, action, 500f, y, 0)) }

        drag(900f, 300f)                                                // pushed up on the short feed: no refresh header
        // The count is checked right after the upward drag and stays at header plus one user.
        assertEquals(1 + 1, list.adapter!!.itemCount)
        drag(300f, 900f)                                                // pulled down at its top: read again
        waitUntil { list.texts().any { "用户2" in it } }
    }

    @Test
    fun theFeedLoadsTheNextPageAtTheEndUntilThereIsNoMore() {
        // Twenty-five users make more than one page. The first load shows 20 of them, which gives
        // 21 rows with the header.
        for (i in 1..25) server.state.addHomeUser("用户$i", 1, 20)
        val list = feed(openTab())
        waitUntil { list.adapter!!.itemCount == 1 + 20 }
        layOut(list)

        // Calling onScrollStateChanged with SCROLL_STATE_IDLE stands in for a real fling, and the
        // list is tall enough that its end is on screen.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE)       // the user reached the end
        waitUntil { list.adapter!!.itemCount == 1 + 25 }
        layOut(list)
        // Position 25 holds the 25th user, because position 0 is the header.
        assertEquals("用户25", text(list.findViewHolderForAdapterPosition(25)!!.itemView, R.id.nick_tv))

        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE)       // no more pages: nothing is added
        // The sleep, followed by idling the main looper, gives any extra load time to arrive, so
        // the unchanged count of 26 shows that none was made.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1 + 25, list.adapter!!.itemCount)
    }

    @Test
    fun theFirstChargeOfferShowsOnceADayAndOpensItsDialog() {
        val tab = openTab()
        val offer = tab.requireView().findViewById<View>(R.id.first_recharge_fl)
        // The offer is driven by the user LiveData. Posting a UserInfo with is_first = 1 shows the
        // offer at once, with no network round trip.
        tab.userVm.getUserLiveData2().value = UserInfo().apply { is_first = 1 }
        assertEquals(View.VISIBLE, offer.visibility)

        tab.requireView().findViewById<View>(R.id.first_recharge_iv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the click opened no dialog or more than one.
        val dialog = tab.childFragmentManager.fragments.filterIsInstance<FirstChargeDialog>().single()
        assertTrue((dialog as DialogFragment).dialog!!.isShowing)

        // Opening the tab again starts a new main screen. The same is_first value now leaves the
        // offer hidden, because the earlier showing was remembered for the day.
        val later = openTab()                                           // the same day: not again
        later.userVm.getUserLiveData2().value = UserInfo().apply { is_first = 1 }
        assertEquals(View.GONE, later.requireView().findViewById<View>(R.id.first_recharge_fl).visibility)
    }
}
