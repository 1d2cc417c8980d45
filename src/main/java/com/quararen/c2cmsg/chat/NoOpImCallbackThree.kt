/*
 * Send callback that ignores both the success and the error outcome, including code and message.
 */
package com.quararen.c2cmsg.chat

import com.quararen.im.SendCallback

class NoOpImCallbackThree internal constructor() : SendCallback {

    override fun onSuccess() {

    }

    override fun onError(code: Int, msg: String?) {
    }

}
