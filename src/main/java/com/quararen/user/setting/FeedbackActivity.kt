/*
 * Collects feedback text and a contact field, strips spaces and punctuation while typing, shows a
 * colored character count against 200, and submits through FeedbackVm. initViewData wires the
 * submit button and the text watcher. submitFeedback passes the login token, the cleaned text and
 * the contact text to the view model. observeLiveData closes the screen once the view model posts
 * the submit result.
 */
package com.quararen.user.setting

import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.widget.Toast

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.fenrinor.vmannotation.vm
import com.quararen.base.BaseToolbarActivity
import com.quararen.base.image.StringUtil
import com.quararen.base.user.UserSession
import com.quararen.user.R
import kotlinx.android.synthetic.main.user_activity_feedback.*

@Route(path = "/userCenter/feedback")
class FeedbackActivity : BaseToolbarActivity() {

    @vm
    lateinit var userVm: FeedbackVm

    override fun observeLiveData() {
        // Any posted value closes the screen, whatever its content; the view model posts only
        // after the repository call returns.
        userVm.submitFeedbackData.observe(this, Observer {
            finish()
        })
    }

    override fun initViewData() {
        super.initViewData()

        mTitleTextView.text = "意见反馈"
        tv_feedback_submit.setOnClickListener {
            submitFeedback()
        }

        addContentWatcher()
    }

    private var lastInput: CharSequence? = null
    private fun addContentWatcher() {
        et_feedback_content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {


                val count = et_feedback_content.text.toString().length
                val str = "$count/200"
                val spannableString = SpannableString(str)
                val colorSpan = ForegroundColorSpan(Color.parseColor("#3EC4FF"))
                // The span ends four characters before the end, the length of "/200", so only the
                // count is colored; for 12 characters, "12/200" colors indices 0 to 2, which is
                // "12".
                spannableString.setSpan(
                    colorSpan,
                    0,
                    str.length - 4,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                tv_content_number.text = spannableString
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                lastInput = s
            }

            // Strips spaces and punctuation from the input as it is typed
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                val inputChar = et_feedback_content.text.toString()
                val newChar = StringUtil.removePunctuation(inputChar.replace(" ", ""))
                if (inputChar != newChar) {
                    // setText fires this watcher again, but the text is then already stripped, so
                    // the comparison is equal and the nested call does nothing more.
                    et_feedback_content.setText(newChar)
                    et_feedback_content.setSelection(start)
                }
            }
        })
    }

    private fun submitFeedback() {
        val feedBack = et_feedback_content.text.toString().replace(" ", "")
        // Input made only of spaces also ends up empty here and is rejected with a toast before
        // any request is sent.
        if (feedBack.isEmpty()) {
            Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show()
            return
        }
        userVm.submitFeedback(UserSession.getLoginToken(),feedBack,et_contact_way.text.toString())
    }

    override fun getLayoutId(): Int {
        return R.layout.user_activity_feedback
    }
}
