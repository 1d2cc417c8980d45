/*
 * Shows the user's earnings and links to the cash-out, income detail, exchange and record screens.
 * Each onResume calls refresh, which asks BalanceVm for the balance and the cash-out account. The
 * observers store the earning in a field and fill the amount and Alipay rows. A cash-out request
 * also goes through BalanceVm. Its result clears the amount box and calls refresh again, so the
 * balance shown follows each submission. The balanceVm field is assigned by
 * BalanceActivity_vmBinding.
 */
package com.quararen.income

import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenrinor.vmannotation.vm
import com.quararen.base.BaseToolbarActivity
import com.quararen.base.image.MoneyFormatter

/**
 * 我的收益：提现到支付宝，收益明细、提现记录、兑换钻石、兑换记录
 */
@Route(path = "/income/balance")
class BalanceActivity : BaseToolbarActivity(), View.OnClickListener {

    @vm
    lateinit var balanceVm: BalanceVm

    /**
     * Last earning from balanceData. It is kept so the "all" button can fill the box without
     * another request, and it stays 0.0 until the first balance arrives.
     */
    private var earning = 0.0

    override fun getLayoutId(): Int {
        return R.layout.income_activity_balance
    }

    override fun initViewData() {
        super.initViewData()
        mTitleTextView.text = "我的收益"
        // Each id here is routed through onClick below, so a new button needs both an id here and
        // a branch there.
        listOf(R.id.tv_ali, R.id.tv_all_extract, R.id.tv_extract, R.id.tv_record, R.id.tv_income_history,
            R.id.tv_exchange, R.id.tv_exchange_history).forEach { findViewById<View>(it).setOnClickListener(this) }
    }

    override fun observeLiveData() {
        balanceVm.balanceData.observe(this) {
            earning = it.earning
            findViewById<TextView>(R.id.tv_profit).text = MoneyFormatter.format(it.earning)
        }
        balanceVm.cashOutInfoData.observe(this) {
            // An empty account means none is bound yet, so the row invites binding; otherwise it
            // shows the name and the account, separated by a space.
            findViewById<TextView>(R.id.tv_ali).text =
                if (it.alipay_account.isEmpty()) "绑定支付宝账号" else "${it.name} ${it.alipay_account}"
        }
        balanceVm.cashOutData.observe(this) {
            Toast.makeText(this, "提现申请已提交", Toast.LENGTH_SHORT).show()
            findViewById<EditText>(R.id.et_extract_number).setText("")
            // Refetches so the balance reflects the request just submitted.
            refresh()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, so an account bound in BindAliActivity shows up
        // here.
        refresh()
    }

    private fun refresh() {
        balanceVm.fetchBalanceInfo()
        balanceVm.fetchCashOutInfo()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_ali -> BindAliActivity.start(this)
            R.id.tv_all_extract -> findViewById<EditText>(R.id.et_extract_number).setText(MoneyFormatter.format(earning))
            R.id.tv_extract -> {
                val money = findViewById<EditText>(R.id.et_extract_number).text.toString()
                // Only empty text is rejected here; any other text goes to requestCashOut exactly
                // as typed.
                if (money.isEmpty()) {
                    Toast.makeText(this, "请输入提现金额", Toast.LENGTH_SHORT).show()
                } else {
                    balanceVm.requestCashOut(money)
                }
            }
            R.id.tv_record -> startActivity(RecordActivity.newIntent(this))
            R.id.tv_income_history -> IncomeDetailsActivity.start(this)
            R.id.tv_exchange -> startActivity(BalanceExchangeActivity.createIntent(this))
            R.id.tv_exchange_history -> startActivity(BalanceHistoryActivity.createIntent(this))
        }
    }
}
