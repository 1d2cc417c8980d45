/*
 * Shows a static, routed toolbar screen that has the same title as the authentication details
 * page. It loads no data and has no view model, so its content comes only from its layout. Its
 * lifecycle overrides wrap each super call in NBS instrumentation, the same way
 * AuthenticationDetailsActivity does.
 */
package com.quararen.user.setting

import android.os.Bundle
import android.view.KeyEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.quararen.base.BaseToolbarActivity
import com.quararen.user.R

@Route(path = "/userCenter/examine")
@NBSInstrumented
class ExamineActivity : BaseToolbarActivity() {

    /**
     * Left empty because this screen has no view model and no LiveData to watch.
     */
    override fun observeLiveData() {
    }

    override fun initViewData() {
        super.initViewData()
        // Uses the same title text as AuthenticationDetailsActivity.
        mTitleTextView.text = "个人认证"
    }

    override fun getLayoutId(): Int {
        return R.layout.user_activity_examine
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate so that base class setup is measured. The end
        // marker follows it.
        NBSTraceEngine.startTracing(ExamineActivity::class.java.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Reports the key press to NBS first, then lets the base class decide whether the event is
        // consumed.
        NBSActionInstrumentation.onKeyDownAction(keyCode, ExamineActivity::class.java.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ExamineActivity::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ExamineActivity::class.java.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ExamineActivity::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    /**
     * Stop reports to the state monitor before super and, unlike start, resume and restart, has no
     * end marker.
     */
    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ExamineActivity::class.java.name)
        super.onStop()
    }

}
