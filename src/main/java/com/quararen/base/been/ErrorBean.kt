/*
 * code stays 0, and msg and e stay null, unless the caller sets them.
 */
package com.quararen.base.been

/**
 * 请求出错的信息：code 为服务器的业务错误码
 */
class ErrorBean {
    var code: Int = 0
    var msg: String? = null
    var e: Exception? = null
}
