package com.quararen.ut.env

import android.app.Application
import com.blankj.utilcode.util.Utils

/**
 * 初始化各进程都要用到的工具组件
 */
object ComponentInitializer {
    fun init(application: Application) {
        Utils.init(application)
    }
}
