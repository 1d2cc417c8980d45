/*
 * Holds process-wide room lists: four category lists that callers fill, and roomList, the working
 * sequence, with currentIndex marking its active entry. joinRoom either rebuilds roomList from the
 * categories in an order chosen by room type and then locates the target, or replaces it with a
 * single room. getRoomBySession maps a session back to an entry of roomList.
 */
package com.quararen.base

import com.fenrinor.asbroom.RoomSession
import com.fenrinor.asbroom.RoomStatus
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.quararen.base.been.ChatRoomInfo

object RoomListManager {
    val roomList: ArrayList<ChatRoomInfo> by lazy { ArrayList<ChatRoomInfo>() }

    val hotRoomList: ArrayList<ChatRoomInfo> by lazy { ArrayList<ChatRoomInfo>() }
    val girlRoomList: ArrayList<ChatRoomInfo> by lazy { ArrayList<ChatRoomInfo>() }
    val boyRoomList: ArrayList<ChatRoomInfo> by lazy { ArrayList<ChatRoomInfo>() }
    val emotionRoomList: ArrayList<ChatRoomInfo> by lazy { ArrayList<ChatRoomInfo>() }

    /**
     * An index into roomList. It is reset to 0 whenever the list is replaced by a single room.
     */
    var currentIndex = 0
    var joinMode = 0

    /**
     * Leaves roomList holding only this room, so 0 is the only valid position.
     */
    fun replaceRoomList(chatRoomInfo: ChatRoomInfo) {
        roomList.clear()
        roomList.add(chatRoomInfo)
        currentIndex = 0
    }

    /**
     * 加入音频房间
     */
    fun joinRoom( isHotListJoin: Boolean,roomType: String,  roomId: String) {
        // Returns early when a room is already active and the target equals
        // roomList[currentIndex]. Because && short-circuits, the index is read only when the
        // status is not status_default, and currentIndex must then lie within roomList.
        if (AudioRoomManager.getRoomStatus() != RoomStatus.status_default
            && roomId == roomList[currentIndex].roomId
        ) {
            return
        }
        // For a hot-list join, each type rotates the same four lists so that a different one comes
        // first, and empty lists add nothing. Any other type starts from hotRoomList. For example,
        // type "8" gives boy, emotion, hot, then girl rooms.
        if (isHotListJoin) {
            roomList.clear()
            when (roomType) {
                "7" -> {
                    if (girlRoomList.isNotEmpty()) roomList.addAll(girlRoomList)
                    if (boyRoomList.isNotEmpty()) roomList.addAll(boyRoomList)
                    if (emotionRoomList.isNotEmpty()) roomList.addAll(emotionRoomList)
                    if (hotRoomList.isNotEmpty()) roomList.addAll(hotRoomList)
                }
                "8" -> {
                    if (boyRoomList.isNotEmpty()) roomList.addAll(boyRoomList)
                    if (emotionRoomList.isNotEmpty()) roomList.addAll(emotionRoomList)
                    if (hotRoomList.isNotEmpty()) roomList.addAll(hotRoomList)
                    if (girlRoomList.isNotEmpty()) roomList.addAll(girlRoomList)
                }
                "9" -> {
                    if (emotionRoomList.isNotEmpty()) roomList.addAll(emotionRoomList)
                    if (hotRoomList.isNotEmpty()) roomList.addAll(hotRoomList)
                    if (girlRoomList.isNotEmpty()) roomList.addAll(girlRoomList)
                    if (boyRoomList.isNotEmpty()) roomList.addAll(boyRoomList)
                }
                else -> {
                    if (hotRoomList.isNotEmpty()) roomList.addAll(hotRoomList)
                    if (girlRoomList.isNotEmpty()) roomList.addAll(girlRoomList)
                    if (boyRoomList.isNotEmpty()) roomList.addAll(boyRoomList)
                    if (emotionRoomList.isNotEmpty()) roomList.addAll(emotionRoomList)
                }
            }

            // This return leaves joinRoom itself, since forEachIndexed is inline. With hot rooms a
            // and b followed by girl room c in the default order, joining c sets currentIndex to
            // 2. An id that is not found leaves currentIndex unchanged.
            roomList.forEachIndexed { index, chatRoomInfo ->
                if (roomId == chatRoomInfo.roomId) {
                    currentIndex = index
                    return
                }
            }
        } else {
            // A non-hot join keeps only a new entry whose room_id is the given id, and
            // currentIndex is reset to 0.
            replaceRoomList(ChatRoomInfo().apply {
                room_id = roomId
            })
        }
    }


    /**
     * Finds the entry equal to the session through indexOf. When nothing matches, the index is -1
     * and the list lookup throws.
     */
    fun getRoomBySession(roomSession: RoomSession): ChatRoomInfo {
        return roomList[roomList.indexOf(roomSession)]
    }


}
