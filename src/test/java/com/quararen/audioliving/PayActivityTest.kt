/*
 * Robolectric tests of buying diamonds against the fake backend of BackendRule, with the payment
 * apps imitated. Alipay is made resolvable before each test, and PayTask is given a payer that
 * marks the order paid on the server. WeChat is installed as a package, and its answer is sent as
 * a PayResp to WXPayEntryActivity. Each test signs in, opens the pay screen from the mine tab,
 * picks goods, and checks toasts, the user's diamonds and the server's orders. The payer is
 * cleared after each test; with none set, the order stays unpaid, as anUnpaidOrderCreditsNothing
 * checks.
 */
package com.quararen.audioliving

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.quararen.audioliving.dialog.BindPhoneDialog
import com.quararen.audioliving.dialog.RechargeVerifyDialog
import com.quararen.audioliving.dialog.UnlockDiamondsDialog
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tt.voice.R
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.recreated
import com.tt.voice.testing.row
import com.tt.voice.testing.settle
import com.tt.voice.testing.signIn
import com.tt.voice.testing.start
import com.tt.voice.testing.startMain
import com.tt.voice.testing.startMineTab
import com.tt.voice.testing.texts
import com.tt.voice.testing.waitForStart
import com.tt.voice.testing.waitUntil
import com.tt.voice.wxapi.WXPayEntryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** 我的 → 钻石: diamonds bought with Alipay or WeChat (WeChat's answer comes through the app's WXPayEntryActivity;
 *  an unpaid order credits nothing; no mobile bound: one is bound first; past the day's warning share, an SMS check);
 *  the frozen diamonds, shown on opening the app, unfrozen by a recharge. */
@RunWith(RobolectricTestRunner::class)
class PayActivityTest {
    @get:Rule
    val server = BackendRule()

    @Before
    fun alipayIsInstalled() {   // the phone's part: Alipay answers its scheme
        val app = RuntimeEnvironment.getApplication()
        // An ACTION_VIEW on the alipays scheme now resolves to an activity, so the app sees Alipay
        // as present.
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.eg.android.AlipayGphone"; name = "Alipay" } })
    }

    @After
    fun nobodyPays() = PayTask.setPayer(null)

    /** I pay in Alipay: Alipay tells the server the order is paid */
    private fun iPayInAlipay() = PayTask.setPayer { server.state.pay(it) }

    private fun openPay(): PayActivity {
        val mine = startMineTab()
        mine.requireView().findViewById<View>(R.id.tv_my_diamond).performClick()
        // The intent the tab started is used to launch the pay screen itself.
        return start(PayActivity::class.java, waitForStart(PayActivity::class.java))
    }

    /** the goods at [position] (30元: 300 diamonds and 10 more), by Alipay (else WeChat), the agreement accepted */
    private fun PayActivity.payForGoods(position: Int, alipay: Boolean = true) {
        val goods = findViewById<RecyclerView>(R.id.rv_pay)
        // Goods load asynchronously; the row is clicked only once the list shows six texts.
        waitUntil { goods.texts().size == 6 }
        goods.row(position).performClick()
        findViewById<View>(if (alipay) R.id.select_ali else R.id.select_wechat).performClick()
        // Set directly, not clicked, so the box is checked whatever its state was.
        findViewById<CheckBox>(R.id.agreement_check).isChecked = true
        findViewById<View>(R.id.tv_pay).performClick()
    }

    @Test
    fun diamondsAreBoughtWithAlipayFromTheMineTab() {
        val me = signIn(server.state)
        val pay = openPay()
        val goods = pay.findViewById<RecyclerView>(R.id.rv_pay)
        waitUntil { goods.texts().size == 6 }
        assertEquals("300 ¥ 30 加送10", goods.texts()[1])
        iPayInAlipay()
        pay.payForGoods(1)
        waitUntil { ShadowToast.showedToast("支付成功") && pay.isFinishing }
        // 310 is the 300 diamonds of the goods plus the 10 extra.
        assertEquals(310L, me.diamonds)
        // Exactly one order was made, and it is paid.
        assertEquals(listOf(true), server.state.orders.map { it.paid })
    }

    private fun weChatIsInstalled() =
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {   // WeChat, as a phone has it
            packageName = "com.tencent.mm"; applicationInfo = ApplicationInfo().apply { packageName = "com.tencent.mm" }
            signatures = arrayOf(Signature("3082"))
        })

    /** WeChat answers the payment as it does: it starts the app's wxapi.WXPayEntryActivity with a PayResp */
    private fun weChatAnswers(errCode: Int): WXPayEntryActivity {
        val app = RuntimeEnvironment.getApplication()
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = app.packageName + ".wxapi.WXPayEntryActivity"
            bundle = Bundle().apply {
                // PayResp writes its fields, the error code among them, into the bundle the entry
                // activity reads.
                PayResp().also { it.errCode = errCode }.toBundle(this)
                putString("wx_token_key", "com.tencent.mm.openapi.token")
            }
        })
        return start(WXPayEntryActivity::class.java, waitForStart(WXPayEntryActivity::class.java))
    }

    @Test
    fun diamondsAreBoughtWithWeChatPay() {
        val me = signIn(server.state)
        weChatIsInstalled()
        val pay = openPay()
        pay.payForGoods(1, alipay = false)
        waitUntil { server.state.orders.size == 1 }
        server.state.pay(server.state.orders[0].no)              // I pay in WeChat: WeChat tells the server, then the app
        // The entry activity closes itself once it has handled the answer.
        assertTrue(weChatAnswers(BaseResp.ErrCode.ERR_OK).isFinishing)
        // The pay screen's balance text is refreshed to the new 310.
        waitUntil { ShadowToast.showedToast("支付成功") && pay.findViewById<TextView>(R.id.tv_diamond).text.toString() == "310" }
        assertEquals(310L, me.diamonds)
    }

    @Test
    fun aWeChatPaymentCancelledCreditsNothing() {
        val me = signIn(server.state)
        weChatIsInstalled()
        val pay = openPay()
        pay.payForGoods(1, alipay = false)
        waitUntil { server.state.orders.size == 1 }
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL)          // I leave WeChat without paying
        waitUntil { ShadowToast.showedToast("支付取消") }
        assertEquals(0L, me.diamonds)
        // A cancelled payment leaves the pay screen open for another try.
        assertFalse(pay.isFinishing)
    }

    @Test
    fun pastTheDaysWarningShareTheRechargeIsConfirmedByACodeSentToMyMobile() {
        val me = signIn(server.state)
        server.state.dailyRechargeLimit = 35                      // 30 of 35 yuan is past its 80%
        val pay = openPay()
        pay.payForGoods(1)
        waitUntil { ShadowToast.showedToast("验证码发送成功") }
        val dialog = pay.supportFragmentManager.fragments.filterIsInstance<RechargeVerifyDialog>().single().requireView()
        // The code is read from the fake backend, which recorded what it sent to my mobile.
        dialog.findViewById<EditText>(R.id.password_pt).setText(server.state.smsCode(me.mobile))
        iPayInAlipay()
        dialog.findViewById<View>(R.id.sure_tv).performClick()
        waitUntil { ShadowToast.showedToast("支付成功") }
        assertEquals(310L, me.diamonds)
        // The backend notes that today's recharge was confirmed by SMS.
        assertEquals(true, me.rechargeSmsToday)
    }

    @Test
    fun theCodeDialogClosedWithBackWhileItCountsDownLeavesThePayScreen() {
        signIn(server.state)
        server.state.dailyRechargeLimit = 35
        val pay = openPay()
        pay.payForGoods(1)
        waitUntil { ShadowToast.showedToast("验证码发送成功") }
        pay.supportFragmentManager.fragments.filterIsInstance<RechargeVerifyDialog>().single().requireDialog().onBackPressed()
        // Three seconds on the looper's clock let the countdown's ticks run after the dialog has
        // been closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertFalse(pay.isFinishing)
    }

    @Test
    fun anUnpaidOrderCreditsNothing() {
        val me = signIn(server.state)
        val pay = openPay()
        pay.payForGoods(1)
        // With no payer set, the Alipay step returns unpaid and the app reports a cancel.
        waitUntil { ShadowToast.showedToast("支付取消") }
        assertEquals(0L, me.diamonds)
        assertEquals(listOf(false), server.state.orders.map { it.paid })
        assertFalse(pay.isFinishing)
    }

    @Test
    fun withoutAMobileOneIsBoundBeforeTheRecharge() {
        val me = signIn(server.state).apply { mobile = "" }
        var pay = openPay()
        pay.payForGoods(0)
        waitUntil { pay.supportFragmentManager.fragments.any { it is BindPhoneDialog } }
        pay = pay.recreated()                                              // turned while it is open: it closes, as its answer
        settle()                                                           // would reach the screen gone
        assertTrue(pay.supportFragmentManager.fragments.none { it is BindPhoneDialog })
        pay.payForGoods(0)
        waitUntil { pay.supportFragmentManager.fragments.any { it is BindPhoneDialog } }
        // No order is made before a mobile is bound.
        assertEquals(0, server.state.orders.size)
        val dialog = pay.supportFragmentManager.fragments.filterIsInstance<BindPhoneDialog>().single().requireView()
        dialog.findViewById<EditText>(R.id.phone_et).setText("13900000000")
        dialog.findViewById<View>(R.id.send_code_tv).performClick()
        // Waits until the backend has produced a code for the new number.
        waitUntil { server.state.smsCode("13900000000") != null }
        dialog.findViewById<EditText>(R.id.code_et).setText(server.state.smsCode("13900000000"))
        iPayInAlipay()
        dialog.findViewById<View>(R.id.sure_tv).performClick()
        waitUntil { ShadowToast.showedToast("绑定成功") && ShadowToast.showedToast("支付成功") }
        assertEquals("13900000000", me.mobile)
        // The goods at position 0 credit 60 diamonds once the binding has succeeded.
        assertEquals(60L, me.diamonds)
    }

    @Test
    fun frozenDiamondsShownOnOpeningTheAppAreUnfrozenByARecharge() {
        val me = signIn(server.state).apply { frozenDiamonds = 100 }
        val main = startMain()
        main.findViewById<me.majiajie.pagerbottomtabstrip.PageNavigationView>(R.id.main_bottom).getChildAt(4).performClick()
        waitUntil { main.supportFragmentManager.fragments.any { it is UnlockDiamondsDialog } }
        main.supportFragmentManager.fragments.filterIsInstance<UnlockDiamondsDialog>().single()
            .requireView().findViewById<View>(R.id.unlock_iv).performClick()
        val pay = start(PayActivity::class.java, waitForStart(PayActivity::class.java))
        // The frozen row appears only once the user info with frozen diamonds has loaded.
        waitUntil { pay.findViewById<View>(R.id.ll_dj_diamond).visibility == View.VISIBLE }
        assertEquals("100", pay.findViewById<TextView>(R.id.tv_dj_diamond).text.toString())
        assertEquals("0", pay.findViewById<TextView>(R.id.tv_diamond).text.toString())

        iPayInAlipay()
        pay.payForGoods(1)
        waitUntil { ShadowToast.showedToast("支付成功") }
        // settle lets the unfreezing that follows the payment finish before the balances are read.
        settle()
        assertEquals(0L, me.frozenDiamonds)
        // 410 is the 310 bought plus the 100 that were frozen.
        assertEquals(410L, me.diamonds)
    }
}
