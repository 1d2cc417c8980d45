/*
 * Maps the hot-party block; its lists default to empty rather than null.
 */
package com.quararen.base.been

/**
 * 热门派对：total_num 在线人数，room_list 热门房间，user_list 交友条的用户
 */
class HotPartyBean {
    var total_num: Int = 0
    var room_list: List<RoomListBean> = ArrayList()
    var user_list: List<UserListBean> = ArrayList()

    class RoomListBean {
        var chat_room_id: Int = 0
        var chat_room_name: String = ""
        var chat_room_icon: String = ""
        var label: String = ""
        var chat_online_num: Int = 0
        /** 月度榜名次，-1 为未上榜 */
        var rank: Int = -1
        // Only the faces of a room's users are kept.
        var room_user: List<RoomUserBean> = ArrayList()

        class RoomUserBean {
            var face: String = ""
        }
    }

    class UserListBean {
        var face: String = ""
    }
}
