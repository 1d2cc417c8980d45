/*
 * Password screen that either turns youth mode on or turns it off, based on the setting stored in
 * SpConfig. initViewData picks the title and hint from that setting. The Next button passes the
 * entered text to submitPassword. submitPassword reads the setting again and calls the matching
 * view-model method, and both calls end in onSuccess, which closes the screen.
 */
package com.quararen.user.setting

import com.alibaba.android.arouter.facade.annotation.Route
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.BaseToolbarActivity
import com.quararen.base.been.BaseBean
import com.quararen.base.config.SpConfig
import com.quararen.user.R
import kotlinx.android.synthetic.main.user_activity_adolescent_model_pwd.*

@Route(path = "/userCenter/adolescentModelPwd")
class AdolescentModelPwdActivity : BaseToolbarActivity() {
    override fun getLayoutId(): Int = R.layout.user_activity_adolescent_model_pwd

    // The generated binding class fills this field with createVm.
    @vm
    lateinit var adolescentModelPwdVm: AdolescentModelPwdVm

    override fun observeLiveData() {
    }

    override fun initViewData() {
        super.initViewData()

        password_pt.setPwdStyle(R.drawable.base_bg_pwd, 4, 25f, R.color.white, R.color.text_color_55, 16)
        password_pt.setShowPwd(true)

        // 青少年模式设置状态（0：关闭 1：开启）
        if (SpConfig.getYoungModelSetting() == 0) {
            mTitleTextView.text = "密码设置"
            reminder_tv.text = "开启青少年模式，需先设置独立密码"
        } else {
            mTitleTextView.text = "关闭青少年模式"
            reminder_tv.text = "输入独立密码，关闭青少年模式"
        }

        // 下一步
        next_bt.setOnClickListener {
            submitPassword(password_pt.getPwdText())
        }
    }

    private fun submitPassword(pwd: String) {
        // Input shorter than four characters is ignored with no message, and no request is made.
        if (pwd.length < 4) return

        // 青少年模式设置状态（0：关闭 1：开启）
        if (SpConfig.getYoungModelSetting() == 0)
            // onSuccess is wrapped with the activity's lifecycle before it is handed to the view
            // model.
            adolescentModelPwdVm.enableYouthMode(pwd, LifeCircleCallBack(lifecycle, ::onSuccess))
        else
            adolescentModelPwdVm.disableYouthMode(pwd, LifeCircleCallBack(lifecycle, ::onSuccess))
    }

    // The returned bean is not read. Success only closes the screen.
    private fun onSuccess(baseBean: BaseBean) {
        finish()
    }
}
