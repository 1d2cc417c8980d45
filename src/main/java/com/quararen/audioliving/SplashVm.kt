/*
 * Works out which backend environment the app should use at startup, then loads splash adverts and
 * the stored login model and publishes them together. resolveDomain asks ConfigService for the
 * environment matching the configured domain and stores it in EnvironmentConfig. In a release
 * build, when its caller allows it, a failure falls back to detectHost, which finds a host through
 * Spider and repeats the same lookup. These paths lead on to loadSplashData, whose combined
 * SplashState reaches observers through checkLoginLiveData.
 */
package com.quararen.audioliving

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.meldenix.vm.BaseViewModel
import com.meldenix.vm.asyncErrorNull
import com.meldenix.vm.launch
import com.tortenex.spider.Spider
import com.tortenex.spider.SpiderDocument
import com.quararen.base.been.AdvertBean
import com.quararen.base.been.LoginModel
import com.quararen.base.config.EnvironmentConfig
import com.quararen.base.coroutine.getRepo
import com.quararen.base.service.appconfig.ConfigService
import com.quararen.base.user.UserSession
import com.quararen.ut.service.ContextProvider
import kotlinx.coroutines.launch

class SplashVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    /**
     * Result posted once splash loading finishes; loginModel is null when UserSession holds no
     * login model.
     */
    class SplashState(
        val avimg: List<AdvertBean>?,
        val loginModel: LoginModel?
    )

    /**
     * Built on first access through checkLoginLiveData, so observers and loadSplashData share one
     * instance.
     */
    private val checkLoginLiveDataLazy: Lazy<MutableLiveData<SplashState>> = lazy {
        MutableLiveData<SplashState>()

    }
    val checkLoginLiveData: MutableLiveData<SplashState>
        get() {
            return checkLoginLiveDataLazy.value
        }

    /**
     * 先使用内部配置的环境，之后如果解析失败，就通过 spider 查找域名进行解析
     */
    fun resolveDomain(needSpiner: Boolean) {
        launch({
            //将根域名根据请求返回值解析成对应环境
            var domain = EnvironmentConfig.config.domain
            // Drops only a single trailing slash before the lookup.
            if (domain.endsWith("/")) {
                domain = domain.subSequence(0, domain.length - 1).toString()
            }
            val repo = getRepo(ConfigService::class.java)
            val host = repo.getDevelopByUrl(domain)
            EnvironmentConfig.config.developBean = host
            loadSplashData()

        }) {
            // Only a release build with needSpiner true tries Spider; otherwise splash data loads
            // with whatever developBean is already set.
            it.printStackTrace()
            if (!BuildConfig.DEBUG && needSpiner) {
                detectHost()
            } else {
                loadSplashData()
            }
        }
    }


    private fun detectHost() {
        val spider = Spider()
        spider.setKey(packageSuffix)
        spider.setTimeout(3000)
        spider.setUrl("https://hosts.example/spider/README.md")
        // On success this runs the same ConfigService lookup as resolveDomain, but on the host
        // Spider reports.
        spider.setCallback(object : Spider.Callback {
            override fun onSuccess(host: String, doc: SpiderDocument) {
                launch({
                    val repo = getRepo(ConfigService::class.java)
                    val developBean = repo.getDevelopByUrl(host)
                    EnvironmentConfig.config.developBean = developBean
                    loadSplashData()
                })
            }

            // A failed lookup shows a toast and still loads splash data, so the splash screen gets
            // a SplashState.
            override fun onError(e: Exception?) {
                e?.printStackTrace()
                toast("网络异常")
                loadSplashData()
            }
        })

        spider.start()
    }

    private val packageSuffix: String
        get() {
            val application = ContextProvider.get().context
            // Drops the first four characters and every dot, so com.abc.app gives abcapp; a name
            // shorter than four characters makes substring throw.
            val packName = application.packageName
            //截除包结构，之截去域名信息
            return packName.substring(4).replace(".", "")
        }


    private fun loadSplashData() {
        viewModelScope.launch {
            // Both loads start before either is awaited, so they run concurrently and the state is
            // set once both finish.
            val advert = asyncErrorNull {
                val repo = getRepo(ConfigService::class.java)
                repo.getAdverts("1")
            }
            val uinfo = asyncErrorNull {
                // Writes the current login model back through setLoginModel and returns what
                // getLoginModel gives afterwards.
                if (UserSession.getLoginModel() == null) {
                    null
                } else {
                    val cloneUserInfo = UserSession.getLoginModel()!!
                    UserSession.setLoginModel(cloneUserInfo)
                    UserSession.getLoginModel()
                }
            }
            // viewModelScope runs on the main dispatcher, so setting value directly is allowed
            // here.
            checkLoginLiveData.value = SplashState(advert.await(), uinfo.await())


        }


    }
}
