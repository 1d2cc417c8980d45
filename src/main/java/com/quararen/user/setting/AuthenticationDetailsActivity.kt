/*
 * Shows the user's identity details (name, ID card number, mobile) on a routed toolbar screen.
 * initViewData asks AuthenticationDetailsVm to load the details for the current login token. The
 * view model posts the result to LiveData, and the observer registered in observeLiveData writes
 * it into three TextViews. Each lifecycle override wraps the matching super call in NBS
 * instrumentation calls, keeping the same order of begin call, super call, then end call.
 */
package com.quararen.user.setting

import android.os.Bundle
import android.view.KeyEvent
import android.widget.TextView
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenrinor.vmannotation.vm
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.quararen.base.BaseToolbarActivity
import com.quararen.base.been.IdentifyInfoBean
import com.quararen.base.user.UserSession
import com.quararen.user.R

@Route(path = "/userCenter/authenticationDetails")
@NBSInstrumented
class AuthenticationDetailsActivity : BaseToolbarActivity() {
    /**
     * Filled by AuthenticationDetailsActivity_vmBinding.bind through createVm. Reading it before
     * that binding runs throws, because the property is lateinit.
     */
    @vm
    lateinit var userVm: AuthenticationDetailsVm

    override fun observeLiveData() {
        // The observer is bound to this activity's lifecycle, so updates arrive only while the
        // activity is active. Each posted bean replaces all three fields. The views are looked up
        // again on every emission.
        userVm.authenticationDetailsData.observe(this, Observer<IdentifyInfoBean> {
            findViewById<TextView>(R.id.tv_name).text = it.name
            findViewById<TextView>(R.id.tv_id).text = it.idcard
            findViewById<TextView>(R.id.tv_phone).text = it.mobile
        })
    }

    override fun initViewData() {
        super.initViewData()
        mTitleTextView.text = "个人认证"
        // Nothing is returned here. The data reaches the screen only through the
        // authenticationDetailsData observer, so it appears only if that observer has been
        // registered.
        userVm.loadIdentifyInfo(UserSession.getLoginToken())
    }

    override fun getLayoutId(): Int {
        return R.layout.user_activity_authentication_details
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate, so the base class setup falls inside the traced
        // span. The end marker comes after it.
        NBSTraceEngine.startTracing(AuthenticationDetailsActivity::class.java.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, AuthenticationDetailsActivity::class.java.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        // The restart, resume and start overrides use the same pattern: an NBS call before super
        // and an end marker after it.
        NBSAppInstrumentation.activityRestartBeginIns(AuthenticationDetailsActivity::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(AuthenticationDetailsActivity::class.java.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(AuthenticationDetailsActivity::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        // Unlike the other overrides, stop only reports to the state monitor before super and has
        // no end marker.
        NBSApplicationStateMonitor.getInstance().activityStopped(AuthenticationDetailsActivity::class.java.name)
        super.onStop()
    }

}
