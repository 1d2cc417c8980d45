/*
 * Screen for setting a new password with an SMS code: it shows the phone number and user id from
 * UserSession, or calls finish if no user is stored. It requests a code through codeVm and submits
 * the code and passwords through userVm. A 60-second timer locks the resend button and starts only
 * after a send succeeds. The screen closes when changePwdData emits.
 */
package com.quararen.user.setting

import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Route
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.BaseToolbarActivity
import com.quararen.base.commonbz.SendCodeVm
import com.quararen.base.user.UserSession
import com.quararen.user.R
import kotlinx.android.synthetic.main.user_activity_pwd_setting.*

@Route(path = "/userCenter/pwdSetting")
class PwdSettingActivity : BaseToolbarActivity() {

    // Created in initViewData, started only from onSendSuccess and cancelled in onDestroy.
    private var countDownTimer: CountDownTimer? = null

    // Assigned by PwdSettingActivity_vmBinding.bind through createVm, so it must be bound before
    // observeLiveData runs or any button is clicked.
    @vm
    lateinit var userVm: PwdSettingVm

    @vm
    lateinit var codeVm: SendCodeVm

    override fun observeLiveData() {
        // PwdSettingVm posts here only after changePassword returns, so any emitted value means
        // success and closes the screen.
        userVm.changePwdData.observe(this) {
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.user_activity_pwd_setting
    }

    override fun initViewData() {
        super.initViewData()
        mTitleTextView.text = "密码设置"

        if (UserSession.getUserInfo() != null) {
            et_phone_number.text = UserSession.getUserInfo()?.mobile
            et_user_id.text = UserSession.getUserInfo()?.user_id.toString()
        } else {
            finish()
        }

        send_vcode_btn.setOnClickListener {
            sendVcode()
        }
        // 60秒重发倒计时
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                send_vcode_btn.text = "(" + millisUntilFinished / 1000 + "s后重新发送)"
                send_vcode_btn.setTextColor(Color.parseColor("#AAAAAA"))
                // Disabling clicks stops another code request while the countdown runs.
                send_vcode_btn.isClickable = false
            }

            //计时结束时的操作
            override fun onFinish() {
                send_vcode_btn.setTextColor(Color.parseColor("#3EC4FF"))
                send_vcode_btn.text = "获取验证码"
                // Restores the button's colour, text and clickability so a new code can be
                // requested.
                send_vcode_btn.isClickable = true
            }
        }
        tv_save.setOnClickListener { submitForm() }
    }

    private fun sendVcode() {
        if (TextUtils.isEmpty(et_phone_number.text.toString())) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT)
                .show()
            return
        }
        // The callback is tied to the activity lifecycle, and the timer starts only in
        // onSendSuccess, so a failed send leaves the button clickable.
        codeVm.sendCode(et_phone_number.text.toString(), 3, LifeCircleCallBack<String>(lifecycle, this::onSendSuccess))
    }

    private fun onSendSuccess(string: String) {
        Toast.makeText(this, "验证码发送成功", Toast.LENGTH_SHORT)
            .show()
        countDownTimer!!.start()
    }


    private fun submitForm() {
        val code = vcode_edit.text.toString()
        val newPassword = et_pwd.text.toString()
        val password_confirm = et_re_pwd.text.toString()
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(newPassword)) {
            Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show()
            return
        }
        // The confirmation is compared only when it is filled in. An empty confirmation skips the
        // check and is sent as it is.
        if (!TextUtils.isEmpty(password_confirm)) {
            if (password_confirm != newPassword) {
                Toast.makeText(this, "密码不一致", Toast.LENGTH_SHORT).show()
                return
            }
        }
        // The result comes back asynchronously through changePwdData, which observeLiveData
        // watches.
        userVm.changePwd(
            code,
            newPassword,
            password_confirm
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops any pending ticks from updating the views of a destroyed activity.
        countDownTimer!!.cancel()
    }
}
