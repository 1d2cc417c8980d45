/*
 * Logs the current user out and opens the login page when a ban message names them.
 */
package com.quararen.audioliving

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.base.been.im.MsgBean
import com.quararen.base.user.UserSession

/**
 * 封禁账户：被封的是自己时退出登录，回到登录页
 */
internal object LoginRedirectLambda : Function1<MsgBean, Unit> {
    override fun invoke(it: MsgBean) {
        if (it.toUserInfo?.user_id?.toString() == UserSession.getUid()) {
            UserSession.clearSession()
            // CLEAR_TASK together with NEW_TASK empties the back stack, so Back cannot return to
            // logged-in pages.
            ARouter.getInstance().build("/login/login")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation()
        }
    }
}
