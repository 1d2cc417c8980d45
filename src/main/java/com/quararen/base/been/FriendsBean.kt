/*
 * wealth_level stays null when absent, so readers must check it first.
 */
package com.quararen.base.been

/** 我关注的人或我的粉丝 */
class FriendsBean {
    var user_id: Int = 0
    var nickname: String = ""
    var face: String = ""
    var gender: Int = 0
    var signature: String = ""
    /** 1 在房间里 */
    var state: Int = 0
    var wealth_level: LevelBean? = null
}
