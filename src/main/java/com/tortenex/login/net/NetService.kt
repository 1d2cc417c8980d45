/*
 * Wraps IService in a process-wide singleton so the login screen can send its three requests
 * without touching Retrofit directly. Each method builds an ArrayMap of form fields, passes it
 * through ParamUtils.instance.sign and enqueues the resulting call. The result then arrives
 * asynchronously through the given Callback.
 */
package com.tortenex.login.net

import android.content.Context
import android.support.v4.util.ArrayMap

import com.tortenex.common.utils.ParamUtils
import com.tortenex.common.bean.BaseBean
import com.tortenex.common.bean.LocalUserBean
import com.tortenex.common.net.BaseService
import com.tortenex.common.net.Callback
import com.tortenex.login.bean.LoginBean

class NetService private constructor(context: Context) {

    companion object {
        @Volatile
        private var instance: NetService? = null
        /**
         * Double-checked locking. The volatile read skips the lock once the instance exists, and
         * the second check inside the lock stops two threads from both constructing it. Only the
         * first caller's context is ever used.
         */
        fun getInstance(context: Context): NetService {
            if (instance == null) {
                synchronized(NetService::class) {
                    if (instance == null) {
                        instance = NetService(context)
                    }
                }
            }

            return instance!!
        }
    }

    /**
     * Created once per instance from the shared Retrofit of BaseService; the context is not kept
     * as a field.
     */
    private var mService: IService =
        BaseService.getInstance(context).mRetrofit.create(IService::class.java)

    /**
     * 登录
     */
    fun login(
        phone: String, vCode: String, type: Int, openId: String,
        unionId: String, sex: String, nickname: String, callback: Callback<LoginBean>
    ) {
        val map = ArrayMap<String, String>()
        map["username"] = phone
        map["verify_code"] = vCode
        map["type"] = type.toString()
        map["openid"] = openId
        map["unionid"] = unionId
        map["gender"] = sex
        map["nickname"] = nickname
        // Seven form fields, including the empty strings that phone login passes for the social
        // fields.
        mService.login(ParamUtils.instance.sign(map)).enqueue(callback)
    }

    /**
     * 发送验证码
     */
    fun sendCode(phone: String, callback: Callback<BaseBean>) {
        val map = ArrayMap<String, String>()
        map["mobile"] = phone
        map["type"] = "1"
        mService.sendCode(ParamUtils.instance.sign(map)).enqueue(callback)
    }

    /**
     * 获取本地用户信息
     */
    fun getMineInfo(callBack: Callback<LocalUserBean>) {
        // Sends no fields of its own, only whatever sign returns for an empty map.
        val map = ArrayMap<String, String>()
        mService.getMineInfo(ParamUtils.instance.sign(map)).enqueue(callBack)
    }

}
