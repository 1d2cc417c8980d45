package com.quararen.user

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.fenrinor.vmannotation.VmCreateMode
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.BaseDialogFragment
import com.quararen.base.been.SignatureBean
import com.quararen.base.image.ToastHelper

/**
 * 每日签到：本轮各天的签到状态，今天可签到时签到
 */
class SignInDialog(private val bean: SignatureBean) : BaseDialogFragment() {

    @vm(vmType = VmCreateMode.FROM_PARENT)
    lateinit var mineVm: MineVm

    override fun getLayoutRes() = R.layout.user_dialog_sign_in

    override fun initViews() {
        val days = requireView().findViewById<LinearLayout>(R.id.days_layout)
        bean.signature_data.forEachIndexed { i, state ->
            days.addView(TextView(requireContext()).apply {
                text = "第${i + 1}天\n" + when {
                    state == SignatureBean.SIGN_IN_TYPE_HAVE_SIGNED -> "已签到"
                    state == SignatureBean.SIGN_IN_TYPE_SIGN -> "可签到"
                    i < bean.sign_offset -> "未签到"
                    else -> "待签到"
                }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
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
