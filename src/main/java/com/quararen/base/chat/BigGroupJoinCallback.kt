package com.quararen.base.chat

import android.util.Log
import com.quararen.base.config.EnvironmentConfig
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMGroupManager

internal class BigGroupJoinCallback : TIMCallBack {

    override fun onError(code: Int, desc: String?) {
        Log.e("IM", "BIG_GROUP QUIT FAILED code:" + code + " msg:" + desc)
    }

    override fun onSuccess() {
        TIMGroupManager.getInstance()
                .applyJoinGroup(
                        EnvironmentConfig.getInstance().getConfig()
                                .imBigGroupID, "", GroupJoinCallback()
                )
    }

}
