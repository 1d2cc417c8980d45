/*
 * Declares three Retrofit endpoints under legend2005: a GET that lists categories, and two form
 * POSTs. One fetches a single category's detail by id; the other submits an application whose
 * seven string values become form fields. GreatGodService forwards to each one-to-one.
 */
package com.quararen.base.service.greatgod

import com.quararen.base.been.BaseBean
import com.quararen.base.been.ggc.GreatGodDetailBean
import com.quararen.base.been.ggc.GreateGodCateGories
import com.galmeto.annotation.AutoApi

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface GreatGodApi {

    /**
     * Takes no arguments. The nullable list means callers must handle a missing body.
     */
    @GET("legend2005/getCategories")
    @AutoApi
    suspend fun getCategories(): List<GreateGodCateGories>?

    @FormUrlEncoded
    @POST("legend2005/getCategory")
    @AutoApi
    suspend fun getGodDetail(@Field("id") id: String, @Field("token") token: String): GreatGodDetailBean?


    @FormUrlEncoded
    @POST("legend2005/apply")
    @AutoApi
    suspend fun applyForGreatGod(
        @Field("category_id") category_id: String,
        @Field("spec_id1") spec_id1: String,
        @Field("spec_id2") spec_id2: String,
        @Field("ability_img") ability_img: String,
        @Field("audio_url") audio_url: String,
        @Field("introduction") introduction: String,
        @Field("duration") duration: String
    ): BaseBean?
}
