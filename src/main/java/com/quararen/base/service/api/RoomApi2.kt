/*
 * Declares the Retrofit service behind room features: each suspend method maps to one server path
 * and either sends no arguments (GET) or sends its arguments as URL-encoded form fields (POST),
 * then returns the response body deserialized into the declared bean. The interface holds no state
 * of its own; server-side state is keyed mostly by the room_id field, while the pk2011 group sends
 * room_uid and getRadioExternalRank sends anchor_id. Many operations come as parallel families,
 * such as the chat and radio_chat mic and apply calls, gold and silver egg calls, and red-packet
 * send, grab and grab-list calls. Three methods carry @SpCache(fetchStrategy = FetchStrategy.Both)
 * instead of @AutoApi, and two of those reuse a path that also has an @AutoApi twin.
 */
package com.quararen.base.service.api

import com.quararen.base.been.BannerBean
import com.quararen.base.been.BaseBean
import com.quararen.base.been.ExchangeBean
import com.quararen.base.been.ExchangeGiftBean
import com.quararen.base.been.GuardBean
import com.quararen.base.been.GuardWeekRankBean
import com.quararen.base.been.HatAddressBean
import com.quararen.base.been.HotMusicSearchBean
import com.quararen.base.been.MakeFriendBean
import com.quararen.base.been.ManagerInfoBean
import com.quararen.base.been.MusicBean
import com.quararen.base.been.NetMusciBean
import com.quararen.base.been.PitMikeBean
import com.quararen.base.been.PkConfigInfo
import com.quararen.base.been.PkInfo
import com.quararen.base.been.PkOverTimeBean
import com.quararen.base.been.PkPunishmentBean
import com.quararen.base.been.PkSyncTimeBean
import com.quararen.base.been.ReconnectionBean
import com.quararen.base.been.RoleSetBean
import com.quararen.base.been.RoomRadioCharmRank1Bean
import com.quararen.base.been.RoomRankBean
import com.quararen.base.been.SingleUserInfo
import com.quararen.base.been.UserInfo
import com.quararen.base.been.im.RedPacketBaseBean
import com.quararen.base.been.im.RedPacketBean
import com.quararen.base.been.room.AppearBean
import com.quararen.base.been.room.ApplyInfoList
import com.quararen.base.been.room.CreateChatBean
import com.quararen.base.been.room.EggIndexBean
import com.quararen.base.been.room.EggRankBean
import com.quararen.base.been.room.EggRecordBean
import com.quararen.base.been.room.FollowResultBean
import com.quararen.base.been.room.GiftInfo
import com.quararen.base.been.room.GotRedPacketBean
import com.quararen.base.been.room.HeartPkRankBean
import com.quararen.base.been.room.JackpotBean
import com.quararen.base.been.room.JoinChatBean
import com.quararen.base.been.room.LiveFinishBean
import com.quararen.base.been.room.MicStatusBean
import com.quararen.base.been.room.MsgHistoryBean
import com.quararen.base.been.room.RadioHourInfoBean
import com.quararen.base.been.room.RedPacketRankBean
import com.quararen.base.been.room.RoomListBean
import com.quararen.base.been.room.RoomUserInfo
import com.quararen.base.been.room.RoomlabelBean
import com.quararen.base.been.room.TextStatusBean
import com.galmeto.annotation.AutoApi
import com.galmeto.annotation.FetchStrategy
import com.galmeto.annotation.SpCache

import java.util.ArrayList
import java.util.HashMap

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Retrofit builds the implementation from these annotations alone. Every method is suspend, so it
 * must be called from a coroutine, and a non-2xx HTTP status is thrown as an exception instead of
 * being returned as a bean. Every parameter is a non-null String, so callers format numbers
 * themselves, and an empty string is still sent as an empty field.
 */
interface RoomApi2 {
    //房间界面的接口
    @FormUrlEncoded
    @POST("room2010/anniversary_banner_data")
    @AutoApi
    suspend fun getAnniversaryBanner(@Field("room_id") roomId: String): BannerBean

