/*
 * Builds a page of placeholder list items after a one-second coroutine delay and publishes it
 * through LiveData for observers such as the list activity.
 */
package com.quararen.audioliving

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.meldenix.vm.BaseViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TestVm(application: Application, bundle:Bundle?) : BaseViewModel(application) {

    val beensLiveData by lazy { MutableLiveData<List<TestListActivity.TestItem>>() }

    fun loadBeens(page: Int) {
        try {
            GlobalScope.launch {
                delay(1000)
                val testItems = ArrayList<TestListActivity.TestItem>()
                // The range is inclusive, so page 5 yields 11 items labelled 5 through 15.
                for (i in page..page + 10) {
                    testItems.add(TestListActivity.TestItem(i.toString()))
                }
                // postValue is used because the coroutine runs off the main thread; observers
                // receive the value on the main thread.
                beensLiveData.postValue(testItems)
            }
        } catch (e: Exception) {
            beensLiveData.postValue(null)
        }
    }
}
