/*
 * current and last both start at 1, so a page that was never filled reads as the only page.
 */
package com.quararen.base.been

/** 礼物墙：收到的礼物（每种一项，共收到几个）和分页 */
class GiftWallBean {
    var list: List<ListBean> = ArrayList()
    var page: PageBean = PageBean()

    class ListBean {
        var icon: String = ""
        var name: String = ""
        var number: Int = 0
    }

    class PageBean {
        var current: Int = 1
        var last: Int = 1
    }
}
