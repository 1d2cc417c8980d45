/*
 * Wraps a room-related remote API, typed as RoomApi2 through the ApiDataSource base class, in a
 * repository. Each suspend function forwards its String arguments unchanged to one `api` call and
 * returns that call's result as is. Nothing is caught, retried or transformed here, so any failure
 * of an `api` call reaches the caller of the matching function. The three non-suspending functions
 * at the end differ: each wraps a cached `api` call in a StrategyFlowSource backed by an MMKV
 * cache entry keyed per room (and per user) and returns the Flow from `observe()`.
 */
package com.quararen.base.service.api

import com.fenrinor.datasource.ApiDataSource
import com.fenrinor.datasource.StrategyFlowSource
import com.fenrinor.datasource.cache.MmkvCacheProvider
import com.quararen.base.been.SingleUserInfo
import com.quararen.base.been.UserInfo
import com.galmeto.annotation.CacheStrategy

import com.alibaba.fastjson.util.ParameterizedTypeImpl

import java.lang.reflect.Type
import java.util.ArrayList

import kotlinx.coroutines.flow.Flow

/**
 * Only the class is open. Its functions carry no `open` modifier, so a subclass can add members
 * but cannot override these forwarding functions.
 */
open class RoomRepository2 : ApiDataSource<RoomApi2>() {

    /**
     * Arguments are passed by position, so their order must match the RoomApi2 signature. Because
     * every parameter is a String, swapping two of them would still compile.
     */
    suspend fun joinChat(roomId: String, password: String) = api.joinChat(roomId, password)

    /**
     * This is the direct call with no cache. getHouseOwnerInfoFlow below reaches the same owner
     * data through `api.getCachedHouseOwnerInfo` with a three-hour cache.
     */
    suspend fun getHouseOwnerInfo(roomId: String) = api.getHouseOwnerInfo(roomId)

    suspend fun getRoomUserInfo(roomId: String) = api.getConsumerInfo(roomId)

    suspend fun getRoomUserList(roomId: String) = api.getPitInfo(roomId)

    suspend fun getRoomList(page: String) = api.getPartyRoomList(page)

    suspend fun getFollowRoomList(page: String) = api.getPersonalRoomList(page)

    suspend fun getHotRoomList(page: String) = api.getStationRoomList(page)

    suspend fun getJoinChatByPage(page: String) = api.getHouseInfo(page)

    suspend fun getLiveFinish(roomId: String) = api.closeRadioChat(roomId)

    /**
     * The call actually made is `api.closeChat(roomId, user_id, type)`. When tracing behaviour,
     * search by the `api` name rather than the repository name.
     */
    suspend fun setUserType(roomId: String, user_id: String, type: String) = api.closeChat(roomId, user_id, type)

    /**
     * From here to getApplyList, most calls pair a RadioChat endpoint with a Chat endpoint that
     * takes the same arguments, such as lockRadioChat with lockChat and barleyRadioChat with
     * barleyChat. Mixing up a pair compiles, since the signatures match.
     */
    suspend fun setMicStatus(roomId: String, way: String, type: String) = api.lockRadioChat(roomId, way, type)

    suspend fun setMicMode(roomId: String, way: String, type: String) = api.lockChat(roomId, way, type)

    suspend fun setUserMicWay(roomId: String, user_id: String, way: String) = api.barleyRadioChat(roomId, user_id, way)

    suspend fun setUserMicState(roomId: String, user_id: String, way: String) = api.barleyChat(roomId, user_id, way)

    suspend fun setRoomWay(roomId: String, way: String) = api.clearMic(roomId, way)

    suspend fun setRoomType(roomId: String, type: String) = api.switchChat(roomId, type)

    suspend fun setMicWay(roomId: String, way: String) = api.changeRadioChat(roomId, way)

    suspend fun setMicRequest(roomId: String, way: String) = api.changeChat(roomId, way)

    suspend fun closeRoomById(roomId: String) = api.applyRadioChat(roomId)

    suspend fun startLive(roomId: String) = api.applyChat(roomId)

    suspend fun getApplyInfoList(roomId: String) = api.getRadioChatApplyList(roomId)

    suspend fun getApplyList(roomId: String) = api.getChatApplyList(roomId)

    suspend fun getMsgHistory(roomId: String) = api.getConversationHistory(roomId)

    suspend fun sendText(roomId: String, content: String) = api.verifyChatText(roomId, content)

