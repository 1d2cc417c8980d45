/*
 * Shows the account deregistration screen, marks which third-party login (WeChat or QQ) the
 * current user has authorized, and enables only that platform's row. The main deregistration row
 * branches on the user's authorization value. For a third-party account it shows a warning dialog,
 * re-authorizes with that platform through ShareManager, and sends the returned ids to the view
 * model. The success callback then clears the session and routes to the login page. The
 * per-platform rows first require a bound phone number and a set password, then open the logoff
 * page for a result. When that result is OK, onActivityResult resets the matching platform row.
 */
package com.quararen.user.setting

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.BaseToolbarActivity
import com.quararen.base.been.BaseBean
import com.quararen.base.dialog.CommonDialogListener
import com.quararen.base.dialog.TipDialogBuilder
import com.quararen.base.user.UserSession
import com.quararen.prouter.RouterHelper
import com.quararen.share.Platform
import com.quararen.share.ShareCallback
import com.quararen.share.ShareManager
import com.quararen.share.ThirdPartyLoginBean
import com.quararen.user.R
import com.umeng.socialize.UMShareAPI

@Route(path = "/userCenter/accountManage")
class AccountManageActivity : BaseToolbarActivity() {
    /**
     * Assigned by AccountManageActivity_vmBinding.bind; reading it before that call throws
     * UninitializedPropertyAccessException because it is lateinit.
     */
    @vm
    lateinit var userVm: AccountManageVm
    override fun getLayoutId(): Int {
        return R.layout.user_activity_account_manage
    }

    /**
     * No LiveData is observed here; the logoff result comes back through the LifeCircleCallBack
     * built in logoff.
     */
    override fun observeLiveData() {}

