package com.quararen.base.been

/** A row of the lucky-gift ranking. */
class LuckRankBean {
    var user_id = 0
    var face: String = ""
    var nickname: String? = null
    var price = 0
}
