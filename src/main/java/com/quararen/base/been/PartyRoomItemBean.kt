package com.quararen.base.been

/** A party room in the hot, label and collected lists. */
class PartyRoomItemBean {
    var chat_room_id: String = ""
    var chat_room_name: String = ""
    var chat_room_icon: String = ""
    var chat_host_nick: String = ""
    var chat_online_num: Int = 0
    var label: String = ""
    /** 1 when the room has a password */
    var locked: Int = 0
}
