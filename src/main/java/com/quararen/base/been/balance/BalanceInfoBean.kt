/*
 * Carries a single earnings figure as a Double, 0.0 until it is set.
 */
package com.quararen.base.been.balance

/** 我的收益(元) */
class BalanceInfoBean {
    var earning: Double = 0.0
}
