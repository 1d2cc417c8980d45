/*
 * One red packet's grab records; diamonds is text, grab_time a Long and best an Int flag.
 */
package com.quararen.base.been.room

/**
 * 一个红包的领取记录
 */
data class RedPacketRankBean(
    var items: ArrayList<ItemsBean> = arrayListOf()
) {
    data class ItemsBean(
        var nickname: String = "",
        var face: String = "",
        var diamonds: String = "",
        var grab_time: Long = 0,
        var best: Int = 0
    )
}
