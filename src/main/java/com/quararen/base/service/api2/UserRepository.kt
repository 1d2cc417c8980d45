/*
 * Exposes the remote user API as suspend functions. Each one runs a single request inside get and
 * returns its result, which is nullable where the return type is declared with a question mark, so
 * callers must handle null. The class declares no fields, and every argument is passed through
 * unchanged as a String, so callers format page numbers, flags and ids themselves.
 * observeUserHomePage is the only member that does not use get: it returns a Flow built by observe
 * from an MMKV-backed cache entry and a network fetch.
 */
package com.quararen.base.service.api2

import com.fenrinor.datasource.ApiDataSource
import com.fenrinor.datasource.cache.MmkvCacheProvider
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
import com.galmeto.annotation.CacheStrategy
import kotlinx.coroutines.flow.Flow

/**
 * The calls inside each get block have no qualifier, so they resolve against the block's receiver
 * before this class. That is why getOwnInfo inside get is a service request and not a recursive
 * call. Names such as sendVerifyCode exist only on that receiver.
 */
class UserRepository : ApiDataSource<ApiService>() {
    //用户
    suspend fun loginWithAccount(
        type: String,
        username: String,
        pwd: String,
        verify_code: String,
        face: String,
        openid: String,
        unionid: String,
        gender: String,
        nickname: String,
        only: String
    ): LoginModel? =
        get { loginWithAccount(type, username, pwd, verify_code, face, openid, unionid, gender, nickname, only) }


    /**
     * Sends the third-party identifiers (openid and unionid) plus profile fields, with no
     * username, password or verify code.
     */
    suspend fun loginThirdParty(
        type: String,
        face: String,
        openid: String,
        unionid: String,
        gender: String,
        nickname: String
    ): LoginModel? = get { loginThirdParty(type, face, openid, unionid, gender, nickname) }


    suspend fun getOwnInfo(pkg: String): UserInfo? = get { getOwnInfo(pkg) }


    /**
     * Forwards to the service's sendVerifyCode with mobile, type and kind, and types the result as
     * UserInfo.
     */
    suspend fun loginByMobile(mobile: String, type: String, kind: String): UserInfo? =
        get { sendVerifyCode(mobile, type, kind) }


    /**
     * Forwards to sendRechargeCode and returns only the BaseBean result.
     */
    suspend fun bindAccount(type: String, kind: String): BaseBean? =
        get { sendRechargeCode(type, kind) }


    /**
     * No return type is declared here, so it is inferred from the service call. Changing the
     * service declaration silently changes this signature and every caller's view of it.
     */
    suspend fun confirmRechargeSms(verify_code: String) = get { confirmRechargeSms(verify_code) }


    suspend fun switchMystery(type: String) = get { switchMystery(type) }


    /**
     * Delegates to submitFeedback, passing token, note and mobile in that order.
     */
    suspend fun updateFriendNote(token: String, note: String, mobile: String) =
        get { submitFeedback(token, note, mobile) }


    suspend fun submitIdentityAuth(
        name: String,
        idcard: String,
        cellphone: String,
        code: String,
        idcard_front: String,
        idcard_reverse: String
    ) = get { submitIdentityAuth(name, idcard, cellphone, code, idcard_front, idcard_reverse) }


    suspend fun getIdentifyInfo(token: String) = get { getIdentifyInfo(token) }


    suspend fun verifyMobile(token: String, verify_code: String, mobile: String) =
        get { bindMobile(token, verify_code, mobile) }


    suspend fun verifyNewMobile(code: String) = get { verifyNewMobile(code) }


    suspend fun checkSign(sign: String, mobile: String, code: String) =
        get { bindNewAccount(sign, mobile, code) }


    suspend fun changePassword(pwd: String, verify_code: String, new_pwd: String, repeat_pwd: String) =
        get { changePassword(pwd, verify_code, new_pwd, repeat_pwd) }


    suspend fun updateProfile(
        nickname: String,
        gender: String,
        mobile: String,
        city: String,
        signature: String,
        face: String
    ) = get { editUserInfo(nickname, gender, mobile, city, signature, face) }


    suspend fun getOwnDress(type: String): OwnAdressBean? = get { getOwnDress(type) }


    /**
     * Delegates to useDress. The operate string chooses the action for the item identified by type
     * and id, and it is passed through without checking.
     */
    suspend fun handleOperate(type: String, id: String, operate: String) =
        get { useDress(type, id, operate) }


    suspend fun getNobleInfo(token: String): List<NobleBean>? = get { getNobleInfo(token) }


    suspend fun buyNoble(rank: String, inviteId: String): BuyNobleBean? =
        get { buyNoble(rank, inviteId) }


    suspend fun getGiftHistory(page: String, type: String): GiftHistoryBean? =
        get { getGiftRecord(page, type) }


    suspend fun getChatLevel(token: String): ChatLevelBean? = get { getChatLevel(token) }


    /**
     * Delegates to getFollowerList. The page string is sent as given, and the HttpPageDataBean
     * wraps the FriendsBean items for that page.
     */
    suspend fun getFriendsPage(page: String, token: String): HttpPageDataBean<FriendsBean>? =
        get { getFollowerList(page, token) }


    /**
     * Same shape as getFriendsPage, but it calls getFansList.
     */
    suspend fun getFollowersPage(page: String, token: String): HttpPageDataBean<FriendsBean>? =
        get { getFansList(page, token) }


