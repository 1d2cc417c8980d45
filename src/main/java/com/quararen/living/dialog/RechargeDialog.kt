/*
 * A dialog that shows the user's diamond balance and has a recharge button. The button closes the
 * dialog and opens the pay route when the url argument is empty, or otherwise a web page for the
 * url. The url is kept in the arguments, so it survives the fragment being recreated. initViews
 * asks userVm to load the user info, and observeViewModel writes each update into the balance
 * text, showing 0 when the value is absent.
 */
package com.quararen.living.dialog

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.fenrinor.vmannotation.vm
import com.quararen.base.BaseDialogFragment
import com.quararen.base.commonbz.UserVm
import com.quararen.base.web.WebActivity
import com.quararen.living.R

/**
 * 充值活动弹窗（房间横幅）：显示钻石余额；url 为空时去充值页，否则打开活动页
 */
class RechargeDialog() : BaseDialogFragment() {

    constructor(url: String) : this() {
        arguments = Bundle().apply { putString("url", url) }
    }

    /**
     * Throws when the dialog was made with the no-argument constructor, since no url is stored
     * then.
     */
    private val url get() = requireArguments().getString("url")!!

    @vm
    lateinit var userVm: UserVm

    override fun getLayoutRes() = R.layout.living_dialog_recharge

    override fun initViews() {
        requireView().findViewById<android.view.View>(R.id.iv_close).setOnClickListener { dismiss() }
        requireView().findViewById<TextView>(R.id.recharge_tv).setOnClickListener {
            dismiss()
            if (url.isEmpty()) {
                ARouter.getInstance().build("/app/pay").navigation()
            } else {
                WebActivity.start(requireContext(), url, "充值")
            }
        }
        userVm.loadUserInfo()
    }

    override fun observeViewModel() {
        userVm.getUserLiveData2().observe(this, Observer {
            requireView().findViewById<TextView>(R.id.diamond_tv).text = "我的钻石：${it?.diamonds ?: 0}"
        })
    }
}
