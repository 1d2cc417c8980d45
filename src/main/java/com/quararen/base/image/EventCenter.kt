/*
 * Hands callers the process-wide default EventBus for posting and subscribing.
 */
package com.quararen.base.image

import org.greenrobot.eventbus.EventBus

/**
 * 事件总线入口
 */
object EventCenter {
    @JvmStatic
    fun get(): EventBus = EventBus.getDefault()
}
