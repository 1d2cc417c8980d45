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

    fun resetGiftList() {
        list = ArrayList()
        selectedGift = null
    }
}
