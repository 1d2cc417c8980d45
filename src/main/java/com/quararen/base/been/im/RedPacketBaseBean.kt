package com.quararen.base.been.im

/**
 * 房间里的红包基础信息：还没抢的红包
 */
data class RedPacketBaseBean(
    var list: ArrayList<RedPacketBean> = arrayListOf()
)
