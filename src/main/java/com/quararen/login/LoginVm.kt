/*
 * Handles sign-in for a login screen, using phone login and third-party platform login. Both paths
 * call UserRepository and publish the resulting LoginModel through oauthLoginData, and most
 * failure paths publish null. The third-party flow runs authorizePlatform, which requests a logout
 * and then an authorization. On success, fetchUserInfo copies the platform's name, avatar and sex
 * into the authorized bean and submits it with loginThirdParty. Each login that returns records in
 * SpConfig whether the account is new before the model is published, while register hands its
 * response to a caller-supplied callback.
 */
package com.quararen.login

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.meldenix.vm.BaseViewModel
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.been.BaseBean
import com.quararen.base.been.LoginModel
import com.quararen.base.config.SpConfig
import com.quararen.base.coroutine.stringGenter2Int
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.api2.UserRepository
import com.quararen.share.Platform
import com.quararen.share.ShareCallback
import com.quararen.share.ShareManager
import com.quararen.share.ThirdPartyLoginBean
import com.quararen.ut.service.ContextProvider

class LoginVm(application: Application, bundle: Bundle?) :
    BaseViewModel(application, bundle) {

    /**
     * These are login type codes, exposed through the getters below; fetchUserInfo sends the
     * Wechat and QQ ones as strings, so wechatType 2 is sent as "2".
     */
    private val mobileType = 1 //手机号登陆
    private val wechatType = 2 //微信登陆
    private val qqType = 3 //QQ登陆
    private val weiboType = 4 //微博登陆

    /**
     * Observers receive either a LoginModel or null, and null is what the error callbacks and the
     * loginByType failure block post.
     */
    val oauthLoginData by lazy { MutableLiveData<LoginModel>() }

    val oauthLoginFalieData by lazy { MutableLiveData<String>() }

    fun getMobileType(): Int {
        return mobileType
    }

    fun getWechatType(): Int {
        return wechatType
    }

    fun getQqType(): Int {
        return qqType
    }

    fun getWeiboType(): Int {
        return weiboType
    }


    /**
     * 登陆
     * @param type 登陆类型
     * @param phone 手机号
     * @param face 头像地址
     * @param openId openId
     * @param unionId unionId
     * @param sex 性别
     * @param nickname 昵称
     */
    fun loginByType(
        type: String,
        phone: String,
        pwd: String,
        vCode: String,
        face: String,
        openId: String,
        unionId: String,
        sex: String,
        nickname: String,
        only: String = ""
    ) {
        launchCommon({
            val repo = getRepo(UserRepository::class.java)
            val loginData = repo.loginWithAccount(
                type, phone, pwd, vCode, face, openId, unionId, sex, nickname, only
            )
            // A new value of 1 marks a first-time account, and a null loginData records false.
            SpConfig.setNewUser(loginData?.new == 1)
            this@LoginVm.oauthLoginData.postValue(loginData)
        }, {
            // The failure block posts null so observers are not left waiting, then toasts the
            // exception message.
            this@LoginVm.oauthLoginData.postValue(null)
            toast(it.message)
        })
    }

    /**
     * 执行第三方登陆授权
     * @param platform 需要登陆的平台
     */
    fun authorizePlatform(platform: Platform) {
        showLoading(true)
        // Logout is requested before authorize is called, and both of its callbacks ignore the
        // outcome.
        ShareManager.logout(ContextProvider.getInstance().getContext(), platform, object : ShareCallback {
            override fun onSuccess(uLoginBean: ThirdPartyLoginBean?) {
                //结果无需处理
            }

            override fun onError(errorCode: Int, msg: String?) {
            }
        })
        ShareManager.authorize(ContextProvider.getInstance().getContext(), platform, object : ShareCallback {
            override fun onSuccess(uLoginBean: ThirdPartyLoginBean?) {
                // A null bean ends the flow here without posting anything to oauthLoginData.
                uLoginBean?.let { fetchUserInfo(platform, it) }
            }

            override fun onError(errorCode: Int, msg: String?) {
                // An authorization error posts null, which observers treat the same as a failed
                // login.
                oauthLoginData.postValue(null)
            }
        })
    }

    /**
     * 拉取用户信息
     * @param platform 需要登陆的平台
     * @param loginBean 拉取用户信息需要携带的参数
     */
    private fun fetchUserInfo(platform: Platform, loginBean: ThirdPartyLoginBean) {
        //拉取用户信息，成功后的回调中返回昵称、头像、性别等信息
        ShareManager.getUserInfo(ContextProvider.getInstance().getContext(), platform, object : ShareCallback {
            override fun onSuccess(uLoginBean: ThirdPartyLoginBean?) {
                uLoginBean?.let {
                    loginBean.name = it.name
                    loginBean.headimgurl = it.headimgurl
                    loginBean.sex = it.sex
                    //把第三方信息提交给服务器登陆
                    var type = "0"
                    when (platform) {
                        Platform.Wechat -> type = getWechatType().toString()
                        Platform.QQ -> type = getQqType().toString()
                        else -> {}
                    }
                    // No failure block is passed here, so unlike loginByType, a failed request
                    // does not post null or show a toast.
                    launchCommon({
                        val repo = getRepo(UserRepository::class.java)
                        val loginModel = repo.loginThirdParty(
                            type,
                            loginBean.headimgurl,
                            loginBean.openid,
                            loginBean.unionid,
                            loginBean.sex.stringGenter2Int().toString(),
                            loginBean.name
                        )
                        SpConfig.setNewUser(loginModel?.new == 1)
                        // This uses value rather than postValue, so the assignment relies on
                        // running on the main thread.
                        oauthLoginData.value = loginModel
                    })

                }
            }

            // A failure to fetch user info posts null, just as an authorization error does.
            override fun onError(errorCode: Int, msg: String?) {
                //拉取用户信息失败
                oauthLoginData.postValue(null)
            }
        })
    }

    /**
     * 注册
     * @param phone 手机号
     * @param pwd 密码
     * @param rePwd 重复密码
     * @param vcode 验证码
     */
    fun register(
        userId: String,
        phone: String,
        vcode: String,
        pwd: String,
        rePwd: String,
        lifeCircleCallBack: LifeCircleCallBack<BaseBean>
    ) {
        launchCommon({
            val repo = getRepo(UserRepository::class.java)
            // Registration goes through resetPassword, and pwd fills two argument positions,
            // followed by rePwd.
            val data = repo.resetPassword(userId, phone, pwd, vcode, pwd, rePwd)
            // A null response makes !! throw inside the launched block instead of reaching
            // onSuccess.
            lifeCircleCallBack.onSuccess(data!!)
        }, {
            // Failures only show a toast, and lifeCircleCallBack is never told about them.
            toast(it.message)
        })
    }

}
