package com.quararen.base.been

/** A gift of the gift panel (gift list, backpack, noble and guard lists). */
class GiftItemBean {
    var id = 0
    var name: String? = null
    var icon: String? = null
    var svg_url: String? = null
    var mp4_url: String? = null
    var price = 0
    var charm_price = 0
    /** how many the user holds (backpack) */
    var number = 0
    /** 0 common, 2 lucky, 4 chest (gift list); 3 a backpack gift sent many at once */
    var category = 0
    var kind = 0
    var noble_label: String? = null
    var label: List<Label>? = null
    var isSelected = false
    /** a noble gift above the user's noble rank */
    var isLock = false

    class Label {
        var icon: String? = null
    }
}
