package com.quararen.base.been

/** One kind of gift list kept by GiftManager, with the gift selected in it. */
class GiftListInfo {
    var list: MutableList<GiftItemBean> = ArrayList()
        private set
    var selectedGift: GiftItemBean? = null

    fun saveGiftList(gifts: List<GiftItemBean>) {
        list = ArrayList(gifts)
        selectedGift = list.firstOrNull { it.isSelected }
    }

    /** A panel built from the list starts with no gift selected. */
    fun resetGiftList() {
        list.forEach { it.isSelected = false }
        selectedGift = null
    }
}
