/*
 * Opens a game page in a WebView inside a bottom dialog, with JavaScript on and link navigation
 * kept inside the same WebView.
 */
package com.quararen.living.dialog

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.quararen.base.BaseBottomDialog
import com.quararen.living.R

/**
 * 房间游戏：横幅给出的游戏页面，在底部弹窗里打开
 */
class GameDialog() : BaseBottomDialog() {

    /**
     * The url is stored in arguments rather than a field, so a dialog recreated through the
     * no-argument constructor still finds it; with no url an empty string is loaded.
     */
    constructor(url: String) : this() {
        arguments = Bundle().apply { putString("url", url) }
    }

    override fun getLayoutRes() = R.layout.chatting_dialog_game

    override fun initView() {
        requireView().findViewById<WebView>(R.id.game_web).apply {
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
            loadUrl(arguments?.getString("url") ?: "")
        }
    }
}
