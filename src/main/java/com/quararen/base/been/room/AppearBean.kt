package com.quararen.base.been.room

/**
 * 停留上报的结果：是否给出提示
 */
data class AppearBean(
    var isShow_toast: Boolean = false,
    var text: String = ""
)
