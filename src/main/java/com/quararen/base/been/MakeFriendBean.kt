/*
 * Maps a friend-square message, built either directly or from an IM MsgBean.
 */
package com.quararen.base.been

import com.quararen.base.been.im.MsgBean

/**
 * 交友广场的一条消息：发送者、内容和所在的房间
 */
data class MakeFriendBean(
    var face: String = "",
    var nickname: String = "",
    var content: String = "",
    var wealth_level: Int = 0,
    var gender: Int = 0,
    var room_id: String = ""
) {
    /**
     * A missing wealth level becomes grade 0; the other sender fields are copied as they are.
     */
    constructor(msg: MsgBean) : this(
        msg.fromUserInfo.face, msg.fromUserInfo.nickname, msg.content,
        msg.fromUserInfo.wealth_level?.grade ?: 0, msg.fromUserInfo.gender, msg.roomId
    )
}
