/*
 * Bottom sheet of actions for a mic seat, built by newInstance from the seat's UserInfo. Each
 * action button reports its fixed code to the OperateListener and then closes the sheet. The lock
 * button's text depends on whether the seat is locked.
 */
package com.quararen.living.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.quararen.base.BaseBottomDialog
import com.quararen.base.been.UserInfo
import com.quararen.living.R

/**
 * 空麦位的操作（房主、房管）：1 锁麦/解锁，2 禁麦，3 上麦，4 清除麦序魅力值
 */
class MicOperateDialog : BaseBottomDialog() {

    interface OperateListener {
        fun onOperate(operateType: Int)
    }

    private var operateListener: OperateListener? = null

    fun setOperateListener(listener: OperateListener) {
        operateListener = listener
    }

    override fun getLayoutRes(): Int = R.layout.chatting_dialog_mic_operate

    override fun initView() {
        val userInfo = requireArguments().getParcelable<UserInfo>(KEY_USER_INFO)
        // user_id 为 -1 时麦位已锁
        requireView().findViewById<TextView>(R.id.lock_mic_tv).text = if (userInfo?.user_id == -1) "解锁麦位" else "锁麦"
        bind(R.id.lock_mic_tv, 1)
        bind(R.id.ban_mic_tv, 2)
        bind(R.id.up_mic_tv, 3)
        bind(R.id.clear_charm_tv, 4)
        requireView().findViewById<View>(R.id.cancel_tv).setOnClickListener { dismiss() }
    }

    private fun bind(id: Int, operateType: Int) {
        // The listener, if any, is called before dismiss; with none set, a tap only closes the
        // sheet.
        requireView().findViewById<View>(id).setOnClickListener {
            operateListener?.onOperate(operateType)
            dismiss()
        }
    }

    companion object {
        private const val KEY_USER_INFO = "userInfo"

        /**
         * The UserInfo is stored in arguments as a Parcelable, and initView reads it back with
         * requireArguments.
         */
        fun newInstance(userInfo: UserInfo): MicOperateDialog = MicOperateDialog().apply {
            arguments = Bundle().apply { putParcelable(KEY_USER_INFO, userInfo) }
        }
    }
}