    /**
     * Sends only user_id with no room field, unlike most calls here; getBlackList lists entries by
     * a token field instead.
     */
    @FormUrlEncoded
    @POST("chat1003/black_remove")
    @AutoApi
    suspend fun removeBlack(@Field("user_id") userId: String): BaseBean


    /**
     * Radio-room counterpart of downMic: it takes the same room_id and user_id fields and returns
     * the same MicStatusBean, but the two go to separate paths.
     */
    @FormUrlEncoded
    @POST("chat2007/radio_chat_down")
    @AutoApi
    suspend fun downRadioChat(
        @Field("room_id") roomId: String,
        @Field("user_id") userId: String
    ): MicStatusBean

    /**
     * Same ApplyInfoList result as getChatApplyList; applyRadioChat and auditRadioChatApply send
     * the same room_id field for the radio side.
     */
    @FormUrlEncoded
    @POST("chat2007/radio_chat_apply_list")
    @AutoApi
    suspend fun getRadioChatApplyList(@Field("room_id") roomId: String): ApplyInfoList

    //获取榜单信息
    @FormUrlEncoded
    @POST("chat2006/radio_rank_list")
    @AutoApi
    suspend fun getRadioRankList(
        @Field("room_id") roomId: String,
        @Field("type") type: String
    ): RoomRankBean

    /**
     * Same fields and RoomRankBean result as getRadioRankList on a different path; type is passed
     * through verbatim, so its accepted values are set by the server.
     */
    @FormUrlEncoded
    @POST("chat2002/room_rank_list")
    @AutoApi
    suspend fun getRoomRankList(
        @Field("room_id") roomId: String,
        @Field("type") type: String
    ): RoomRankBean

    /**
     * Declared as ArrayList rather than List, so callers receive a mutable list they can modify in
     * place.
     */
    @GET("make2010/get_hat_address")
    @AutoApi
    suspend fun getHatAddress(): ArrayList<HatAddressBean>


    /**
     * Returns the same RoomlabelBean list type as getRoomLabels, but from the radio path.
     */
    @GET("chat2006/radio_room_label")
    @AutoApi
    suspend fun getRadioRoomLabels(): List<RoomlabelBean>

    @FormUrlEncoded
    @POST("chat2006/chat_close_screen")
    @AutoApi
    suspend fun closeChatScreen(
        @Field("room_id") roomId: String,
        @Field("type") type: String
    ): BaseBean

    /**
     * Retrofit URL-encodes the keyword field itself, so callers pass raw text, including non-ASCII
     * characters, without encoding it first.
     */
    @FormUrlEncoded
    @POST("chat2006/manager_search")
    @AutoApi
    suspend fun searchManager(
        @Field("room_id") roomId: String,
        @Field("keyword") keyword: String
    ): List<UserInfo>

    @FormUrlEncoded
    @POST("make2010/house_owner_info")
    @SpCache(fetchStrategy = FetchStrategy.Both)
    suspend fun getCachedHouseOwnerInfo(@Field("room_id") roomId: String): UserInfo

    /**
     * Gold-egg jackpot on chat2002; the silver variant, getSilverEggJackpot, sits under info2009
     * and returns the same JackpotBean list.
     */
    @GET("chat2002/egg_jackpot")
    @AutoApi
    suspend fun getEggJackpot(): List<JackpotBean>

    @FormUrlEncoded
    @POST("radio2006/historyConversation")
    @AutoApi
    suspend fun getConversationHistory(@Field("room_id") roomId: String): List<MsgHistoryBean>

    /**
     * Both reportSpeak and reportStay return AppearBean; this one also sends the spoken content
     * with the room_id.
     */
    @FormUrlEncoded
    @POST("radio2006/speakReport")
    @AutoApi
    suspend fun reportSpeak(
        @Field("room_id") roomId: String,
        @Field("content") content: String
    ): AppearBean

    /**
     * Sends the same room_id and content pair as reportSpeak but returns TextStatusBean, so the
     * two results are not interchangeable.
     */
    @FormUrlEncoded
    @POST("welfare2005/chat_verify")
    @AutoApi
    suspend fun verifyChatText(
        @Field("room_id") roomId: String,
        @Field("content") content: String
    ): TextStatusBean

