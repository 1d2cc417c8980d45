/*
 * Serializable, so it can be put in a Bundle; price is a Long.
 */
package com.quararen.base.been

import java.io.Serializable

/** 贵族等级：开通价格（钻石）、有效天数与特权 */
class NobleBean : Serializable {
    var id = 0
    var name = ""
    var price = 0L
    var days = 0
    var privilege: List<String> = ArrayList()
}
