/*
 * Holds an optional string token and an optional byte buffer; both default to null.
 */
package com.quararen.audiortc

class TokenWrap(
    val token: String? = null,
    val authBuffer: ByteArray? = null
) {

}
