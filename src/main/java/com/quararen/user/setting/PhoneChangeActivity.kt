/*
 * Runs a two-step phone change screen. First, the current mobile is pre-filled and locked, and
 * submit sends its code to userVm.verifyCode. When that succeeds, the returned sign is stored and
 * the field is unlocked for a new number. Once sign is non-empty, submit calls bindPhone instead,
 * and success returns RESULT_OK and closes the screen. The code button feeds codeVm.sendCode for
 * whatever number the field holds, and one shared 60-second CountDownTimer locks that button
 * between sends.
 */
package com.quararen.user.setting

import android.app.Activity
import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Route
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.BaseToolbarActivity
import com.quararen.base.been.BaseBean
import com.quararen.base.commonbz.SendCodeVm
import com.quararen.base.user.UserSession
import com.quararen.user.R

/**
 * 绑定手机号界面,该界面的逻辑稍微有点绕
 * 先用验证码验证当前手机号，验证成功后清空输入框，再填写新手机号和验证码完成绑定
 */
@Route(path = "/userCenter/phoneChange")
class PhoneChangeActivity : BaseToolbarActivity(), View.OnClickListener {
    @vm
    lateinit var userVm: PhoneChangeVm

    @vm
    lateinit var codeVm: SendCodeVm

    /**
     * Created in initViewData; the !! uses in onVerifySuccess and onSendSuccess rely on
     * initViewData having run first.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * 验证成功后返回的sign签名
     */
    private var sign: String = ""

    override fun observeLiveData() {

    }



    override fun initViewData() {
        super.initViewData()
        mTitleTextView.text = "手机绑定"
        findViewById<TextView>(R.id.tv_obtain_code).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_modify).setOnClickListener(this)
        // Runs 60000 ms with 1000 ms ticks; at 42500 ms left the label reads "42s后重新发送" because
        // integer division truncates.
        countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Each tick reapplies the gray color and non-clickable state, keeping the button
                // locked for the whole countdown.
                findViewById<TextView>(R.id.tv_obtain_code).setTextColor(Color.parseColor("#aaaaaa"))
                findViewById<TextView>(R.id.tv_obtain_code).text = "${millisUntilFinished / 1000}s后重新发送"
                findViewById<TextView>(R.id.tv_obtain_code).isClickable = false
            }

            // Also called directly from onVerifySuccess to unlock the button before the countdown
            // ends.
            override fun onFinish() {
                findViewById<TextView>(R.id.tv_obtain_code).setTextColor(Color.parseColor("#3EC4FF"))
                findViewById<TextView>(R.id.tv_obtain_code).text = "获取验证码"
                findViewById<TextView>(R.id.tv_obtain_code).isClickable = true
            }

        }
        // Locking the pre-filled field means step one always checks the account's own number.
        findViewById<EditText>(R.id.et_phone_number).setText(UserSession.getUserInfo()?.mobile)
        findViewById<EditText>(R.id.et_phone_number).isEnabled = false
        // The label "下一步" marks step one; onVerifySuccess changes it to "确认".
        findViewById<TextView>(R.id.tv_modify).text = "下一步"
    }

    override fun getLayoutId(): Int {
        return R.layout.user_activity_phone_bind
    }

    /**
     * The sign field picks the step: empty means verify the current number, non-empty means bind
     * the new one. Both steps require a non-empty number and code before calling the VM.
     */
    private fun submit() {
        val newNumber = findViewById<EditText>(R.id.et_phone_number).text.toString()
        val newCode = findViewById<EditText>(R.id.et_code).text.toString()
        if (TextUtils.isEmpty(sign)) { //sign为空表明尚未验证，先校验当前手机号的验证码
            if (TextUtils.isEmpty(newNumber) || TextUtils.isEmpty(newCode)) {
                Toast.makeText(this, "手机号和验证码不可为空", Toast.LENGTH_SHORT).show()
                return
            }
            // Only the code is sent here; the number is not passed to verifyCode.
            userVm.verifyCode(newCode, LifeCircleCallBack(lifecycle,
                    ::onVerifySuccess))
        } else {
            if (TextUtils.isEmpty(newNumber) || TextUtils.isEmpty(newCode)) {
                Toast.makeText(this, "手机号和验证码不可为空", Toast.LENGTH_SHORT).show()
                return
            }
            // The sign from step one goes along with the new number and its code.
            userVm.bindPhone(newNumber, newCode, sign, LifeCircleCallBack(lifecycle,
                    ::onSuccess))

        }
    }

    /**
     * Tells the caller through RESULT_OK that the new number is bound.
     */
    fun onSuccess(bean: BaseBean) {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * 验证通过后清空输入框，改为填写新手机号
     */
    private fun onVerifySuccess(bean: String) {
        findViewById<EditText>(R.id.et_phone_number).setText("")
        findViewById<EditText>(R.id.et_code).setText("")
        findViewById<TextView>(R.id.tv_modify).text = "确认"
        // Cancelling and then calling onFinish re-enables the code button at once, so a code for
        // the new number can be requested without waiting.
        countDownTimer!!.cancel()
        countDownTimer!!.onFinish()

        findViewById<EditText>(R.id.et_phone_number).isEnabled = true
        // Set last, so the next submit takes the bind branch.
        sign = bean
    }

    private fun requestCode() {
        val newNumber = findViewById<EditText>(R.id.et_phone_number).text.toString()
        // Only the length is checked: "1380013800" (10 characters) is rejected, while any 11
        // characters pass.
        if (TextUtils.isEmpty(newNumber) || newNumber.length != 11) {
            Toast.makeText(this, "手机号码格式错误，请重新输入", Toast.LENGTH_SHORT).show()
            return
        }
        // The same call serves both steps and sends to whatever number is in the field.
        codeVm.sendCode(newNumber, 2,
                LifeCircleCallBack(lifecycle, ::onSendSuccess))
    }

    private fun onSendSuccess(msg: String) {
        Toast.makeText(this, "验证码发送成功", Toast.LENGTH_SHORT).show()
        // The countdown starts only from the success callback, so the button stays usable until a
        // send succeeds.
        countDownTimer!!.start()
    }


    override fun onClick(v: View?) {
        // Throws if the view is null.
        when (v!!.id) {
            R.id.tv_modify -> submit()
            R.id.tv_obtain_code -> requestCode()
        }
    }
}
