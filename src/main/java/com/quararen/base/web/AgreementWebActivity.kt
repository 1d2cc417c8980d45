/*
 * Shows a policy text in a WebView. The type extra, which defaults to 1, picks the title and is
 * sent to the view model, and the view model's callback loads the returned HTML string into the
 * page.
 */
package com.quararen.base.web

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.BaseActivity
import com.quararen.base.R
import com.quararen.base.commonbz.AgreeMentVm

/**
 * 用户协议(type 1) / 隐私政策(type 0) / 交友规则(type 2)，内容由服务器返回
 */
@Route(path = "/common/agreement")
class AgreementWebActivity : BaseActivity() {

    @vm
    lateinit var agreeMentVm: AgreeMentVm

    override fun getLayoutId(): Int {
        return R.layout.base_activity_agreement_web
    }

    override fun observeLiveData() {
    }

    override fun initViewData() {
        super.initViewData()
        val type = intent.getIntExtra("type", 1)
        // 1 is the user agreement, 2 the friendship rules, 7 an expert certification agreement,
        // and every other value, 0 included, the privacy policy.
        findViewById<TextView>(R.id.tv_title).text = when (type) { 1 -> "用户协议"; 2 -> "交友规则"; 7 -> "大神认证协议"; else -> "隐私政策" }
        agreeMentVm.loadAgreement(type, LifeCircleCallBack(lifecycle, this::showAgreement))
    }

    private fun showAgreement(content: String) {
        // With a null base URL the HTML loads as about:blank, so its relative links do not resolve
        // against any server.
        findViewById<WebView>(R.id.web_view).loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, type: Int) {
            context.startActivity(Intent(context, AgreementWebActivity::class.java).apply {
                putExtra("type", type)
            })
        }
    }
}
