/*
 * View model that loads two emoji sets from ConfigService, the in-room set and the personal page
 * set. Each runs inside launchCommon and is delivered through an optional callback.
 */
package com.quararen.base.commonbz

import android.app.Application
import android.os.Bundle
import com.meldenix.vm.BaseViewModel
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.been.im.EmojiBean
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.appconfig.ConfigService

/**
 * 表情
 */
class EmojiVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {
    //获取房间内表情
    fun loadEmoji(lifeCircleCallBack: LifeCircleCallBack<EmojiBean>?) {
        launchCommon({
            val configService = getRepo<ConfigService>()
            // The safe call skips evaluating its argument, so a null callback means getEmojiList
            // is never called. A null list reaching !! throws.
            lifeCircleCallBack?.onSuccess(configService.getEmojiList()!!)
        })
    }

    /**
     * 获取个人主页底部表情
     */
    fun loadEmojiDetail(lifeCircleCallBack: LifeCircleCallBack<EmojiBean>?) {
        launchCommon({
            val configService = getRepo<ConfigService>()
            // Works like loadEmoji but reads the personal page list.
            lifeCircleCallBack?.onSuccess(configService.getPersonalEmojiList()!!)
        })
    }
}
