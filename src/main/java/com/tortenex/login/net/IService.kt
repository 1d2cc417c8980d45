/*
 * Retrofit endpoints for the login flow: sending a verification code, logging in, and fetching the
 * current user's info. Each one is a form-encoded POST that takes its fields from a caller-built
 * map and returns a Call of Data wrapping a bean.
 */
package com.tortenex.login.net

import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import com.tortenex.common.bean.BaseBean
import com.tortenex.common.bean.LocalUserBean
import com.tortenex.common.net.Data
import com.tortenex.login.bean.LoginBean

interface IService {

    @POST("sms/send_verify_code")
    @FormUrlEncoded
    fun sendCode(@FieldMap paramMap: Map<String, String>): Call<Data<BaseBean>>

    @POST("user/login")
    @FormUrlEncoded
    fun login(@FieldMap paramMap: Map<String, String>): Call<Data<LoginBean>>

    @POST("chat1003/info")
    @FormUrlEncoded
    fun getMineInfo(@FieldMap paramMap: Map<String, String>): Call<Data<LocalUserBean>>
}
