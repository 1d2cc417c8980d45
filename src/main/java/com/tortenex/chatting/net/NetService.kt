/*
 * Turns typed arguments into signed string parameter maps, sends them through IService and reports
 * each result to a Callback. A caller first gets the shared instance from getInstance, then calls
 * one method. That method creates a fresh ArrayMap, puts each argument under a fixed key (Ints are
 * written as decimal strings), and passes the map to ParamUtils.signer.sign. It then hands the
 * signed map to the matching IService method and calls a on the returned b_2 with the callback.
 * The only instance field is mService, built once in the constructor and shared by every call, and
 * no map is reused between calls.
 */
package com.tortenex.chatting.net

import android.content.Context
import android.support.v4.util.ArrayMap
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
import com.tortenex.chatting.bean.ManagerInfoBean
import com.tortenex.chatting.bean.MicStatusBean
import com.tortenex.chatting.bean.PopularityBean
import com.tortenex.chatting.bean.RoleSetBean
import com.tortenex.chatting.bean.TextStatusBean
import com.tortenex.chatting.bean.UniqueIdBean
import com.tortenex.chatting.bean.UserInfo
import com.tortenex.chatting.bean.UserInfoList
import com.tortenex.common.utils.ParamUtils
import com.tortenex.common.bean.BaseBean
import com.tortenex.common.net.BaseService
import com.tortenex.common.net.Callback

/**
 * The private constructor forces creation through getInstance. The context is not stored; it is
 * only used to reach BaseService while mService is built.
 */
class NetService private constructor(context: Context) {

    /**
     * Created from BaseService's mRetrofit by passing IService's class, once per NetService, so
     * every method below shares one implementation.
     */
    private val mService: IService = BaseService.getInstance(context).mRetrofit.a(IService::class.java)

    companion object {
        // Volatile lets a thread that reads instance outside the lock see a fully assigned
        // reference written by another thread.
        @Volatile
        private var instance: NetService? = null

        // Double-checked: once the instance is built, the unlocked read returns at once. The
        // second read inside the lock stops two threads that both saw null from each building one.
        // For example, if A and B both see null, A builds and assigns while holding the lock, and
        // B then finds A's instance. The context passed on any later call is ignored.
        fun getInstance(context: Context) =
                instance ?: synchronized(NetService::class) {
                    // The assignment happens inside the lock, before the new instance is returned,
                    // so no second construction can follow it.
                    instance ?: NetService(context).also { instance = it }
                }
    }

    /**
     * The page number is written as its decimal string, so page 3 is sent as "3". No range check
     * is made here.
     */
    fun getFollowChats(page: Int, callback: Callback<FollowChatBean>) {
        val map = ArrayMap<String, String>().apply {
            put("page", "$page")
        }
        // Every method ends this way: sign the map, call IService, then pass the callback to a on
        // the result. Nothing is returned to the caller.
        mService.getFollowChats(ParamUtils.signer.sign(map)).a(callback)
    }

    fun getHotChats(page: Int, callback: Callback<HotChatBean>) {
        val map = ArrayMap<String, String>().apply {
            put("page", "$page")
        }
        mService.getHotChats(ParamUtils.signer.sign(map)).a(callback)
    }

    /**
     * type and way are Ints converted to strings. The five String arguments go in unchanged, so
     * their format is up to the caller.
     */
    fun createChatRoom(chatName: String, chatIcon: String, chatBg: String,
                       type: Int, way: Int, chatPassword: String, note: String,
                       callback: Callback<CreateChatBean>) {
        val map = ArrayMap<String, String>().apply {
            put("name", chatName)
            put("icon", chatIcon)
            put("backdrop", chatBg)
            put("type", "$type")
            put("way", "$way")
            put("password", chatPassword)
            put("note", note)
        }
        mService.createChatRoom(ParamUtils.signer.sign(map)).a(callback)
    }

    /**
     * Uses the create keys plus room_id. The callback gets a BaseBean, not the CreateChatBean that
     * creation returns.
     */
    fun updateChatInfo(chatRoomId: String, chatName: String, chatIcon: String, chatBg: String,
                       type: Int, way: Int, chatPassword: String, note: String,
                       callback: Callback<BaseBean>) {
        val map = ArrayMap<String, String>().apply {
            put("room_id", chatRoomId)
            put("name", chatName)
            put("icon", chatIcon)
            put("backdrop", chatBg)
            put("type", "$type")
            put("way", "$way")
            put("password", chatPassword)
            put("note", note)
        }
        mService.updateChatInfo(ParamUtils.signer.sign(map)).a(callback)
    }

