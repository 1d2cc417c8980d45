package com.quararen.base.been

/**
 * 电台房主播魅力榜：主播与榜单
 */
data class RoomRadioCharmRank1Bean(
    var anchor: RankBean = RankBean(),
    var list: ArrayList<RankBean> = arrayListOf()
)