    @FormUrlEncoded
    @POST("radio2006/stayReport")
    @AutoApi
    suspend fun reportStay(@Field("room_id") roomId: String): AppearBean

    /**
     * Returns LiveFinishBean like closeRadioChat, whereas closeChat and closeSuperRoom return
     * BaseBean.
     */
    @FormUrlEncoded
    @POST("chat2004/sociaty_chat_close")
    @AutoApi
    suspend fun closeSocietyChat(@Field("room_id") roomId: String): LiveFinishBean

    /**
     * The count is sent as text, so callers convert it first, for example 10 becomes "10";
     * buySilverHammer is the info2009 counterpart.
     */
    @FormUrlEncoded
    @POST("chat1009/buy_hammer")
    @AutoApi
    suspend fun buyHammer(@Field("number") number: String): BaseBean

    /**
     * The way field is the only difference from kickFromChat's field set; barleyRadioChat takes
     * the same three fields on the radio path.
     */
    @FormUrlEncoded
    @POST("chat2002/chat_barley")
    @AutoApi
    suspend fun barleyChat(
        @Field("room_id") roomId: String,
        @Field("user_id") userId: String,
        @Field("way") way: String
    ): MicStatusBean

    @FormUrlEncoded
    @POST("chat2006/chat_kick")
    @AutoApi
    suspend fun kickFromChat(
        @Field("room_id") roomId: String,
        @Field("user_id") userId: String
    ): BaseBean

    @FormUrlEncoded
    @POST("chat1006/chat_down")
    @AutoApi
    suspend fun downMic(
        @Field("room_id") roomId: String,
        @Field("user_id") userId: String
    ): MicStatusBean

    /**
     * The body is returned directly as a String rather than wrapped in a bean, as is
     * getSilverEggRule's.
     */
    @GET("chat2002/egg_rule")
    @AutoApi
    suspend fun getEggRule(): String


    /**
     * Takes a room_id field, whereas getSilverEggIndex is a GET with no arguments; both return
     * EggIndexBean.
     */
    @FormUrlEncoded
    @POST("chat2009/egg_index")
    @AutoApi
    suspend fun getEggIndex(@Field("room_id") roomId: String): EggIndexBean

    @FormUrlEncoded
    @POST("chat2006/radio_hour_info")
    @AutoApi
    suspend fun getRadioHourInfo(@Field("room_id") roomId: String): RadioHourInfoBean


    /**
     * Ten String fields, sent in declaration order and ending with hat. Because every field is a
     * String, swapping two positional arguments still compiles and silently sends wrong data.
     * setChat repeats this order with room_id first and no hat.
     */
    @FormUrlEncoded
    @POST("chat2002/chat_create")
    @AutoApi
    suspend fun createChat(
        @Field("name") name: String,
        @Field("icon") icon: String,
        @Field("backdrop") backdrop: String,
        @Field("type") type: String,
        @Field("way") way: String,
        @Field("password") password: String,
        @Field("note") note: String,
        @Field("label") label: String,
        @Field("topic") topic: String,
        @Field("hat") hat: String,
    ): CreateChatBean

    @FormUrlEncoded
    @POST("chat2002/chat_change")
    @AutoApi
    suspend fun changeChat(
        @Field("room_id") roomId: String,
        @Field("way") way: String
    ): MicStatusBean

    /**
     * Uses the bare chat/ prefix like applyChat, not the numbered groups used by its neighbours.
     */
    @FormUrlEncoded
    @POST("chat/chat_switch")
    @AutoApi
    suspend fun switchChat(
        @Field("room_id") roomId: String,
        @Field("type") type: String
    ): BaseBean

    /**
     * Returns RoleSetBean, unlike the BaseBean or MicStatusBean returned by the other moderation
     * calls.
     */
    @FormUrlEncoded
    @POST("chat2006/manager_operate")
    @AutoApi
    suspend fun operateManager(
        @Field("room_id") roomId: String,
        @Field("user_id") userId: String
    ): RoleSetBean

