/*
 * Being Serializable, it can be put in a Bundle; city is nullable even though it starts empty.
 */
package com.quararen.base.been

/**
 * 心动匹配到的人
 */
class MatchUserBean : java.io.Serializable {
    var user_id: String = ""
    var nickname: String = ""
    var face: String = ""
    /** 0 没有头像，用随机背景 */
    var face_status: Int = 0
    var seat_frame: String = ""
    var gender: Int = 0
    var age: Int = 0
    var city: String? = ""
    var online: Int = 0
    /** 所在的房间，"0" 不在房间 */
    var room_id: String = "0"
}
