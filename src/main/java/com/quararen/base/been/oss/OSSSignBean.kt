/*
 * Holds an immutable integer code, message text and string payload.
 */
package com.quararen.base.been.oss

data class OSSSignBean(
    val code: Int,
    val msg: String,
    val data: String
)