    /**
     * password is always put, whatever its value, so the key is present on every join.
     */
    fun joinChatRoom(chatRoomId: String, password: String,
                     callback: Callback<JoinChatBean>) {
        val map = ArrayMap<String, String>().apply {
            put("room_id", chatRoomId)
            put("password", password)
        }
        mService.joinChatRoom(ParamUtils.signer.sign(map)).a(callback)
    }

    /**
     * Sends room_id and way with no user_id, unlike micCtrl4Host, which names a user.
     */
    fun micCtrl(chatRoomId: String, way: Int, callback: Callback<MicStatusBean>) {
        val map = ArrayMap<String, String>().apply {
            put("room_id", chatRoomId)
            put("way", "$way")
        }
        mService.micCtrl(ParamUtils.signer.sign(map)).a(callback)
    }

    /**
     * Only room_id is put, and the callback receives a BaseBean.
     */
    fun applyMic(chatRoomId: String, callback: Callback<BaseBean>) {
        val map = ArrayMap<String, String>().apply {
            put("room_id", chatRoomId)
        }
        mService.applyMic(ParamUtils.signer.sign(map)).a(callback)
    }

    /**
     * userId and type are Ints written as decimal strings. The reply comes back as a
     * MicStatusBean, like the other mic calls.
     */
    fun applyMicOpt(chatRoomId: String, userId: Int, type: Int, callback: Callback<MicStatusBean>) {
        val map = ArrayMap<String, String>().apply {
            put("room_id", chatRoomId)
            put("type", "$type")
            put("user_id", "$userId")
        }
        mService.applyMicOpt(ParamUtils.signer.sign(map)).a(callback)
    }

    /**
     * Uses the same room_id and user_id pair as kickOut and banUser4Host, plus way.
     */
    fun micCtrl4Host(chatRoomId: String, userId: Int, way: Int, callback: Callback<MicStatusBean>) {
        val map = ArrayMap<String, String>().apply {
            put("room_id", chatRoomId)
            put("user_id", "$userId")
            put("way", "$way")
        }
        mService.micCtrl4Host(ParamUtils.signer.sign(map)).a(callback)
    }

    /**
     * Both type and way are sent, and no user_id is included.
     */
    fun lockMic(chatRoomId: String, type: Int, way: Int, callback: Callback<MicStatusBean>) {
        val map = ArrayMap<String, String>().apply {
            put("room_id", chatRoomId)
            put("type", "$type")
            put("way", "$way")
        }
        mService.lockMic(ParamUtils.signer.sign(map)).a(callback)
    }

    /**
     * userId and type become decimal strings. The BanUserStatusBean result type differs from the
     * mic calls.
     */
    fun banUser4Host(chatRoomId: String, userId: Int, type: Int, callback: Callback<BanUserStatusBean>) {
        val map = ArrayMap<String, String>().apply {
            put("room_id", chatRoomId)
            put("user_id", "$userId")
            put("type", "$type")
        }
        mService.banUser4Host(ParamUtils.signer.sign(map)).a(callback)
    }

    fun getChatRoomInfo(chatRoomId: String, callback: Callback<ChatRoomInfo>) {
        val map = ArrayMap<String, String>().apply {
            put("room_id", chatRoomId)
        }
        mService.getChatRoomInfo(ParamUtils.signer.sign(map)).a(callback)
    }

    /**
     * Sends type with room_id, and the callback receives a BaseBean.
     */
    fun openMic(chatRoomId: String, type: Int, callback: Callback<BaseBean>) {
        val map = ArrayMap<String, String>().apply {
            put("room_id", chatRoomId)
            put("type", "$type")
        }
        mService.openMic(ParamUtils.signer.sign(map)).a(callback)
    }

    /**
     * content is passed as given, with no trimming or length check here.
     */
    fun sendText(chatRoomId: String, content: String, callback: Callback<TextStatusBean>) {
        val map = ArrayMap<String, String>().apply {
            put("room_id", chatRoomId)
            put("content", content)
        }
        mService.sendText(ParamUtils.signer.sign(map)).a(callback)
    }

    fun kickOut(chatRoomId: String, userId: Int, callback: Callback<UniqueIdBean>) {
        val map = ArrayMap<String, String>().apply {
            put("room_id", chatRoomId)
            put("user_id", "$userId")
        }
        mService.kickOut(ParamUtils.signer.sign(map)).a(callback)
    }

    /**
     * Sends only room_id and, like kickOut, reports a UniqueIdBean.
     */
    fun levelChat(chatRoomId: String, callback: Callback<UniqueIdBean>) {
        val map = ArrayMap<String, String>().apply {
            put("room_id", chatRoomId)
        }
        mService.levelChat(ParamUtils.signer.sign(map)).a(callback)
    }

