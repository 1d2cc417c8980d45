package com.quararen.json

import com.google.gson.Gson

/**
 * 对象转 JSON 文本（IM 消息体）
 */
object JsonUtil {
    private val gson = Gson()

    fun toJson(any: Any?): String = gson.toJson(any)
}
