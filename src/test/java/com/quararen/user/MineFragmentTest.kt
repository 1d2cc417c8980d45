/*
 * Drives the 我的 tab under Robolectric against an in-process back end. One test hosts MineFragment
 * in a bare FragmentActivity after setting the session by hand; the others sign in and use
 * startMineTab. Before each daily prompt is checked, its SpConfig flag is reset to 0 so the prompt
 * is offered. A second start of the tab then shows whether taking the prompt, or signing in, keeps
 * it away for the rest of the day.
 */
package com.quararen.user

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import com.elnoren.voice.ui.mine.adolescent.AdolescentModelDialog
import com.quararen.base.been.LoginModel
import com.quararen.base.been.SignInBean
import com.quararen.base.dialog.CommonTipDialog2
import com.quararen.base.web.WebActivity
import com.quararen.base.user.UserSession
import com.quararen.user.setting.IdentityAuthenticationActivity
import com.quararen.user.setting.UserSettingActivity
import com.tt.voice.R
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.waitUntil
import com.quararen.base.config.SpConfig
import com.tt.voice.testing.settle
import com.tt.voice.testing.signIn
import com.tt.voice.testing.start
import com.tt.voice.testing.startMineTab
import com.tt.voice.testing.recreated
import com.tt.voice.testing.waitForStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import java.time.LocalDate
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The 我的 tab opens with the logged-in user's info from the back end; its settings entry opens the settings; the daily sign-in. */
@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {
    /**
     * The rule owns the back end for one test; accounts, follows and sign-in days are set and read
     * on its state.
     */
    @get:Rule
    val server = BackendRule()

    @Test
    fun theTabShowsTheUsersInfoAndOpensTheSettings() {
        // gender 1 shows as ♂ below.
        val me = server.state.addAccount("13800000000", "secret").apply { nickname = "小明"; gender = 1 }
        val fan = server.state.addAccount("13800000001", "secret")
        server.state.follow(fan.userId, me.userId)
        // The session is set directly from the account's id and token instead of signing in
        // through the app.
        UserSession.setLoginModel(LoginModel().apply { uid = me.userId; loginToken = me.token })
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, so its views can be found from the host right
        // away.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment.newInstance()).commitNow()
        val text = { id: Int -> host.findViewById<TextView>(id).text.toString() }

        waitUntil { text(R.id.tv_user_name) == "小明" }
        assertEquals("ID:${me.userId}", text(R.id.tv_user_id))
        assertEquals("♂", text(R.id.sexview))
        assertEquals("1", text(R.id.tv_fans_nub))
        assertEquals("0", text(R.id.tv_follow_nub))

        host.findViewById<View>(R.id.setting_tv).performClick()
        // The started intent is recorded by Robolectric and read back; its component names the
        // settings activity.
        val started = shadowOf(host).nextStartedActivity
        assertEquals(UserSettingActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun theDailySignInIsOfferedAndTakenAndADaySignedIsNotOfferedAgain() {
        val me = signIn(server.state)
        // 0 marks the dialog as not yet offered today.
        SpConfig.setSignInDialogShowToday(0)                                   // not offered yet today
        val mine = startMineTab()
        waitUntil { mine.childFragmentManager.fragments.any { it is SignInDialog } }
        // Recreating the activity checks that the dialog survives; the lookups below go through
        // the new activity's fragments.
        val turned = mine.requireActivity().recreated().supportFragmentManager.fragments    // turned while it is open: it stays
        val dialog = turned.filterIsInstance<MineFragment>().single().childFragmentManager.fragments.filterIsInstance<SignInDialog>().single()
        // dayOfWeek runs from 1 for Monday to 7 for Sunday, so index 0 is Monday and 6 is Sunday;
        // on a Wednesday, 3 - 1 = 2.
        val today = LocalDate.now().dayOfWeek.value - 1                        // the week's days, Monday first
        val days = dialog.requireView().findViewById<RecyclerView>(R.id.days_rv).adapter!!
        // Sunday's item is the big-gift kind; every other day uses the plain sign-in kind.
        assertEquals(if (today == 6) SignInBean.SIGN_IN_BIG_GIFT else SignInBean.SIGN_IN, days.getItemViewType(today))
        dialog.requireView().findViewById<View>(R.id.sign_in_btn).performClick()
        // Signing in records today's date on the back end and closes the dialog.
        waitUntil { LocalDate.now().toString() in me.signDays && !dialog.isAdded }

        SpConfig.setSignInDialogShowToday(0)                                   // asked again today: signed, so not offered
        val again = startMineTab()
        settle()
        assertTrue(again.childFragmentManager.fragments.none { it is SignInDialog })
    }

    @Test
    fun theWelfareEntryOpensTheWelfarePageWithMyToken() {
        val me = signIn(server.state)
        val mine = startMineTab()
        mine.requireView().findViewById<View>(R.id.sign_in_tv).performClick()
        val page = start(WebActivity::class.java, waitForStart(WebActivity::class.java))
        // The page loads web_main with the welfare route and my token appended.
        assertEquals(server.state.develop.web_main + "/#/apph5/welfare?token=" + me.token,
            shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun theYouthModePromptShowsOnceADay() {
        signIn(server.state)
        // 0 marks the prompt as not yet shown today.
        SpConfig.setYoungModelShowToday(0)                                     // not shown yet today
        val mine = startMineTab()
        waitUntil { mine.childFragmentManager.fragments.any { it is AdolescentModelDialog } }
        // Tapping know_tv dismisses the prompt.
        mine.childFragmentManager.fragments.filterIsInstance<AdolescentModelDialog>().single()
            .requireView().findViewById<View>(R.id.know_tv).performClick()

        // No reset this time: once shown, the prompt stays away for the rest of the day.
        val again = startMineTab()
        settle()
        assertTrue(again.childFragmentManager.fragments.none { it is AdolescentModelDialog })
    }

    @Test
    fun myRoomAsksForTheIdCheckFirstAndItsButtonOpensIt() {
        signIn(server.state)                                                   // ID check not done
        val mine = startMineTab()
        mine.requireView().findViewById<View>(R.id.open_broadcasting_station_tv).performClick()
        settle()
        // The prompt lives in the activity's fragment manager, not the tab's.
        val prompt = mine.requireActivity().supportFragmentManager.fragments.filterIsInstance<CommonTipDialog2>().single()
        val text = { id: Int -> prompt.requireView().findViewById<TextView>(id).text.toString() }
        assertEquals("身份认证", text(R.id.tvTitle))
        assertEquals("您还未认证身份证，请先认证", text(R.id.tvContent))
        assertEquals("去认证", text(R.id.btnConfirm))

        prompt.requireView().findViewById<View>(R.id.btnConfirm).performClick()
        // The confirm button leads to the ID check screen.
        waitForStart(IdentityAuthenticationActivity::class.java)
    }
}
