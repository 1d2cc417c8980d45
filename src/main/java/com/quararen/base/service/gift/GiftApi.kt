/*
 * Declares the Retrofit endpoints for gifting: gift and backpack lists, in-room, radio, private
 * and backpack sends, lucky-gift draws with their ranks, records and diamond exchange, and
 * treasure chests. Every method is a form-encoded POST whose arguments, all strings, become form
 * fields named by their @Field annotations. Plain sends return a non-null DiamondsBean, lucky
 * sends a GiftLuckBean and chest sends a ChestGiftBean, while list and query calls return nullable
 * types. GiftService wraps these methods, sometimes under a different name from the endpoint it
 * calls.
 */
package com.quararen.base.service.gift

import com.quararen.base.been.BaseBean
import com.quararen.base.been.ChestGiftBean
import com.quararen.base.been.GiftItemBean
import com.quararen.base.been.GiftLuckBean
import com.quararen.base.been.LuckRankBean
import com.quararen.base.been.LuckRecordBean
import com.quararen.base.been.MyPackBean
import com.quararen.base.been.balance.DiamondsBean
import com.galmeto.annotation.AutoApi

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Field keys are snake_case strings that must match the server's form keys. Renaming a Kotlin
 * parameter leaves the request unchanged, but changing an annotation value changes the posted key.
 */
interface GiftApi {

    /**
     * Posts the six fields for an in-room send. Numeric values travel as text, so gift_num "5"
     * becomes gift_num=5 in the body.
     */
    @FormUrlEncoded
    @POST("make2010/gift_send")
    @AutoApi
    suspend fun sendGift(
        @Field("token") token: String,
        @Field("gift_num") gift_num: String,
        @Field("send_id") send_id: String,
        @Field("get_id") get_id: String,
        @Field("gift_id") gift_id: String,
        @Field("room_id") room_id: String
    ): DiamondsBean

    /**
     * Posts only the token. The result is a nullable list, so null and an empty list are separate
     * cases for the caller.
     */
    @FormUrlEncoded
    @POST("draw2007/gift_list")
    @AutoApi
    suspend fun getGiftList(@Field("token") token: String): List<GiftItemBean>?

    @FormUrlEncoded
    @POST("index2008/private_gift_send")
    @AutoApi
    suspend fun sendPrivateGift(
        @Field("token") token: String, @Field("gift_num") gift_num: String,
        @Field("send_id") send_id: String, @Field("get_id") get_id: String,
        @Field("gift_id") gift_id: String
    ): DiamondsBean


    /**
     * Returns the backpack as one MyPackBean, whereas the radio-room variant below returns a plain
     * list of GiftItemBean and also needs room_id.
     */
    @FormUrlEncoded
    @POST("chat2004/my_backpack")
    @AutoApi
    suspend fun getMyBackpack(@Field("token") token: String): MyPackBean?

    @FormUrlEncoded
    @POST("chat2006/my_radio_backpack")
    @AutoApi
    suspend fun getMyRadioBackpack(
        @Field("token") token: String,
        @Field("room_id") room_id: String
    ): List<GiftItemBean>?

    @FormUrlEncoded
    @POST("make2010/backpack_gift_send")
    @AutoApi
    suspend fun sendBackpackGift(
        @Field("token") token: String,
        @Field("gift_num") gift_num: String,
        @Field("send_id") send_id: String,
        @Field("get_id") get_id: String,
        @Field("gift_id") gift_id: String,
        @Field("room_id") room_id: String
    ): DiamondsBean


    /**
     * Needs room_id as well as token, so this list is requested per room.
     */
    @FormUrlEncoded
    @POST("chat2007/nuble_gift_list")
    @AutoApi
    suspend fun getNubleGiftList(
        @Field("token") token: String,
        @Field("room_id") room_id: String
    ): List<GiftItemBean>?

    @FormUrlEncoded
    @POST("make2010/nuble_gift_send")
    @AutoApi
    suspend fun sendNubleGift(
        @Field("token") token: String,
        @Field("gift_num") gift_num: String,
        @Field("send_id") send_id: String,
        @Field("get_id") get_id: String,
        @Field("gift_id") gift_id: String,
        @Field("room_id") room_id: String
    ): DiamondsBean

    /**
     * The radio send variants below share sendGift's six fields in the same order and differ only
     * in path. Choosing one of them chooses the endpoint, not the payload.
     */
    @FormUrlEncoded
    @POST("chat2006/radio_gift_send")
    @AutoApi
    suspend fun sendRadioGift(
        @Field("token") token: String,
        @Field("gift_num") gift_num: String,
        @Field("send_id") send_id: String,
        @Field("get_id") get_id: String,
        @Field("gift_id") gift_id: String,
        @Field("room_id") room_id: String
    ): DiamondsBean

    /**
     * GiftService reaches this endpoint through sendRadioTreasureChest2, not through a method of
     * this name.
     */
    @FormUrlEncoded
    @POST("chat2006/radio_backpack_gift_send")
    @AutoApi
    suspend fun sendRadioBackpackGift(
        @Field("token") token: String,
        @Field("gift_num") gift_num: String,
        @Field("send_id") send_id: String,
        @Field("get_id") get_id: String,
        @Field("gift_id") gift_id: String,
        @Field("room_id") room_id: String
    ): DiamondsBean

