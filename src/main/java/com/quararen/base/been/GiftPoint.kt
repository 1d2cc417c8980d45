package com.quararen.base.been

/** A point on screen a gift flies from or to. */
class GiftPoint {
    var x = 0
    var y = 0
}
