/*
 * Base for the app's view models: it keeps the page's argument bundle, publishes a loading flag
 * for the page to observe, and shows short toasts from any thread.
 */
package com.meldenix.vm

import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * ViewModel 基类：bundle 为页面的参数（Activity 的 extras 或 Fragment 的 arguments），
 * 加载状态通过 loadingLiveData 交给页面的 LoadingObserverView
 */
open class BaseViewModel(application: Application, val bundle: Bundle?) : AndroidViewModel(application) {

    constructor(application: Application) : this(application, null)

    val loadingLiveData = MutableLiveData<Boolean>()

    fun showLoading(toShow: Boolean) {
        // postValue works off the main thread, and when several values are posted before the main
        // thread runs, only the last one is delivered.
        loadingLiveData.postValue(toShow)
    }

    fun getAppContext(): Application = getApplication()

    fun toast(msg: String?) {
        if (msg.isNullOrEmpty()) return
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(getApplication(), msg, Toast.LENGTH_SHORT).show()
        }
    }
}