    suspend fun searchFriends(keyword: String, type: String): List<FriendsBean>? =
        get { searchRelation(keyword, type) }


    /**
     * Delegates to removeThirdAccount with open_id and unionid. The next two wrappers likewise
     * forward to removeWarrant and removeMobileAccount.
     */
    suspend fun bindOpenId(open_id: String, unionid: String) =
        get { removeThirdAccount(open_id, unionid) }


    suspend fun verifyAndBind(type: String, verify_code: String, mobile: String) =
        get { removeWarrant(type, verify_code, mobile) }


    suspend fun removeMobileAccount(mobile: String, verify_code: String) =
        get { removeMobileAccount(mobile, verify_code) }


    /**
     * Both new_pwd and repeat_pwd are forwarded as given. This code does not compare them, so any
     * match check must happen before the call or on the server.
     */
    suspend fun resetPassword(
        user_id: String,
        mobile: String,
        pwd: String,
        verify_code: String,
        new_pwd: String,
        repeat_pwd: String
    ) =
        get { resetPassword(user_id, mobile, pwd, verify_code, new_pwd, repeat_pwd) }


    suspend fun bindAlipay(name: String, alipay_account: String) =
        get { bindAlipayAccount(name, alipay_account) }


    suspend fun followUser(token: String, follower_id: String) =
        get { operateFollower(token, follower_id) }


    suspend fun completeProfile(nickname: String, gender: String, birth: String, user_code: String, face: String) =
        get { perfectInfo(nickname, gender, birth, user_code, face) }


    suspend fun getSignData(token: String): SignatureBean? = get { getSignData(token) }


    /**
     * The set, close and verify calls each send only young_pwd and return a BaseBean, so success
     * or failure has to be read from that bean.
     */
    suspend fun setYoungPassword(young_pwd: String): BaseBean? = get { setYoungPassword(young_pwd) }


    suspend fun closeYoungPassword(young_pwd: String): BaseBean? = get {
        closeYoungPassword(young_pwd)
    }


    suspend fun verifyYoungPassword(young_pwd: String): BaseBean? = get {
        verifyYoungPassword(young_pwd)
    }


    suspend fun getMessages(page: String, token: String): MessageBean? = get {
        getMessageList(page, token)
    }


    suspend fun checkIsBlack(user_id: String): IsBlackBean? = get {
        checkIsBlack(user_id)
    }


    suspend fun signIn(token: String): BaseBean? = get { signIn(token) }


    suspend fun getGiftWall(user_id: String, page: String): GiftWallBean? = get {
        getGiftWall(user_id, page)
    }


    suspend fun lightLove(user_id: String): LoveBean? = get { lightLove(user_id) }


    suspend fun getHomepage(token: String, offset: String): HomepageBean? = get {
        getHomepage(token, offset)
    }


    suspend fun getPreviewImages(token: String): List<PreviewBean>? = get {
        getPreviewImages(token)
    }

    suspend fun uploadImage(token: String, type: String, img_url: String) = get {
        uploadImage(token, type, img_url)
    }


    suspend fun uploadVideo(type: String, img_url: String, extra: String) = get {
        uploadVideo(type, img_url, extra)
    }


    suspend fun deleteVideo(type: String) = get {
        deleteVideo(type)
    }


    /**
     * Delegates to operateBlacklist with userId first and roomId second.
     */
    suspend fun leaveRoom(userId: String, roomId: String) = get {
        operateBlacklist(userId, roomId)
    }


    suspend fun sayHello(token: String, type: String) = get {
        sayHello(token, type)
    }


    suspend fun deleteImage(imgUrl: String) = get {
        deleteImage(imgUrl)
    }


    suspend fun getNewUserGiftPack(token: String) = get {
        getNewUserGiftPack(token)
    }


    suspend fun receiveNewUserGift(token: String) = get {
        receiveNewUserGift(token)
    }

    suspend fun getFrozenDiamonds(token: String) = get {
        getFrozenDiamonds(token)
    }


    suspend fun getHotPartyInfo() = get {
        getHotPartyInfo()
    }


    /**
     * Delegates to setImInfo and types the response as ConversationBean.
     */
    suspend fun getConversation(userId: String, token: String): ConversationBean? = get {
        setImInfo(userId, token)
    }

    /**
     * The cache key embeds user_id, so each user gets a separate entry: user_id 42 yields a key
     * ending in user_id=42. The cacheTime is 3 × 60 × 60 × 1000 = 10,800,000, which is three hours
     * when read as milliseconds.
     */
    fun observeUserHomePage(user_id: String): Flow<UserHomePageBean?> {
        // The fetch block applies !! to getPersonalHomepage, so a null response throws
        // NullPointerException inside the block passed to observe. How that surfaces to collectors
        // depends on observe.
        return observe<UserHomePageBean>(
            cacheProvider = MmkvCacheProvider(
                urlKey =
                "cache//com.quararen.base.service.user.UserService:80/getUserInfo?user_id=$user_id",
                cacheTime = 3 * 60 * 60 * 1000L,
                clazz = UserHomePageBean::class.java
            ),
            strategy = CacheStrategy.Both
            ) { getPersonalHomepage(user_id)!! }
    }
}
