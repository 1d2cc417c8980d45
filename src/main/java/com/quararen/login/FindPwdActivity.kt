/*
 * Resets a forgotten password with a phone number, an SMS code and a new password. The send button
 * asks SendCodeVm for a code with type 3 and toasts the message it returns. The save button checks
 * that no field is empty and hands the three values to FindPwdVm.resetPassword. When resetPwdData
 * posts, the screen toasts success and closes.
 */
package com.quararen.login

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.BaseActivity
import com.quararen.base.commonbz.SendCodeVm

/**
 * 忘记密码：手机号 + 验证码重设密码
 */
class FindPwdActivity : BaseActivity() {

    @vm
    lateinit var findPwdVm: FindPwdVm

    @vm
    lateinit var sendCodeVm: SendCodeVm

    override fun getLayoutId(): Int {
        return R.layout.login_activity_find_pwd
    }

    override fun observeLiveData() {
        findPwdVm.resetPwdData.observe(this, Observer {
            Toast.makeText(this, "密码重置成功", Toast.LENGTH_SHORT).show()
            finish()
        })
    }

    override fun initViewData() {
        super.initViewData()
        findViewById<TextView>(R.id.send_vcode_btn).setOnClickListener {
            val phone = findViewById<EditText>(R.id.et_phone_number).text.toString()
            // Only the length is checked, so any 11 characters pass, while an empty or 10-digit
            // entry stops here with a toast.
            if (phone.length != 11) {
                Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            sendCodeVm.sendCode(phone, 3, LifeCircleCallBack(lifecycle, this::onSendSuccess))
        }
        findViewById<TextView>(R.id.tv_save).setOnClickListener {
            val phone = findViewById<EditText>(R.id.et_phone_number).text.toString()
            val code = findViewById<EditText>(R.id.vcode_edit).text.toString()
            val pwd = findViewById<EditText>(R.id.et_pwd).text.toString()
            // The new password is typed once; FindPwdVm puts this single value into three
            // arguments of the request.
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(pwd)) {
                Toast.makeText(this, "手机号、验证码和新密码不可为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            findPwdVm.resetPassword(phone, code, pwd)
        }
    }

    private fun onSendSuccess(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, FindPwdActivity::class.java))
        }
    }
}
