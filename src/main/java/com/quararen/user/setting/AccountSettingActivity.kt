package com.quararen.user.setting

import android.text.TextUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.quararen.base.BaseToolbarActivity
import com.quararen.base.user.UserSession
import com.quararen.prouter.RouterHelper
import com.quararen.user.R
import kotlinx.android.synthetic.main.user_activity_account_setting.*

@Route(path = "/userCenter/accountSetting")
class AccountSettingActivity : BaseToolbarActivity() {

    override fun getLayoutId(): Int = R.layout.user_activity_account_setting

    override fun observeLiveData() {
    }

    override fun initViewData() {
        super.initViewData()
        mTitleTextView.text = "账号管理"

        authentication_tv.setOnClickListener {
            when (UserSession.userInfo!!.identify_status) {
                0 -> RouterHelper.nav(this@AccountSettingActivity, "/userCenter/identityAuthentication")
                1 -> RouterHelper.nav(this@AccountSettingActivity, "/userCenter/examine")
                2 -> RouterHelper.nav(this@AccountSettingActivity, "/userCenter/authenticationDetails")
            }
        }

        phone_bind_tv.setOnClickListener {
            if (TextUtils.isEmpty(UserSession.userInfo!!.mobile))
                RouterHelper.nav(this@AccountSettingActivity, "/userCenter/phoneBind")
            else
                RouterHelper.nav(this@AccountSettingActivity, "/userCenter/phoneChange")
        }

        pwd_setting_tv.setOnClickListener {
            if (TextUtils.isEmpty(UserSession.userInfo!!.mobile))
                RouterHelper.nav(this@AccountSettingActivity, "/userCenter/phoneBind")
            else
                RouterHelper.nav(this@AccountSettingActivity, "/userCenter/pwdSetting")
        }

        logout_account_tv.setOnClickListener { RouterHelper.nav(this@AccountSettingActivity, "/userCenter/accountManage") }
    }
}
