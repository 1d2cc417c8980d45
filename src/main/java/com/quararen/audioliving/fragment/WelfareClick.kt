/*
 * Click listener that opens the /common/web route at the welfare page under the configured
 * new_main base. It passes a fixed page title and adds the login token as a token query parameter.
 */
package com.quararen.audioliving.fragment

import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.base.config.EnvironmentConfig
import com.quararen.base.user.UserSession

internal object WelfareClick : View.OnClickListener {
    override fun onClick(v: View?) {
        val url =
            EnvironmentConfig.getInstance().getConfig().new_main + "/html/activity/welfare.html"
        if (TextUtils.isEmpty(url)) {
            return
        }
        ARouter.getInstance().build("/common/web")
            .withString("title", "福利任务")
            .withString("url", "$url?token=${UserSession.getLoginToken()}")
            .navigation()
    }
}
