/*
 * A daily sign-in dialog that turns the SignatureBean's per-day states into SignInBean cells in a
 * four-column grid, and signs the user in through mineVm. Each day is mapped in order: a signed
 * day becomes received and a signable day becomes a sign-in cell. The last day becomes a big-gift
 * cell carrying bean.gift. Other days before sign_offset count as missed, and the rest as not yet
 * signed. A successful sign-in shows a tip and closes the dialog.
 */
package com.quararen.user

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenrinor.vmannotation.VmCreateMode
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.BaseDialogFragment
import com.quararen.base.been.SignInBean
import com.quararen.base.been.SignatureBean
import com.quararen.base.image.ToastHelper

/**
 * 每日签到：本轮各天（SignInAdapter：已领、漏签、可签、待签，最后一天是大礼），今天可签到时签到
 */
class SignInDialog() : BaseDialogFragment() {

    constructor(bean: SignatureBean) : this() {
        arguments = Bundle().apply { putSerializable("bean", bean) }
    }

    /**
     * Deserialised from the arguments on each access, so the grid is rebuilt from the same data
     * after recreation.
     */
    private val bean get() = requireArguments().getSerializable("bean") as SignatureBean

    @vm(vmType = VmCreateMode.FROM_PARENT)
    lateinit var mineVm: MineVm

    override fun getLayoutRes() = R.layout.user_dialog_sign_in

    override fun initViews() {
        val days = requireView().findViewById<RecyclerView>(R.id.days_rv)
        days.layoutManager = GridLayoutManager(requireContext(), 4)
        days.adapter = SignInAdapter(bean.signature_data.mapIndexed { i, state ->
            val last = i == bean.signature_data.size - 1
            // Order matters: a signed last day stays a plain received cell, and the last-day
            // checks precede sign_offset, so the gift is never shown as missed; for example, with
            // 7 days and sign_offset 3, unsigned days 0 to 2 are missed and unsigned day 6 is
            // NOT_SIGNED_BIG_GIFT.
            when {
                state == SignatureBean.SIGN_IN_TYPE_HAVE_SIGNED -> SignInBean(SignInBean.RECEIVED)
                state == SignatureBean.SIGN_IN_TYPE_SIGN && last -> SignInBean(SignInBean.SIGN_IN_BIG_GIFT, bean.gift)
                state == SignatureBean.SIGN_IN_TYPE_SIGN -> SignInBean(SignInBean.SIGN_IN)
                last -> SignInBean(SignInBean.NOT_SIGNED_BIG_GIFT, bean.gift)
                i < bean.sign_offset -> SignInBean(SignInBean.MISSED_SIGN)
                else -> SignInBean(SignInBean.NOT_SIGNED)
            }
        }.toMutableList())
        requireView().findViewById<View>(R.id.sign_in_btn).setOnClickListener {
            mineVm.signIn(LifeCircleCallBack(lifecycle, {
                ToastHelper.showTip(requireContext(), "签到成功")
                dismiss()
            }))
        }
        requireView().findViewById<View>(R.id.close_iv).setOnClickListener { dismiss() }
    }

    override fun observeViewModel() {
    }
}
