/*
 * Opens a web page with JavaScript enabled, taking its title and address from the extras that
 * start puts in.
 */
package com.quararen.base.web

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.quararen.base.BaseActivity
import com.quararen.base.R

/**
 * 网页：活动、规则、主播中心等，标题和地址由调用方给出
 */
class WebActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.base_activity_agreement_web
    }

    override fun observeLiveData() {
    }

    override fun initViewData() {
        super.initViewData()
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title")
        findViewById<WebView>(R.id.web_view).apply {
            settings.javaScriptEnabled = true
            // A plain WebViewClient keeps link navigation inside this WebView rather than handing
            // it to another app.
            webViewClient = WebViewClient()
            // A missing url extra loads an empty address.
            loadUrl(intent.getStringExtra("url") ?: "")
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, url: String?, title: String?) {
            context.startActivity(Intent(context, WebActivity::class.java).apply {
                putExtra("url", url)
                putExtra("title", title)
            })
        }

        /**
         * Another name for start, with the same arguments.
         */
        @JvmStatic
        fun launch(context: Context, url: String?, title: String?) = start(context, url, title)
    }
}
