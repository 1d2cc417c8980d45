/*
 * Builds a KdRtcEngine for one of three backends by loading a wrapper class by name at run time
 * and calling its constructor through reflection. Each create method first records its backend in
 * mRtcStrategy, then passes the caller's arguments to the wrapper. No engine is cached.
 */
package com.quararen.audiortc

import android.content.Context

object KdRtcFactory {
    /**
     * Holds the backend of the latest create call, and is STRATEGY_AGORA before any call. Only
     * this object sets it.
     */
    var mRtcStrategy: RtcStrategy = RtcStrategy.STRATEGY_AGORA
        private set

    fun createAgoraRtcEngine(
        context: Context,
        appKey: String,
        kdRtcEngineCallBack: KdRtcEngineCallBack
    ): KdRtcEngine {

        // This is set before the attempt, so it changes even when creation then fails.
        mRtcStrategy = RtcStrategy.STRATEGY_AGORA
        var objectEngine: KdRtcEngine? = null
        try {
            val clazz: Class<*> = Class.forName("com.quararen.agorartc.AgoraRtcEngineWrap")
            // The parameter types must match exactly and in order; a wrapper without this
            // constructor throws NoSuchMethodException.
            val constructor = clazz.getDeclaredConstructor(
                Context::class.java,
                String::class.java,
                KdRtcEngineCallBack::class.java
            )
            // Lets the constructor be invoked even if it is not public.
            constructor.isAccessible = true
            objectEngine = constructor.newInstance(
                context,
                appKey,
                kdRtcEngineCallBack
            ) as KdRtcEngine
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // On any exception the stack trace is only printed and objectEngine stays null, so this !!
        // throws NullPointerException to the caller.
        return objectEngine!!
    }

    fun createTTTRtcEngine(
        context: Context,
        appKey: String,
        kdRtcEngineCallBack: KdRtcEngineCallBack
    ): KdRtcEngine {

        mRtcStrategy = RtcStrategy.STRATEGY_3T

        var objectEngine: KdRtcEngine? = null
        try {
            val clazz: Class<*> = Class.forName("com.quararen.tttrtc.TTTRtcEngineWrap")
            val constructor = clazz.getDeclaredConstructor(
                Context::class.java,
                String::class.java,
                KdRtcEngineCallBack::class.java
            )
            constructor.isAccessible = true
            objectEngine = constructor.newInstance(
                context,
                appKey,
                kdRtcEngineCallBack
            ) as KdRtcEngine
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return objectEngine!!
    }

    fun createTxRtcEngine(
        context: Context,
        appId: String,
        uid: String,
        kdRtcEngineCallBack: KdRtcEngineCallBack
    ): KdRtcEngine {

        mRtcStrategy = RtcStrategy.STRATEGY_TX

        var objectEngine: KdRtcEngine? = null
        try {
            val clazz: Class<*> = Class.forName("com.quararen.txtimg.TxEngine")
            // This wrapper takes two Strings, appId then uid, before the callback.
            val constructor = clazz.getDeclaredConstructor(
                Context::class.java,
                String::class.java,
                String::class.java,
                KdRtcEngineCallBack::class.java
            )
            constructor.isAccessible = true
            objectEngine = constructor.newInstance(
                context,
                appId,
                uid,
                kdRtcEngineCallBack
            ) as KdRtcEngine
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return objectEngine!!
    }

}
