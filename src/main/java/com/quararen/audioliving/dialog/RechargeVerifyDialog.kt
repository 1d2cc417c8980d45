/*
 * Confirms a recharge with a six-character code: it requests a code as soon as it is set up and
 * checks the entered value through SendCodeVm. initViews observes codeResult, so each successful
 * send, both the automatic one at the end of observeViewModel and every resend, shows a toast and
 * starts the 60-second timer that disables the resend label. Submit ignores input that is not six
 * characters long. When verification succeeds, the dialog closes before calling the optional
 * ConfirmCallback. The timer is cancelled on dismiss and on view destruction.
 */
package com.quararen.audioliving.dialog

import android.os.CountDownTimer
import android.widget.Toast

import androidx.lifecycle.Observer

import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.BaseDialogFragment
import com.quararen.base.been.BaseBean
import com.quararen.base.commonbz.SendCodeVm
import com.tt.voice.R
import kotlinx.android.synthetic.main.dialog_recharge_verify.*

/**
 * 充值验证弹窗
 */
class RechargeVerifyDialog(private var callback: ConfirmCallback? = null) :
    BaseDialogFragment() {
    @vm
    lateinit var sendCodeVm: SendCodeVm
    // Started through ?. in the codeResult observer, so a result arriving before
    // createCountDownTimer runs shows the toast without a countdown.
    private var countDownTimer: CountDownTimer? = null

    override val holdsCallerCallback = true

    override fun getLayoutRes() = R.layout.dialog_recharge_verify

    override fun observeViewModel() {
        password_pt.setPwdStyle(
            R.drawable.base_bg_rectangle_pwd, 6, 8f,
            R.color.white, R.color.text_color_55, 25
        )
        password_pt.setShowPwd(true)

        // 创建倒计时器
        createCountDownTimer()

        // 关闭弹窗
        close_iv.setOnClickListener {
            dismiss()
        }

        // 再次获取验证码
        count_time_tv.setOnClickListener {
            // Resends use the no-argument sendCode; success comes back through codeResult, not
            // through a callback.
            sendCodeVm.sendCode()
        }

        // 提交
        sure_tv.setOnClickListener {
            val pwd = password_pt.pwdText
            // Wrong lengths return silently, with no toast.
            if (pwd.length != 6) {
                return@setOnClickListener
            }

            sendCodeVm.verifyPassword(
                pwd,
                LifeCircleCallBack<String>(lifecycle) {
                    dismiss()
                    callback?.onConfirm()
                })
        }

        // Requests the first code right after wiring, so the user never has to tap to get one.
        sendCodeVm.sendCode()

    }

    override fun initViews() {
        // Observed with the fragment as owner; every emitted BaseBean shows the toast and starts
        // the countdown.
        sendCodeVm.codeResult().observe(this, Observer<BaseBean> {
            Toast.makeText(requireActivity(), "验证码发送成功", Toast.LENGTH_SHORT).show()
            countDownTimer?.start()
        })
    }

    /**
     * 确认回调接口
     */
    interface ConfirmCallback {
        fun onConfirm()
    }

    // 创建倒计时器
    private fun createCountDownTimer() {
        countDownTimer = object : CountDownTimer(60 * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // 每秒更新倒计时
                count_time_tv.text = "再次发送-${millisUntilFinished / 1000}s"
                count_time_tv.isEnabled = false
            }

            override fun onFinish() {
                // 倒计时结束
                count_time_tv.text = "点击再次发送"
                // Makes the label tappable again as the resend button.
                count_time_tv.isEnabled = true
            }
        }
    }

    // Stops the countdown together with the dialog; onDestroyView repeats the cancel for other
    // teardown paths.
    override fun dismiss() {
        super.dismiss()
        // 取消倒计时
        countDownTimer?.cancel()
    }

    override fun onDestroyView() {
        // 取消倒计时
        countDownTimer?.cancel()
        super.onDestroyView()
    }
}
