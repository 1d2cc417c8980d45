/*
 * Application start-up: after BaseApplication's setup, EnvManager is initialized, and then
 * HttpHelper is initialized with EnvironmentConfig's domain and the debug flag.
 */
package com.tt.voice

import com.quararen.audioliving.BuildConfig
import com.quararen.base.BaseApplication
import com.quararen.base.config.EnvironmentConfig
import com.quararen.http.AppHttpConfig
import com.quararen.http.HttpHelper
import com.quararen.switchenv.EnvManager

/**
 * 应用入口：BaseApplication 的初始化之外，选定环境并初始化网络层
 */
class VoiceApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        // EnvManager is initialized before the next line reads EnvironmentConfig.config.domain, so
        // that order must be kept.
        EnvManager.getInstance().init(this, BuildConfig.DEBUG)
        HttpHelper.init(this, EnvironmentConfig.config.domain, AppHttpConfig::class.java, BuildConfig.DEBUG)
    }
}
