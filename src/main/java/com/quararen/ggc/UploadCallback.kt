/*
 * Adapts PutFileUtil upload results to a LifeCircleCallBack. On success it passes the uploaded
 * file's url, and on failure it passes a new Exception.
 */
package com.quararen.ggc

import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.upload.PutFileUtil

class UploadCallback(private val lifeCircleCallBack: LifeCircleCallBack<String>, private val putFileUtil: PutFileUtil) :
    PutFileUtil.Listener {
    override fun onSuccess() {
        lifeCircleCallBack.onSuccess(putFileUtil.url)
    }

    override fun onFail(msg: String) {
        lifeCircleCallBack.onError(Exception())
    }
}
