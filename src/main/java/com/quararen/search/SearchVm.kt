/*
 * Runs a paged item search through the chat data source inside launchCommon. The only list inside
 * the response is handed to the refresh callback's onSuccess.
 */
package com.quararen.search

import android.app.Application
import android.os.Bundle
import com.fenrinor.base_mvvm.mvvm.SmartRefreshCall
import com.meldenix.vm.BaseViewModel
import com.quararen.base.been.SearchItemBean
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.api3.ChatDataSource

class SearchVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    fun search(
        page: String,
        keyword: String,
        type: String,
        lifeCircleCallBack: SmartRefreshCall<SearchItemBean>
    ) {

        // Page, type and keyword stay strings here. A null response fails the non-null assertion
        // before onSuccess is reached.
        launchCommon({
            // the repository takes the type before the keyword
            lifeCircleCallBack.onSuccess(getRepo(ChatDataSource::class.java).searchItems(page, type, keyword)!!.list)
        })

    }
}
