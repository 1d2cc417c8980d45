package com.quararen.base.been

/** A radio room in the radio list. */
class RadioRoomItemBean {
    var id: Int = 0
    var name: String = ""
    var icon: String = ""
    var nickname: String = ""
    var label: String = ""
    var num: Int = 0
    /** 1 when the room was first on the last hour's rank */
    var last_hour_champion: Int = 0
    var isFollowed: Boolean = false
}
