package com.quararen.base.been

/** 相册里的一项：图片或视频（type 1）的地址 */
class PreviewBean {
    var url: String = ""
    var type: Int = 0
}
