package com.quararen.base.been

/**
 * 房间贡献/魅力榜
 */
data class RoomRankBean(
    var list: ArrayList<RankBean> = arrayListOf(),
    var total: String = ""
)
