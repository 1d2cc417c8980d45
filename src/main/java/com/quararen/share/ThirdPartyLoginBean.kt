/*
 * User fields from a third-party login, each an empty string until set.
 */
package com.quararen.share

/**
 * 第三方平台返回的用户信息
 */
class ThirdPartyLoginBean {
    var openid = ""
    var unionid = ""
    var name = ""
    var headimgurl = ""
    var sex = ""
}
