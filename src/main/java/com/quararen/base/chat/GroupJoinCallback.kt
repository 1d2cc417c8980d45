package com.quararen.base.chat

import android.util.Log
import com.quararen.base.config.EnvironmentConfig
import com.tencent.imsdk.TIMCallBack

internal class GroupJoinCallback : TIMCallBack {

    override fun onError(code: Int, desc: String?) {
        Log.e(
                "IM",
                "GROUPID:" + EnvironmentConfig.getInstance()
                        .getConfig().imBigGroupID + "\nBIG GROUP JOIN FAILED code:" + code + " msg:" + desc
        )
    }

    override fun onSuccess() {
        Log.e(
                "IM", "GROUPID:" + EnvironmentConfig.getInstance()
                .getConfig().imBigGroupID + "\nBIG GROUP JOIN SUCCEED"
        )
    }

}