    suspend fun sendAppearMessage(roomId: String, content: String) = api.reportSpeak(roomId, content)


    suspend fun getRedPacketBase(roomId: String) = api.getRedPacketBaseData(roomId)

    /**
     * Nine String values go through in the same order. With one shared type, the compiler cannot
     * catch a reordering, so any edit must keep each position aligned with `api.sendRedPacket`.
     */
    suspend fun sendRedPacket(roomId: String, diamonds: String, split_count: String, split_type: String, say_text: String,
                              need_follow: String, realm_notice: String, secret_status: String, secret_order: String) =
            api.sendRedPacket(roomId, diamonds, split_count, split_type, say_text, need_follow, realm_notice,
                    secret_status, secret_order)


    //获取摸到的红包
    suspend fun grabRedPacket(roomId: String, collection_id: String, secret_order: String) = api.grabRedPacket(roomId, collection_id, secret_order)


    suspend fun getRedPacketRank(collection_id: String) = api.getRedPacketGrabList(collection_id)

    suspend fun getHostInfo(room_id: String) = api.getChatInfo(room_id)

    suspend fun getRoomLabels() = api.getRadioRoomLabels()

    suspend fun getRoomLabelList() = api.getRoomLabels()

    /**
     * The parameter order here is room_id, name, icon, note, label, type, backdrop, passed
     * unchanged to setRadioChat. updateRoomSettings below uses a different order.
     */
    suspend fun updateRoom(room_id: String, name: String, icon: String, note: String, label: String, type: String,
                           backdrop: String) = api.setRadioChat(room_id, name, icon, note, label, type, backdrop)

    /**
     * In this order backdrop comes right after icon, and way, password and topic are added. A
     * caller copying arguments from updateRoom would shift values into the wrong slots.
     */
    suspend fun updateRoomSettings(room_id: String, name: String, icon: String, backdrop: String, type: String,
                                   way: String, password: String, note: String, label: String, topic: String) =
            api.setChat(room_id, name, icon, backdrop, type, way, password, note, label, topic)


    /**
     * Like updateRoom, backdrop comes last here. createRoomWithHat instead puts backdrop third and
     * ends with topic and hat.
     */
    suspend fun createRoom(name: String, icon: String, note: String, label: String, backdrop: String) =
            api.createRadioChat(name, icon, note, label, backdrop)

    suspend fun createRoomWithHat(name: String, icon: String, backdrop: String, type: String, way: String, password: String,
                                  note: String, label: String, topic: String, hat: String) =
            api.createChat(name, icon, backdrop, type, way, password, note, label, topic, hat)


    suspend fun reportObject(id: String, report_object: String, type: String) = api.reportChat(id, report_object, type)


    suspend fun updateRoomType(room_id: String, type: String) = api.closeChatScreen(room_id, type)

    suspend fun closeLive(room_id: String) = api.closeSocietyChat(room_id)

    /**
     * This and queryMicStatus form another RadioChat/Chat pair: auditRadioChatApply and
     * auditChatApply, both taking room_id, type, user_id. queryMicState and getMicStatusOfUser
     * likewise call downRadioChat and downMic.
     */
    suspend fun getMicStatusByType(room_id: String, type: String, user_id: String) = api.auditRadioChatApply(room_id, type, user_id)

    suspend fun queryMicStatus(room_id: String, type: String, user_id: String) = api.auditChatApply(room_id, type, user_id)

    suspend fun sendMessage(content: String, type: String) = api.sendSquareChat(content, type)

    suspend fun queryMicState(room_id: String, user_id: String) = api.downRadioChat(room_id, user_id)

    suspend fun getMicStatusOfUser(room_id: String, user_id: String) = api.downMic(room_id, user_id)

    suspend fun getMicStatusWithWay(room_id: String, user_id: String, way: String) = api.inviteToChat(room_id, user_id, way)

    suspend fun getMicStatusWithType(room_id: String, user_id: String, type: String) = api.forbidChat(room_id, user_id, type)

    suspend fun kickUser(room_id: String, user_id: String) = api.kickFromChat(room_id, user_id)


    /**
     * Unlike most functions here, the room id comes last, after type and position.
     */
    suspend fun getBannerList(type: String, position: String, roomId: String) =
            api.getRadioBannerInfo(type, position, roomId)


    /**
     * From here through unbindNumber the functions come in pairs. The first of each pair calls the
     * plain egg endpoint and the second calls its silver counterpart; for example, getEggRecord
     * calls getEggRecord and getEggRecordPage calls getSilverEggRecord.
     */
    suspend fun getEggIndex(room_id: String) = api.getEggIndex(room_id)


