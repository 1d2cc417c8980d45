/*
 * Drives the income screens under Robolectric, against account data held in server.state. Each
 * test seeds an account through openBalance, which opens the balance screen from the mine tab. The
 * tests then chain screens and actions with open, cashOut, openExchangeWithPassword and exchange.
 * Each one checks both what the screens show and what the account in server.state now holds.
 * Assertions look the account up again by its number, so they see exactly what the UI actions
 * changed on the backend side.
 */
package com.quararen.income

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.quararen.base.weigdt.PayPwdEditText
import com.tt.voice.R
import com.tt.voice.backend.BackendState
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.row
import com.tt.voice.testing.settle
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** 我的 → 我的收益: my income cashed out to the Alipay account I bind (not more than the income), its records
 *  and the income's details; income exchanged for diamonds behind the exchange password I set (a wrong one refused). */
@RunWith(RobolectricTestRunner::class)
class BalanceActivityTest {
    /**
     * server.state is where every test seeds its account and where it later checks the outcome.
     */
    @get:Rule
    val server = BackendRule()

    /**
     * Sets income first and runs setUp after it, so a setUp block sees the account already signed
     * in and could still override the income. It then reaches the balance screen through the
     * profit entry on the mine tab and returns that activity.
     */
    private fun openBalance(income: Double, setUp: BackendState.Account.() -> Unit = {}): BalanceActivity {
        // The two apply calls keep the signed-in account as receiver, so setUp writes its fields
        // straight onto the backend account.
        signIn(server.state).apply { this.income = income }.apply(setUp)
        val mine = startMineTab()
        mine.requireView().findViewById<View>(R.id.tv_my_profit).performClick()
        return start(BalanceActivity::class.java, waitForStart(BalanceActivity::class.java))
    }

    /**
     * Converts the CharSequence to a String, because comparing a styled CharSequence with a String
     * literal can be false even when the characters match.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The same click-then-start sequence that ends openBalance, generalised so any screen can open
     * the next one and return it typed.
     */
    private fun <T : Activity> Activity.open(id: Int, type: Class<T>): T {
        findViewById<View>(id).performClick()
        return start(type, waitForStart(type))
    }

    /**
     * Only types the amount and taps the button; whether the amount is allowed is decided by the
     * screen and the backend, as the refusal test shows.
     */
    private fun BalanceActivity.cashOut(money: String) {
        findViewById<EditText>(R.id.et_extract_number).setText(money)
        findViewById<View>(R.id.tv_extract).performClick()
    }

    @Test
    fun incomeIsCashedOutToTheAlipayAccountIBind() {
        val balance = openBalance(100.0)
        // Income is shown with two decimals (100.0 gives "100.00"), and an account without Alipay
        // shows the bind prompt in tv_ali.
        waitUntil { balance.text(R.id.tv_profit) == "100.00" && balance.text(R.id.tv_ali) == "绑定支付宝账号" }
        val bind = balance.open(R.id.tv_ali, BindAliActivity::class.java)
        // The real name is typed with a space, while the assertion below expects it stored without
        // one, so the bind flow must drop the whitespace.
        bind.findViewById<EditText>(R.id.et_real_name).setText("王 小明")
        bind.findViewById<EditText>(R.id.et_ali_account).setText("xiaoming@example.com")
        bind.findViewById<View>(R.id.tv_authentication).performClick()
        // The bind screen finishing is the signal that the bind request completed, which is why
        // the backend account is read only after it.
        waitUntil { bind.isFinishing }
        val me = server.state.account("13800000000")!!
        assertEquals("王小明 xiaoming@example.com", me.alipayName + " " + me.alipayAccount)

        // 30 out of 100 leaves 70, and the Alipay label switches from the bind prompt to the bound
        // name and account.
        balance.cashOut("30")
        waitUntil { ShadowToast.showedToast("提现申请已提交") && balance.text(R.id.tv_profit) == "70.00" &&
            balance.text(R.id.tv_ali) == "王小明 xiaoming@example.com" }
        val records = balance.open(R.id.tv_record, RecordActivity::class.java).findViewById<RecyclerView>(R.id.rv_record)
        // Exactly one record is expected; only its amount and pending status are checked, since
        // the rest of the row is not fixed by the test.
        waitUntil { records.texts().singleOrNull()?.startsWith("提现30元 审核中 ") == true }
    }

    @Test
    fun aCashOutAboveTheIncomeIsRefused() {
        // Alipay is bound in setUp so the cash-out goes straight to the amount check, where 30
        // exceeds the income of 20.
        val balance = openBalance(20.0) { alipayAccount = "xiaoming@example.com"; alipayName = "王小明" }
        waitUntil { balance.text(R.id.tv_profit) == "20.00" }
        balance.cashOut("30")
        waitUntil { ShadowToast.showedToast("可提现收益不足") }
        val me = server.state.account("13800000000")!!
        // Besides the toast, the backend must show no change: the full income left and no cash-out
        // entry.
        assertEquals(20.0, me.income, 0.0)
        assertTrue(me.cashOuts.isEmpty())
    }

