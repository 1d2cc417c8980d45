/*
 * Keeps the current UserInfo and LoginModel in memory, mirrors each to the userConfigKey cache
 * store as JSON, and reports changes through UserStateManager. restoreFromCache loads both back
 * from the store, so it must run before the getters are relied on. getUserInfo treats a missing
 * user as logged out: it clears the session and routes to the login screen before returning null.
 */
package com.quararen.base.user

import android.content.Intent
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.base.been.LoginModel
import com.quararen.base.been.UserGiftInfo
import com.quararen.base.been.UserInfo
import com.quararen.base.storage.UserKeys
import com.quararen.json.Json
import com.quararen.ut.CacheStore

/**
 * 用户会话管理：
 * 用户信息与登录数据的内存持有及本地缓存
 */
object UserSession {
    private var userInfo: UserInfo? = null
    private var loginModel: LoginModel? = null

    /**
     * A single shared instance created once; this object never replaces it or saves it to the
     * store.
     */
    private val giftInfo = UserGiftInfo()

    fun getGiftInfo(): UserGiftInfo {
        return giftInfo
    }


    fun setUserInfo(userInfo: UserInfo) {
        UserSession.userInfo = userInfo
        saveUserInfo()
        // Updating user info sends onCleared, not onLogin.
        UserStateManager.notifyCleared()
    }

    fun getUserInfo(): UserInfo? {
        if (UserSession.userInfo == null) {
            // 清除登录数据
            clearSession()
            // 返回登录页
            ARouter.getInstance().build("/login/login")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation()
        }

        return UserSession.userInfo
    }

    fun setLoginModel(loginModel: LoginModel) {
        Log.d("updateLoginModel", "updateLoginModel")
        UserSession.loginModel = loginModel
        saveLoginModel()
        // The field is set and saved before listeners hear onLogin.
        UserStateManager.notifyLogin(loginModel)
    }

    fun getLoginModel(): LoginModel? {
        return loginModel
    }


    fun restoreFromCache() {
        val userInfoStr = CacheStore.getStore(UserKeys.userConfigKey).getString(UserKeys.userInfoKey)
        userInfo = Json.fromJson(userInfoStr, UserInfo::class.java)

        val loginStr = CacheStore.getStore(UserKeys.userConfigKey).getString(UserKeys.loginModelKey)
        loginModel = Json.fromJson(loginStr, LoginModel::class.java)
    }

    private fun saveUserInfo() {
        userInfo?.run {
            val str = Json.toJson(this)
            CacheStore.getStore(UserKeys.userConfigKey).putString(UserKeys.userInfoKey, str)
        }

    }

    private fun saveLoginModel() {
        val str = Json.toJson(loginModel)
        CacheStore.getStore(UserKeys.userConfigKey).putString(UserKeys.loginModelKey, str)
    }

    fun clearSession() {
        loginModel?.run {
            // Logout listeners fire only if a login model was held, and before the store and
            // fields are cleared.
            UserStateManager.notifyLogout(this)
        }
        CacheStore.getStore(UserKeys.userConfigKey).clear()
        userInfo = null
        loginModel = null
    }

    fun getUid(): String {
        // Without a login model, the uid is "0" and the token below is empty.
        return loginModel?.uid ?: "0"
    }

    fun getLoginToken(): String {
        return loginModel?.loginToken ?: ""
    }


}
