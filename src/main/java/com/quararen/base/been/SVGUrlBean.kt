package com.quararen.base.been

/** An SVGA gift effect to play; type 4 is a chest, whose gift then flies start → mid → end. */
class SVGUrlBean(
    var type: Int,
    var giftUrl: String?,
    var gifIcon: String?,
    var startPosition: GiftPoint?,
    var midPosition: GiftPoint?,
    var endPosition: GiftPoint?,
    var num: Int
) {
    /** text drawn into the effect's "word" layer */
    var content: String? = null
}
