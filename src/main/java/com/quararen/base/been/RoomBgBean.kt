package com.quararen.base.been

/** 房间背景：图片地址，是否选中 */
data class RoomBgBean(
    val url: String,
    var isSelect: Boolean
)
