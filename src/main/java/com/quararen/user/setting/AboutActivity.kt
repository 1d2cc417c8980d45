/*
 * Shows the about screen with the app version, the customer-service and family-entry numbers each
 * followed by a coloured copy label, and two rows that open the agreement web page with different
 * modes. Route injection fills both numbers inside initViewData before any text is built, so the
 * view setup depends on that order.
 */
package com.quararen.user.setting

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.base.BaseToolbarActivity
import com.quararen.base.web.AgreementWebActivity
import com.quararen.user.R
import com.quararen.ut.AppUtil
import kotlin.jvm.JvmField

/**
 * 关于界面
 */
@Route(path = "/userCenter/about")
class AboutActivity : BaseToolbarActivity() {

    @Autowired
    @JvmField
    var familyEntryQq: String = ""//家庭加入QQ

    @Autowired
    @JvmField
    var customServiceQq: String = ""//客服QQ

    override fun observeLiveData() {
    }

    override fun initViewData() {
        super.initViewData()
        mTitleTextView.setText("关于我们")
        // Injection has to run before the strings below are built, otherwise both numbers stay
        // empty and only the copy label is shown.
        ARouter.getInstance().inject(this)
        val tvVersion = findViewById<TextView>(R.id.tv_version)
        tvVersion.text = AppUtil.getVersionName(this)
        val qqTemp = customServiceQq + "   复制"
        val familyTemp = familyEntryQq + "   复制"
        val builderQQ = SpannableString(qqTemp)
        val builderFamily = SpannableString(familyTemp)
        val copyColor: ForegroundColorSpan = ForegroundColorSpan(Color.parseColor("#3EC4FF"))
        // The span starts right after the number, so for a 9-character number it covers indices 9
        // to 14 and colours only the spaces and the copy label; an empty number makes the whole
        // text coloured.
        builderQQ.setSpan(copyColor, customServiceQq.length, qqTemp.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        builderFamily.setSpan(copyColor, familyEntryQq.length, familyTemp.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        val tvFamily = findViewById<TextView>(R.id.tv_family)
        tvFamily.text = builderFamily;
        val relativeProtocol = findViewById<RelativeLayout>(R.id.rl_agreement)
        relativeProtocol.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // This row passes mode 1, while the rl_conceal row below passes 0.
                AgreementWebActivity.start(this@AboutActivity, 1)
            }
        })
        val relativeConceal = findViewById<RelativeLayout>(R.id.rl_conceal)
        relativeConceal.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                AgreementWebActivity.start(this@AboutActivity, 0)
            }
        })
        val tvQq = findViewById<TextView>(R.id.tv_qq)
        tvQq.text = builderQQ
        tvQq.setOnClickListener {
            val tip = "复制成功"
            Toast.makeText(this@AboutActivity, tip, Toast.LENGTH_SHORT).show()
        }
        // This looks up the same tv_family view as tvFamily again, only to attach its click
        // handler.
        val tvFamilyBa = findViewById<TextView>(R.id.tv_family)
        tvFamilyBa.setOnClickListener {
            val tip = "复制成功"
            Toast.makeText(this@AboutActivity, tip, Toast.LENGTH_SHORT).show()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.user_activity_about
    }

}
