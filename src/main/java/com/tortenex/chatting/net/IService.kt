/*
 * Declares server calls as one interface. Each method pairs a path string given to @o with a
 * String-to-String parameter map marked @d, and returns a b_2 typed by Data around the bean the
 * caller expects. NetService gets an implementation from BaseService's mRetrofit. It fills each
 * map and passes it through ParamUtils.signer.sign before calling these methods, so the keys and
 * value formats are defined there, not here. Paths use several prefixes (chat, chat1002, chat1003,
 * emoji, friends1002), so calls with similar names can reach different prefixes.
 */
package com.tortenex.chatting.net

import c.b.d
import c.b.e
import c.b.o
import c.b_2
import com.tortenex.chatting.bean.ApplyInfoList
import com.tortenex.chatting.bean.BanUserStatusBean
import com.tortenex.chatting.bean.ChatRoomInfo
import com.tortenex.chatting.bean.CreateChatBean
import com.tortenex.chatting.bean.EmojiBean
import com.tortenex.chatting.bean.FollowChatBean
import com.tortenex.chatting.bean.FollowResultBean
import com.tortenex.chatting.bean.FollowUserBean
import com.tortenex.chatting.bean.HostInfoBean
import com.tortenex.chatting.bean.HotChatBean
import com.tortenex.chatting.bean.JoinChatBean
import com.tortenex.chatting.bean.LockedBean
import com.tortenex.chatting.bean.ManagerInfoBean
import com.tortenex.chatting.bean.MicStatusBean
import com.tortenex.chatting.bean.PopularityBean
import com.tortenex.chatting.bean.RoleSetBean
import com.tortenex.chatting.bean.TextStatusBean
import com.tortenex.chatting.bean.UniqueIdBean
import com.tortenex.chatting.bean.UserInfo
import com.tortenex.chatting.bean.UserInfoList
import com.tortenex.common.bean.BaseBean
import com.tortenex.common.net.Data

/**
 * Every method takes a Map<String, String>, so numeric arguments must already be strings when they
 * arrive here. The type inside Data is the bean each result is typed as.
 */
interface IService {

    /**
     * NetService sends only room_id here. The path sits under chat1003, while the list calls below
     * use chat.
     */
    @e
    @o(a = "chat1003/chat_detail")
    fun getChatRoomInfo(@d params: Map<String, String>): b_2<Data<ChatRoomInfo>>

    /**
     * Paged by a single page value, which NetService writes from an Int.
     */
    @e
    @o(a = "chat/collect_list")
    fun getFollowChats(@d params: Map<String, String>): b_2<Data<FollowChatBean>>

    /**
     * Takes the same page-only parameters as getFollowChats, but the result is typed as
     * HotChatBean.
     */
    @e
    @o(a = "chat/chat_list")
    fun getHotChats(@d parmas: Map<String, String>): b_2<Data<HotChatBean>>

    /**
     * NetService fills name, icon, backdrop, type, way, password and note. The result is a
     * CreateChatBean rather than a plain BaseBean.
     */
    @e
    @o(a = "chat/chat_create")
    fun createChatRoom(@d params: Map<String, String>): b_2<Data<CreateChatBean>>

    /**
     * Takes the same keys as createChatRoom plus room_id, and answers with a BaseBean only.
     */
    @e
    @o(a = "chat1003/chat_set")
    fun updateChatInfo(@d params: Map<String, String>): b_2<Data<BaseBean>>

    /**
     * NetService always includes password alongside room_id.
     */
    @e
    @o(a = "chat1003/chat_join")
    fun joinChatRoom(@d params: Map<String, String>): b_2<Data<JoinChatBean>>

    /**
     * Shares MicStatusBean as its result type with applyMicOpt, micCtrl4Host and lockMic.
     */
    @e
    @o(a = "chat1003/chat_change")
    fun micCtrl(@d params: Map<String, String>): b_2<Data<MicStatusBean>>

    /**
     * Only room_id is sent, and the result is a BaseBean, unlike the mic calls around it.
     */
    @e
    @o(a = "chat/chat_apply")
    fun applyMic(@d params: Map<String, String>): b_2<Data<BaseBean>>

//    获取申请上麦列表

    @e
    @o(a = "chat/chat_apply_list")
    fun getApplyList(@d params: Map<String, String>): b_2<Data<ApplyInfoList>>

//    同意\拒绝申请上麦的用户

