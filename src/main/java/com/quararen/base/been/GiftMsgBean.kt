package com.quararen.base.been

/** A gift shown in the room: who sent what to whom, and where it flies. */
class GiftMsgBean {
    var avter: String? = null
    var nickname: String? = null
    var giftname: String? = null
    var toUserName: String? = null
    var giftIcon: String? = null
    var chestIcon: String? = null
    var giftUrl: String? = null
    var giftNum = 0
    var userId = 0
    var toUserId = 0
    var giftId = 0
    var luck_reward_type = 0
    var luck_reward_count = 0
    var startPoint: GiftPoint? = null
    var midPoint: GiftPoint? = null
    var endPoint: GiftPoint? = null
}
