/*
 * Tests the keyword search screen, which each test reaches by a click or a route that starts
 * `SearchActivity`. `search` builds that screen from the last started intent, types the keyword
 * and taps search, and `firstRow` waits for exactly one result and lays the list out so that row's
 * views can be read. The first test searches rooms from the party tab and users from the radio
 * station, and the second checks that an empty keyword is refused.
 */
package com.quararen.search

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quararen.audioliving.fragment.HomeFragment
import com.quararen.base.been.LoginModel
import com.quararen.base.user.UserSession
import com.quararen.base.weigdt.SearchView
import com.quararen.refresh.SmartRecyclerView
import com.quararen.roomlist.RadioStationActivity
import com.tt.voice.R
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Search rooms and users by keyword (/search/search). */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    @get:Rule
    val server = BackendRule()

    /**
     * Takes, and removes from the queue, the most recently started intent, so something must have
     * started the search screen just before.
     */
    private fun started(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** the search screen the clicked button opened, with [keyword] typed and 搜索 tapped; its result list */
    private fun search(keyword: String): RecyclerView {
        val screen = Robolectric.buildActivity(SearchActivity::class.java, started()).setup().get()
        // The search view is looked up only after it exists, since its first child is cast to the
        // text field.
        waitUntil { screen.findViewById<View>(R.id.sv_search) != null }
        (screen.findViewById<SearchView>(R.id.sv_search).getChildAt(0) as EditText).setText(keyword)
        screen.findViewById<View>(R.id.tv_search).performClick()
        return screen.findViewById<SmartRecyclerView>(R.id.smartRecycler).recyclerView
    }

    private fun firstRow(list: RecyclerView): View {
        // Waits until the back end's answer has filled the adapter with exactly one item, and the
        // keyword is chosen to match only one seeded record.
        waitUntil { (list.adapter as SearchAdapter).data.size == 1 }
        list.measure(0, 0)
        // Laying out the list creates the view holder for position 0, which
        // `findViewHolderForAdapterPosition` would otherwise not find.
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun thePartyTabsSearchFindsARoomAndTheRadioSearchFindsAUser() {
        val room = server.state.addRoom("party", "周末派对", "阿杰", 30)
        server.state.addRoom("party", "深夜电台", "小雨", 80)
        server.state.addAccount("13900000000", "123456").nickname = "周星星"
        val me = server.state.addAccount("13800000000", "123456")
        // Stores a session directly instead of going through the login screen, so search requests
        // carry this account's token.
        UserSession.setLoginModel(LoginModel().apply { uid = me.userId; loginToken = me.token })

        // the 派对 tab's search button: rooms
        val tab = HomeFragment.createInstance()
        // A plain activity hosts the party tab, and `commitNow` attaches it at once so its view
        // exists on the next line.
        Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        tab.requireView().findViewById<View>(R.id.search_btn).performClick()
        // "周末" matches "周末派对" but not "深夜电台", so only one room comes back.
        val rooms = firstRow(search("周末"))
        assertEquals("周末派对", text(rooms, R.id.tv_nickname))
        assertEquals("ID: ${room.id}", text(rooms, R.id.tv_signature))
        assertEquals("在线", text(rooms, R.id.tv_status))

        // the radio station's search button: hosts (users)
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/roomlist/radio").navigation()
        val radio = Robolectric.buildActivity(RadioStationActivity::class.java, started()).setup().get()
        radio.findViewById<View>(R.id.search_btn).performClick()
        val users = firstRow(search("星星"))
        assertEquals("周星星", text(users, R.id.tv_nickname))
        assertEquals("ID: 100001", text(users, R.id.tv_signature))
    }

    @Test
    fun anEmptyKeywordIsRefused() {
        server.state.addRoom("party", "周末派对", "阿杰", 30)
        // Starts the search screen by its route with search type 2, and `search("")` then picks up
        // that intent.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/search/search").withInt("searchType", 2).navigation()
        val list = search("")
        waitUntil { ShadowToast.getTextOfLatestToast() == "请输入搜索内容" }
        // The refused search sends no request, so the results stay empty.
        assertEquals(0, (list.adapter as SearchAdapter).data.size)
    }
}
