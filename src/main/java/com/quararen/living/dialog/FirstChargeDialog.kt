/*
 * Shows the first-recharge popup, whose only action is the close icon. show simply hands the
 * fragment manager to the base class's showSafely.
 */
package com.quararen.living.dialog

import android.view.View
import androidx.fragment.app.FragmentManager
import com.quararen.base.BaseDialogFragment
import com.quararen.living.R

/**
 * 首充活动弹窗
 */
class FirstChargeDialog : BaseDialogFragment() {

    override fun getLayoutRes() = R.layout.living_dialog_first_charge

    override fun initViews() {
        requireView().findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
    }

    override fun observeViewModel() {
    }

    fun show(fragmentManager: FragmentManager) {
        showSafely(fragmentManager)
    }
}
