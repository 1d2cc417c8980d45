/*
 * Declares the Retrofit endpoints for app-wide configuration: splash adverts, version checks,
 * banners, developer info, emoji lists, a room-type flag and privacy text. Each suspend method
 * maps to one relative path resolved against the Retrofit base URL. POST methods send their
 * arguments as form fields, while GET methods that take arguments send them as a query parameter
 * or a path segment. ConfigService wraps every method one-to-one.
 */
package com.quararen.base.service.appconfig

import com.quararen.base.been.AdvertBean
import com.quararen.base.been.BannerBean
import com.quararen.base.been.IMDevelopBean
import com.quararen.base.been.VersionBean
import com.quararen.base.been.im.EmojiBean
import com.quararen.base.service.NoEncryption
import com.galmeto.annotation.AutoApi

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ConfigApi {

    /**
     * Sends type as a query parameter; for example, type "1" requests
     * draw2007/flash_screen?type=1.
     */
    @GET("draw2007/flash_screen")
    @AutoApi
    suspend fun getAdverts(@Query("type") type: String): List<AdvertBean>?


    @FormUrlEncoded
    @POST("info2009/version")
    @AutoApi
    suspend fun getVersion(@Field("pkg") pkg: String, @Field("type") type: String): VersionBean?

    @FormUrlEncoded
    @POST("info/banner_other")
    @AutoApi
    suspend fun getBanners(@Field("type") type: String): List<BannerBean>?


    @NoEncryption
    @GET("{url}")
    @AutoApi
    suspend fun getDevelopByUrl(@Path(value = "url", encoded = true) url: String): IMDevelopBean?


    @GET("emoji/emoji_list")
    @AutoApi
    suspend fun getEmojiList(): EmojiBean?

    @GET("chat2004/personal_emoji_list")
    @AutoApi
    suspend fun getPersonalEmojiList(): EmojiBean?


    @FormUrlEncoded
    @POST("room2010/radio_banner_info")
    @AutoApi
    suspend fun getBannersByPosition(
        @Field("type") type: String,
        @Field("position") position: String
    ): List<BannerBean>?

    @GET("make2010/room_type_cut")
    @AutoApi
    suspend fun hasRoomTypeCut(): Boolean?

    @FormUrlEncoded
    @POST("new2009/privacy_agreement")
    @AutoApi
    suspend fun getPrivacyAgreement(
        @Field("type") type: String,
        @Field("kind") kind: String
    ): String?

}