    @FormUrlEncoded
    @POST("chat1003/chat_invite")
    @AutoApi
    suspend fun inviteToChat(
        @Field("room_id") roomId: String,
        @Field("user_id") userId: String,
        @Field("way") way: String
    ): MicStatusBean


    /**
     * Same HotMusicSearchBean result as searchHotMusic; only the path differs.
     */
    @FormUrlEncoded
    @POST("chat2001/my_music_search")
    @AutoApi
    suspend fun searchMyMusic(@Field("keyword") keyword: String): HotMusicSearchBean


    @FormUrlEncoded
    @POST("chat2007/radio_chat_apply")
    @AutoApi
    suspend fun applyRadioChat(@Field("room_id") roomId: String): BaseBean

    @FormUrlEncoded
    @POST("chat2009/room_list_info")
    @AutoApi
    suspend fun getRoomListInfo(@Field("room_id") roomId: String): List<UserInfo>

    @FormUrlEncoded
    @POST("chat2007/radio_chat_change")
    @AutoApi
    suspend fun changeRadioChat(
        @Field("room_id") roomId: String,
        @Field("way") way: String
    ): MicStatusBean

    /**
     * Sends no room_id, so the message is not tied to a room by this request.
     */
    @FormUrlEncoded
    @POST("chat2006/chat_square")
    @AutoApi
    suspend fun sendSquareChat(
        @Field("content") content: String,
        @Field("type") type: String
    ): BaseBean

    @FormUrlEncoded
    @POST("chat1009/egg_rank")
    @AutoApi
    suspend fun getEggRank(@Field("type") type: String): List<EggRankBean>

    /**
     * Exchanges by a single id field; getFragmentExchangeList is the GET on the same game2010
     * group and returns ExchangeBean.
     */
    @FormUrlEncoded
    @POST("game2010/fragment_exchange")
    @AutoApi
    suspend fun exchangeFragment(@Field("id") id: String): ExchangeGiftBean

    @GET("game2010/fragment_exchange_list")
    @AutoApi
    suspend fun getFragmentExchangeList(): ExchangeBean

    @FormUrlEncoded
    @POST("chat1006/chat_reconnection")
    @AutoApi
    suspend fun reconnectChat(@Field("room_id") roomId: String): ReconnectionBean


    /**
     * Sends anchor_id instead of room_id, so callers must pass an anchor identifier here even
     * though neighbouring rank calls take room identifiers.
     */
    @FormUrlEncoded
    @POST("chat2006/radio_external_rank")
    @AutoApi
    suspend fun getRadioExternalRank(
        @Field("anchor_id") anchorId: String,
        @Field("type") type: String
    ): RoomRadioCharmRank1Bean


    /**
     * Returns a list of GiftInfo, so one smash can yield several gifts; smashSilverEgg sends the
     * same room_id, type and show fields on info2009.
     */
    @FormUrlEncoded
    @POST("chat2009/smash_egg")
    @AutoApi
    suspend fun smashEgg(
        @Field("room_id") roomId: String,
        @Field("type") type: String,
        @Field("show") show: String
    ): List<GiftInfo>

    @FormUrlEncoded
    @POST("new2009/consumer_info")
    @AutoApi
    suspend fun getConsumerInfo(@Field("room_id") roomId: String): RoomUserInfo

    @FormUrlEncoded
    @POST("chat2006/buy_guard")
    @AutoApi
    suspend fun buyGuard(
        @Field("room_id") roomId: String,
        @Field("type") type: String
    ): BaseBean

    @FormUrlEncoded
    @POST("chat2006/regiment_rank_list")
    @AutoApi
    suspend fun getRegimentRankList(@Field("room_id") roomId: String): List<GuardWeekRankBean>


    /**
     * Returns plain strings, with the list chosen by the type field.
     */
    @FormUrlEncoded
    @POST("new2009/get_deploy_list")
    @AutoApi
    suspend fun getDeployList(@Field("type") type: String): List<String>

