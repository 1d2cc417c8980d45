package com.quararen.base.been

/**
 * 搜索音乐的结果
 */
data class HotMusicSearchBean(
    var list: ArrayList<MusicBean> = arrayListOf()
)
