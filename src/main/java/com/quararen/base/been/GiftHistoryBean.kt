/*
 * Prices and totals are Long, so large sums of gift value do not overflow an Int.
 */
package com.quararen.base.been

/** 礼物记录的一页：收到(type 0)或送出(type 1)的礼物，和全部的合计 */
class GiftHistoryBean {
    var total: TotalBean = TotalBean()
    var list: List<ListBean> = emptyList()

    class TotalBean {
        var number: Int = 0
        var price: Long = 0
    }

    /** 一次送礼：对方、礼物、个数、价值和时间 */
    class ListBean {
        var user_id: Int = 0
        var nickname: String = ""
        var face: String = ""
        var icon: String = ""
        var num: Int = 0
        var price: Long = 0
        var create_time: String = ""
    }
}
