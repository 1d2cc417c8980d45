/*
 * Plain result holder; its fields start at 0 or empty text until set.
 */
package com.quararen.base.been

/** 开通贵族的结果：我的贵族等级、名称与到期日 */
class BuyNobleBean {
    var rank_id = 0
    var noble_name = ""
    var expire_date = ""
}
