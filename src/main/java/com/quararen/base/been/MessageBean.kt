package com.quararen.base.been

/**
 * 系统消息的一页
 */
class MessageBean {
    var list: ArrayList<ListBean> = arrayListOf()

    /** 一条系统消息：status 非 0 已读；number 为 0 时显示日期；url 不空时可查看（app 内的路由或网页） */
    class ListBean {
        var title: String = ""
        var note: String = ""
        var date: String = ""
        var number: Int = 0
        var status: Int = 0
        var url: String = ""
    }
}
