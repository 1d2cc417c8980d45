/*
 * Shows the level explanation screen: a static layout under the toolbar provided by
 * BaseToolbarActivity, with the title text set once the views are initialized. It has no LiveData
 * to observe. Its lifecycle overrides wrap each super call in instrumentation begin and end calls,
 * and start() is how LevelActivity's level-info button opens it.
 */
package com.quararen.user.level;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.quararen.base.BaseToolbarActivity;
import com.quararen.user.R;

@NBSInstrumented

public class LevelSugguestActivity extends BaseToolbarActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, LevelSugguestActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_level_suggest;
    }

    @Override
    public void observeLiveData() {
    }

    @Override
    public void initViewData() {
        // super runs before the title is written, so any toolbar setup in the base class comes
        // first.
        super.initViewData();
        mTitleTextView.setText("等级说明");
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing begins before super.onCreate, so the base class's creation work falls inside the
        // traced span.
        NBSTraceEngine.startTracing(LevelSugguestActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, LevelSugguestActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(LevelSugguestActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(LevelSugguestActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The state monitor is told the activity started before super.onStart runs, and the
        // start-end mark follows it.
        NBSApplicationStateMonitor.getInstance().activityStarted(LevelSugguestActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Only the stop notice is recorded here, before super.onStop; there is no end mark.
        NBSApplicationStateMonitor.getInstance().activityStopped(LevelSugguestActivity.class.getName());
        super.onStop();
    }

}
