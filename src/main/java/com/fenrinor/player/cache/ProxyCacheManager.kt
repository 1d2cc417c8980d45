/*
 * Lazy single holder for an HttpProxyCacheServer built from the application context.
 */
package com.fenrinor.player.cache

import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer

/** The one caching proxy the players share. */
class ProxyCacheManager private constructor() {
    private var proxy: HttpProxyCacheServer? = null

    /**
     * Later calls return the first proxy, whatever context they pass.
     */
    fun getProxy(context: Context): HttpProxyCacheServer =
        proxy ?: HttpProxyCacheServer(context.applicationContext).also { proxy = it }

    companion object {
        private val instance = ProxyCacheManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
