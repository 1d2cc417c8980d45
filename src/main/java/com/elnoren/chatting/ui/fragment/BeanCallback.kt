/*
 * Turns network success data into a BaseBean and passes it to handleBean, with code and extra
 * unchanged; isAlive always reports true, and onError does nothing.
 */
package com.elnoren.chatting.ui.fragment

import com.elnoren.common.bean.BaseBean
import com.elnoren.common.net.Callback

class BeanCallback : Callback() {
    override fun onSuccess(code: Int, data: Any?, extra: Int) {
        handleBean(code,data as BaseBean, extra)
    }

    fun handleBean(code: Int, bean: BaseBean,extra: Int) {

    }

    override fun isAlive(): Boolean {
        return true
    }

    override fun onError(msg: String, throwable: Throwable, code:Int) {

    }
}
