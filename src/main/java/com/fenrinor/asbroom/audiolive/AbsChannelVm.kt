/*
 * ViewModel base for a room's IM channel: at construction the subclass registers its message
 * handlers, the handler is registered and the engine callbacks are subscribed; onCleared undoes
 * both.
 */
package com.fenrinor.asbroom.audiolive

import android.app.Application
import android.os.Bundle
import com.meldenix.vm.BaseViewModel
import com.quararen.im.manager.ImMessageHandler

/**
 * 房间 IM 消息的 vm 基类：子类在 monitorImAction 里按消息类型登记处理（channeMsgMonitor.setCallback），
 * 也听声网引擎的回调
 */
abstract class AbsChannelVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle),
    KdRtcEnginRoomCallBack {

    val channeMsgMonitor: ImMessageHandler = ImMessageHandler()

    init {
        // Called from the base init, before subclass properties are initialized, so overrides must
        // not rely on their own fields.
        monitorImAction()
        channeMsgMonitor.register()
        AudioRoomManager.registEngineCallBack(this, true)
    }

    abstract fun monitorImAction()

    abstract fun onJoinImGroupError(code: Int, msg: String?)

    override fun onCleared() {
        channeMsgMonitor.unregister()
        AudioRoomManager.registEngineCallBack(this, false)
        super.onCleared()
    }
}
