/*
 * Broadcasts a UserInfo to every registered listener in registration order. The copy-on-write list
 * lets a listener remove itself during notifyListeners without breaking the iteration.
 */
package com.quararen.living.callback

import com.quararen.base.been.UserInfo

import java.util.concurrent.CopyOnWriteArrayList

/**
 * 用户信息分发者
 */
object UserInfoDispatcher {
    private val listeners = CopyOnWriteArrayList<UserInfoListener>()

    fun addListener(listener: UserInfoListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: UserInfoListener) {
        listeners.remove(listener)
    }

    fun notifyListeners(bean: UserInfo) {
        listeners.forEach {
            it.onUserInfo(bean)
        }
    }
}
