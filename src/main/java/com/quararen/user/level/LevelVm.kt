/*
 * Fetches the chat level for the login token and publishes it through levelData, a LiveData
 * created on first access.
 */
package com.quararen.user.level

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.meldenix.vm.BaseViewModel
import com.quararen.base.been.ChatLevelBean
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.api2.UserRepository
import com.quararen.base.user.UserSession

class LevelVm(application: Application, bundle: Bundle?) : BaseViewModel(application,bundle) {

    val levelData by lazy { MutableLiveData<ChatLevelBean>() }

    fun loadLevel() {
        launchCommon({
            val repo = getRepo<UserRepository>()
            val level = repo.getChatLevel(UserSession.getLoginToken())!!
            // the levels shown are taken from the locally stored user
            UserSession.getUserInfo()?.let {
                // The fetched charm and wealth levels are replaced with the stored user's values.
                // With no stored user, the fetched values stay.
                level.charm_level = it.charm_level
                level.wealth_level = it.wealth_level
                UserSession.setUserInfo(it)
            }
            // postValue can be called from any thread, and observers receive the value on the main
            // thread.
            levelData.postValue(level)
        })
    }

}
