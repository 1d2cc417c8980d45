/*
 * Room session contract: mostly read-only room, host and IM group fields; only userStatus and
 * userType can be reassigned, and setPkMvp updates the PK MVP value.
 */
package com.fenrinor.asbroom

/** 当前所在房间的会话：房间、房主、我在房间里的身份，及其 IM 群 */
interface RoomSession {
    val roomId: String
    val hostUid: String
    val roomToken: String?
    val meUid: Int
    val imGroupName: String
    val imGroupId: String
    val roomCoverImg: String
    val bigImGroupId: String
    val charmType: Int
    val roomPwd: String
    var userStatus: Int
    var userType: Int
    val roomType: Int
    val pkStatus: Int
    fun setPkMvp(isPkMvp: Int)
}
