package com.quararen.base.been

data class AdvertBean(
    var img: String = "",       //广告图片
    var room_id: Int = 0,       //点击进入的房间，0 时打开 url
    var title: String = "",
    var url: String = ""
)
