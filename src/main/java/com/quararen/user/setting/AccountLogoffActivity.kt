/*
 * A phone-verification screen with two outcomes, chosen by the user's authorization field: 0
 * deletes the account, and any other value unbinds that authorization. Both paths need a code sent
 * to the stored mobile through SendCodeVm, using the intent's "type" extra, with 3 as the default.
 * After deletion the login route is opened with fixed intent flags. After unbinding the screen
 * returns RESULT_OK and finishes.
 */
package com.quararen.user.setting

import android.app.Activity
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.BaseToolbarActivity
import com.quararen.base.commonbz.SendCodeVm
import com.quararen.base.user.UserSession
import com.quararen.user.R
import kotlinx.android.synthetic.main.user_activity_account_logoff.*

/**
 * 手机验证：已授权微信或QQ时解除该授权，否则注销账号（type 为验证码类型）
 */
@Route(path = "/userCenter/accountLogoff")
class AccountLogoffActivity : BaseToolbarActivity() {
    @vm
    lateinit var logoffVm: AccountLogoffVm
    @vm
    lateinit var codeVm: SendCodeVm

    override fun getLayoutId(): Int = R.layout.user_activity_account_logoff

    override fun observeLiveData() {
    }

    override fun initViewData() {
        super.initViewData()
        // The !! throws when there is no user info, so this screen needs a logged-in session
        // before it opens.
        val userInfo = UserSession.getUserInfo()!!
        mTitleTextView.text = if (userInfo.authorization == 0) "账号注销" else "解除授权"
        tv_phone.text = userInfo.mobile
        tv_obtain_code.setOnClickListener {
            codeVm.sendCode(userInfo.mobile, intent.getIntExtra("type", 3), LifeCircleCallBack(lifecycle) {
                Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
            })
        }
        tv_submit.setOnClickListener {
            val code = et_code.text.toString()
            // An empty code does nothing, and no message is shown.
            if (code.isEmpty()) return@setOnClickListener
            if (userInfo.authorization == 0) {
                logoffVm.logoffAccount(userInfo.mobile, code, LifeCircleCallBack(lifecycle) {
                    ARouter.getInstance().build("/login/login").withFlags(268468224).navigation()
                })
            } else {
                // The authorization value is sent as its decimal string; for example, 2 becomes
                // "2".
                logoffVm.unbindAuthorization("${userInfo.authorization}", userInfo.mobile, code, LifeCircleCallBack(lifecycle) {
                    setResult(Activity.RESULT_OK)
                    finish()
                })
            }
        }
    }
}
