/*
 * Runs the login screen. The user logs in with a phone number and verification code, or through
 * WeChat or QQ, and all three routes end in the same startLogin request. A successful login saves
 * the token and user id, fetches the profile and connects through NetworkUtils with the returned
 * sig. It then posts a LoginEvent and navigates to the main screen. The loading dialog doubles as
 * the busy flag: its show and dismiss listeners set isLoading, which the buttons check to block
 * overlapping attempts, so every failure path dismisses it.
 */
package com.tortenex.login.ui

import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.tortenex.common.utils.AppUtils
import com.tortenex.common.utils.ClickUtils
import com.tortenex.common.utils.CommonInfo
import com.tortenex.common.utils.NetworkUtils
import com.tortenex.common.utils.ToastUtils
import com.tortenex.common.bean.BaseBean
import com.tortenex.common.bean.LocalUserBean
import com.tortenex.common.bean.event.LoginEvent
import com.tortenex.common.core.BaseActivity
import com.tortenex.common.core.dialog.LoadingDialog
import com.tortenex.common.net.Callback
import com.tortenex.login.R
import com.tortenex.login.bean.LoginBean
import com.tortenex.login.net.NetService
import com.tortenex.share.listener.ShareLoginListener
import com.tortenex.share.helper.ShareHelper
import kotlinx.android.synthetic.main.login_activity_login.*
import org.greenrobot.eventbus.EventBus

/**
 * 登录界面
 */
@Route(path = "/login/login")
class LoginActivity : BaseActivity() {

    private lateinit var loadingDialog: LoadingDialog
    /**
     * True only while loadingDialog is showing. Only the dialog's listeners write it, so every
     * path that ends an attempt must dismiss the dialog.
     */
    private var isLoading: Boolean = false
    private lateinit var mCountDownTimer: CountDownTimer
    /**
     * Sent as the type field of the login request. The social types also carry openid, unionid,
     * gender and nickname.
     */
    val typePhone = 1
    val typeWechat = 2
    val typeQq = 3

    override fun getLayoutId() = R.layout.login_activity_login

    override fun initView() {
        loadingDialog = LoadingDialog(this)
        // Not cancelable, so the user cannot dismiss it and clear isLoading while a request is
        // still running.
        loadingDialog.setCancelable(false)
        loadingDialog.setOnShowListener { isLoading = true }
        loadingDialog.setOnDismissListener { isLoading = false }

        login_btn.setOnClickListener {
            if (!isLoading) {
                if (TextUtils.isEmpty(phone_edit.text.toString())
                    || TextUtils.isEmpty(vcode_edit.text.toString())
                ) {
                    ToastUtils.instance.error(this, "手机号和验证码不可为空")
                    return@setOnClickListener
                }

                // Taps that ClickUtils.isFastClick flags are ignored. The dialog is shown before
                // startLogin, so isLoading is already true when the request starts.
                if (!ClickUtils.isFastClick()) {
                    loadingDialog.show()
                    startLogin(typePhone)
                }
            }
        }

        send_vcode_btn.setOnClickListener {
            sendVerifyCode()
        }

        // Runs for 60 seconds and ticks every second. It is started only after a code is sent
        // successfully.
        mCountDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Remaining whole seconds, truncated: at 59500 ms the label shows 59.
                send_vcode_btn.text = "(" + (millisUntilFinished / 1000).toString() + "s后重新发送)"
                send_vcode_btn.setTextColor(Color.parseColor("#AAAAAA"))
                // Disabling clicks on every tick keeps the button locked for the whole countdown;
                // onFinish restores its color, label and clicks.
                send_vcode_btn.isClickable = false
            }

