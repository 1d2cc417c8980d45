package com.quararen.base.been.room

/**
 * 房间标签
 */
data class RoomlabelBean(
    var id: String = "",
    var name: String = "",
    var isSelected: Boolean = false
)
