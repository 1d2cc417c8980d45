package com.quararen.base.been.room

import com.quararen.base.been.LevelBean

/**
 * 公屏的一条历史消息，带发言人的资料
 */
data class MsgHistoryBean(
    var room_id: Int = 0,
    var content: String = "",
    var user_id: Int = 0,
    var nickname: String = "",
    var face: String = "",
    var wealth_level: LevelBean? = null,
    var charm_level: LevelBean? = null,
    var seat_frame: String = "",
    var user_role: Int = 0,
    var is_guard: Int = -1,
    var first_sign: Int = 0,
    var good_number: Int = 0,
    var good_number_state: Int = 0,
    var activity_pic: List<String> = mutableListOf(),
    var mystery: Int = 0,
    var medal: String? = null
)
