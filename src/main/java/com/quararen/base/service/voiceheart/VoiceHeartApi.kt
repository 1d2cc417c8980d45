/*
 * Retrofit endpoints for the voice card screen. A GET fetches the users shown at the top, and a
 * form-encoded POST fetches one page of cards. Both carry a token and run as suspend calls.
 */
package com.quararen.base.service.voiceheart

import com.galmeto.annotation.AutoApi
import com.quararen.base.been.VoiceHeartBean
import com.quararen.base.been.VoiceHeartCardBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface VoiceHeartApi {

    //声音卡片页顶部轮播的头像
    @AutoApi
    @GET("heartbeat2010/voice_user_list")
    suspend fun getVoiceUsers(@Query("token") token: String): VoiceHeartBean

    //声音卡片，分页
    @AutoApi
    @FormUrlEncoded
    @POST("heartbeat2010/voice_card_list")
    suspend fun getVoiceCards(@Field("token") token: String, @Field("page") page: String): VoiceHeartCardBean
}
