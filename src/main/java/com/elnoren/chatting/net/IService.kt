/*
 * Declares the chat-room HTTP endpoints as a Retrofit interface, one method per server path,
 * covering mic control, room lifecycle, music library, egg smashing and follows. Retrofit builds
 * the implementation at runtime from the annotations, and each call resolves its relative path
 * against the base URL the Retrofit instance was built with. Every method takes a flat string map
 * and returns an unexecuted Call whose body the converter parses into the shared Data wrapper. All
 * methods but one send the map as a form-encoded POST body. getRoomRankList instead carries
 * @QueryMap without @FormUrlEncoded, so its parameters go into the URL query string.
 */
package com.elnoren.chatting.net

import com.elnoren.chatting.bean.ApplyInfoList
import com.elnoren.chatting.bean.BanUserStatusBean
import com.elnoren.chatting.bean.ChatListBean
import com.elnoren.chatting.bean.ChatRoomInfo
import com.elnoren.chatting.bean.CreateChatBean
import com.elnoren.chatting.bean.EggIndexBean
import com.elnoren.chatting.bean.EggRankBean
import com.elnoren.chatting.bean.EggRecordBean
import com.elnoren.chatting.bean.ExchangeListBean
import com.elnoren.chatting.bean.FollowResultBean
import com.elnoren.chatting.bean.FollowUserBean
import com.elnoren.chatting.bean.HostInfoBean
import com.elnoren.chatting.bean.HotMusicSearchBean
import com.elnoren.chatting.bean.JackpotBean
import com.elnoren.chatting.bean.JoinChatBean
import com.elnoren.chatting.bean.LiveFinishBean
import com.elnoren.chatting.bean.LockedBean
import com.elnoren.chatting.bean.MicStatusBean
import com.elnoren.chatting.bean.NetMusciBean
import com.elnoren.chatting.bean.ReconnectionBean
import com.elnoren.chatting.bean.RoomActivityImgBean
import com.elnoren.chatting.bean.RoomRankBean
import com.elnoren.chatting.bean.TextStatusBean
import com.elnoren.chatting.bean.UniqueIdBean
import com.elnoren.chatting.bean.UserInfoList
import com.elnoren.chatting.bean.WinningInfoBean
import com.elnoren.common.bean.BaseBean
import com.elnoren.common.bean.UserInfo
import com.elnoren.common.net.Data
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface IService {

    /**
     *查询数据
     */
    @FormUrlEncoded
    @POST("chat2002/single_info")
    fun getUserInfo(@FieldMap params: Map<String, String>): Call<Data<UserInfo>>

    /**
     *获取用户列表数据

    在麦上和申请人列表中查询用户资料的时候，调此接口
     */
    @FormUrlEncoded
    @POST("chat2002/list_info")
    fun getUserList(@FieldMap params: Map<String, String>): Call<Data<UserInfoList>>



    /**
     *用户申请上麦

    申请上麦
     */
    @FormUrlEncoded
    @POST("chat/chat_apply")
    fun applyMic(@FieldMap params: Map<String, String>): Call<Data<BaseBean>>

    /**
     *审核上麦（下麦）

    审核上麦
     */
    @FormUrlEncoded
    @POST("chat2002/chat_audit_apply")
    fun applyMicOpt(@FieldMap params: Map<String, String>): Call<Data<MicStatusBean>>


    /**
     *创建房间

    创建房间
     */
    @FormUrlEncoded
    @POST("chat2002/chat_create")
    fun createChatRoom(@FieldMap params: Map<String, String>): Call<Data<CreateChatBean>>

    /**
     *我的音乐列表

    我的音乐列表
     */
    @FormUrlEncoded
    @POST("chat2001/my_music_library")
    fun getMyMusicList(@FieldMap params: Map<String, String>): Call<Data<NetMusciBean>>

    /**
     *删除音乐库数据

    删除音乐库数据
     */
    @FormUrlEncoded
    @POST("chat2001/my_music_del")
    fun deleteMusic(@FieldMap params: Map<String, String>): Call<Data<BaseBean>>

    /**
     *搜索音乐库数据

    搜索音乐库数据
     */
    @FormUrlEncoded
    @POST("chat2001/my_music_search")
    fun getSearchMusicList(@FieldMap params: Map<String, String>): Call<Data<HotMusicSearchBean>>

    /**
     * 加入房间
     */
    @FormUrlEncoded
    @POST("chat2004/chat_join")
    fun joinChatRoom(@FieldMap params: Map<String, String>): Call<Data<JoinChatBean>>

    /**
     * 获取房间详情
     */
    @FormUrlEncoded
    @POST("chat2004/chat_detail")
    fun getChatRoomInfo(@FieldMap params: Map<String, String>): Call<Data<ChatRoomInfo>>

    /**
     * 关注房间
     */
    @FormUrlEncoded
    @POST("chat1011/chat_collect")
    fun followChat(@FieldMap params: Map<String, String>): Call<Data<FollowResultBean>>

    /**
     * 房间公屏开关
     */
    @FormUrlEncoded
    @POST("chat2001/chat_close_screen")
    fun chatCloseScreen(@FieldMap params: Map<String, String>): Call<Data<BaseBean>>

    /**
     * 发送文本消息检测  签名等
     */
    @FormUrlEncoded
    @POST("chat2001/chat_verify")
    fun sendText(@FieldMap params: Map<String, String>): Call<Data<TextStatusBean>>

    /**
     * 房间踢出人
     */
    @FormUrlEncoded
    @POST("chat2002/chat_kick")
    fun kickOut(@FieldMap params: Map<String, String>): Call<Data<UniqueIdBean>>

    /**
     * 房间关闭
     */
    @FormUrlEncoded
    @POST("chat2002/super_room_close")
    fun superRoomClose(@FieldMap params: Map<String, String>): Call<Data<BaseBean>>

    /**
     * 隐私锁房接口check
     */
    @FormUrlEncoded
    @POST("chat1002/chat_locked")
    fun checkRoomLock(@FieldMap params: Map<String, String>): Call<Data<LockedBean>>

    /**
     * 获取麦上麦下人数顺序等信息
     */
    @FormUrlEncoded
    @POST("chat2002/chat_apply_list")
    fun getApplyList(@FieldMap params: Map<String, String>): Call<Data<ApplyInfoList>>

    /**
     * 砸蛋首页信息
     */
    @FormUrlEncoded
    @POST("chat2002/egg_index")
    fun eggIndex(@FieldMap params: Map<String, String>): Call<Data<EggIndexBean>>

    /**
     * 砸蛋
     */
    @FormUrlEncoded
    @POST("chat2002/smash_egg")
    fun smashEgg(@FieldMap params: Map<String, String>): Call<Data<WinningInfoBean>>

    /**
     * 砸蛋排行榜
     */
    @FormUrlEncoded
    @POST("chat1009/egg_rank")
    fun eggRank(@FieldMap params: Map<String, String>): Call<Data<List<EggRankBean>>>

    /**
     * 获取砸蛋记录
     */
    @FormUrlEncoded
    @POST("chat1009/egg_record")
    fun eggRecord(@FieldMap params: Map<String, String>): Call<Data<EggRecordBean>>

    /**
     * 奖池信息
     */
    @FormUrlEncoded
    @POST("chat2002/egg_jackpot")
    fun eggJackpot(@FieldMap params: Map<String, String>): Call<Data<List<JackpotBean>>>

    /**
     * 砸蛋规则
     */
    @FormUrlEncoded
    @POST("chat2002/egg_rule")
    fun eggRule(@FieldMap params: Map<String, String>): Call<Data<BaseBean>>

    /**
     * 兑换记录
     */
    @FormUrlEncoded
    @POST("chat1009/egg_exchange_list")
    fun eggExchangeList(@FieldMap params: Map<String, String>): Call<Data<ExchangeListBean>>

    /**
     *兑换
     */
    @FormUrlEncoded
    @POST("chat1009/egg_exchange")
    fun eggExchange(@FieldMap params: Map<String, String>): Call<Data<BaseBean>>

    /**
     *获取房间人气排行榜数据
     */
    @POST("chat2002/room_rank_list")
    fun getRoomRankList(@QueryMap params: Map<String, String>): Call<Data<RoomRankBean>>

    /**
     * 热门房间
     */
    @FormUrlEncoded
    @POST("chat2002/hot_list")
    fun getHotChats(@FieldMap params: Map<String, String>): Call<Data<ArrayList<ChatListBean>>>

    /**
     * 彩蛋房间内的信息
     */
    @FormUrlEncoded
    @POST("chat1011/egg_img")
    fun roomActivityImg(@FieldMap params: Map<String, String>): Call<Data<List<RoomActivityImgBean>>>

    /**
     * 举报
     */
    @FormUrlEncoded
    @POST("chat2002/chat_report")
    fun report(@FieldMap params: Map<String, String>): Call<Data<BaseBean>>

    /**
     * 房间内用户uid列表
     */
    @FormUrlEncoded
    @POST("chat1011/room_uid_list")
    fun roomUidList(@FieldMap params: Map<String, String>): Call<Data<List<UserInfo>>>

    /**
     * 修改昵称后刷新用户信息接口
     */
    @FormUrlEncoded
    @POST("chat1003/chat_info")
    fun getChatInfo(@FieldMap params: Map<String, String>): Call<Data<HostInfoBean>>

    /**
     * 房主禁麦接口
     */
    @FormUrlEncoded
    @POST("chat1003/chat_forbid")
    fun banUser4Host(@FieldMap params: Map<String, String>): Call<Data<BanUserStatusBean>>

    /**
     * 邀请人上麦，下麦 传2
     */
    @FormUrlEncoded
    @POST("chat1003/chat_invite")
    fun micCtrl4Host(@FieldMap params: Map<String, String>): Call<Data<MicStatusBean>>

    /**
     * 房主上锁
     */
    @FormUrlEncoded
    @POST("chat1003/chat_lock")
    fun lockMic(@FieldMap params: Map<String, String>): Call<Data<MicStatusBean>>

    /**
     * 创建房间回调接口
     */
    @FormUrlEncoded
    @POST("chat1005/create_room_callback")
    fun createChatRoomCallback(@FieldMap params: Map<String, String>): Call<Data<BaseBean>>

    /**
     * 房间返回实时校验
     */
    @FormUrlEncoded
    @POST("chat1006/chat_reconnection")
    fun reconnection(@FieldMap params: Map<String, String>): Call<Data<ReconnectionBean>>

    /**
     * 下麦
     */
    @FormUrlEncoded
    @POST("chat1006/chat_down")
    fun chatDown(@FieldMap params: Map<String, String>): Call<Data<MicStatusBean>>

    /**
     * 开麦
     */
    @FormUrlEncoded
    @POST("chat/chat_switch")
    fun openMic(@FieldMap params: Map<String, String>): Call<Data<BaseBean>>

    /**
     * 禁麦
     */
    @FormUrlEncoded
    @POST("chat2002/chat_change")
    fun micCtrl(@FieldMap params: Map<String, String>): Call<Data<MicStatusBean>>

    /**
     * 象征性上麦  象征性下麦
     */
    @FormUrlEncoded
    @POST("chat2002/chat_barley")
    fun chatBarley(@FieldMap params: Map<String, String>): Call<Data<MicStatusBean>>

    /**
     * 房间广场相关操作
     */
    @FormUrlEncoded
    @POST("chat2002/chat_square")
    fun chatSquare(@FieldMap params: Map<String, String>): Call<Data<BaseBean>>

    /**
     * 房间外关注好友列表关注、取关人
     */
    @FormUrlEncoded
    @POST("friends1002/follower_operate")
    fun followSomeBodyAction(@FieldMap params: Map<String, String>): Call<Data<FollowUserBean>>

    /**
     * 房间离开
     */
    @FormUrlEncoded
    @POST("chat2004/chat_close")
    fun levelChat(@FieldMap params: Map<String, String>): Call<Data<UniqueIdBean>>

    /**
     * 购买锤子
     */
    @FormUrlEncoded
    @POST("chat1009/buy_hammer")
    fun buyHammer(@FieldMap params: Map<String, String>): Call<Data<BaseBean>>

    /**
     * 清空音麦次数
     */
    @FormUrlEncoded
    @POST("chat2004/clear_mike")
    fun clearMike(@FieldMap params: Map<String, String>): Call<Data<BaseBean>>

    /**
     * 钻石兑换幸运币接口
     */
    @FormUrlEncoded
    @POST("chat2004/diamond_for_lucky")
    fun exchageLuckCoin(@FieldMap params: Map<String, String>): Call<Data<BaseBean>>

    /**
     *主播和麦上用户下播使用的退出房间接口
     */
    @FormUrlEncoded
    @POST("chat2004/sociaty_chat_close")
    fun sociatyChatClose(@FieldMap params: Map<String, String>): Call<Data<LiveFinishBean>>
}
