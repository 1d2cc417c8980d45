package com.quararen.base

import android.view.Gravity
import androidx.fragment.app.FragmentManager

/** The room's bottom sheets: a dialog at the bottom of the screen whose @vm fields are bound before initView. */
abstract class BaseBottomDialog : BaseDialogFragment() {

    init {
        setGravity(Gravity.BOTTOM)
    }

    open fun initView() {
    }

    override fun initViews() {
        initView()
    }

    override fun observeViewModel() {
    }

    open fun show(fragmentManager: FragmentManager?) {
        showSafely(fragmentManager)
    }
}
