/*
 * Mutable follow record: user id, name and FollowPath, read back through guide() and nickname().
 */
package com.fenrinor.asbroom

/** 带用户进房的关注对象（关注进房时记下）：跟着谁、从哪里找到的房间 */
class FollowUserStore {
    var userId: String = ""
    var followName: String = ""
    var followPath: FollowPath = FollowPath.FOLLOW_PATH_NO

    fun guide(): FollowPath = followPath

    fun nickname(): String = followName
}
