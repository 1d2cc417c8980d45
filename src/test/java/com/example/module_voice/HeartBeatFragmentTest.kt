package com.example.module_voice

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.quararen.base.been.LoginModel
import com.quararen.base.user.UserSession
import com.quararen.base.weigdt.soulPlantView.soulplanet.view.SoulPlanetsView
import com.tt.voice.R
import com.tt.voice.testing.BackendRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Tab 0 心动: it opens on the matching planet; its 声音 page shows the other users' voice cards. */
@RunWith(RobolectricTestRunner::class)
class HeartBeatFragmentTest {
    @get:Rule
    val server = BackendRule()

    @Test
    fun theVoicePageShowsTheOtherUsersVoiceCards() {
        val me = server.state.addAccount("13800000001", "pw")
        val her = server.state.addAccount("13800000002", "pw").apply { nickname = "小红"; gender = 2 }
        server.state.addVoiceCard(her, "").city = "杭州"
        server.state.addVoiceCard(me, "")
        UserSession.setLoginModel(LoginModel().apply { uid = me.userId; loginToken = me.token })
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val tab = HeartBeatFragment()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val page = tab.requireView()

        // both users in the pool are planets
        idleUntil { page.findViewById<SoulPlanetsView>(R.id.sound_view)?.childCount == 2 }

        withText(page, "声音").performClick()
        val cards = page.findViewById<RecyclerView>(R.id.recycle_voiceMatch)
        idleUntil { cards.childCount > 0 }
        assertEquals(1, cards.adapter!!.itemCount)            // her card, not mine
        val card = cards.getChildAt(0)
        assertEquals("小红", card.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("杭州", card.findViewById<TextView>(R.id.tv_location).text.toString())
        assertEquals("♀", card.findViewById<TextView>(R.id.tv_sex).text.toString())
        host.pause().stop().destroy()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    private fun withText(view: View, text: String): View {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val found = runCatching { withText(view.getChildAt(i), text) }.getOrNull()
                if (found != null) return found
            }
        }
        throw AssertionError("no view shows $text")
    }
}