    @e
    @o(a = "chat/chat_audit_apply")
    fun applyMicOpt(@d params: Map<String, String>): b_2<Data<MicStatusBean>>

//    主持人控制成员上麦
//    房主操作

    @e
    @o(a = "chat1003/chat_invite")
    fun micCtrl4Host(@d params: Map<String, String>): b_2<Data<MicStatusBean>>

//    主持人封麦开麦

    @e
    @o(a = "chat1003/chat_lock")
    fun lockMic(@d params: Map<String, String>): b_2<Data<MicStatusBean>>

//    主持人禁言和拉黑（解除禁言）

    @e
    @o(a = "chat1003/chat_forbid")
    fun banUser4Host(@d params: Map<String, String>): b_2<Data<BanUserStatusBean>>

//    成员评论

    @e
    @o(a = "chat/chat_verify")
    fun sendText(@d params: Map<String, String>): b_2<Data<TextStatusBean>>

//    主持人切换开麦闭麦

    @e
    @o(a = "chat/chat_switch")
    fun openMic(@d params: Map<String, String>): b_2<Data<BaseBean>>

//    踢人出房间

    @e
    @o(a = "chat1003/chat_kick")
    fun kickOut(@d params: Map<String, String>): b_2<Data<UniqueIdBean>>

//    解散房间（申请离开房间）

    @e
    @o(a = "chat/chat_close")
    fun levelChat(@d params: Map<String, String>): b_2<Data<UniqueIdBean>>

//    获取用户信息

    @e
    @o(a = "chat1003/single_info")
    fun getUserInfo(@d params: Map<String, String>): b_2<Data<UserInfo>>

//    获取用户列表

    @e
    @o(a = "chat1003/list_info")
    fun getUserList(@d params: Map<String, String>): b_2<Data<UserInfoList>>

//    收藏房间

    @e
    @o(a = "chat/chat_collect")
    fun followChat(@d params: Map<String, String>): b_2<Data<FollowResultBean>>

    /**
     * Takes id, report_object and type from NetService, with no room_id.
     */
    @e
    @o(a = "chat1002/chat_report")
    fun report(@d params: Map<String, String>): b_2<Data<BaseBean>>

//    房间上锁

    @e
    @o(a = "chat1002/chat_locked")
    fun checkRoomLock(@d params: Map<String, String>): b_2<Data<LockedBean>>

    /**
     * NetService signs an empty map for this call.
     */
    @e
    @o(a = "emoji/emoji_list")
    fun getEmojiList(@d params: Map<String, String>): b_2<Data<EmojiBean>>

    //    房间热度
    @e
    @o(a = "chat/chat_popularity")
    fun getPopularity(@d parmas: Map<String, String>): b_2<Data<PopularityBean>>

    //    房主信息
    @e
    @o(a = "chat1003/chat_info")
    fun getChatInfo(@d parmas: Map<String, String>): b_2<Data<HostInfoBean>>

    //    详情关注
//    关注一个人 follower_id 被关注的人的ID
    @e
    @o(a = "friends1002/follower_operate")
    fun followSomeBodyAction(@d parmas: Map<String, String>): b_2<Data<FollowUserBean>>

    //    获取管理员
    @e
    @o(a = "chat1003/room_user_list")
    fun getManagerInfo(@d parmas: Map<String, String>): b_2<Data<ManagerInfoBean>>

    //    设置房间成员角色
    @e
    @o(a = "chat1003/manager_operate")
    fun setUserRole(@d parmas: Map<String, String>): b_2<Data<RoleSetBean>>

    /**
     * The result is a bare ArrayList of UserInfo inside Data rather than a list bean, and
     * NetService sends no room_id.
     */
    @e
    @o(a = "chat1003/black_list")
    fun getBlackList(@d parmas: Map<String, String>): b_2<Data<ArrayList<UserInfo>>>

    //    移除拉黑用户
    @e
    @o(a = "chat1003/black_remove")
    fun blackRemove(@d parmas: Map<String, String>): b_2<Data<BaseBean>>

    //    房间成员搜索
    @e
    @o(a = "chat1003/manager_search")
    fun searchRoomUser(@d parmas: Map<String, String>): b_2<Data<List<UserInfo>>>


}
