/*
 * Declares the app's HTTP calls as a Retrofit interface; Retrofit generates the implementation at
 * runtime from the annotations. Each method is a suspend function that posts form-encoded fields
 * to a path resolved against the Retrofit base URL and returns the decoded body as a nullable
 * bean, list, page wrapper or string. Every method carries @AutoApi except getPersonalHomepage,
 * which instead carries @SpCache with FetchStrategy.Both. getHotPartyInfo is the only @GET call,
 * so it sends no fields. loginThirdParty and loginWithAccount post to the same login path and
 * differ only in the fields they send.
 */
package com.quararen.base.service.api2

import com.quararen.base.been.BaseBean
import com.quararen.base.been.BuyNobleBean
import com.quararen.base.been.ChatLevelBean
import com.quararen.base.been.ConversationBean
import com.quararen.base.been.FollowBean
import com.quararen.base.been.FriendsBean
import com.quararen.base.been.FrozenDiamondsBean
import com.quararen.base.been.GiftHistoryBean
import com.quararen.base.been.GiftWallBean
import com.quararen.base.been.HomepageBean
import com.quararen.base.been.HotPartyBean
import com.quararen.base.been.HttpPageDataBean
import com.quararen.base.been.IdentifyInfoBean
import com.quararen.base.been.IsBlackBean
import com.quararen.base.been.LoginModel
import com.quararen.base.been.LoveBean
import com.quararen.base.been.MessageBean
import com.quararen.base.been.NewUserGiftPack
import com.quararen.base.been.NobleBean
import com.quararen.base.been.OwnAdressBean
import com.quararen.base.been.PerfectBean
import com.quararen.base.been.PreviewBean
import com.quararen.base.been.SignatureBean
import com.quararen.base.been.UserHomePageBean
import com.quararen.base.been.UserInfo
import com.galmeto.annotation.AutoApi
import com.galmeto.annotation.FetchStrategy
import com.galmeto.annotation.SpCache
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface ApiService {

    @AutoApi
    @FormUrlEncoded
    @POST("draw2009/say_hello")
    suspend fun sayHello(@Field("token") token: String,
                         @Field("type") type: String): BaseBean?

    @AutoApi
    @FormUrlEncoded
    @POST("chat2002/login")
    suspend fun loginThirdParty(@Field("type") type: String,
                                @Field("face") face: String,
                                @Field("openid") openid: String,
                                @Field("unionid") unionid: String,
                                @Field("gender") gender: String,
                                @Field("nickname") nickname: String): LoginModel?

    @AutoApi
    @FormUrlEncoded
    @POST("chat2002/login")
    suspend fun loginWithAccount(@Field("type") type: String,
                                 @Field("username") username: String,
                                 @Field("pwd") pwd: String,
                                 @Field("verify_code") verifyCode: String,
                                 @Field("face") face: String,
                                 @Field("openid") openid: String,
                                 @Field("unionid") unionid: String,
                                 @Field("gender") gender: String,
                                 @Field("nickname") nickname: String,
                                 @Field("only") only: String): LoginModel?

    @AutoApi
    @FormUrlEncoded
    @POST("chat2002/new_edit_info")
    suspend fun perfectInfo(@Field("nickname") nickname: String,
                            @Field("gender") gender: String,
                            @Field("birth") birth: String,
                            @Field("user_code") user_code: String,
                            @Field("face") face: String): PerfectBean?

    @AutoApi
    @FormUrlEncoded
    @POST("index2008/index")
    suspend fun getHomepage(@Field("token") token: String, @Field("offset") offset: String): HomepageBean?

    @AutoApi
    @FormUrlEncoded
    @POST("draw2009/own_dress")
    suspend fun getOwnDress(@Field("type") type: String): OwnAdressBean?

    @AutoApi
    @FormUrlEncoded
    @POST("chat2002/use_dress")
    suspend fun useDress(@Field("type") type: String, @Field("id") id: String, @Field("operate") operate: String): BaseBean?

    @AutoApi
    @FormUrlEncoded
    @POST("draw2009/own_info")
    suspend fun getOwnInfo(@Field("pkg") pkg: String): UserInfo?

    @AutoApi
    @FormUrlEncoded
    @POST("user2010/img_list")
    suspend fun getPreviewImages(@Field("token") token: String): List<PreviewBean>?

    @AutoApi
    @GET("room2010/home_info")
    suspend fun getHotPartyInfo(): HotPartyBean?

    @FormUrlEncoded
    @POST("user2010/personal_homepage")
    @SpCache(fetchStrategy = FetchStrategy.Both)
    suspend fun getPersonalHomepage(@Field("user_id") user_id: String): UserHomePageBean?

    @AutoApi
    @FormUrlEncoded
    @POST("person1009/light_love")
    suspend fun lightLove(@Field("user_id") id: String): LoveBean?

    @AutoApi
    @FormUrlEncoded
    @POST("make2010/set_im_info")
    suspend fun setImInfo(@Field("user_id") user_id: String, @Field("token") token: String): ConversationBean?

    @AutoApi
    @FormUrlEncoded
    @POST("pay2010/confirm_recharge_sms")
    suspend fun confirmRechargeSms(@Field("verify_code") verify_code: String): BaseBean?

    @AutoApi
    @FormUrlEncoded
    @POST("message2006/info_list")
    suspend fun getMessageList(@Field("page") page: String, @Field("token") token: String): MessageBean?

    @AutoApi
    @FormUrlEncoded
    @POST("sms/send_verify_code_tt")
    suspend fun sendVerifyCode(@Field("mobile") mobile: String, @Field("type") type: String, @Field("kind") kind: String): UserInfo?

    @AutoApi
    @FormUrlEncoded
    @POST("welfare2005/change_pwd")
    suspend fun changePassword(
            @Field("pwd") pwd: String, @Field("verify_code") verify_code: String, @Field("new_pwd") new_pwd: String, @Field("repeat_pwd") repeat_pwd: String): BaseBean?

    @AutoApi
    @FormUrlEncoded
    @POST("chat2002/young_pwd_verify")
    suspend fun verifyYoungPassword(@Field("young_pwd") youngPwd: String): BaseBean?

    @AutoApi
    @FormUrlEncoded
    @POST("chat2006/black_operate")
    suspend fun operateBlacklist(@Field("user_id") user_id: String, @Field("room_id") room_id: String): BaseBean?

    @AutoApi
    @FormUrlEncoded
    @POST("welfare2005/edit_info")
    suspend fun editUserInfo(
            @Field("nickname") nickname: String,
            @Field("gender") gender: String,
            @Field("birth") birth: String,
            @Field("city") city: String,
            @Field("signature") signature: String,
            @Field("face") face: String
    ): BaseBean?

    @AutoApi
    @FormUrlEncoded
    @POST("sms/send_recharge_code")
    suspend fun sendRechargeCode(@Field("type") type: String, @Field("kind") kind: String): BaseBean?

    @AutoApi
    @FormUrlEncoded
    @POST("welfare2005/upload_image")
    suspend fun uploadImage(@Field("token") token: String, @Field("type") type: String, @Field("img_url") img_url: String): BaseBean?

    @AutoApi
    @FormUrlEncoded
    @POST("draw2009/upload_video")
    suspend fun uploadVideo(@Field("type") type: String, @Field("img_url") img_url: String, @Field("long") long: String): BaseBean?

    @AutoApi
    @FormUrlEncoded
    @POST("draw2009/delete_image")
    suspend fun deleteImage(@Field("img_url") img_url: String): BaseBean?

    @AutoApi
    @FormUrlEncoded
    @POST("draw2009/delete_video")
    suspend fun deleteVideo(@Field("type") type: String): BaseBean?

    @AutoApi
    @FormUrlEncoded
    @POST("chat2002/relation_search")
    suspend fun searchRelation(@Field("keyword") keyword: String, @Field("type") type: String): List<FriendsBean>?

    @AutoApi
    @FormUrlEncoded
    @POST("chat2002/follower_list")
    suspend fun getFollowerList(@Field("page") page: String, @Field("token") token: String): HttpPageDataBean<FriendsBean>?

    @AutoApi
    @FormUrlEncoded
    @POST("chat2002/fans_list")
    suspend fun getFansList(@Field("page") page: String, @Field("token") token: String): HttpPageDataBean<FriendsBean>?

    @AutoApi
    @FormUrlEncoded
    @POST("friends1002/follower_operate")
    suspend fun operateFollower(@Field("token") token: String, @Field("follower_id") follower_id: String): FollowBean?

    @AutoApi
    @FormUrlEncoded
    @POST("chat2002/young_pwd_set")
    suspend fun setYoungPassword(@Field("young_pwd") youngPwd: String): BaseBean?


    @AutoApi
    @FormUrlEncoded
    @POST("chat2002/young_pwd_close")
    suspend fun closeYoungPassword(@Field("young_pwd") youngPwd: String): BaseBean?


    @AutoApi
    @FormUrlEncoded
    @POST("welfare2005/bind")
    suspend fun bindMobile(
            @Field("token") token: String,
            @Field("verify_code") verfiy_code: String,
            @Field("mobile") mobile: String): BaseBean?

    @AutoApi
    @FormUrlEncoded
    @POST("info2001/bind_alipay_account")
    suspend fun bindAlipayAccount(@Field("name") name: String, @Field("alipay_account") alipay_account: String): BaseBean?


    @AutoApi
    @FormUrlEncoded
    @POST("user2010/buy")
    suspend fun buyNoble(@Field("rank") rank: String, @Field("room_id") room_id: String): BuyNobleBean?

    @AutoApi
    @FormUrlEncoded
    @POST("user2010/gift_wall")
    suspend fun getGiftWall(@Field("user_id") user_id: String, @Field("page") page: String): GiftWallBean?

    @AutoApi
    @FormUrlEncoded
    @POST("chat2005/remove_account_mobile")
    suspend fun removeMobileAccount(@Field("mobile") mobile: String, @Field("verify_code") verify_code: String): BaseBean?

    @AutoApi
    @FormUrlEncoded
    @POST("noble2008/noble_info")
    suspend fun getNobleInfo(@Field("token") token: String): List<NobleBean>?

    @AutoApi
    @FormUrlEncoded
    @POST("welfare2005/sign")
    suspend fun signIn(@Field("token") token: String): BaseBean?

    @AutoApi
    @FormUrlEncoded
    @POST("chat2002/forget_pwd")
    suspend fun resetPassword(@Field("user_id") user_id: String,
                              @Field("mobile") mobile: String,
                              @Field("pwd") pwd: String,
                              @Field("verify_code") verifyCode: String,
                              @Field("new_pwd") new_pwd: String,
                              @Field("repeat_pwd") repeat_pwd: String): BaseBean?


    @AutoApi
    @FormUrlEncoded
    @POST("chat2002/update_mobile_verify")
    suspend fun verifyNewMobile(@Field("verify_code") verify_code: String): String?

    @AutoApi
    @FormUrlEncoded
    @POST("chat1005/if_black")
    suspend fun checkIsBlack(@Field("user_id") user_id: String):IsBlackBean?

    @AutoApi
    @FormUrlEncoded
    @POST("chat2005/remove_warrant")
    suspend fun removeWarrant(@Field("type") type: String,
                              @Field("verify_code") verify_code: String,
                              @Field("mobile") mobile: String): BaseBean?


    @AutoApi
    @FormUrlEncoded
    @POST("chat2005/remove_account_third")
    suspend fun removeThirdAccount(@Field("open_id") open_id: String,
                                   @Field("unionid") unionid: String): BaseBean?

    @AutoApi
    @FormUrlEncoded
    @POST("welfare2005/user_authentication")
    suspend fun submitIdentityAuth(@Field("name") name: String,
                                   @Field("idcard") idcard: String,
                                   @Field("cellphone") cellphone: String,
                                   @Field("code") code: String,
                                   @Field("idcard_front") idcard_front: String,
                                   @Field("idcard_reverse") idcard_reverse: String): BaseBean?

    @AutoApi
    @FormUrlEncoded
    @POST("chat2002/update_mobile_bind")
    suspend fun bindNewAccount(@Field("mobile_sign") mobile_sign: String,
                               @Field("mobile") mobile: String,
                               @Field("verify_code") verify_code: String): BaseBean?

    @AutoApi
    @FormUrlEncoded
    @POST("user/user_balance")
    suspend fun getFrozenDiamonds(@Field("token") nToken: String): FrozenDiamondsBean?

    @AutoApi
    @FormUrlEncoded
    @POST("chat2002/info")
    suspend fun getIdentifyInfo(@Field("token") nToken: String): IdentifyInfoBean?

    @AutoApi
    @FormUrlEncoded
    @POST("chat2006/gift_record")
    suspend fun getGiftRecord(@Field("page") page: String, @Field("type") type: String): GiftHistoryBean?

    @AutoApi
    @FormUrlEncoded
    @POST("info2009/new_user_gift_receive")
    suspend fun receiveNewUserGift(@Field("token") token: String): BaseBean?

    @AutoApi
    @FormUrlEncoded
    @POST("info2009/new_user_gift_pack")
    suspend fun getNewUserGiftPack(@Field("token") token: String): NewUserGiftPack?

    @AutoApi
    @FormUrlEncoded
    @POST("opinion/feedback")
    suspend fun submitFeedback(@Field("token") token: String,
                               @Field("note") note: String,
                               @Field("mobile") mobile: String): BaseBean?

    @AutoApi
    @FormUrlEncoded
    @POST("welfare2007/getUserSignData")
    suspend fun getSignData(@Field("token") token: String): SignatureBean?

    @AutoApi
    @FormUrlEncoded
    @POST("chat2007/mystery_switch")
    suspend fun switchMystery(@Field("type") type: String): BaseBean?

    @AutoApi
    @FormUrlEncoded
    @POST("chat2002/chat_level")
    suspend fun getChatLevel(@Field("token") token: String): ChatLevelBean?

}
