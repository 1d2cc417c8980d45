/*
 * Loads rank lists through ChatDataSource and publishes them on one lazily created LiveData that
 * both load methods share, so the request that finishes last sets the value.
 */
package com.quararen.rank

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.meldenix.vm.BaseViewModel
import com.quararen.base.been.RankBean
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.api3.ChatDataSource
import kotlin.Lazy

/**
 * @FileName:
 * com.quararen.rank.RankVm
 */
class RankVm(application: Application, bundle: Bundle?) :BaseViewModel(application,bundle) {
    private val rankListDelegate:Lazy<MutableLiveData<List<RankBean?>?>> = lazy {MutableLiveData()}

    fun loadCharmRank(type: Int){
        // The int type is sent as a string, so 0 becomes "0", and a null response posts null.
        launchCommon({getRankListData().postValue(getRepo(ChatDataSource::class.java).getRankList("$type")?.list)})
    }

    fun loadContributionRank(type: Int){
        launchCommon({getRankListData().postValue(getRepo(ChatDataSource::class.java).getRoomCharmRank("$type"))})
    }

    fun getRankListData() : MutableLiveData<List<RankBean?>?> = rankListDelegate.value

}
