/*
 * Loads voice-heart data for the caller. Each method runs inside launchCommon, looks up a
 * VoiceHeartDataSource through getRepo tied to this view model, and passes the loaded result
 * straight to the given LifeCircleCallBack's onSuccess.
 */
package com.example.module_voice.vm

import android.app.Application
import android.os.Bundle

import com.meldenix.vm.BaseViewModel
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.been.VoiceHeartBean
import com.quararen.base.been.VoiceHeartCardBean
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.voiceheart.VoiceHeartDataSource

class VoiceVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    fun loadVoiceHeart(lifeCircleCallBack: LifeCircleCallBack<VoiceHeartBean>) {
        launchCommon({
            val voiceSource = getRepo(this@VoiceVm, VoiceHeartDataSource::class.java)
            lifeCircleCallBack.onSuccess(voiceSource.loadVoiceUsers())
        })
    }

    /**
     * page goes unchanged to loadVoiceCards. This block calls onSuccess only after the load
     * returns and calls no failure callback itself.
     */
    fun loadVoiceHeartCards(page:Int,lifeCircleCallBack: LifeCircleCallBack<VoiceHeartCardBean>) {
        launchCommon({
            val voiceSource = getRepo(this@VoiceVm, VoiceHeartDataSource::class.java)
            lifeCircleCallBack.onSuccess(voiceSource.loadVoiceCards(page))
        })
    }
}
