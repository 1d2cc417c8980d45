package com.quararen.base.been

/**
 * 一首音乐
 */
data class MusicBean(
    var id: Long = 0,
    var musicId: Long = 0,
    var name: String = "",
    var singer: String = "",
    var uploader: String = "",
    var size: String = "",
    var url: String = "",
    var isPlaying: Boolean = false
)