    @Test
    fun theIncomeDetailsShowGiftIncomeByMonthAndTheOtherIncome() {
        // Income is 0, so everything on the details screen comes from the seeded records.
        val details = openBalance(0.0) {
            incomeRecords.add(mapOf("time" to "2026-11-30 20:00", "cash" to "12.5", "money" to "25", "percent" to "50%"))
            incomeRecords.add(mapOf("time" to "2026-12-01 21:00", "cash" to "5", "money" to "10", "percent" to "50%"))
            otherIncome.add(mapOf("create_time" to "2026-12-01 08:00:00", "money" to "8", "desc" to "邀请奖励"))
        }.open(R.id.tv_income_history, IncomeDetailsActivity::class.java)
        val pages = details.findViewById<ViewPager>(R.id.view_pager)
        // Finds the single fragment of the page's type among the activity's fragments and returns
        // its list; both pages use the same list id.
        fun page(i: Int) = listOf(IncomeDetailsFragment::class.java, OtherIncomeFragment::class.java)[i].let { type ->
            details.supportFragmentManager.fragments.single { type.isInstance(it) }.requireView().findViewById<RecyclerView>(R.id.rv_income_info) }
        // Records are grouped by month with the newest month first, and each month shows its
        // summed cash with one decimal: 5 becomes "5.0元", 12.5 stays "12.5元".
        waitUntil { page(0).texts().map { it.trim() } == listOf("2026-12 5.0元", "2026-11 12.5元") }
        // Tapping the older month's row expands it, so its text grows to hold the column headers
        // and the record.
        page(0).row(1).performClick()
        // The expanded row ends with the headers, then the record's time, cash, percent and money,
        // the money with a plus sign.
        waitUntil { page(0).texts()[1].endsWith("时间 收益 比例 金额 2026-11-30 20:00 12.5 50% +25") }
        // Switches the pager to the other-income page; settle runs before the check so the page
        // change can take effect.
        pages.currentItem = 1
        settle()
        waitUntil { page(1).texts() == listOf("邀请奖励 +8元 2026-12-01 08:00:00") }
    }

    /** the exchange screen, my exchange password set there first */
    private fun BalanceActivity.openExchangeWithPassword(pwd: String): BalanceExchangeActivity {
        // The check below hard-codes "100.00" and the set-password label, so this helper only fits
        // an account opened with income 100 and no exchange password.
        val exchange = open(R.id.tv_exchange, BalanceExchangeActivity::class.java)
        waitUntil { exchange.text(R.id.tv_money) == "100.00" && exchange.text(R.id.tv_pwd_setting) == "设置密码" }
        val setting = exchange.open(R.id.tv_pwd_setting, ExchangePwdSettingActivity::class.java)
        // PayPwdEditText takes the whole password as text.
        setting.findViewById<PayPwdEditText>(R.id.et_new_pwd).setText(pwd)
        setting.findViewById<View>(R.id.tv_submit).performClick()
        // Waits for both the success toast and the setting screen finishing, so the exchange
        // screen returned is the one left underneath.
        waitUntil { ShadowToast.showedToast("设置成功") && setting.isFinishing }
        return exchange
    }

    /**
     * Selects the package at position, confirms, and types pwd into the latest dialog. This relies
     * on the confirm button opening that dialog as the most recent one.
     */
    private fun BalanceExchangeActivity.exchange(position: Int, pwd: String) {
        findViewById<RecyclerView>(R.id.recycler_view).row(position).performClick()
        findViewById<View>(R.id.btn_confirm).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<PayPwdEditText>(R.id.et_pwd).setText(pwd)
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
    }

    @Test
    fun incomeIsExchangedForDiamondsWithMyExchangePassword() {
        val balance = openBalance(100.0)
        val exchange = balance.openExchangeWithPassword("1234")
        val me = server.state.account("13800000000")!!
        // The password set on the screen is the one the backend stores.
        assertEquals("1234", me.exchangePwd)
        exchange.exchange(1, "1234")                                   // 500 diamonds and 20 more for 50 yuan
        // Spending 50 of the 100 income leaves "50.00".
        waitUntil { ShadowToast.showedToast("兑换成功") && exchange.text(R.id.tv_money) == "50.00" }
        assertEquals(520L, me.diamonds)
        val history = balance.open(R.id.tv_exchange_history, BalanceHistoryActivity::class.java)
        // The single history row begins with the diamonds received and the price paid.
        waitUntil { history.findViewById<RecyclerView>(R.id.rv_pay_histroy).texts().singleOrNull()?.startsWith("520钻石 50元 ") == true }
    }

    @Test
    fun aWrongExchangePasswordExchangesNothing() {
        val balance = openBalance(100.0)
        val exchange = balance.openExchangeWithPassword("1234")
        // Package 0 with a password other than the "1234" that was set.
        exchange.exchange(0, "4321")
        waitUntil { ShadowToast.showedToast("兑换密码错误") }
        val me = server.state.account("13800000000")!!
        // A refused exchange leaves the income whole and adds no diamonds.
        assertEquals(100.0, me.income, 0.0)
        assertEquals(0L, me.diamonds)
    }
}
