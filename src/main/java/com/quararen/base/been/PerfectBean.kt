package com.quararen.base.been

/**
 * 完善资料的结果：room_id 为要进入的房间，"0" 为没有
 */
class PerfectBean {
    var room_id: String = "0"
}
