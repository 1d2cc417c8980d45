package com.quararen.base.been

/**
 * 曲库的一页音乐
 */
data class NetMusciBean(
    var list: ArrayList<MusicBean> = arrayListOf()
)
