package com.quararen.base.been

/** Answer to opening a treasure chest: balance left and what each receiver got. */
class ChestGiftBean {
    var balance = 0L
    var serial_number: Long? = null
    var own_mike: String? = null
    var mike: String? = null
    var reward: List<RewardBean> = ArrayList()

    class RewardBean {
        var user_id = 0
        var face: String = ""
        var nickname: String = ""
        var id = 0
        var gift_num = 0
        var name: String? = null
        var icon: String? = null
        var svg_url: String? = null
        var mp4_url: String? = null
        var price = 0
    }
}