    override fun initViewData() {
        super.initViewData()
        mTitleTextView.text = "账号注销"
        // Both platform rows start disabled, so a user with neither authorization (for example
        // authorization 0) gets no enabled per-platform row; the branch below re-enables at most
        // one.
        findViewById<LinearLayout>(R.id.wechat_logoff_layout).isEnabled = false
        findViewById<LinearLayout>(R.id.qq_logoff_layout).isEnabled = false
        // Throws if the session holds no user, so this screen requires a logged-in user.
        val userInfo = UserSession.getUserInfo()!!
        // authorization: 1 = WeChat, 2 = QQ
        if (userInfo.authorization == 1) {
            val authorizationTv=findViewById<TextView>(R.id.wechat_authorization_tv)
            authorizationTv.text = "微信授权(已授权)"
            findViewById<TextView>(R.id.wechat_logoff_tv).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.wechat_logoff_layout).isEnabled = true
        }else if (UserSession.getUserInfo()!!.authorization==2){
            val authorizationTv=findViewById<TextView>(R.id.qq_authorization_tv)
            authorizationTv.text = "QQ授权(已授权)"
            findViewById<TextView>(R.id.qq_logoff_tv).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.qq_logoff_layout).isEnabled = true
        }

        // A disabled view does not perform clicks, so of the two platform listeners attached here,
        // only the row enabled above will respond.
        setLogoffClickListeners()
    }

    private fun setLogoffClickListeners() {
        findViewById<LinearLayout>(R.id.account_logoff_layout).setOnClickListener {
            val userInfo = UserSession.getUserInfo()!!
            // The session is read at click time, so the current authorization value decides the
            // branch; values other than 0, 1 and 2 do nothing.
            when (userInfo.authorization) {
                2 -> {
                    //注销账号
                    TipDialogBuilder().apply {
                        setTitle("提示")
                        setContent(
                            "注销账号后系统将会删除该账号相关所有数据，包含但不限：用户授权信息(如网络权限，麦克风权限，录音权限，位置等信息)基本信息，用户等级，充值，消费数据，用户背包等，请谨慎操作，注销后若您使用该账号进行应用登录，则为全新注册账号不会继承现有数据。\n\n" +
                                    "你确定要注销账号吗？"
                        )
                        context = this@AccountManageActivity
                        leftText = "确定"
                        confirmText = "取消"
                        listener =
                            object : CommonDialogListener {
                                override fun onCancel() {
                                    // QQ re-authorization supplies a fresh openid, and an empty
                                    // unionId is sent, unlike the WeChat branch. onError is empty,
                                    // so a failed authorization makes no logoff call.
                                    ShareManager.authorize(this@AccountManageActivity, Platform.QQ, object:ShareCallback{
                                        override fun onSuccess(uLoginBean: ThirdPartyLoginBean?) {
                                           // A null bean skips the logoff call entirely.
                                           uLoginBean?.apply {
                                               logoff(openid,"")
                                           }
                                        }

                                        override fun onError(errorCode: Int, msg: String?) {
                                        }

                                    })
                                }
                            }
                    }.build()
                        .show()
                }

                1 -> {
                    //注销账号
                    TipDialogBuilder().apply {
                        setTitle("提示")
                        setContent(
                            "注销账号后系统将会删除该账号相关所有数据，包含但不限：用户授权信息(如网络权限，麦克风权限，录音权限，位置等信息)基本信息，用户等级，充值，消费数据，用户背包等，请谨慎操作，注销后若您使用该账号进行应用登录，则为全新注册账号不会继承现有数据。\n\n" +
                                    "你确定要注销账号吗？"
                        )
                        context = this@AccountManageActivity
                        leftText = "确定"
                        confirmText = "取消"
                        listener = object : CommonDialogListener {
                            override fun onCancel() {
                                ShareManager.authorize(this@AccountManageActivity, Platform.Wechat, object:ShareCallback{
                                    override fun onSuccess(uLoginBean: ThirdPartyLoginBean?) {
                                        uLoginBean?.apply {
                                            // WeChat sends both the openid and the unionid
                                            // returned by authorization.
                                            logoff(openid,unionid)
                                        }
                                    }

                                    override fun onError(errorCode: Int, msg: String?) {
                                    }

                                })
                            }
                        }
                    }.build()
                        .show()
                }

                // An account with no third-party authorization goes straight to the logoff page
                // with type 3, without the phone or password checks in checkAndLogoff.
                0 -> {
                    RouterHelper.navigate(
                        this@AccountManageActivity,
                        ARouter.getInstance().build("/userCenter/accountLogoff")
                            .withInt("type", 3)
                    )
                }
            }

        }

        findViewById<LinearLayout>(R.id.wechat_logoff_layout).setOnClickListener {
            checkAndLogoff(1)
        }
        findViewById<LinearLayout>(R.id.qq_logoff_layout).setOnClickListener {
            checkAndLogoff(2)
        }
    }

    /**
     * requestCode 1 means WeChat and 2 means QQ, and it picks the result code that
     * onActivityResult maps back to the row. Example: checkAndLogoff(2) navigates with 10002, and
     * an OK result then marks QQ as not authorized; any other value falls to 10001.
     */
    private fun checkAndLogoff(requestCode: Int) {
        val userInfo = UserSession.getUserInfo()!!
        // The phone check runs before the password check, and each returns early, so only one
        // prompt shows at a time. A user with neither a phone nor a password sees only the
        // phone-binding prompt.
        if (userInfo.mobile.isEmpty()) {
            TipDialogBuilder().apply {
                setTitle("提示")
                setContent("为确保账号安全，该操作需进行手机验证，请先绑定手机号码")
                context = this@AccountManageActivity
                leftText = "取消"
                confirmText = "确定"
                listener = object : CommonDialogListener {
                    override fun onConfirm() {
                        RouterHelper.navigate(
                            this@AccountManageActivity,
                            "/userCenter/phoneBind"
                        )
                    }
                }
            }.build().show()
            return
        }
        // A value of 0 shows the password-setting prompt; any other value passes through to the
        // logoff page.
        if (UserSession.getUserInfo()!!.is_pwd == 0) {
            TipDialogBuilder().apply {
                setTitle("提示")
                setContent("请设置登录密码后，再进行该操作")
                context = this@AccountManageActivity
                leftText = "取消"
                confirmText = "确定"
                listener = object : CommonDialogListener {
                    override fun onConfirm() {
                        RouterHelper.navigate(
                            this@AccountManageActivity,
                            "/userCenter/pwdSetting"
                        )
                    }
                }
            }.build()
                .show()
            return
        }
        // Navigating with a request code starts the page for a result, which is delivered back to
        // onActivityResult below.
        ARouter.getInstance().build("/userCenter/accountLogoff")
            .withInt("type", 3)
            .navigation(this, if (requestCode == 2) 10002 else 10001)
    }

    /**
     * Wraps onSuccess with this activity's lifecycle in a LifeCircleCallBack, which the view model
     * invokes after the request returns.
     */
    private fun logoff(openId: String, unionId: String) {
        userVm.logoff(openId, unionId, LifeCircleCallBack(lifecycle, this::onSuccess))
    }

    /**
     * Clears the session and opens the login route with a fixed flag value, taking the user from
     * this screen to the login page.
     */
    fun onSuccess(bean: BaseBean) {
        UserSession.clearSession()
        ARouter.getInstance().build("/login/login").withFlags(268468224).navigation()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is forwarded before the RESULT_OK check, so the share SDK also receives
        // cancelled results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        // Only the row matching the returned code is reset; the main deregistration row is
        // unaffected.
        when (requestCode) {
            10001 -> {
                findViewById<TextView>(R.id.wechat_authorization_tv).text = "微信授权(未授权)"
                findViewById<TextView>(R.id.wechat_logoff_tv).visibility = View.GONE
                findViewById<LinearLayout>(R.id.wechat_logoff_layout).isEnabled = false
            }

            10002 -> {
                findViewById<TextView>(R.id.qq_authorization_tv).text = "QQ授权(未授权)"
                findViewById<TextView>(R.id.qq_logoff_tv).visibility = View.GONE
                findViewById<LinearLayout>(R.id.qq_logoff_layout).isEnabled = false
            }
        }
    }

    companion object
}
