package com.tortenex.common.bean

/**
 * Holds a response with a numeric code, a message and a string payload.
 */
data class OSSSignBean(val code: Int, val msg: String, val data: String)
