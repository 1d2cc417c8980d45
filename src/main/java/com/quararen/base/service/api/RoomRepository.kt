/*
 * Exposes each RoomApi call as a same-named suspend method that passes its arguments to the
 * inherited api and returns the result untouched.
 */
package com.quararen.base.service.api

import com.fenrinor.datasource.ApiDataSource

/**
 * @Desc 服务api客户端
 */
open class RoomRepository : ApiDataSource<RoomApi>() {
    suspend fun getHotRooms(page: String) = api.getHotRooms(page)
    suspend fun getRadioRooms() = api.getRadioRooms()
    suspend fun getRoomsByLabel(label: String) = api.getRoomsByLabel(label)
    suspend fun getCollectedRooms(page: String) = api.getCollectedRooms(page)
    suspend fun getPersonalRooms(page: String) = api.getPersonalRooms(page)
}
