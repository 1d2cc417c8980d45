package com.quararen.base.been

/** The user's backpack: its gifts and their total value in diamonds. */
class MyPackBean {
    var total: String? = null
    var list: List<GiftItemBean> = ArrayList()
}
