/*
 * Receives the result of ShareManager's authorize, user info and logout calls.
 */
package com.quararen.share

/**
 * 第三方授权/登录回调
 */
interface ShareCallback {
    fun onSuccess(uLoginBean: ThirdPartyLoginBean?)

    fun onError(errorCode: Int, msg: String?)
}
