/*
 * Splash screen that loads the server configuration before handing off to the next screen. init
 * requests the primary master address. A network failure or an unparseable reply retries once
 * against the backup master address, and a failure there starts a Spider request to a fixed page
 * whose result string is stored as new_main. Both successful paths save the config through
 * AppConfigStore and then call ChatInitializer.initialize. A later ServiceOpenBean event schedules
 * SplashDelayRunnable.instance after 1500 ms, while a Spider failure goes straight to the login
 * screen.
 */
package com.elnoren.voice.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.tortenex.spider.Spider
import com.tortenex.spider.SpiderResponse
import com.elnoren.chatting.manager.ChatInitializer
import com.elnoren.common.util.AppConfigStore
import com.elnoren.common.util.SslSettings
import com.elnoren.common.bean.YumingBean
import com.elnoren.common.bean.event.ServiceOpenBean
import com.elnoren.common.core.BaseActivity
import com.elnoren.voice.R
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SplashActivity : BaseActivity(), Spider.Callback {

    private val primaryMasterUrl = "https://203.0.113.1/xxh/master"
    private val backupMasterUrl = "https://203.0.113.2/xxh/master"
    private val primaryDevelopUrl = "https://203.0.113.1/xxh/develop"
    private val backupDevelopUrl = "https://203.0.113.2/xxh/develop"

    private val handler = Handler()


    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun init() {
        EventBus.getDefault().a(this)

        // When other activities already sit below this one in the task and it was started by a
        // launcher MAIN intent, this copy closes instead of fetching the config again.
        if (!isTaskRoot) {
            val intent = intent
            if (intent != null) {
                val action = intent.action
                val intentIsMain = Intent.ACTION_MAIN == action
                val hasCategory = intent.hasCategory(Intent.CATEGORY_LAUNCHER)

                if (hasCategory && intentIsMain) {
                    finish()
                    return
                }
            }
        }

        fetchDomainConfig(primaryMasterUrl)

    }

    /*
    * 抓取域名
    * */
    fun fetchDomainConfig(url: String) {
        val request = Request.Builder()
            .a(url)
            .build()

        val client = OkHttpClient.Builder()
            .b(5, TimeUnit.SECONDS)
            .c(5, TimeUnit.SECONDS)
            .a(5, TimeUnit.SECONDS)
            .a(SslSettings.sslSocketFactory())
            .a(SslSettings.hostnameVerifier())
            .build();

        // The call is enqueued asynchronously, so both callbacks below run on an OkHttp worker
        // thread rather than the main thread.
        client.newCall(request)
            .enqueue(object : Callback {
                @SuppressLint("WrongConstant")
                override fun onFailure(call: Call, exception: IOException) {
                    //失败 点开备用链接
                    if (url == backupDevelopUrl || url == backupMasterUrl) {
                        Spider().timeout(2000).callback(this@SplashActivity).url("https://www.zhihu.com/question/346934796").start()
                    } else {
                        fetchDomainConfig(backupMasterUrl)
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        val gson = Gson()
                        // A missing body throws at the !! here and, like a JSON mismatch, lands in
                        // the catch below.
                        val result = response.body()!!.string()
                        val bean = gson.fromJson(result, YumingBean::class.java)
                        val data = bean.data

                        AppConfigStore.saveDevelopBean(data)

                        ChatInitializer.initialize(application)

                    } catch (exception: Exception) {
                        // Wrapping any parse or initialization error as an IOException sends it
                        // down the same fallback chain as a network failure.
                        onFailure(call, IOException(exception))
                    }
                }
            })
    }



    /**
     * Receives ServiceOpenBean posts on the main thread, and each post schedules another delayed
     * run of the same shared runnable.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun ServiceOpenCallback(bean: ServiceOpenBean) {
        //延时后跳转
        handler.postDelayed(SplashDelayRunnable.instance, 1500)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().b(this)
        handler.removeCallbacksAndMessages(this)
    }

    /**
     * Reads the stored config, overwrites only new_main with the Spider result and saves it back.
     * A null result throws at the !! before anything is saved.
     */
    override fun onSuccess(str: String?, response: SpiderResponse?) {
        AppConfigStore.getDevelopBean().apply {
            new_main = str!!

            AppConfigStore.saveDevelopBean(this)
            ChatInitializer.initialize(application)
        }
    }

    /**
     * Reached only from the Spider lookup, after both HTTP attempts have failed.
     */
    override fun onFailure(exception: Exception?) {
        ARouter.getInstance().build("/login/login").withTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out).navigation()
        finish()
    }

    /**
     * Finishing in onStop keeps the splash out of the back stack once another screen covers it or
     * the app goes to the background.
     */
    override fun onStop() {
        super.onStop()
        finish()
    }

}
