package com.quararen.base.been

/** A page of my lucky-gift wins. */
class LuckRecordBean {
    var data: List<DataBean> = ArrayList()
    var last_page = 0

    class DataBean {
        var lucky_price: String? = null
        var create_time: String? = null
        var icon: String = ""
    }
}
