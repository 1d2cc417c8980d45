package com.quararen.base.been

/** 房间话题：话题，是否选中 */
data class RoomTopicBean(
    val topic: String,
    var isSelect: Boolean
)
