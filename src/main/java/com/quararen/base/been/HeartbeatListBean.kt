/*
 * user_id is text here, unlike the Int user_id of FriendsBean or HomepageBean.
 */
package com.quararen.base.been

/**
 * 心动星球上的用户
 */
class HeartbeatListBean {
    var list: List<ListBean> = ArrayList()

    class ListBean {
        var user_id: String = ""
        var face: String = ""
    }
}
