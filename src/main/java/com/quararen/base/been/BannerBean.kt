package com.quararen.base.been

/**
 * 轮播图：img 图片，url 点击跳转（xxh 开头为路由，ml_room<房间id>? 为进房，其余为网页），title 网页标题
 */
class BannerBean {
    var img: String = ""
    var url: String = ""
    var title: String = ""
    /** 周年庆横幅：1 显示 */
    var status: Int = 0
    /** 横幅的种类（房间里合并到横幅表时标上） */
    var mold: Int = 0
    /** 热气球横幅：气球数、心动值、燃料 */
    var balloon_number: Int = 0
    var heartbeat: Int = 0
    var fuel: Int = 0
}
