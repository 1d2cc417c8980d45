/*
 * Keeps a list of UserStateListener objects and calls each in order on login, logout or user info
 * update; UserSession drives the notify calls.
 */
package com.quararen.base.user

import com.quararen.base.been.LoginModel

/**
 * 用户状态监听管理：
 * 1. 通知用户的登录、登出及用户信息变化
 */
object UserStateManager {
    private var listeners = arrayListOf<UserStateListener>()

    fun addUserStateListener(userStateListener: UserStateListener) {
        // A duplicate registration is ignored, so each listener receives an event at most once per
        // notification.
        if (!listeners.contains(userStateListener)) {
            listeners.add(userStateListener)
        }
    }

    fun removeUserStateListener(userStateListener: UserStateListener) {
        if (listeners.contains(userStateListener)) {
            listeners.remove(userStateListener)
        }
    }

    fun notifyLogin(user: LoginModel) {
        listeners.forEach {
            it.onLogin(user)
        }
    }

    fun notifyLogout(user: LoginModel) {
        listeners.forEach {
            it.onLogout(user)
        }
    }

    /**
     * Sent when UserSession stores new user info.
     */
    fun notifyCleared() {
        listeners.forEach {
            it.onCleared()
        }
    }

    /**
     * Implementers must handle all three events; there are no default bodies.
     */
    interface UserStateListener {
        /**
         * 用户登录
         */
        fun onLogin(loginModel: LoginModel)

        /**
         * 用户登出
         */
        fun onLogout(loginModel: LoginModel)


        /**
         * 用户信息已更新
         */
        fun onCleared()
    }
}
