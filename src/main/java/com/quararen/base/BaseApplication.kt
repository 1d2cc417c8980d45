/*
 * Runs setup when each process starts. It stores the application as a static context, then sets up
 * the process name, context provider, components, cached user session and audio SDK in every
 * process. Push and routing are set up only in the main process.
 */
package com.quararen.base

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import com.quararen.base.user.UserSession
import com.quararen.prouter.RouterHelper
import com.quararen.ut.AppUtil
import com.quararen.ut.env.AppFlags
import com.quararen.ut.env.ComponentInitializer
import com.quararen.ut.service.ContextProvider
import com.quararen.ut.service.PushInitializer
import sdk.audio.setup.AudioSdkFactory
import sdk.audio.setup.AudioSdkInitializer

abstract class BaseApplication : Application() {

    companion object{
        /**
         * This is lateinit, so getContext throws UninitializedPropertyAccessException if it is
         * called before onCreate assigns it.
         */
        lateinit var mContext: Context

        fun getContext() : Context{
            return mContext
        }
    }

    override fun onCreate() {
        super.onCreate()
        mContext = this
        val isMainProcess = AppUtil.isMainProcess(this)
        AppFlags.processName = AppUtil.getProcessName(this)
        ContextProvider.getInstance().init(this)
        ComponentInitializer.init(this)
        UserSession.restoreFromCache()
        AudioSdkInitializer.init(AudioSdkFactory.create("audio_living"))
        if (isMainProcess) {
            PushInitializer.init(this)
            ContextProvider.getInstance().init(this)
            RouterHelper.init(
                this,
                AppFlags.processName
            )
        }
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // This runs in attachBaseContext, which comes before onCreate, so the extra dex files are
        // installed before any setup code runs.
        MultiDex.install(base)
    }
}
