/*
 * Robolectric tests of the launcher screen against BackendRule's back end, covering the paths with
 * and without an advert and the advert's tap target. Each test sets up server.state and, where
 * needed, UserSession before launch(), because setup() runs the whole start at once. The test then
 * waits for the splash to finish and checks which activity comes next. That is read from the
 * application shadow's queue of started intents, or with waitForStart. In the countdown test the
 * main looper's clock is moved on one second at a time, so each tick of the advert's timer can be
 * seen.
 */
package com.quararen.audioliving

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.quararen.base.been.LoginModel
import com.quararen.base.user.UserSession
import com.quararen.login.LoginActivity
import com.tt.voice.R
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.waitForStart
import com.tt.voice.testing.waitUntil
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The start (an advert or not, then login or home) and the advert's target, from the launcher screen. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @get:Rule
    val server = BackendRule()

    /**
     * Runs create, start and resume before it returns, so any advert or session must already be in
     * place when this is called.
     */
    private fun launch() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /**
     * Robolectric's nextStartedActivity removes the intent it returns from the queue, so each test
     * reads it once, after the splash has finished.
     */
    private fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun withoutAdvertOrLoginTheSplashLeadsToTheLoginScreen() {
        val splash = launch()
        waitUntil { splash.isFinishing }
        assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun withoutANetworkTheSplashStillLeadsToTheLoginScreen() {
        // With the back end stopped, the advert request fails; the splash must still lead on
        // rather than hang on the launcher screen.
        server.backend.stop()
        val splash = launch()
        waitUntil { splash.isFinishing }
        assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun anAdvertShowsWithItsCountdownThenLeadsOn() {
        server.state.addSplashAdvert("https://img.example/a.png", 0, "Open day", "https://web.example/a")
        val splash = launch()
        val countDown = splash.findViewById<TextView>(R.id.tv_count_down)
        // The countdown only shows once the advert has loaded, so its visibility marks that the
        // advert path was taken.
        waitUntil { countDown.visibility == View.VISIBLE }
        // The timer starts at 2 and ticks once a second: "2", then "1" at 1 s, "0" at 2 s, and
        // leading on at 3 s; the splash must not finish while the advert is up.
        assertEquals("2", countDown.text.toString())
        assertTrue(!splash.isFinishing)

        for (left in listOf("1", "0")) {
            // idleFor advances the paused main looper by one second and runs every task that falls
            // due, which is exactly one tick of the timer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(left, countDown.text.toString())
        }
        assertTrue(!splash.isFinishing)
        // This third second is the step after "0", and only this step leads on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(splash.isFinishing)
        // No session has been set, so even after the advert the route is the login screen.
        assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun theSkipButtonLeadsOnAtOnce() {
        server.state.addSplashAdvert("https://img.example/a.png", 0, "Open day", "https://web.example/a")
        val splash = launch()
        val countDown = splash.findViewById<TextView>(R.id.tv_count_down)
        waitUntil { countDown.visibility == View.VISIBLE }

        // The countdown label doubles as the skip button; the click acts synchronously, so
        // finishing is checked straight after it.
        countDown.performClick()
        assertTrue(splash.isFinishing)
        assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun tappingTheAdvertWhenLoggedInOpensTheHomeRoute() {
        // The session must be set before launch so the splash treats the user as logged in when it
        // routes the advert's tap.
        UserSession.setLoginModel(LoginModel().apply { uid = "7"; loginToken = "t7" })
        // The advert has an empty web target and a non-zero second argument; in this setup a tap
        // leads to MainActivity rather than to a web page.
        server.state.addSplashAdvert("https://img.example/a.png", 42, "Room", "")
        val splash = launch()
        waitUntil { splash.findViewById<View>(R.id.tv_count_down).visibility == View.VISIBLE }

        splash.findViewById<View>(R.id.iv_content).performClick()
        assertTrue(splash.isFinishing)
        waitForStart(MainActivity::class.java)
    }
}
