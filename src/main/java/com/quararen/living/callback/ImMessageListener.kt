/*
 * Single-method callback through which an ImMessage is handed to a receiver.
 */
package com.quararen.living.callback

import com.quararen.im.message.ImMessage

interface ImMessageListener {
    fun onMessage(message: ImMessage)
}
