package com.quararen.base.chat

import com.quararen.base.connect.ConnectManager
import com.tencent.imsdk.TIMConnListener

internal class ConnListener : TIMConnListener {
    override fun onConnected() {
        for (listener in ConnectManager.listeners) {
            listener.onConnected()
        }
    }

    override fun onWifiNeedAuth(p0: String?) {

    }

    override fun onDisconnected(p0: Int, p1: String?) {

    }
}