            override fun onFinish() {
                send_vcode_btn.setTextColor(Color.parseColor("#FFE84E"))
                send_vcode_btn.text = "获取验证码"
                send_vcode_btn.isClickable = true
            }
        }

        agreement_content.setOnClickListener(AgreementClickListener)

        wx_login_btn.setOnClickListener {
            // The WeChat client must be installed before WeChat login is tried. This check runs
            // before isLoading, so the toast appears even during another attempt.
            if (AppUtils.isAppInstalled(this, "com.tencent.mm")) {
                if (!isLoading) {
                    loadingDialog.show()
                    // On success the third-party ids go to startLogin, which keeps the dialog up.
                    // Errors and cancel dismiss it here.
                    ShareHelper.instance.loginWechat(object : ShareLoginListener {
                        override fun onSuccess(
                            openId: String,
                            unionId: String,
                            gender: String,
                            nickName: String
                        ) {
                            startLogin(typeWechat, openId, unionId, gender, nickName)
                        }

                        override fun onError(msg: String) {
                            loadingDialog.dismiss()
                            ToastUtils.instance.error(this@LoginActivity, msg)
                        }

                        override fun onCancel() {
                            loadingDialog.dismiss()
                            ToastUtils.instance.error(this@LoginActivity, "登陆取消了")
                        }
                    })
                }
            } else {
                ToastUtils.instance.error(this@LoginActivity, "您没有安装微信客户端")
            }
        }

        // Same flow as WeChat login, but without the install check.
        qq_login_btn.setOnClickListener {
            if (!isLoading) {
                loadingDialog.show()
                ShareHelper.instance.loginQq(object : ShareLoginListener {
                    override fun onSuccess(
                        openId: String,
                        unionId: String,
                        gender: String,
                        nickName: String
                    ) {
                        startLogin(typeQq, openId, unionId, gender, nickName)
                    }

                    override fun onError(msg: String) {
                        loadingDialog.dismiss()
                        ToastUtils.instance.error(this@LoginActivity, msg)
                    }

                    override fun onCancel() {
                        loadingDialog.dismiss()
                        ToastUtils.instance.error(this@LoginActivity, "登陆取消了")
                    }
                })
            }
        }
    }


    private fun sendVerifyCode() {
        val phone = phone_edit.text.toString()
        // Only 11-character input sends a request. Anything else, such as a 10-digit number,
        // returns silently with no message.
        if (TextUtils.isEmpty(phone) || phone.length != 11) {
            return
        }

        NetService.getInstance(this).sendCode(phone, object : Callback<BaseBean>() {
            override fun onSuccess(code: Int, bean: BaseBean, what: Int) {
                ToastUtils.instance.success(this@LoginActivity, "验证码发送成功")
                // The countdown starts only after the server accepts the request, so a failed send
                // leaves the button usable.
                mCountDownTimer.start()
            }

            override fun onError(msg: String, throwable: Throwable, what: Int) {
                ToastUtils.instance.error(this@LoginActivity, msg)
            }

            // Screen liveness is given to Callback through isAlive.
            override fun isAlive() = isActivityAlive()

        })
    }

    /**
     * Shared by all three login types. Phone login relies on the empty-string defaults, and every
     * type also sends the current phone and code fields, whether empty or not.
     */
    private fun startLogin(
        type: Int, openId: String = "", unionId: String = "",
        sex: String = "", nickName: String = ""
    ) {
        // Checked here rather than in the button handler, so it also gates social login after the
        // third-party step has already succeeded. The dialog is dismissed to clear isLoading.
        if (!agreement_check.isChecked) {
            ToastUtils.instance.error(this, "请先同意用户协议")
            loadingDialog.dismiss()
            return
        }

        NetService.getInstance(this).login(
            phone_edit.text.toString(), vcode_edit.text.toString(),
            type, openId, unionId, sex, nickName, object : Callback<LoginBean>() {
                override fun onSuccess(code: Int, bean: LoginBean, what: Int) {
                    onLoginSuccess(bean)
                }

                override fun onError(msg: String, throwable: Throwable, what: Int) {
                    ToastUtils.instance.error(this@LoginActivity, msg)
                    resetLoginButton()
                }

                override fun isAlive() = isActivityAlive()
            })
    }

    private fun onLoginSuccess(loginBean: LoginBean) {
        // Token and user id are stored before the profile request, and no later failure in this
        // chain clears them.
        CommonInfo.instance.saveToken(loginBean.token)
        CommonInfo.instance.saveUserId(loginBean.user_id)
        NetService.getInstance(this).getMineInfo(object : Callback<LocalUserBean>() {
            override fun onSuccess(code: Int, bean: LocalUserBean, what: Int) {
                // The connection uses user_id and sig from the login response; only its success
                // completes the login.
                NetworkUtils.connect(loginBean.user_id, loginBean.sig, object : NetworkUtils.ConnectCallback {
                    override fun onSuccess() {
                        EventBus.getDefault().post(LoginEvent(true))
                        ToastUtils.instance.success(this@LoginActivity, "登陆成功")
                        // Saves the profile fetched just above together with the login
                        // credentials.
                        NetworkUtils.saveUserInfo(loginBean.user_id, loginBean.token, loginBean.sig, bean)
                        ARouter.getInstance().build("/main/main")
                            .withTransition(
                                com.tortenex.common.R.anim.anim_bottom_in,
                                com.tortenex.common.R.anim.anim_bottom_out
                            ).navigation(
                                this@LoginActivity,
                                object : NavCallback() {
                                    // The activity finishes only once the main screen has arrived,
                                    // so a failed navigation leaves it open.
                                    override fun onArrival(postcard: Postcard?) {
                                        finish()
                                    }
                                })
                        // Called right after navigation is requested, not on arrival. It dismisses
                        // the dialog and shows the success label.
                        showLoginSuccess()
                    }

                    override fun onFailure(msg: String) {
                        // Disconnects before reporting the error and re-enabling login.
                        NetworkUtils.disconnect()
                        ToastUtils.instance.error(this@LoginActivity, msg)
                        resetLoginButton()
                    }
                })
            }

            override fun onError(msg: String, throwable: Throwable, what: Int) {
                ToastUtils.instance.error(this@LoginActivity, msg)
                resetLoginButton()
            }

            override fun isAlive() = isActivityAlive()

        })
    }

    private fun showLoginSuccess() {
        loadingDialog.dismiss()
        login_btn.text = "登陆成功"
    }

    /**
     * Dismissing the dialog clears isLoading through its listener, which re-enables all three
     * login buttons.
     */
    private fun resetLoginButton() {
        loadingDialog.dismiss()
        login_btn.text = "登陆"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending ticks so they no longer update the button of a destroyed activity. This
        // assumes initView ran, since the timer is lateinit.
        mCountDownTimer.cancel()
    }

    /**
     * 用户协议
     */
    private object AgreementClickListener : View.OnClickListener {
        /**
         * A stateless object, so it holds no reference to the activity; it only opens the
         * agreement route.
         */
        override fun onClick(v: View?) {
            ARouter.getInstance().build("/user/agreement").navigation()
        }
    }

}