    suspend fun getEggIndexDefault() = api.getSilverEggIndex()


    suspend fun getGiftList(room_id: String, type: String, show: String) =
            api.smashEgg(room_id, type, show)


    suspend fun getGiftListByShow(room_id: String, type: String, show: String) =
            api.smashSilverEgg(room_id, type, show)


    suspend fun getEggRecord(page: String) = api.getEggRecord(page)


    suspend fun getEggRecordPage(page: String) = api.getSilverEggRecord(page)


    suspend fun getEggText() = api.getEggRule()


    suspend fun getEggRuleText() = api.getSilverEggRule()


    suspend fun getEggRankList(type: String) = api.getEggRank(type)


    suspend fun getEggRankByType(type: String) = api.getSilverEggRank(type)


    suspend fun getJackpotList() = api.getEggJackpot()


    suspend fun getJackpotListAlt() = api.getSilverEggJackpot()


    /**
     * Forwards to `api.buyHammer`, and unbindNumber forwards to `api.buySilverHammer`, each with
     * the same single number argument.
     */
    suspend fun bindNumber(number: String) = api.buyHammer(number)


    suspend fun unbindNumber(number: String) = api.buySilverHammer(number)


    /**
     * getMusicPage and searchHotMusic use the "My" music endpoints (getMyMusicLibrary,
     * searchMyMusic). getMusicListPage and searchHotMusicList use the hot library ones.
     */
    suspend fun getMusicPage(page: String) = api.getMyMusicLibrary(page)


    suspend fun searchHotMusic(keyword: String) = api.searchMyMusic(keyword)


    suspend fun deleteMusic(id: String) = api.deleteMyMusic(id)


    suspend fun getMusicListPage(page: String) = api.getHotMusicLibrary(page)

    suspend fun getMusicList() = api.getFamilyMusic()

    suspend fun uploadMusic(url: String, name: String, size: String, singer: String, uploader: String) =
            api.addMusic(url, name, size, singer, uploader)


    suspend fun searchHotMusicList(keyword: String) = api.searchHotMusic(keyword)


    suspend fun getGuardInfo(roomId: String) = api.getRegimentInfo(roomId)


    suspend fun setGuardState(roomId: String, type: String) = api.buyGuard(roomId, type)


    suspend fun getGuardWeekRank(roomId: String) = api.getRegimentRankList(roomId)


    suspend fun getFollowResult(roomId: String) = api.collectChat(roomId)


    suspend fun getRadioHourInfo(roomId: String) = api.getRadioHourInfo(roomId)


    suspend fun getAppearInfo(roomId: String) = api.reportStay(roomId)

    suspend fun getRoomRank(roomId: String, type: String) = api.getRoomRankList(roomId, type)

    suspend fun getRoomRankByType(roomId: String, type: String) = api.getRadioRankList(roomId, type)


    suspend fun getRoomRadioCharmRank(anchor_id: String, type: String) =
            api.getRadioExternalRank(anchor_id, type)


    suspend fun getOnlineUsers(roomId: String) = api.getRoomUidList(roomId)


    suspend fun getMakeFriendList() = api.getSquareInfo()


    suspend fun getManagerInfo(roomId: String) = api.getRoomUserList(roomId)


    suspend fun getRoleSet(roomId: String, user_id: String) = api.operateManager(roomId, user_id)

    suspend fun searchRoomUsers(roomId: String, keyword: String) = api.searchManager(roomId, keyword)


    suspend fun getUserListByToken(token: String) = api.getBlackList(token)


    /**
     * The request sent is `api.removeBlack(user_id)`. Its result is returned as is.
     */
    suspend fun followUser(user_id: String) = api.removeBlack(user_id)

    suspend fun getUserInfoList(roomId: String) = api.getRoomListInfo(roomId)

    suspend fun getReconnection(roomId: String) = api.reconnectChat(roomId)

    suspend fun getRoomTags(type: String) = api.getDeployList(type)


    suspend fun updateRoomTag(type: String, roomId: String) = api.switchHat(type, roomId)


    /**
     * Here wheat_str comes first and roomId second, the reverse of the usual room-first order.
     */
    suspend fun getWheatMap(wheat_str: String, roomId: String) = api.setWheatDownTime(wheat_str, roomId)


    suspend fun closeRoom(roomId: String) = api.closeSuperRoom(roomId)

