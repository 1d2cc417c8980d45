/*
 * Hosts a CommonPrivateGiftFragment of gifts alongside the balance and a send button.
 * getLoadingDialog2 clears the previous choice and refreshes the balance. sendGift buys the
 * selected gift for the targetId argument, shows the new balance and tells the GiftSelectListener.
 */
package com.quararen.gift.fragment

import android.os.Bundle
import android.widget.TextView
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.BaseFragment
import com.quararen.base.been.GiftItemBean
import com.quararen.base.image.ToastHelper
import com.quararen.gift.GiftManager
import com.quararen.gift.R
import com.quararen.gift.SendGiftVm

/**
 * 私聊礼物：通用礼物的页（CommonPrivateGiftFragment）、我的余额和赠送，送出后告诉 GiftSelectListener
 */
class PrivateGiftFragment : BaseFragment() {

    interface GiftSelectListener {
        fun onGiftSent(gift: GiftItemBean)
    }

    @vm
    lateinit var sendGiftVm: SendGiftVm

    private val giftPages = CommonPrivateGiftFragment()
    private var listener: GiftSelectListener? = null

    fun setGiftSelectListener(listener: GiftSelectListener) {
        this.listener = listener
    }

    override fun getLayoutId(): Int = R.layout.gift_fragment_private

    override fun initView() {
        childFragmentManager.beginTransaction().add(R.id.fl_gift_pages, giftPages).commit()
        requireView().findViewById<TextView>(R.id.tv_send).setOnClickListener { sendGift() }
        getLoadingDialog2()
    }

    override fun initData() {}

    /** 打开时：清掉上次选的礼物，刷新余额 */
    fun getLoadingDialog2() {
        GiftManager.getInstance().resetGiftList2(giftPages.giftType)
        sendGiftVm.fetchBalance(LifeCircleCallBack(lifecycle) {
            // view is null once the fragment's view is destroyed, and the safe calls skip the
            // update then.
            view?.findViewById<TextView>(R.id.tv_balance)?.text = it.balance
        })
    }

    private fun sendGift() {
        val gift = GiftManager.getInstance().getSelectedGift2(giftPages.giftType)
        // With no selection, sending stops here with a notice and no request.
        if (gift == null) {
            ToastHelper.showNotice(requireContext(), "请选择礼物")
            return
        }
        // Each send is for one gift; number is set on the selected gift object before the request.
        gift.number = 1
        sendGiftVm.buyGift(gift.number, requireArguments().getString(KEY_TARGET_ID)!!, gift.id.toString(), LifeCircleCallBack(lifecycle) {
            // The balance from the buy response replaces the shown one before the listener hears
            // of the gift.
            requireView().findViewById<TextView>(R.id.tv_balance).text = it.balance
            listener?.onGiftSent(gift)
        })
    }

    companion object {
        private const val KEY_TARGET_ID = "targetId"

        @JvmStatic
        fun newInstance(targetId: String): PrivateGiftFragment = PrivateGiftFragment().apply {
            arguments = Bundle().apply { putString(KEY_TARGET_ID, targetId) }
        }
    }
}
