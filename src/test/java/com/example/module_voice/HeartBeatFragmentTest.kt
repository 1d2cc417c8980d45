/*
 * Robolectric tests of the heartbeat tab against a fake backend held by BackendRule. Each test
 * creates accounts, voice cards and rooms in server.state, opens the tab, and drives its views
 * until the expected screen, started intent or playback appears. Voice urls are registered with
 * ShadowMediaPlayer, so playback can be checked through AudioPlayer. idleUntil advances the main
 * looper's clock step by step, because the pages load data, animate and post delays before their
 * views settle. Helpers reach the tab through the main screen's bottom bar, wait for a started
 * activity of a given class, and find a view by its text.
 */
package com.example.module_voice

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import androidx.recyclerview.widget.RecyclerView
import com.quararen.base.been.LoginModel
import com.quararen.base.user.UserSession
import com.quararen.base.weigdt.soulPlantView.soulplanet.view.SoulPlanetsView
import com.tt.voice.R
import com.tt.voice.testing.BackendRule
import android.content.Intent
import com.quararen.base.AudioPlayer
import com.quararen.c2cmsg.chat.C2CChatActivity
import com.quararen.living.RoomActivity
import com.tt.voice.testing.signIn
import com.tt.voice.testing.start
import com.tt.voice.testing.startMain
import com.tt.voice.testing.waitForStart
import me.majiajie.pagerbottomtabstrip.PageNavigationView
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Tab 0 心动: it opens on the matching planet and its random match; its 声音 page shows the other users' voice cards. */
@RunWith(RobolectricTestRunner::class)
class HeartBeatFragmentTest {
    @get:Rule
    val server = BackendRule()