    //碎片兑换列表
    suspend fun getExchange() = api.getFragmentExchangeList()

    //碎片兑换
    suspend fun getExchangeGift(id: String) = api.exchangeFragment(id)

    /**
     * Pit data has three routes: getRoomUserList calls `api.getPitInfo`, this function calls
     * `api.getPitMikeInfo`, and getPitInfoFlow calls `api.getCachedPitInfo` behind a cache.
     */
    suspend fun getPitMike(roomId: String) = api.getPitMikeInfo(roomId)
    //获取房间帽子地址
    suspend fun getHatAddressList() = api.getHatAddress()

    //获取房间横幅
    suspend fun getBanner(roomId: String) = api.getAnniversaryBanner(roomId)

    //获取房间心动pk排行榜
    suspend fun getHeartPkRank(roomUid: String, type: String) = api.getPkRank(roomUid, type)

    //获取房间pk队伍信息
    suspend fun getPkInfo(roomId:String) = api.getPkTeam(roomId)

    //获取房间pk配置
    suspend fun getPkConfig(roomId:String) = api.getPkConfig(roomId)

    //开启pk
    suspend fun startPk(roomUid: String,time_option:String,punishment:String) = api.startPk(roomUid,time_option,punishment)

    //关闭pk
    suspend fun endPk(roomUid: String) = api.endPk(roomUid)

    //关闭pk惩罚
    suspend fun cancelPk(roomUid: String) = api.endPkPunishment(roomUid)

    //pk加时
    suspend fun getPkOverTime(roomUid: String) = api.addPkTime(roomUid)

    //进入pk惩罚
    suspend fun getPkPunishment(roomUid: String) = api.enterPkPunishment(roomUid)

    //进入房间据pk结束时间
    suspend fun getPkSyncTime(roomUid: String) = api.syncPkTime(roomUid)

    /**
     * Nothing is fetched in this function's own body. The `api` call sits in a lambda handed to
     * StrategyFlowSource, which decides when to run it under CacheStrategy.Both, and the caller
     * receives the Flow from `observe()`.
     */
    fun getHouseOwnerInfoFlow(roomId: String) : Flow<UserInfo> {
        // The key embeds roomId, so each room keeps its own entry. The lifetime `1000 * 60 * 60 *
        // 3L` evaluates the Int product 3,600,000 first, then multiplies by the Long 3, giving
        // 10,800,000 ms (three hours) with no Int overflow. `UserInfo::class.java` tells the
        // provider which type to read back.
        return StrategyFlowSource(MmkvCacheProvider<UserInfo>("cache//com.quararen.base.service.room.RoomService:80/houseOwnerInfoForMin?roomId=$roomId",
                1000 * 60 * 60 * 3L, UserInfo::class.java),
                CacheStrategy.Both
        ) { api.getCachedHouseOwnerInfo(roomId) }.observe()
    }

    fun getPitInfoFlow(roomId: String) : Flow<ArrayList<UserInfo>> {
        // A bare `ArrayList::class.java` would lose the element type to erasure. This fastjson
        // type spells out ArrayList<UserInfo> (type arguments, owner, raw type) so stored entries
        // can be read back as lists of UserInfo.
        return StrategyFlowSource(MmkvCacheProvider<ArrayList<UserInfo>>("cache//com.quararen.base.service.room.RoomService:80/pitInfoForMin?roomId=$roomId",
                1000 * 60 * 60 * 3L,
                ParameterizedTypeImpl(arrayOf<Type>(UserInfo::class.java), ArrayList::class.java, ArrayList::class.java)),
                CacheStrategy.Both
        ) { api.getCachedPitInfo(roomId) }.observe()
    }

    /**
     * Follows the same pattern as the two flows above, with a single-user payload.
     */
    fun getSingleUserInfoFlow(room_id: String, user_id: String) : Flow<SingleUserInfo> {
        // The key carries both ids, so the same user in two rooms, or two users in one room, get
        // separate entries. The three-hour lifetime is the same as in the other two flows.
        return StrategyFlowSource(MmkvCacheProvider<SingleUserInfo>("cache//com.quararen.base.service.room.RoomService:80/getSingleInfo?room_id=$room_id&user_id=$user_id",
                1000 * 60 * 60 * 3L, SingleUserInfo::class.java),
                CacheStrategy.Both
        ) { api.getCachedSingleInfo(room_id, user_id) }.observe()
    }
}
