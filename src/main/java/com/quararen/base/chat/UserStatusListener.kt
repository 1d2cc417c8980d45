package com.quararen.base.chat

import android.content.Intent
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.base.user.UserSession
import com.quararen.ut.service.ContextProvider
import com.tencent.imsdk.TIMUserStatusListener

internal class UserStatusListener : TIMUserStatusListener {
    override fun onForceOffline() {
        Toast.makeText(
            ContextProvider.get().context,
            "账号在其他设备登陆",
            Toast.LENGTH_SHORT
        ).show()
        UserSession.clearSession()
        ARouter.getInstance()
                .build("/login/login")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation()
    }

    override fun onUserSigExpired() {
        Toast.makeText(
            ContextProvider.get().context,
            "登陆信息过期",
            Toast.LENGTH_SHORT
        ).show()
        UserSession.clearSession()
        ARouter.getInstance()
                .build("/login/login")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation()
    }
}
