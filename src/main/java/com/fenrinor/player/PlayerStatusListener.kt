package com.fenrinor.player

/**
 * 用于播放器状态监听
 */
interface PlayerStatusListener {
    /**
     * 状态变化时回调
     */
    fun onStatusChanged(status: Int)

    /**
     * 播放模式变化时回调
     */
    fun onModelChanged(model: Int)
}
