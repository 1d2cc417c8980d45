/*
 * Key strings for the user cache; UserSession reads and writes both entries inside the
 * userConfigKey store.
 */
package com.quararen.base.storage

object UserKeys {
    /**
     * 用户配置存储key
     */
    val userConfigKey = "config:user"

    /**
     * 用户User key
     */
    val userInfoKey = "user_info"

    /**
     * 用户登录数据
     */
    val loginModelKey = "USER_LOGIN_MODEL"

    private val uidKey = "uid"


}
