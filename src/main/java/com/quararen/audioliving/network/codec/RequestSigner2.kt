package com.quararen.audioliving.network.codec

import com.quararen.ut.EncryptUtil

/**
 * The `sign` parameter: MD5 of the parameters sorted by name as `k1=v1&k2=v2`, followed by `&key=SECRET`.
 */
object RequestSigner2 {
    const val SECRET = "tt-voice-sign-secret"

    fun sign(params: Map<String, String>): String {
        val text = params.filterKeys { it != "sign" }.toSortedMap()
            .entries.joinToString("&") { "${it.key}=${it.value}" }
        return EncryptUtil.MD5("$text&key=$SECRET")
    }
}
