package com.quararen.base.been.im

/**
 * 消息里的礼物（gift/chest/winning messages, sent as JSON)
 * giftType: 0 common, 2 lucky, 4 chest; giftRewardType/giftReward: a lucky gift's win;
 * giftChest*: the chest a chest gift came out of; giftMsgVersion 0 is shown by the room, 1 rides along a
 * GIFT_MANY_PEOPLE message that the room shows instead.
 */
class MsgGiftBean(
    var giftId: Int = 0,
    var giftNum: Int = 0,
    giftUrl: String? = "",
    giftMp4Url: String? = "",
    giftIcon: String? = "",
    var giftPrice: Int = 0,
    giftName: String? = "",
    var giftType: Int = 0,
    var giftRewardType: Int = 0,
    var giftReward: Int = 0,
    giftChestUrl: String? = "",
    giftChestMp4Url: String? = "",
    giftChestName: String? = "",
    var giftMsgVersion: Int = 1
) {
    var giftUrl: String = giftUrl.orEmpty()
    var giftMp4Url: String = giftMp4Url.orEmpty()
    var giftIcon: String = giftIcon.orEmpty()
    var giftName: String = giftName.orEmpty()
    var giftChestUrl: String = giftChestUrl.orEmpty()
    var giftChestMp4Url: String = giftChestMp4Url.orEmpty()
    var giftChestName: String = giftChestName.orEmpty()
}
