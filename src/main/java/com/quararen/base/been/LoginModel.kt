/*
 * new defaults to 0, so a response without it reads as a returning user.
 */
package com.quararen.base.been

/**
 * 登录结果：new 为 1 表示新注册的用户
 */
class LoginModel {
    var uid: String = ""
    var loginToken: String = ""
    var new: Int = 0
    var room_id: Int = 0
}