    @Test
    fun theVoicePageShowsTheOtherUsersVoiceCards() {
        val me = server.state.addAccount("13800000001", "pw")
        val her = server.state.addAccount("13800000002", "pw").apply { nickname = "小红"; gender = 2 }
        val voice = server.state.develop.main + "/file/voice/her.aac"
        // Registers her voice as a 3000 ms clip with no preparation delay, so the shadow player
        // can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), ShadowMediaPlayer.MediaInfo(3000, 0))
        server.state.addVoiceCard(her, voice).city = "杭州"
        // My own card has no voice; the voice page must leave it out.
        server.state.addVoiceCard(me, "")
        // The session is set directly, so the tab's requests go out as me without the login
        // screen.
        UserSession.setLoginModel(LoginModel().apply { uid = me.userId; loginToken = me.token })
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val tab = HeartBeatFragment()
        // commitNow attaches the fragment at once, so its view exists on the next line.
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val page = tab.requireView()

        // both users in the pool are planets
        idleUntil { page.findViewById<SoulPlanetsView>(R.id.sound_view)?.childCount == 2 }

        withText(page, "声音").performClick()
        val cards = page.findViewById<RecyclerView>(R.id.recycle_voiceMatch)
        // Rows appear only after the cards load and are laid out.
        idleUntil { cards.childCount > 0 }
        assertEquals(1, cards.adapter!!.itemCount)            // her card, not mine
        val card = cards.getChildAt(0)
        assertEquals("小红", card.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("杭州", card.findViewById<TextView>(R.id.tv_location).text.toString())
        assertEquals("♀", card.findViewById<TextView>(R.id.tv_sex).text.toString())
        idleUntil { AudioPlayer.getInstance().isPlaying() }                 // her voice

        page.findViewById<ViewPager>(R.id.content_vp).currentItem = 0       // swiped back to the planets: it stops
        // Checked right after the page change, with no idling, so the stop must happen within the
        // page switch itself.
        assertFalse(AudioPlayer.getInstance().isPlaying())
        host.pause().resume()                                               // and stays silent when the app comes back
        assertFalse(AudioPlayer.getInstance().isPlaying())

        var crash: Throwable? = null                                        // her card passed and the screen left at once
        // Exceptions thrown on this thread while the looper idles are captured here instead of
        // being lost, and the old handler is restored before the assertion.
        val handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crash = e }
        card.findViewById<View>(R.id.img_dislike).performClick()
        // The screen is torn down straight after the pass, while the card's animation is still
        // pending.
        host.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))     // the card's animation ends on a page gone
        Thread.currentThread().uncaughtExceptionHandler = handler
        // Comparing the stack trace with null puts the whole trace into the failure message.
        assertEquals(null, crash?.stackTraceToString())
    }

    /** 心动, picked in the main screen's bottom bar after a login */
    private fun heartbeatTab(): HeartBeatFragment {
        val main = startMain()
        // The first item in the bottom bar is the heartbeat tab.
        main.findViewById<PageNavigationView>(R.id.main_bottom).getChildAt(0).performClick()
        return main.supportFragmentManager.fragments.filterIsInstance<HeartBeatFragment>().single()
    }

    /** Runs the main looper on, its clock too (animations, delays), until an activity of [type] has been started; its intent. */
    private fun startedInTime(type: Class<*>): Intent {
        var started: Intent? = null
        // Started intents are taken one by one until one matches or none remain; those of other
        // classes are used up, and a match found earlier is kept.
        idleUntil {
            started = started ?: generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                .firstOrNull { it.component?.className == type.name }
            started != null
        }
        return started!!
    }

    @Test
    fun aPlanetOrAMatchLeadsToTheChatWithHerOrToThePartnersRoomTillNoOneIsLeft() {
        signIn(server.state)
        val her = server.state.addAccount("13800000002", "pw").apply { nickname = "小红"; gender = 2 }
        server.state.addVoiceCard(her, "")
        // The matching page is a child fragment of the tab.
        val matching = heartbeatTab().childFragmentManager.fragments.filterIsInstance<MatchingFragment>().single().requireView()
        val planets = matching.findViewById<SoulPlanetsView>(R.id.sound_view)
        idleUntil { planets.childCount == 1 }
        planets.getChildAt(0).performClick()                                   // her planet
        assertEquals(her.userId, waitForStart(C2CChatActivity::class.java).getStringExtra("chatId"))

        matching.findViewById<View>(R.id.matching_bt).performClick()
        // The intent seen is used to launch the activity itself, since Robolectric only records
        // starts.
        val succeed = start(MatchingSucceedActivity::class.java, startedInTime(MatchingSucceedActivity::class.java))
        assertEquals("小红", succeed.findViewById<TextView>(R.id.nick_tv).text.toString())
        // The success screen then opens the chat with her by itself.
        assertEquals(her.userId, startedInTime(C2CChatActivity::class.java).getStringExtra("chatId"))

        val blue = server.state.addAccount("13800000003", "pw").apply { nickname = "小蓝"; gender = 1 }
        val room = server.state.addRoom("party", "小蓝的房间", "小蓝", 1)
        server.state.addVoiceCard(blue, "").roomId = room.id                  // she was matched: him now, in his room
        Thread.sleep(1000)                                                       // RoomJoiner refuses a second join within a second
        matching.findViewById<View>(R.id.matching_bt).performClick()
        start(MatchingSucceedActivity::class.java, startedInTime(MatchingSucceedActivity::class.java))
        // The room id travels as a string under curRoomInfo.
        assertEquals(room.id.toString(), startedInTime(RoomActivity::class.java).getStringExtra("curRoomInfo"))

        matching.findViewById<View>(R.id.matching_bt).performClick()
        // After both users have been matched, a third try finds no one.
        idleUntil { ShadowToast.getTextOfLatestToast() == "暂时没有可以匹配的人，稍后再试吧" }
    }

    @Test
    fun aPassedCardGivesWayToTheNextWhoseVoicePlaysItsRoomOpensAndALikeFollowsAndOpensTheChat() {
        val me = signIn(server.state)
        val blue = server.state.addAccount("13800000003", "pw").apply { nickname = "小蓝"; gender = 1 }
        val her = server.state.addAccount("13800000002", "pw").apply { nickname = "小红"; gender = 2 }
        val room = server.state.addRoom("party", "小红的房间", "小红", 1)
        val voice = server.state.develop.main + "/file/voice/her.aac"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), ShadowMediaPlayer.MediaInfo(3000, 0))
        server.state.addVoiceCard(blue, "")
        server.state.addVoiceCard(her, voice).roomId = room.id
        val page = heartbeatTab().requireView()
        withText(page, "声音").performClick()
        val cards = page.findViewById<RecyclerView>(R.id.recycle_voiceMatch)
        idleUntil { cards.childCount == 2 }
        // Looks the holder up again at each call, so after a pass it returns the card that moved
        // to position 0.
        fun top() = cards.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("小蓝", top().findViewById<TextView>(R.id.tv_name).text.toString())
        assertFalse(AudioPlayer.getInstance().isPlaying())                       // his card has no voice

        top().findViewById<View>(R.id.img_dislike).performClick()               // passed: hers is next, her voice plays
        idleUntil { AudioPlayer.getInstance().isPlaying() }
        Thread.sleep(1000)                                                       // RoomJoiner refuses a second join within a second
        // The message button on a card with a room opens that room.
        top().findViewById<View>(R.id.img_message).performClick()
        assertEquals(room.id.toString(), waitForStart(RoomActivity::class.java).getStringExtra("curRoomInfo"))
        top().findViewById<View>(R.id.img_loveww).performClick()                // a like follows her and opens the chat
        assertEquals(her.userId, waitForStart(C2CChatActivity::class.java).getStringExtra("chatId"))
        assertTrue(server.state.follows(me.userId, her.userId))
    }

    /**
     * Polls for up to 5 seconds of wall time; each round advances the looper's clock by 100 ms and
     * sleeps 10 ms so other threads can make progress, and the final assertTrue fails the test if
     * done never became true.
     */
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
                // The recursion throws when a subtree lacks the text; getOrNull turns that into
                // "keep looking", so the first match found depth-first is returned.
                val found = runCatching { withText(view.getChildAt(i), text) }.getOrNull()
                if (found != null) return found
            }
        }
        throw AssertionError("no view shows $text")
    }
}
