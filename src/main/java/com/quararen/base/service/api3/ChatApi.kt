/*
 * Declares Retrofit suspend endpoints for search, rankings and heartbeat matching. Each POST
 * method is form-encoded and sends its arguments as @Field values, while the GET methods take no
 * parameters.
 */
package com.quararen.base.service.api3

import com.quararen.base.been.HeartbeatListBean
import com.quararen.base.been.HttpPageDataBean
import com.quararen.base.been.MatchUserBean
import com.quararen.base.been.RankBean
import com.quararen.base.been.RoomRadioCharmRankBean
import com.quararen.base.been.SearchItemBean
import com.galmeto.annotation.AutoApi
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface ChatApi {


    //通过关键词搜索返回
    @AutoApi
    @POST("radio2006/search")
    @FormUrlEncoded
    suspend fun searchItems(
        @Field("page") page: String,
        @Field("type") type: String,
        @Field("keyword") keyword: String
    ): HttpPageDataBean<SearchItemBean>

    /**
     * Unlike searchItems, this returns a plain list with no page wrapper.
     */
    @FormUrlEncoded
    @AutoApi
    @POST("gift/rank_list_one")
    suspend fun getRankList(@Field("type") type: String): List<RankBean>

    /**
     * The bean is built from the whole response body; no query values are sent.
     */
    @GET("heartbeat2010/user_list")
    @AutoApi
    suspend fun getHeartbeatUsers(): HeartbeatListBean

    @FormUrlEncoded
    @POST("chat2006/radio_external_rank")
    @AutoApi
    suspend fun getRoomCharmRank(@Field("type") type: String): RoomRadioCharmRankBean

    @AutoApi
    @GET("heartbeat2010/match_user")
    suspend fun getMatchUser(): MatchUserBean

}
