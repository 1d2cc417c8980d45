/*
 * Screen for binding a phone number. The user enters a number and asks for a code, which
 * SendCodeVm sends. Only after a send succeeds does a one-minute countdown start, and it locks the
 * send button until it ends. Submitting passes the login token, code and number to PhoneBindVm. On
 * success the screen returns RESULT_OK and closes. Both view models are filled in by
 * PhoneBindActivity_vmBinding.
 */
package com.quararen.user.setting

import android.app.Activity
import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.BaseToolbarActivity
import com.quararen.base.been.BaseBean
import com.quararen.base.commonbz.SendCodeVm
import com.quararen.base.user.UserSession
import com.quararen.user.R
import kotlinx.android.synthetic.main.user_activity_phone_bind.*

@Route(path = "/userCenter/phoneBind")
class PhoneBindActivity : BaseToolbarActivity(), View.OnClickListener {
    @vm
    lateinit var userVm: PhoneBindVm
    @vm
    lateinit var codeVm: SendCodeVm
    override fun observeLiveData() {

    }

    override fun initViewData() {
        super.initViewData()
        mTitleTextView.text = "手机绑定"
        tv_obtain_code.setOnClickListener(this)
        tv_modify.setOnClickListener(this)
        // The timer runs for 60,000 ms and ticks every 1,000 ms. It is created here, so sendCode
        // and onDestroy depend on initViewData having run first.
        countDownTimer = object : CountDownTimer((1 * 60 * 1000).toLong(), 1000) {
            override fun onTick(l: Long) {
                tv_obtain_code.setTextColor(Color.parseColor("#aaaaaa"))
                // Integer division truncates, so 59,400 ms left shows as 59.
                tv_obtain_code.text = (l / 1000).toString() + "s后重新发送"
                // Blocks repeat sends while the countdown runs. onFinish restores the click.
                tv_obtain_code.isClickable = false
            }

            override fun onFinish() {
                tv_obtain_code.setTextColor(Color.parseColor("#3EC4FF"))
                tv_obtain_code.text = "获取验证码"
                tv_obtain_code.isClickable = true
            }
        }
    }

    private fun bindPhone(){
        val phone:String = et_phone_number.text.toString()
        val code = et_code.text.toString()
        // Only checks for empty fields; the number format is not checked here.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            Toast.makeText(this, "手机号和验证码不可为空", Toast.LENGTH_SHORT).show()
            return
        }
        // The callback is tied to this activity's lifecycle.
        userVm.bindPhone(UserSession.getLoginToken(), code, phone, LifeCircleCallBack(lifecycle, ::onSuccess))
    }

    fun onSuccess(bean:BaseBean){
        Toast.makeText(this, "绑定成功", Toast.LENGTH_SHORT).show()
        // Lets the launching screen know the binding succeeded.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun sendCode() {
        val phone = et_phone_number.text.toString()
        // The only format rule is an exact length of 11 characters.
        if (TextUtils.isEmpty(phone) || phone.length != 11) {
            Toast.makeText(this, "手机号码格式错误，请重新输入", Toast.LENGTH_SHORT).show()
            return
        }
        codeVm.sendCode(phone,2,LifeCircleCallBack(lifecycle, ::onSendSuccess))
    }

    private fun onSendSuccess(msg:String){
        Toast.makeText(this, "验证码发送成功", Toast.LENGTH_SHORT).show()
        // The countdown starts only after the code was sent successfully, not on the click itself.
        countDownTimer!!.start()
    }

    private var countDownTimer: CountDownTimer? = null

    override fun getLayoutId(): Int {
        return R.layout.user_activity_phone_bind
    }

    override fun onClick(v: View?) {
        // Only the send and submit views register this listener.
        when (v!!.id) {
            R.id.tv_modify -> {
                bindPhone()
            }
            R.id.tv_obtain_code -> {
                sendCode()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so no ticks touch views after destruction.
        countDownTimer!!.cancel()

    }
}