    /**
     * Both room_id and user_id are sent, with userId written as a decimal string.
     */
    fun getUserInfo(chatRoomId: String, userId: Int, callback: Callback<UserInfo>) {
        val map = ArrayMap<String, String>().apply {
            put("room_id", chatRoomId)
            put("user_id", "$userId")
        }
        mService.getUserInfo(ParamUtils.signer.sign(map)).a(callback)
    }

    fun getUserList(chatRoomId: String, callback: Callback<UserInfoList>) {
        val map = ArrayMap<String, String>().apply {
            put("room_id", chatRoomId)
        }
        mService.getUserList(ParamUtils.signer.sign(map)).a(callback)
    }

    fun followChat(chatRoomId: String, callback: Callback<FollowResultBean>) {
        val map = ArrayMap<String, String>().apply {
            put("room_id", chatRoomId)
        }
        mService.followChat(ParamUtils.signer.sign(map)).a(callback)
    }

    /**
     * id is a String sent under id, and the Int reportObject goes under report_object. No room_id
     * is added.
     */
    fun report(id: String, reportObject: Int, type: Int, callback: Callback<BaseBean>) {
        val map = ArrayMap<String, String>().apply {
            put("id", id)
            put("report_object", "$reportObject")
            put("type", "$type")
        }
        mService.report(ParamUtils.signer.sign(map)).a(callback)
    }

    fun getApplyList(chatRoomId: String, callback: Callback<ApplyInfoList>) {
        val map = ArrayMap<String, String>().apply {
            put("room_id", chatRoomId)
        }
        mService.getApplyList(ParamUtils.signer.sign(map)).a(callback)
    }

    /**
     * The apply block adds nothing, so the request carries only what sign returns for an empty
     * map.
     */
    fun getEmojiList(callback: Callback<EmojiBean>) {
        val map = ArrayMap<String, String>().apply {

        }
        mService.getEmojiList(ParamUtils.signer.sign(map)).a(callback)
    }

    fun getPopularity(roomId: String, callback: Callback<PopularityBean>) {
        val map = ArrayMap<String, String>().apply {
            put("room_id", roomId)
        }
        mService.getPopularity(ParamUtils.signer.sign(map)).a(callback)
    }

    fun getChatInfo(roomId: String, callback: Callback<HostInfoBean>) {
        val map = ArrayMap<String, String>().apply {
            put("room_id", roomId)
        }
        mService.getChatInfo(ParamUtils.signer.sign(map)).a(callback)
    }

    /**
     * followerId is an Int converted to a string, and no room_id is sent.
     */
    fun followSomeBodyAction(followerId: Int, callback: Callback<FollowUserBean>) {
        val map = ArrayMap<String, String>().apply {
            put("follower_id", "$followerId")
        }
        mService.followSomeBodyAction(ParamUtils.signer.sign(map)).a(callback)
    }

    fun getManagerInfo(roomId: String, callback: Callback<ManagerInfoBean>) {
        val map = ArrayMap<String, String>().apply {
            put("room_id", roomId)
        }
        mService.getManagerInfo(ParamUtils.signer.sign(map)).a(callback)
    }

    /**
     * userId is a String here and goes in unchanged, unlike the Int user ids the other methods
     * convert.
     */
    fun setUserRole(roomId: String, userId: String, callback: Callback<RoleSetBean>) {
        val map = ArrayMap<String, String>().apply {
            put("room_id", roomId)
            put("user_id", userId)
        }
        mService.setUserRole(ParamUtils.signer.sign(map)).a(callback)
    }

    /**
     * Uses an empty map, as getEmojiList does. The callback type matches IService's ArrayList
     * result.
     */
    fun getBlackList(callback: Callback<ArrayList<UserInfo>>) {
        val map = ArrayMap<String, String>().apply {
        }
        mService.getBlackList(ParamUtils.signer.sign(map)).a(callback)
    }

    /**
     * userId is a String put as given, and no room_id is sent.
     */
    fun blackRemove(userId: String, callback: Callback<BaseBean>) {
        val map = ArrayMap<String, String>().apply {
            put("user_id", userId)
        }
        mService.blackRemove(ParamUtils.signer.sign(map)).a(callback)
    }

    /**
     * keyWord is sent unchanged under the key keyword, together with room_id.
     */
    fun searchRoomUser(chatRoomId: String, keyWord: String, callback: Callback<List<UserInfo>>) {
        val map = ArrayMap<String, String>().apply {
            put("room_id", chatRoomId)
            put("keyword", keyWord)
        }
        mService.searchRoomUser(ParamUtils.signer.sign(map)).a(callback)
    }

}
