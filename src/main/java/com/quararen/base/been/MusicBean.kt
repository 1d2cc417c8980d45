package com.quararen.base.been

/**
 * 一首音乐
 */
data class MusicBean(
    var id: Int = 0,
    var musicId: String = "",
    var name: String = "",
    var singer: String = "",
    var uploader: String = "",
    var size: String = "",
    var url: String = "",
    var isPlaying: Boolean = false
)
