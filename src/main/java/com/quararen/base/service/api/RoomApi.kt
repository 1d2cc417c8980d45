/*
 * Declares the room-list endpoints as Retrofit suspend calls: four send a form-encoded POST body
 * and one is a plain GET, each returning decoded room items. RoomRepository forwards each call
 * unchanged.
 */
package com.quararen.base.service.api

import com.quararen.base.been.HttpPageDataBean
import com.quararen.base.been.PartyRoomItemBean
import com.quararen.base.been.RadioRoomItemBean
import com.quararen.base.been.room.PersonRoomItemBean
import com.galmeto.annotation.AutoApi
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * @Desc 服务api
 */
interface RoomApi {
    /**
     * The page number travels as a string form field, and the result is a bare list with no paging
     * data, unlike getPersonalRooms.
     */
    @FormUrlEncoded
    @AutoApi
    @POST("chat2002/hot_list")
    suspend fun getHotRooms(@Field("page") page: String): List<PartyRoomItemBean>

    @AutoApi
    @GET("chat2006/radio_list")
    suspend fun getRadioRooms(): List<RadioRoomItemBean>

    @FormUrlEncoded
    @AutoApi
    @POST("chat2002/label_room_list")
    suspend fun getRoomsByLabel(@Field("label") label: String): List<PartyRoomItemBean>

    @FormUrlEncoded
    @AutoApi
    @POST("chat1011/collect_list")
    suspend fun getCollectedRooms(@Field("page") page: String): List<PartyRoomItemBean>

    @FormUrlEncoded
    @AutoApi
    @POST("new2009/personal_list")
    suspend fun getPersonalRooms(@Field("page") page: String): HttpPageDataBean<PersonRoomItemBean>
}
