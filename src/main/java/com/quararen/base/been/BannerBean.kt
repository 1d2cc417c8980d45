package com.quararen.base.been

/** A banner: its picture, and the page a tap opens. */
class BannerBean {
    var img: String = ""
    var title: String = ""
    var url: String = ""
}