    /**
     * Nine String fields in declaration order. Amounts are formatted by the caller, for example
     * 100 diamonds split five ways is sent as "100" and "5". secret_order is also sent by
     * grabRedPacket.
     */
    @FormUrlEncoded
    @POST("red_packet2006/send")
    @AutoApi
    suspend fun sendRedPacket(
        @Field("room_id") roomId: String,
        @Field("diamonds") diamonds: String,
        @Field("split_count") splitCount: String,
        @Field("split_type") splitType: String,
        @Field("say_text") sayText: String,
        @Field("need_follow") needFollow: String,
        @Field("realm_notice") realmNotice: String,
        @Field("secret_status") secretStatus: String,
        @Field("secret_order") secretOrder: String
    ): RedPacketBean


    /**
     * Declared nullable, so callers must handle a null result rather than assume a bean.
     */
    @FormUrlEncoded
    @POST("red_packet2006/getBaseData")
    @AutoApi
    suspend fun getRedPacketBaseData(@Field("room_id") roomId: String): RedPacketBaseBean?


    @FormUrlEncoded
    @POST("red_packet2006/grab")
    @AutoApi
    suspend fun grabRedPacket(
        @Field("room_id") roomId: String,
        @Field("collection_id") collectionId: String,
        @Field("secret_order") secretOrder: String
    ): GotRedPacketBean


    /**
     * Keyed only by collection_id with no room field; grabRedPacket sends the same collection_id
     * together with room_id and secret_order.
     */
    @FormUrlEncoded
    @POST("red_packet2006/getGrabList")
    @AutoApi
    suspend fun getRedPacketGrabList(@Field("collection_id") collectionId: String): RedPacketRankBean

    /**
     * Field order is room_id, type, user_id, matching auditChatApply; forbidChat puts user_id
     * before type, so positional calls copied between them would swap values.
     */
    @FormUrlEncoded
    @POST("chat2007/radio_chat_audit_apply")
    @AutoApi
    suspend fun auditRadioChatApply(
        @Field("room_id") roomId: String,
        @Field("type") type: String,
        @Field("user_id") userId: String
    ): MicStatusBean


    @FormUrlEncoded
    @POST("chat2001/hot_music_search")
    @AutoApi
    suspend fun searchHotMusic(@Field("keyword") keyword: String): HotMusicSearchBean




    @GET("info2009/silver_egg_jackpot")
    @AutoApi
    suspend fun getSilverEggJackpot(): List<JackpotBean>

    @FormUrlEncoded
    @POST("chat2006/room_user_list")
    @AutoApi
    suspend fun getRoomUserList(@Field("room_id") roomId: String): ManagerInfoBean

    /**
     * Sends a token field rather than a room or user id and returns a mutable ArrayList.
     */
    @FormUrlEncoded
    @POST("chat1011/black_list")
    @AutoApi
    suspend fun getBlackList(@Field("token") token: String): ArrayList<UserInfo>

    @GET("chat1004/family_music")
    @AutoApi
    suspend fun getFamilyMusic(): List<MusicBean>

    /**
     * Page number is sent as text, for example page 2 becomes "2"; getSilverEggRecord has the same
     * shape on info2009.
     */
    @FormUrlEncoded
    @POST("chat1009/egg_record")
    @AutoApi
    suspend fun getEggRecord(@Field("page") page: String): EggRecordBean

    @FormUrlEncoded
    @POST("chat2006/chat_report")
    @AutoApi
    suspend fun reportChat(
        @Field("id") id: String,
        @Field("report_object") reportObject: String,
        @Field("type") type: String
    ): BaseBean


    @FormUrlEncoded
    @POST("info2009/buy_silver_hammer")
    @AutoApi
    suspend fun buySilverHammer(@Field("number") number: String): BaseBean

    @FormUrlEncoded
    @POST("chat2007/radio_chat_barley")
    @AutoApi
    suspend fun barleyRadioChat(
        @Field("room_id") roomId: String,
        @Field("user_id") userId: String,
        @Field("way") way: String
    ): MicStatusBean


    @FormUrlEncoded
    @POST("chat2001/my_music_del")
    @AutoApi
    suspend fun deleteMyMusic(@Field("id") id: String): BaseBean

    @FormUrlEncoded
    @POST("chat2002/chat_apply_list")
    @AutoApi
    suspend fun getChatApplyList(@Field("room_id") roomId: String): ApplyInfoList

