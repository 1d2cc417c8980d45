package com.quararen.base.been

/** An mp4 gift effect to play; type 4 is a chest, whose gift then flies start → mid → end. */
class Mp4UrlBean(
    var type: Int,
    var giftUrl: String?,
    var gifIcon: String?,
    var startPosition: GiftPoint?,
    var midPosition: GiftPoint?,
    var endPosition: GiftPoint?,
    var num: Int
)
