/*
 * Maps one page of the meet homepage, where each user carries profile, room and voice-card fields.
 */
package com.quararen.base.been

/**
 * 相遇首页：users 本页用户，offset 下一页的偏移（0 为没有更多）
 */
class HomepageBean {
    var offset: Int = 0
    var users: List<UsersBean> = ArrayList()

    class UsersBean {
        var user_id: Int = 0
        var nickname: String = ""
        var face: String = ""
        var age: Int = 0
        var gender: Int = 0
        var city: String? = null
        var state_text: String = ""
        /** 1 为推荐用户（显示热门标识） */
        var recommend: Int = 0
        /** 所在房间，"0" 为不在房间 */
        var room_id: String = "0"
        /** 房间类型：1 派对，2 电台，其他小圈 */
        var room_type: Int = 0
        var frame_url: String? = null
        var voice_url: String? = null
        /** 本地：声音名片是否正在播放 */
        var playing: Boolean = false
    }
}
