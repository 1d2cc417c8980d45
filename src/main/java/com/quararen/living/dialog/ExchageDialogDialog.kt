/*
 * Exchanges diamonds for lucky coins from the gift panel. It shows the current diamond balance and
 * checks the entered count. It then calls SendGiftVm.exchangeLuckyCoin, and on success shows a
 * notice and closes.
 */
package com.quararen.living.dialog

import android.widget.EditText
import android.widget.TextView
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.BaseBottomDialog
import com.quararen.base.been.BaseBean
import com.quararen.base.image.ToastHelper
import com.quararen.base.user.UserSession
import com.quararen.gift.SendGiftVm
import com.quararen.living.R

/**
 * 钻石兑换幸运币（礼物面板的兑换）
 */
class ExchageDialogDialog : BaseBottomDialog() {

    @vm
    lateinit var sendGiftVm: SendGiftVm

    override fun getLayoutRes() = R.layout.room_dialog_exchange

    override fun initView() {
        requireView().findViewById<TextView>(R.id.balance_tv).text =
            "我的钻石：${UserSession.getGiftInfo().accountBalance}"
        requireView().findViewById<TextView>(R.id.confirm_tv).setOnClickListener {
            // Empty, non-numeric or out-of-Int text becomes 0, so it is rejected like 0 or a
            // negative number; "5" sends 5.
            val number = requireView().findViewById<EditText>(R.id.num_et).text.toString().toIntOrNull() ?: 0
            if (number <= 0) {
                ToastHelper.showNotice(requireContext(), "请输入兑换数量")
                return@setOnClickListener
            }
            sendGiftVm.exchangeLuckyCoin(number, LifeCircleCallBack<BaseBean>(lifecycle) {
                ToastHelper.showNotice(requireContext(), "兑换成功")
                dismiss()
            })
        }
    }
}
