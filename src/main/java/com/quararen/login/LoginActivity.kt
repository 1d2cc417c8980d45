/*
 * Login screen where a user signs in with an account ID and password, with a phone number and SMS
 * code, or through WeChat or QQ authorization. The click handlers in initViewData read the input
 * fields and require the agreement checkbox before calling loginVm. The outcome comes back through
 * loginVm.oauthLoginData, which observeLiveData turns into a stored session and navigation, or a
 * reset button. The vcodeMode flag decides which fields are visible and which login type is sent.
 * A 60-second timer started after a code is sent locks the resend button.
 */
package com.quararen.login

import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.quararen.base.BaseActivity
import com.quararen.base.been.LoginModel
import com.quararen.base.commonbz.SendCodeVm
import com.quararen.base.config.EnvironmentConfig
import com.quararen.base.config.SpConfig
import com.quararen.base.user.UserSession
import com.quararen.base.web.AgreementWebActivity
import com.quararen.prouter.RouterHelper
import com.quararen.share.Platform
import com.quararen.ut.service.ContextProvider
import com.umeng.socialize.UMShareAPI

/**
 * Registered under this path so the router can open the screen by path.
 */
@Route(path = "/login/login")
class LoginActivity : BaseActivity() {

    /**
     * As a lateinit property, it must be assigned before initViewData and observeLiveData run, or
     * any access throws UninitializedPropertyAccessException.
     */
    @vm
    lateinit var loginVm: LoginVm

    /**
     * Used only by requestVcode to ask for an SMS code.
     */
    @vm
    lateinit var sendCodeVm: SendCodeVm

    /**
     * Created in initViewData and cancelled in onDestroy, so onDestroy relies on initViewData
     * having run first.
     */
    private lateinit var mCountDownTimer: CountDownTimer


    //最后按返回键的时间
    var lastBackPressTime: Long = 0

    /**
     * While true, login button clicks are ignored.
     */
    private var submitting = false


    //false  普通模式，true：验证码模式
    private var vcodeMode = false

    override fun getLayoutId(): Int {
        return R.layout.login_activity_login
    }

