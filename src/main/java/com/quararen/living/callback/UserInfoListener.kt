/*
 * Receives each UserInfo that UserInfoDispatcher.notifyListeners broadcasts to registered
 * listeners.
 */
package com.quararen.living.callback

import com.quararen.base.been.UserInfo

interface UserInfoListener {
    fun onUserInfo(userInfo: UserInfo)
}