    @FormUrlEncoded
    @POST("new2009/pit_info")
    @SpCache(fetchStrategy = FetchStrategy.Both)
    suspend fun getCachedPitInfo(@Field("room_id") roomId: String): ArrayList<UserInfo>

    /**
     * Unlike closeSocietyChat and closeRadioChat, this also sends user_id and type and returns
     * BaseBean.
     */
    @FormUrlEncoded
    @POST("chat2004/chat_close")
    @AutoApi
    suspend fun closeChat(
        @Field("room_id") roomId: String,
        @Field("user_id") userId: String,
        @Field("type") type: String
    ): BaseBean


    @FormUrlEncoded
    @POST("chat2006/room_uid_list")
    @AutoApi
    suspend fun getRoomUidList(@Field("room_id") roomId: String): List<UserInfo>

    @FormUrlEncoded
    @POST("make2010/pit_mike_info")
    @AutoApi
    suspend fun getPitMikeInfo(@Field("room_id") roomId: String): PitMikeBean

    /**
     * Same room_id, way and type fields as lockChat, in the same order, but on the radio path.
     */
    @FormUrlEncoded
    @POST("chat2007/radio_chat_lock")
    @AutoApi
    suspend fun lockRadioChat(
        @Field("room_id") roomId: String,
        @Field("way") way: String,
        @Field("type") type: String
    ): MicStatusBean

    @FormUrlEncoded
    @POST("chat1003/chat_lock")
    @AutoApi
    suspend fun lockChat(
        @Field("room_id") roomId: String,
        @Field("way") way: String,
        @Field("type") type: String
    ): MicStatusBean


    @GET("chat1008/get_room_label")
    @AutoApi
    suspend fun getRoomLabels(): List<RoomlabelBean>

    /**
     * Field order is name, icon, note, label, backdrop, which differs from createChat, where
     * backdrop follows icon; positional arguments cannot be copied between the two.
     */
    @FormUrlEncoded
    @POST("chat2006/radio_chat_create")
    @AutoApi
    suspend fun createRadioChat(
        @Field("name") name: String,
        @Field("icon") icon: String,
        @Field("note") note: String,
        @Field("label") label: String,
        @Field("backdrop") backdrop: String,
    ): CreateChatBean

    /**
     * Here type sits between label and backdrop, so this order matches neither createRadioChat nor
     * setChat.
     */
    @FormUrlEncoded
    @POST("chat2007/radio_chat_set")
    @AutoApi
    suspend fun setRadioChat(
        @Field("room_id") roomId: String,
        @Field("name") name: String,
        @Field("icon") icon: String,
        @Field("note") note: String,
        @Field("label") label: String,
        @Field("type") type: String,
        @Field("backdrop") backdrop: String,
    ): BaseBean

    /**
     * Returns only the nested JoinChatBean.HostInfoBean, whereas joinChat and getHouseInfo return
     * the whole JoinChatBean.
     */
    @FormUrlEncoded
    @POST("chat2006/chat_info")
    @AutoApi
    suspend fun getChatInfo(@Field("room_id") roomId: String): JoinChatBean.HostInfoBean

    /**
     * type comes before room_id here, the reverse of most two-field calls in this interface.
     */
    @FormUrlEncoded
    @POST("new2009/hat_switch")
    @AutoApi
    suspend fun switchHat(
        @Field("type") type: String,
        @Field("room_id") roomId: String
    ): BaseBean


    /**
     * The password is sent as a form field alongside room_id; callers pass an empty string when
     * they have none, because the parameter is non-null.
     */
    @FormUrlEncoded
    @POST("new2009/chat_join")
    @AutoApi
    suspend fun joinChat(
        @Field("room_id") roomId: String,
        @Field("password") password: String
    ): JoinChatBean

    @FormUrlEncoded
    @POST("chat1011/chat_set")
    @AutoApi
    suspend fun setChat(
        @Field("room_id") roomId: String,
        @Field("name") name: String,
        @Field("icon") icon: String,
        @Field("backdrop") backdrop: String,
        @Field("type") type: String,
        @Field("way") way: String,
        @Field("password") password: String,
        @Field("note") note: String,
        @Field("label") label: String,
        @Field("topic") topic: String,
    ): BaseBean