    override fun initViewData() {
        super.initViewData()
        // The phone field hint follows the mode: a phone number in code mode, an ID or special
        // number in password mode.
        if (vcodeMode) {
            findViewById<EditText>(R.id.phone_edit)
                .hint = "请输入手机号码"
        } else {
            findViewById<EditText>(R.id.phone_edit)
                .hint = "请输入ID号码或靓号"
        }

        findViewById<TextView>(R.id.login_btn).setOnClickListener {
            if (submitting) {
                return@setOnClickListener
            }
            // Fields are only checked for emptiness here, with no length or format check, before
            // the agreement check and the request.
            if (vcodeMode) {
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.phone_edit).text.toString())
                    || TextUtils.isEmpty(findViewById<EditText>(R.id.vcode_edit).text.toString())) {
                    Toast.makeText(this@LoginActivity, "手机号和验证码不可为空", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    // Code mode sends the type returned by loginVm.getMobileType().
                    checkAgreementAndLogin(loginVm.getMobileType())
                }
            } else {
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.phone_edit).text.toString()) || TextUtils.isEmpty(findViewById<EditText>(R.id.pwd_edit).text.toString())) {
                    Toast.makeText(this@LoginActivity, "手机号和密码不可为空", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    // Password mode sends the type returned by loginVm.getWeiboType().
                    checkAgreementAndLogin(loginVm.getWeiboType())
                }
            }

        }


        findViewById<TextView>(R.id.send_vcode_btn).setOnClickListener {
            requestVcode()
        }

        // Toggles the mode by swapping field visibility, the button drawable and the hint. Text
        // already typed into hidden fields is kept, and performLogin still reads all three fields.
        findViewById<TextView>(R.id.phone_login_btn).setOnClickListener {
            if (vcodeMode) {
                vcodeMode = false
                findViewById<LinearLayout>(R.id.vcode_ll).visibility = View.GONE
                findViewById<EditText>(R.id.pwd_edit).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_forget_pwd).visibility = View.VISIBLE
                findViewById<TextView>(R.id.phone_login_btn).setBackgroundResource(R.drawable.login_phone)
                findViewById<EditText>(R.id.phone_edit).hint = "请输入ID号码或靓号"

            } else {
                vcodeMode = true
                findViewById<LinearLayout>(R.id.vcode_ll).visibility = View.VISIBLE
                findViewById<EditText>(R.id.pwd_edit).visibility = View.GONE
                findViewById<TextView>(R.id.tv_forget_pwd).visibility = View.GONE
                findViewById<TextView>(R.id.phone_login_btn).setBackgroundResource(R.drawable.login_pwd)
                findViewById<EditText>(R.id.phone_edit).hint = "请输入手机号码"
            }
        }

        findViewById<TextView>(R.id.tv_forget_pwd).setOnClickListener {
            FindPwdActivity.start(this@LoginActivity)
        }

        //60秒倒计时重发验证码
        mCountDownTimer = object : CountDownTimer(60000, 1000) {
            // Shows whole seconds left, e.g. 45300 ms gives 45, and keeps the button grey and
            // unclickable until onFinish.
            override fun onTick(millisUntilFinished: Long) {
                findViewById<TextView>(R.id.send_vcode_btn).text =
                    "(" + (millisUntilFinished / 1000).toString() + "s后重新发送)"
                findViewById<TextView>(R.id.send_vcode_btn).setTextColor(Color.parseColor("#AAAAAA"))
                findViewById<TextView>(R.id.send_vcode_btn).isClickable = false
            }

            // Restores the original colour, label and clickability so another code can be
            // requested.
            override fun onFinish() {
                findViewById<TextView>(R.id.send_vcode_btn).setTextColor(
                    Color.parseColor("#3EC4FF")
                )
                findViewById<TextView>(R.id.send_vcode_btn).text = "获取验证码"
                findViewById<TextView>(R.id.send_vcode_btn).isClickable = true
            }
        }


        // The argument 1 selects the registration agreement page and 0 selects the privacy policy
        // below.
        findViewById<TextView>(R.id.agreement_content).setOnClickListener {
            AgreementWebActivity.start(this@LoginActivity, 1)
        }

        //隐私政策
        findViewById<TextView>(R.id.agreement_conceal).setOnClickListener {
            AgreementWebActivity.start(this@LoginActivity, 0)
        }

        // Third-party login is blocked until the agreement box is checked, matching
        // checkAgreementAndLogin.
        findViewById<TextView>(R.id.wx_login_btn).setOnClickListener {
            val isProtocolShow = findViewById<CheckBox>(R.id.agreement_check).isChecked
            if (!isProtocolShow) {
                Toast.makeText(
                    this@LoginActivity,
                    "请先点击选中上方的“注册登录即代表您同意《注册协议》和《隐私政策》",
                    Toast.LENGTH_SHORT
                )
                    .show()
                return@setOnClickListener
            }
            loginVm.authorizePlatform(Platform.Wechat)
        }

        findViewById<TextView>(R.id.qq_login_btn).setOnClickListener {
            val isProtocolShow = findViewById<CheckBox>(R.id.agreement_check).isChecked
            if (!isProtocolShow) {
                Toast.makeText(
                    this@LoginActivity,
                    "请先点击选中上方的“注册登录即代表您同意《注册协议》和《隐私政策》",
                    Toast.LENGTH_SHORT
                )
                    .show()
                return@setOnClickListener
            }
            loginVm.authorizePlatform(Platform.QQ)
        }
        // The checkbox state is restored from the persisted flag, so acceptance survives restarts.
        findViewById<CheckBox>(R.id.agreement_check).setChecked(SpConfig.isYuewanReadProtocol())
        //未同意协议时先弹出协议对话框
        if (!findViewById<CheckBox>(R.id.agreement_check).isChecked()) {
            // Without prior acceptance, the agreement dialog is shown before anything else.
            val serviceDialog = AgreementDialog(this@LoginActivity)
            serviceDialog.setListener(object : AgreementDialog.Listener {
                // Cancelling leaves the box unchecked and skips EnvironmentConfig initialization
                // on this path.
                override fun onCancel() {
                }

                // Confirming persists acceptance, checks the box and only then initializes
                // EnvironmentConfig.
                override fun onConfirm() {
                    SpConfig.setFirstOpenApp(false)
                    findViewById<CheckBox>(R.id.agreement_check).setChecked(true)
                    SpConfig.setYuewanReadProtocol(true)
                    EnvironmentConfig.getInstance().init(ContextProvider.get().context)
                }
            })
            serviceDialog.show()
        } else {
            EnvironmentConfig.getInstance().init(ContextProvider.get().context)

        }
    }

    /**
     * Loading is hidden on every emission. A non-null model completes login, while null only
     * resets the button label.
     */
    override fun observeLiveData() {
        loginVm.oauthLoginData.observe(this,
            Observer {
                showLoading(false)
                it?.let { data ->
                    onLoginSuccess(data)
                } ?: kotlin.run {
                    setLoginButtonIdle()
                }
            })

    }

    /**
     * Reached through LifeCircleCallBack after the code is sent; shows the server message and
     * starts the resend countdown.
     */
    fun onSendSuccess(msg: String) {
        Toast.makeText(this@LoginActivity, msg, Toast.LENGTH_SHORT).show()
        mCountDownTimer.start()
    }

    private fun requestVcode() {
        val phoneNo = findViewById<EditText>(R.id.phone_edit).text.toString()
        // Input must be exactly 11 characters; a 10-character entry returns silently with no
        // message.
        if (TextUtils.isEmpty(phoneNo) || phoneNo.length != 11) {
            return
        }
        sendCodeVm.sendCode(phoneNo, 1, LifeCircleCallBack(lifecycle, this::onSendSuccess))
    }

    /**
     * The third-party fields default to empty strings; the shown callers pass only the type.
     */
    private fun checkAgreementAndLogin(
        type: Int,
        openId: String = "",
        unionId: String = "",
        gender: String = "",
        nickName: String = "",
        face: String = ""
    ) {
        if (!findViewById<CheckBox>(R.id.agreement_check).isChecked) {
            Toast.makeText(
                this@LoginActivity,
                "请先点击选中上方的“注册登录即代表您同意《注册协议》和《隐私政策》",
                Toast.LENGTH_SHORT
            )
                .show()
            return
        }
        // Note the argument order: face comes first in performLogin, unlike in this method.
        performLogin(face, type, openId, unionId, gender, nickName)
    }

    /**
     * The type is sent as a string along with the phone, password and code fields, whichever mode
     * is active.
     */
    private fun performLogin(face: String,type: Int,openId: String, unionId: String, gender: String,nickName: String) {
        showLoading(true)
        loginVm.loginByType(
            type.toString(),
            findViewById<EditText>(R.id.phone_edit).text.toString(),
            findViewById<EditText>(R.id.pwd_edit).text.toString(),
            findViewById<EditText>(R.id.vcode_edit).text.toString(), face,
            openId,
            unionId,
            gender, nickName
        )
    }


    /**
     * The session is stored before navigating to the main route. finish() keeps back from
     * returning to this screen.
     */
    private fun onLoginSuccess(loginModel: LoginModel) {
        UserSession.setLoginModel(loginModel)
        Toast.makeText(this@LoginActivity, "登录成功", Toast.LENGTH_SHORT).show()
        findViewById<TextView>(R.id.login_btn).text = "登录成功"
        RouterHelper.navigate(this, "/app/main")
        finish()
    }

    /**
     * Called when the observed result is null, undoing any label change.
     */
    private fun setLoginButtonIdle() {
        findViewById<TextView>(R.id.login_btn).text = "登录"
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onTick from touching views of a destroyed activity.
        mCountDownTimer.cancel()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, LoginActivity::class.java.name)
        // A back press more than 3000 ms after the last recorded one only warns and records the
        // time. For example, presses at 10000 and 12500 ms differ by 2500, so the app exits, while
        // a second press at 14000 ms would warn again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastBackPressTime > 3000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show()
                lastBackPressTime = System.currentTimeMillis()
            } else {
                ContextProvider.getInstance().exitApp(this)
            }
        } else {
            return super.onKeyDown(keyCode, event)
        }
        // Returning true for back prevents the default finish; other keys go to the superclass.
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to the UMeng share SDK so it receives results of screens it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

}
