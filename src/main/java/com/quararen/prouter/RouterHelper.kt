/*
 * Wraps ARouter: init turns on logging and debug mode in debug builds before ARouter.init, and the
 * navigate overloads start a route either by path or from a prepared Postcard.
 */
package com.quararen.prouter

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.audioliving.BuildConfig

/**
 * 页面路由（ARouter）
 */
object RouterHelper {

    @JvmStatic
    fun init(application: Application, processName: String) {
        if (BuildConfig.DEBUG) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        ARouter.init(application)
    }

    @JvmStatic
    fun navigate(context: Context?, path: String) {
        ARouter.getInstance().build(path).navigation(context)
    }

    @JvmStatic
    fun navigate(context: Context?, postcard: Postcard) {
        postcard.navigation(context)
    }
}
