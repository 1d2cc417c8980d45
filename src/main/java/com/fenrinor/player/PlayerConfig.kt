/*
 * Holds playback options behind read-only properties, with setters that return this for chaining.
 * isUseCache decides in BasePlayer.setUp whether http sources go through the proxy cache.
 */
package com.fenrinor.player

class PlayerConfig {
    var isLoop = false
        private set
    var isFromLastPosition = false
        private set
    var isUseCache = false
        private set

    public fun setLoop(loop: Boolean) :PlayerConfig{
        isLoop = loop
        return this
    }

    fun setFromLastPosition(fromLastPosition: Boolean):PlayerConfig {
        isFromLastPosition = fromLastPosition
        return this
    }

    fun setUseCache(isUseCache: Boolean):PlayerConfig {
        this.isUseCache = isUseCache
        return this
    }

}
