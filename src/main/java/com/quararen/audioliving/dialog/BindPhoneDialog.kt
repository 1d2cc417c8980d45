/*
 * Binds a phone number to the logged-in user in two steps: first request a verification code for
 * the entered number, then submit the number with the code. observeViewModel builds the 60-second
 * timer and wires the input watcher and the buttons. sendCode asks SendCodeVm for a code, and its
 * success callback sets codeSent and starts the timer, which locks the send button while it ticks
 * and re-enables it when it ends. submitBind checks the code and calls PhoneBindVm with the login
 * token; on success it closes the dialog before notifying the optional callback. The timer is
 * cancelled on dismiss and when the view is destroyed.
 */
package com.quararen.audioliving.dialog

import android.graphics.Color
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Toast

import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.noober.background.drawable.DrawableCreator
import com.quararen.base.BaseDialogFragment
import com.quararen.base.been.BaseBean
import com.quararen.base.commonbz.SendCodeVm
import com.quararen.base.user.UserSession
import com.quararen.user.setting.PhoneBindVm
import com.scwang.smartrefresh.layout.util.DensityUtil
import com.tt.voice.R
import kotlinx.android.synthetic.main.dialog_bind_phone.*

/**
 * 绑定手机号弹窗
 */
class BindPhoneDialog(private val callback: BindSuccessCallback? = null) : BaseDialogFragment() {
    @vm
    lateinit var sendCodeVm: SendCodeVm

    @vm
    lateinit var userVm: PhoneBindVm
    // Created in observeViewModel and started only after a code request succeeds; it is nullable
    // so the cancel calls work even if setup never ran.
    private var countDownTimer: CountDownTimer? = null
    // Set true on send success and again when the timer finishes, and never reset to false, so
    // once set the phone watcher returns early for the rest of the dialog's life.
    private var codeSent = false // 验证码是否已发送

    override val holdsCallerCallback = true

    override fun getLayoutRes() = R.layout.dialog_bind_phone

    // The timer is created here, before any click is possible, because onSendSuccess dereferences
    // it with !!.
    override fun observeViewModel() {
        // 创建倒计时器
        createCountDownTimer()

        // 监听手机号输入
        phone_et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 如果验证码已发送，不响应手机号输入
                if (codeSent) {
                    return
                }

                // 手机号输入时直接更新按钮状态
                if (s.isNullOrEmpty()) {
                    // 手机号为空，置灰按钮状态
                    send_code_tv.setTextColor(Color.parseColor("#999999"))
                    send_code_tv.isEnabled = false
                    send_code_tv.background =
                        DrawableCreator.Builder().setCornersRadius(DensityUtil.dp2px(6f).toFloat())
                            .setSolidColor(Color.parseColor("#F5F7F9"))
                            .build()
                } else {
                    // 手机号不为空，恢复按钮状态
                    send_code_tv.setTextColor(Color.parseColor("#7D72F1"))
                    send_code_tv.isEnabled = true
                    send_code_tv.background =
                        DrawableCreator.Builder().setCornersRadius(DensityUtil.dp2px(6f).toFloat())
                            .setSolidColor(Color.parseColor("#337D72F1"))
                            .build()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // 发送验证码
        send_code_tv.setOnClickListener {
            sendCode()
        }

        // 关闭弹窗
        close_iv.setOnClickListener {
            dismiss()
        }

        // 确认绑定
        sure_tv.setOnClickListener {
            submitBind()
        }
    }

    // 创建倒计时器
    private fun createCountDownTimer() {
        // 60 000 ms in total with a 1 000 ms interval, so the label counts down from about 60s.
        countDownTimer = object : CountDownTimer(60 * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // 每秒更新倒计时，例如"10s"
                send_code_tv.text = "${millisUntilFinished / 1000}s"
                // 如仍可点击则禁用并设置灰色样式
                if (send_code_tv.isEnabled) {
                    send_code_tv.setTextColor(Color.parseColor("#999999"))
                    send_code_tv.isEnabled = false
                    send_code_tv.background = DrawableCreator.Builder().setCornersRadius(DensityUtil.dp2px(6f).toFloat())
                        .setSolidColor(Color.parseColor("#F5F7F9"))
                        .build()
                }
            }

            // Restores the enabled purple style whatever the phone field currently holds.
            override fun onFinish() {
                // 倒计时结束
                codeSent = true // 标记验证码已发送
                send_code_tv.text = "发送验证码"
                send_code_tv.setTextColor(Color.parseColor("#7D72F1"))
                send_code_tv.isEnabled = true
                send_code_tv.background = DrawableCreator.Builder().setCornersRadius(DensityUtil.dp2px(6f).toFloat())
                    .setSolidColor(Color.parseColor("#337D72F1"))
                    .build()
            }
        }
    }

    /**
     * 绑定成功回调接口
     */
    interface BindSuccessCallback {
        fun onBindSuccess()
    }

    private fun submitBind() {
        val phone = phone_et.text.toString()
        val code = code_et.text.toString()
        // Runs before the emptiness test, so an empty code gets this message; e.g. "12345" is
        // rejected and "123456" passes.
        if (code.length != 6) {
            Toast.makeText(requireActivity(), "请输入正确的验证码", Toast.LENGTH_SHORT).show()
            return
        }
        // With the code already at six characters, only an empty phone reaches the else branch.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
            // 调用绑定接口
            userVm.bindPhone(
                UserSession.getLoginToken(),
                code,
                phone,
                LifeCircleCallBack<BaseBean>(lifecycle) {
                    Toast.makeText(requireActivity(), "绑定成功", Toast.LENGTH_SHORT).show()
                    dismiss()
                    callback?.onBindSuccess()
                })
        } else {
            Toast.makeText(requireActivity(), "手机号和验证码不可为空", Toast.LENGTH_SHORT)
                .show()
        }
    }

    private fun sendCode() {
        val phone = phone_et.text.toString()
        // Requires exactly 11 characters without checking for digits, so "1380013800a" passes this
        // test.
        if (!TextUtils.isEmpty(phone) && phone.length == 11) {
            sendCodeVm.sendCode(
                phone,
                2,
                LifeCircleCallBack<String>(lifecycle, ::onSendSuccess))
        } else {
            Toast.makeText(requireActivity(), "手机号码格式错误，请重新输入", Toast.LENGTH_SHORT).show()
        }
    }


    private fun onSendSuccess(msg: String) {
        Toast.makeText(requireActivity(), "验证码发送成功", Toast.LENGTH_SHORT).show()
        codeSent = true // 标记验证码已发送
        countDownTimer!!.start()
    }

    // Stops a running countdown together with the dialog; onDestroyView cancels as well, for
    // teardown that does not go through dismiss.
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
