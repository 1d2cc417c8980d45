/*
 * The targets for login and sharing; ShareManager maps each one to a SHARE_MEDIA value.
 */
package com.quararen.share

/**
 * 第三方平台
 */
enum class Platform {
    Wechat, Wechat_Circle, QQ, QZONE
}
