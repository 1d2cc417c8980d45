/*
 * Holds one serializable sign-in summary: counts, this month's gift list, diamond figures and a
 * named gift with an icon, plus constants for a day's sign-in status.
 */
package com.quararen.base.been

import java.io.Serializable

data class SignatureBean(
    var sign_offset: Int = 0,           //今日已签到人数

    var signature_data: MutableList<Int> = mutableListOf(),        //这个月可领签到礼物

    var diamonds: Int = 0,           //用户拥有的钻石数

    var noble_status: Int = 0,        //贵族状态 0不是贵族，1贵族1，2贵族二，3贵族3,4贵族4,5皇上贵族
    var remainder_days: Int = 0,      //距离签到结束天数
    var remainder_diamonds: Int = 0,  //距离最近的没签到的礼物天数钻石
    var tomorrow_diamonds: Int = 0,   //下一个礼物值钻石
    var gift: Gift = Gift()
) : Serializable {
    /**
     * Gift must be Serializable too, because SignatureBean holds one and Java serialization of the
     * outer bean would fail on a non-serializable field.
     */
    data class Gift(
        var name: String = "",
        var icon: String = "",
    ) : Serializable

    companion object {
        // 签到状态 0 未签到 1 已签到 2 可签到
        const val SIGN_IN_TYPE_NOT_SIGNED = 0
        const val SIGN_IN_TYPE_HAVE_SIGNED = 1
        const val SIGN_IN_TYPE_SIGN = 2
    }
}
