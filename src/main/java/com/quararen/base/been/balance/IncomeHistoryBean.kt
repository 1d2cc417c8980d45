/*
 * Groups income records by month: each ListBeanX is one month with its total and its own list of
 * entries.
 */
package com.quararen.base.been.balance

/** 直播收益明细：按月，每月的每笔收益 */
class IncomeHistoryBean {
    var list: List<ListBeanX>? = null

    class ListBeanX {
        var month: String = ""
        var cash: String = ""
        /**
         * Both this list and the outer list are nullable and stay null until set.
         */
        var list: List<ListBean>? = null

        class ListBean {
            var time: String = ""
            var cash: String = ""
            var money: String = ""
            var percent: String = ""
        }
    }
}
