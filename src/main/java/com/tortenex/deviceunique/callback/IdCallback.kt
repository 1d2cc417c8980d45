/*
 * Hands a caller one string result through its only method, onResult.
 */
package com.tortenex.deviceunique.callback

interface IdCallback {
    fun onResult(uuid: String)
}
