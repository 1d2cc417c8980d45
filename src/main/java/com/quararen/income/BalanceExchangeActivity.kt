/*
 * Shows the user's earnings balance and a three-column grid of diamond packages, lets the user
 * pick one, and submits an exchange through balanceVm. refreshData loads the balance and packages
 * into balance and goodsList, which the adapter reads directly, and exchangeDiamonds reloads them
 * in its callback. The chosen package is tracked both by each bean's isSelected flag and by
 * selectedGoods, which onClick checks before comparing its price with balance. onClick then shows
 * a confirmation dialog or a password dialog depending on exchange_pwd, and onResume relabels the
 * password link each time the screen returns.
 */
package com.quararen.income

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.BaseActivity
import com.quararen.base.been.balance.ExchangeDiamondsBean
import com.quararen.base.dialog.CommonDialogListener
import com.quararen.base.dialog.TipDialogBuilder
import com.quararen.base.image.MoneyFormatter
import com.quararen.base.user.UserSession

class BalanceExchangeActivity : BaseActivity() ,View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.income_activity_balance_exchange
    }
    /**
     * Lateinit: any read before BalanceExchangeActivity_vmBinding.bind assigns it throws
     * UninitializedPropertyAccessException.
     */
    @vm
    lateinit var balanceVm: BalanceVm

    /**
     * Backing list for the adapter; refreshData refills this same instance, so the adapter never
     * needs a new reference.
     */
    private val goodsList = mutableListOf<ExchangeDiamondsBean.GoodsBean>()
    private var adapter: DiamondsListAdapter? = null
    /**
     * Raw earning from the last response, kept unformatted for the price check; it stays 0.0 until
     * the first load, so any positive price is refused before then.
     */
    private var balance = 0.0
    override fun observeLiveData() {
    }
    /**
     * Set only by an item click; nothing in this class clears it.
     */
    private var selectedGoods: ExchangeDiamondsBean.GoodsBean? = null
    override fun initViewData() {
        super.initViewData()
        findViewById<TextView>(R.id.tv_pwd_setting).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_confirm).setOnClickListener(this)
        findViewById<ImageButton>(R.id.back_btn).setOnClickListener(this)

        val layoutManager = GridLayoutManager(this,3)
        findViewById<RecyclerView>(R.id.recycler_view).setLayoutManager(layoutManager)
        adapter = DiamondsListAdapter()
        findViewById<RecyclerView>(R.id.recycler_view).setAdapter(adapter)
        // Runs after adapter is assigned because the refresh callback dereferences adapter with
        // !!.
        refreshData()
    }

    private fun refreshData() {
        balanceVm.fetchExchangeDiamonds(LifeCircleCallBack(lifecycle) {
            // Clearing before adding means a null list in the response leaves an empty grid
            // (getItemCount 0) while the balance still updates.
            goodsList.clear()
            balance = it.earning
            findViewById<TextView>(R.id.tv_money).text = MoneyFormatter.format(it.earning)
            it.list?.let { it1 -> goodsList.addAll(it1) }
            adapter!!.notifyDataSetChanged()
        })
    }

    inner class DiamondsListAdapter : RecyclerView.Adapter<ItemHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
            val inflater = LayoutInflater.from(parent.context)
            return ItemHolder(inflater.inflate(R.layout.income_item_balance_exchange, parent, false))
        }

        override fun getItemCount(): Int {
            return goodsList.size
        }

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            // The labels print fields through %s, so for a price that prints as 30 the price label
            // reads ¥ 30.00元, with .00 always literal text.
            holder.diamondText.text = String.format("%s",goodsList[position].diamond)
            holder.sendText.text = String.format("送%s钻",goodsList[position].send)
            holder.priceText.text = String.format("¥ %s.00元",goodsList[position].price)
            // The highlight is taken from the bean flag, so a recycled holder shows the current
            // selection, not a stale one.
            holder.container.isSelected = goodsList[position].isSelected
            // Clears every flag before setting the tapped one so at most one package is selected,
            // then rebinds all rows to repaint highlights.
            holder.container.setOnClickListener {
                goodsList.forEach {
                    it.isSelected = false
                }
                goodsList[position].isSelected = true
                selectedGoods = goodsList[position]
                notifyDataSetChanged()
            }
        }
    }

    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val diamondText : TextView = itemView.findViewById<TextView>(R.id.tv_price_good)
        val priceText : TextView = itemView.findViewById<TextView>(R.id.tv_price_money)
        val sendText : TextView = itemView.findViewById<TextView>(R.id.tv_give_good)
        val container : ConstraintLayout = itemView.findViewById(R.id.constraintLayout)
    }
    /**
     * Both selectedGoods and pwd must be non-null or the !! throws; onClick only calls this after
     * a package is chosen.
     */
    fun exchangeDiamonds(pwd : String?) {
        balanceVm.exchangeDiamonds(selectedGoods!!.id.toString(), pwd!!, LifeCircleCallBack(lifecycle) {
            refreshData()
        })
    }
    override fun onClick(v: View) {
        when(v.id) {
            R.id.btn_confirm -> {
                if(selectedGoods != null ){
                    // Example: balance 20.0 and price 30 shows the toast and opens no dialog.
                    if(balance < selectedGoods!!.price) {
                        Toast.makeText(this,"收益余额不足,无法兑换",Toast.LENGTH_SHORT).show()
                    }else {

                        //0:未设置 1:已设置
                        if(UserSession.getUserInfo()!!.exchange_pwd == 0) {
                            // With no exchange password, a yes/no dialog is the only step before
                            // the exchange.
                            val tipDialog = TipDialogBuilder()
                            tipDialog.setTitle("提示")
                            tipDialog.setContent("确定兑换${selectedGoods!!.diamond}钻石吗？")
                            tipDialog.setContext(this)
                            tipDialog.setLeftText("取消")
                            tipDialog.setConfirmText("确定兑换")
                            tipDialog.setListener(object : CommonDialogListener {
                                override fun onConfirm() {
                                    exchangeDiamonds("")
                                }
                            })
                            tipDialog.build().show()
                        }else {
                            // Cancel does nothing; only a confirmed password triggers the
                            // exchange.
                            val pwdDialog = PasswordDialog(this)
                            pwdDialog.setListener(object : PasswordDialog.PasswordListener {
                                override fun onCancel() {

                                }

                                override fun onConfirm(pwd: String) {
                                    exchangeDiamonds(pwd)
                                }
                            })
                            pwdDialog.show()
                        }
                    }
                } else {
                    Toast.makeText(this,"请选择要兑换的钻石",Toast.LENGTH_SHORT).show()
                }

            }
            R.id.back_btn -> {
                finish()
            }
            R.id.tv_pwd_setting -> {
                ExchangePwdSettingActivity.start(this, UserSession.getUserInfo()!!.exchange_pwd)
            }
        }
    }
    companion object Launcher {
        /**
         * Builds a plain explicit intent with no extras for callers launching this screen.
         */
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, BalanceExchangeActivity::class.java)
        }
    }

    /**
     * Runs on every return to the foreground, so the label follows the current exchange_pwd in
     * UserSession after the password screen closes.
     */
    override fun onResume() {
        super.onResume()
        if(UserSession.getUserInfo()!!.exchange_pwd == 0 ) {
            findViewById<TextView>(R.id.tv_pwd_setting).let {
                it.text = "设置密码"
            }
        }else {
            findViewById<TextView>(R.id.tv_pwd_setting).let {
                it.text = "修改密码"
            }
        }
    }
}
