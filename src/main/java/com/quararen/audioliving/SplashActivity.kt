/*
 * Runs the launch screen: it either shows an advert with a countdown or goes straight to the login
 * or main screen. initViewData stores the device id, finishes a duplicate launcher start, wires
 * the two click targets and calls splashVm.resolveDomain. observeLiveData reacts to splashVm's
 * state and to loginVm's login result. The countdown, the skip label and the advert click all end
 * through navigateToHome or an ARouter call, then finish. The lifecycle overrides wrap each super
 * call with NBS instrumentation hooks.
 */
package com.quararen.audioliving

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.fenrinor.vmannotation.vm
import com.tortenex.deviceunique.DeviceIdHelper
import com.tortenex.deviceunique.callback.IdCallback
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.quararen.base.BaseActivity
import com.quararen.base.been.AdvertBean
import com.quararen.base.config.SpConfig
import com.quararen.base.image.ImageLoader
import com.quararen.base.user.UserSession
import com.quararen.login.LoginVm
import com.quararen.prouter.RouterHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@NBSInstrumented
class SplashActivity : BaseActivity() {

    @vm
    lateinit var splashVm: SplashVm

    @vm
    lateinit var loginVm: LoginVm

    /**
     * Holds the adverts from the latest state; the click handler only ever reads index 0.
     */
    val advertBeans = ArrayList<AdvertBean>()

    // Three-second countdown shown over the advert, then leaves the splash screen
    private val timerJob: Job by lazy {
        // lifecycleScope.launch starts the coroutine as soon as the lazy value is first read, so
        // the start() call in the observer is a no-op once it exists; a cancel() on a never-read
        // value creates the job and cancels it at once.
        lifecycleScope.launch {

            var time = 3
            findViewById<TextView>(R.id.tv_count_down).visibility = View.VISIBLE
            // The label shows 2, then 1, then 0, each for one second, so navigation happens about
            // three seconds after start; "3" is never shown.
            for (i in 0 until 3) {
                time--
                findViewById<TextView>(R.id.tv_count_down).text = "$time"
                delay(1000)
            }
            // Only reached if the job was not cancelled during a delay, which is what the two
            // click handlers rely on.
            navigateToHome()
        }
    }

    override fun observeLiveData() {

        // An empty or null advert list skips the countdown entirely.
        splashVm.checkLoginLiveData.observe(this, Observer { splashState ->
            if (splashState.avimg.isNullOrEmpty()) {
                navigateToHome()
            } else {
                // Later emissions do not restart the countdown, because the lazy job is created
                // only once.
                timerJob.start()
                splashState.avimg.let {
                    // Only the first advert's image is displayed, matching the click handler's use
                    // of index 0.
                    ImageLoader.loadNoCache(this, it[0].img, findViewById<ImageView>(R.id.iv_content))
                    advertBeans.clear()
                    advertBeans.addAll(it)
                }
            }

        })
        // A non-null login result is saved to the session and opens the main screen; a null result
        // falls through to the login screen.
        loginVm.oauthLoginData.observe(this, Observer {
            it?.let {
                UserSession.setLoginModel(it)
                RouterHelper.navigate(this, "/app/main")
                finish()
                return@Observer
            }
            RouterHelper.navigate(this, "/login/login")
        })
    }

    private fun navigateToHome() {
        // Decides by the current state value, so a state that has not been emitted yet also leads
        // to the login screen.
        if (splashVm.checkLoginLiveData.value?.loginModel == null) {
            RouterHelper.navigate(this, "/login/login")
        } else {
            RouterHelper.navigate(this, "/app/main")
        }
        // Finishing keeps Back from returning to the splash screen.
        finish()
    }

    override fun getLayoutId(): Int {
        return com.tt.voice.R.layout.activity_splash
    }

    override fun initViewData() {
        window.setBackgroundDrawable(null)
        DeviceIdHelper.init(this, object : IdCallback {
            override fun onResult(uuid: String) {
                SpConfig.setYuyinUuid(uuid)
            }

        })

        // A launcher MAIN intent on an activity that is not the task root means the app's task is
        // already running, so this extra splash closes itself.
        if (!isTaskRoot) {
            intent?.let { intent ->
                val action = intent.action
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                    finish()
                    return
                }
            }
        }
        findViewById<ImageView>(R.id.iv_content).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                // The advert tap does nothing unless adverts exist and a user is logged in;
                // otherwise the countdown keeps running.
                if(advertBeans.size>0) {
                    if (splashVm.checkLoginLiveData.value?.loginModel != null) {
                        timerJob.cancel()
                        // A nonzero room_id opens main with launchType 1 and the id as text (42
                        // becomes "42"); zero opens a web page with launchType 2.
                        if (advertBeans[0].room_id != 0)
                            ARouter.getInstance().build("/app/main")
                                    .withInt("launchType", 1)
                                    .withString("roomId", "${advertBeans[0].room_id}")
                                    .navigation()
                        else
                            ARouter.getInstance().build("/app/main")
                                    .withInt("launchType", 2)
                                    .withString("webTitle", advertBeans[0].title)
                                    .withString("webUrl", advertBeans[0].url)
                                    .navigation()
                        finish()
                        // The exit hook is called before the early return so that every enter hook
                        // has a matching exit.
                        NBSActionInstrumentation.onClickEventExit()
                        return
                    }
                }
                NBSActionInstrumentation.onClickEventExit()
            }
        })
        findViewById<TextView>(R.id.tv_count_down).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                timerJob.cancel();navigateToHome()
                NBSActionInstrumentation.onClickEventExit()
            }
        })

        splashVm.resolveDomain(true)
    }

    /**
     * Each lifecycle override places the NBS hooks around the matching super call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(SplashActivity::class.java.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, SplashActivity::class.java.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(SplashActivity::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SplashActivity::class.java.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(SplashActivity::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(SplashActivity::class.java.name)
        super.onStop()
    }
}
