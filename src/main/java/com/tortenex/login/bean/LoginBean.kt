/*
 * Data for the login response: token, user_id and sig, used once login succeeds.
 */
package com.tortenex.login.bean

data class LoginBean(val token: String, val user_id: Int, val sig: String)
