package com.quararen.base.been

/**
 * 电台房主播魅力榜：主播与榜单
 */
data class RoomRadioCharmRank1Bean(
    var anchor: UserInfo = UserInfo(),
    var list: ArrayList<UserInfo> = arrayListOf()
)