    @FormUrlEncoded
    @POST("chat2004/clear_mike")
    @AutoApi
    suspend fun clearMic(
        @Field("room_id") roomId: String,
        @Field("way") way: String
    ): BaseBean

    @FormUrlEncoded
    @POST("chat2006/radio_chat_close")
    @AutoApi
    suspend fun closeRadioChat(@Field("room_id") roomId: String): LiveFinishBean


    /**
     * Five String fields; the size is sent as text, so numeric sizes are formatted by the caller.
     */
    @FormUrlEncoded
    @POST("chat2001/my_music_add")
    @AutoApi
    suspend fun addMusic(
        @Field("url") url: String,
        @Field("name") name: String,
        @Field("size") size: String,
        @Field("singer") singer: String,
        @Field("uploader") uploader: String,
    ): BaseBean

    @FormUrlEncoded
    @POST("chat2001/my_music_library")
    @AutoApi
    suspend fun getMyMusicLibrary( @Field("page") page: String): NetMusciBean
    @FormUrlEncoded
    @POST("chat2001/hot_music_library")
    @AutoApi
    suspend fun getHotMusicLibrary(@Field("page") page: String): NetMusciBean
    @FormUrlEncoded
    @POST("chat2006/single_info")
    @SpCache(fetchStrategy = FetchStrategy.Both)
    suspend fun getCachedSingleInfo(@Field("room_id") roomId: String, @Field("user_id") userId: String): SingleUserInfo

    @GET("draw2009/square_info")
    @AutoApi
    suspend fun getSquareInfo(): List<MakeFriendBean>

    @GET("info2009/silver_egg_index")
    @AutoApi
    suspend fun getSilverEggIndex(): EggIndexBean

    @GET("info2009/silver_egg_rule")
    @AutoApi
    suspend fun getSilverEggRule(): String

    @FormUrlEncoded
    @POST("info2009/silver_egg_record")
    @AutoApi
    suspend fun getSilverEggRecord(@Field("page") page: String): EggRecordBean

    @FormUrlEncoded
    @POST("info2009/silver_egg_rank")
    @AutoApi
    suspend fun getSilverEggRank(@Field("type") type: String): List<EggRankBean>

    @FormUrlEncoded
    @POST("info2009/smash_silver_egg")
    @AutoApi
    suspend fun smashSilverEgg(
        @Field("room_id") roomId: String,
        @Field("type") type: String,
        @Field("show") show: String
    ): List<GiftInfo>

    /**
     * Paged by a text page field; getStationRoomList and getPersonalRoomList take the same field
     * and return RoomListBean.
     */
    @FormUrlEncoded
    @POST("new2009/party_room_list")
    @AutoApi
    suspend fun getPartyRoomList(@Field("page") page: String): RoomListBean


    @FormUrlEncoded
    @POST("new2009/station_room_list")
    @AutoApi
    suspend fun getStationRoomList(@Field("page") page: String): RoomListBean

    @FormUrlEncoded
    @POST("new2009/personal_room_list")
    @AutoApi
    suspend fun getPersonalRoomList(@Field("page") page: String): RoomListBean

    @FormUrlEncoded
    @POST("new2009/house_info")
    @AutoApi
    suspend fun getHouseInfo(@Field("room_id") roomId: String): JoinChatBean

    @FormUrlEncoded
    @POST("new2009/pit_info")
    @AutoApi
    suspend fun getPitInfo(@Field("room_id") roomId: String): ArrayList<UserInfo>

    //以下是pk相关接口
    @FormUrlEncoded
    @POST("pk2011/syncTime")
    @AutoApi
    suspend fun syncPkTime(@Field("room_uid") roomId: String): PkSyncTimeBean

    /**
     * Every pk2011 call sends the value under room_uid even though the Kotlin parameter is named
     * roomId.
     */
    @FormUrlEncoded
    @POST("pk2011/endPunishment")
    @AutoApi
    suspend fun endPkPunishment(@Field("room_uid") roomId: String): BaseBean