    /**
     * Lives under chat2007, while the other radio sends use chat2006, so the version segment
     * differs between related paths.
     */
    @FormUrlEncoded
    @POST("chat2007/nuble_radio_gift_send")
    @AutoApi
    suspend fun sendNubleRadioGift(
        @Field("token") token: String,
        @Field("gift_num") gift_num: String,
        @Field("send_id") send_id: String,
        @Field("get_id") get_id: String,
        @Field("gift_id") gift_id: String,
        @Field("room_id") room_id: String
    ): DiamondsBean

    /**
     * Guard sends reuse the plain radio payload; only the path distinguishes them.
     */
    @FormUrlEncoded
    @POST("chat2006/radio_guard_gift_send")
    @AutoApi
    suspend fun sendRadioGuardGift(
        @Field("token") token: String,
        @Field("gift_num") gift_num: String,
        @Field("send_id") send_id: String,
        @Field("get_id") get_id: String,
        @Field("gift_id") gift_id: String,
        @Field("room_id") room_id: String
    ): DiamondsBean


    /**
     * Lucky sends add get_mike and kind and move gift_num after room_id, so positional callers
     * must keep this order. The form keys, not the order, decide how the server reads the values.
     * GiftService reaches this endpoint through sendRadioLuckyGift2.
     */
    @FormUrlEncoded
    @POST("chat2006/radio_lucky_gift_send")
    @AutoApi
    suspend fun sendRadioLuckyGift(
        @Field("token") token: String,
        @Field("get_mike") get_mike: String,
        @Field("send_id") send_id: String,
        @Field("get_id") get_id: String,
        @Field("gift_id") gift_id: String,
        @Field("room_id") room_id: String,
        @Field("gift_num") gift_num: String,
        @Field("kind") kind: String
    ): GiftLuckBean

    /**
     * Reached from GiftService.sendRadioLuckyGift, not from a wrapper named sendNewLuckyGift.
     */
    @FormUrlEncoded
    @POST("make2010/new_lucky_gift_send")
    @AutoApi
    suspend fun sendNewLuckyGift(
        @Field("token") token: String,
        @Field("get_mike") get_mike: String,
        @Field("send_id") send_id: String,
        @Field("get_id") get_id: String,
        @Field("gift_id") gift_id: String,
        @Field("room_id") room_id: String,
        @Field("gift_num") gift_num: String,
        @Field("kind") kind: String
    ): GiftLuckBean

    /**
     * Reached from GiftService.sendNewLuckyGift.
     */
    @FormUrlEncoded
    @POST("new2009/radio_lucky_gift_send_little")
    @AutoApi
    suspend fun sendRadioLuckyGiftLittle(
        @Field("token") token: String,
        @Field("get_mike") get_mike: String,
        @Field("send_id") send_id: String,
        @Field("get_id") get_id: String,
        @Field("gift_id") gift_id: String,
        @Field("room_id") room_id: String,
        @Field("gift_num") gift_num: String,
        @Field("kind") kind: String
    ): GiftLuckBean

    /**
     * Reached from GiftService.sendRadioLuckyGiftLittle. The four lucky endpoints take identical
     * fields and differ only in path.
     */
    @FormUrlEncoded
    @POST("make2010/party_lucky_gift_send_little")
    @AutoApi
    suspend fun sendPartyLuckyGiftLittle(
        @Field("token") token: String,
        @Field("get_mike") get_mike: String,
        @Field("send_id") send_id: String,
        @Field("get_id") get_id: String,
        @Field("gift_id") gift_id: String,
        @Field("room_id") room_id: String,
        @Field("gift_num") gift_num: String,
        @Field("kind") kind: String
    ): GiftLuckBean


    /**
     * Returns a nullable list of LuckRankBean for the posted token and type.
     * exchangeDiamondsForLucky uses the same type key, but nothing here ties their values
     * together.
     */
    @FormUrlEncoded
    @POST("make2010/lucky_rank")
    @AutoApi
    suspend fun getLuckyRank(@Field("token") token: String, @Field("type") type: String)
            : List<LuckRankBean>?

    @FormUrlEncoded
    @POST("chat2004/diamond_for_lucky")
    @AutoApi
    suspend fun exchangeDiamondsForLucky(
        @Field("token") token: String, @Field("type") type: String,
        @Field("number") number: String
    ) : BaseBean?


    @FormUrlEncoded
    @POST("chat2004/lucky_record")
    @AutoApi
    suspend fun getLuckyRecord(
        @Field("token") token: String, @Field("page") page: String
    ): LuckRecordBean?

    @FormUrlEncoded
    @POST("make2010/send_treasure_chest")
    @AutoApi
    suspend fun sendTreasureChest(
        @Field("token") token: String,
        @Field("gift_num") gift_num: String,
        @Field("send_id") send_id: String,
        @Field("get_id") get_id: String,
        @Field("gift_id") gift_id: String,
        @Field("room_id") room_id: String
    ): ChestGiftBean

    /**
     * Radio counterpart of sendTreasureChest with the same six fields. Both return ChestGiftBean
     * rather than DiamondsBean, so callers read chest results from a different type.
     */
    @FormUrlEncoded
    @POST("draw2007/send_radio_treasure_chest")
    @AutoApi
    suspend fun sendRadioTreasureChest(
        @Field("token") token: String,
        @Field("gift_num") gift_num: String,
        @Field("send_id") send_id: String,
        @Field("get_id") get_id: String,
        @Field("gift_id") gift_id: String,
        @Field("room_id") room_id: String
    ): ChestGiftBean

}
