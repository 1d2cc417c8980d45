/*
 * Account settings screen whose entries open other screens, chosen from the signed-in user's
 * session data. Each click handler reads UserSession.getUserInfo() when it is tapped, not when the
 * screen is set up. The `!!` means a tap throws if no user info is stored at that moment. The
 * phone and password entries share the same rule: with no mobile number on record, both lead to
 * phone binding.
 */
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
            // Only the status values 0, 1 and 2 have a route. The `when` has no else, so any other
            // value makes the tap do nothing.
            when (UserSession.getUserInfo()!!.identify_status) {
                0 -> RouterHelper.navigate(this@AccountSettingActivity, "/userCenter/identityAuthentication")
                1 -> RouterHelper.navigate(this@AccountSettingActivity, "/userCenter/examine")
                2 -> RouterHelper.navigate(this@AccountSettingActivity, "/userCenter/authenticationDetails")
            }
        }

        phone_bind_tv.setOnClickListener {
            // TextUtils.isEmpty is true for both null and "", so a missing number also counts as
            // unbound.
            if (TextUtils.isEmpty(UserSession.getUserInfo()!!.mobile))
                RouterHelper.navigate(this@AccountSettingActivity, "/userCenter/phoneBind")
            else
                RouterHelper.navigate(this@AccountSettingActivity, "/userCenter/phoneChange")
        }

        pwd_setting_tv.setOnClickListener {
            // A password can only be set once a mobile number exists, so an empty number redirects
            // to phone binding instead.
            if (TextUtils.isEmpty(UserSession.getUserInfo()!!.mobile))
                RouterHelper.navigate(this@AccountSettingActivity, "/userCenter/phoneBind")
            else
                RouterHelper.navigate(this@AccountSettingActivity, "/userCenter/pwdSetting")
        }

        logout_account_tv.setOnClickListener { RouterHelper.navigate(this@AccountSettingActivity, "/userCenter/accountManage") }
    }
}
