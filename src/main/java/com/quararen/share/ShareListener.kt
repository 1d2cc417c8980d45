/*
 * Reports the stages of one web share from ShareManager.share, each tagged with its platform.
 */
package com.quararen.share

/** 分享回调 */
interface ShareListener {
    fun onStart(platform: Platform?)

    fun onCancel(platform: Platform?)

    fun onError(platform: Platform?, throwable: Throwable?)

    fun onComplete(platform: Platform?)
}