    @FormUrlEncoded
    @POST("pk2011/getPkConfig")
    @AutoApi
    suspend fun getPkConfig(@Field("room_uid") roomId: String): PkConfigInfo

    @FormUrlEncoded
    @POST("pk2011/enterPunishment")
    @AutoApi
    suspend fun enterPkPunishment(@Field("room_uid") roomId: String): PkPunishmentBean

    /**
     * Returns PkInfo, the same type getPkTeam returns; time_option and punishment are forwarded
     * verbatim.
     */
    @FormUrlEncoded
    @POST("pk2011/startPk")
    @AutoApi
    suspend fun startPk(
        @Field("room_uid") roomId: String,
        @Field("time_option") timeOption: String,
        @Field("punishment") punishment: String
    ): PkInfo

    @FormUrlEncoded
    @POST("pk2011/endPk")
    @AutoApi
    suspend fun endPk(@Field("room_uid") roomId: String): BaseBean

    /**
     * Returns a mutable ArrayList of HeartPkRankBean, filtered by the type field.
     */
    @FormUrlEncoded
    @POST("pk2011/getRank")
    @AutoApi
    suspend fun getPkRank(
        @Field("room_uid") roomId: String,
        @Field("type") type: String
    ): ArrayList<HeartPkRankBean>

    @FormUrlEncoded
    @POST("pk2011/addPkTime")
    @AutoApi
    suspend fun addPkTime(@Field("room_uid") roomId: String): PkOverTimeBean

    /**
     * room_id is the last of three fields here, after type and position.
     */
    @FormUrlEncoded
    @POST("room2010/radio_banner_info")
    @AutoApi
    suspend fun getRadioBannerInfo(
        @Field("type") type: String,
        @Field("position") position: String,
        @Field("room_id") roomId: String
    ): ArrayList<BannerBean>

    /**
     * The result is a raw String-to-String map rather than a bean, so callers look up keys by
     * name; wheat_str is sent before room_id.
     */
    @FormUrlEncoded
    @POST("room2010/set_wheat_down_time")
    @AutoApi
    suspend fun setWheatDownTime(
        @Field("wheat_str") wheatStr: String,
        @Field("room_id") roomId: String
    ): HashMap<String, String>

    @FormUrlEncoded
    @POST("pk2011/getTeam")
    @AutoApi
    suspend fun getPkTeam(@Field("room_uid") roomId: String): PkInfo

    @FormUrlEncoded
    @POST("make2010/house_owner_info")
    @AutoApi
    suspend fun getHouseOwnerInfo(@Field("room_id") roomId: String): UserInfo

    @FormUrlEncoded
    @POST("chat2006/regiment_info")
    @AutoApi
    suspend fun getRegimentInfo(@Field("room_id") roomId: String): GuardBean

    @FormUrlEncoded
    @POST("chat1011/chat_collect")
    @AutoApi
    suspend fun collectChat(@Field("room_id") roomId: String): FollowResultBean

    @FormUrlEncoded
    @POST("chat/chat_apply")
    @AutoApi
    suspend fun applyChat(@Field("room_id") roomId: String): BaseBean

    /**
     * Field order is room_id, user_id, type, and the result is MicStatusBean.
     */
    @FormUrlEncoded
    @POST("chat2006/chat_forbid")
    @AutoApi
    suspend fun forbidChat(
        @Field("room_id") roomId: String,
        @Field("user_id") userId: String,
        @Field("type") type: String
    ): MicStatusBean

    @FormUrlEncoded
    @POST("chat2002/chat_audit_apply")
    @AutoApi
    suspend fun auditChatApply(
        @Field("room_id") roomId: String,
        @Field("type") type: String,
        @Field("user_id") userId: String
    ): MicStatusBean

    /**
     * Sends only room_id and returns BaseBean.
     */
    @FormUrlEncoded
    @POST("chat2002/super_room_close")
    @AutoApi
    suspend fun closeSuperRoom(@Field("room_id") roomId: String): BaseBean


}
