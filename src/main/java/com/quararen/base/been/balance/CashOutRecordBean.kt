/*
 * One page of withdrawal records, plus the current page number.
 */
package com.quararen.base.been.balance

/** 提现记录：status 0 审核中 1 已到账 2 已驳回 */
class CashOutRecordBean {
    /**
     * Null rather than empty when nothing was set, so readers must check it.
     */
    var list: List<ListBean>? = null
    var page: PageBean = PageBean()

    class ListBean {
        var money: String = ""
        var status: Int = 0
        var alipay_account: String = ""
        var create_time: String = ""
    }

    class PageBean {
        var current: Int = 0
    }
}
