/*
 * Shows a screen with a toolbar and one button that closes it; SelectionSkillsChildAdapter opens
 * it through start when a skill's status is 5. The overridden hooks supply the base activity with
 * a toolbar title, a layout and view setup. The lifecycle overrides only wrap the superclass calls
 * with performance instrumentation.
 */
package com.quararen.ggc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.quararen.base.BaseActivity;

import org.jetbrains.annotations.NotNull;

@NBSInstrumented
public class GreatGodInReviewActivity extends BaseActivity {
    private TextView completeView;

    /**
     * Launches with no extras; under Android rules, a caller that is not an Activity context would
     * need a new-task flag.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GreatGodInReviewActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean isToolBarEnable() {
        return true;
    }

    @Override
    @NotNull
    public String getToolBarTitle() {
        return "客服审核";
    }

    @Override
    public int getLayoutId() {
        return R.layout.ggc_activity_great_god_in_review;
    }

    @Override
    public void observeLiveData() {
    }

    @Override
    public void initViewData() {
        super.initViewData();
        this.completeView = (TextView) this.findViewById(R.id.tv_complate);
        // The button only finishes this screen, which returns the user to whatever screen launched
        // it.
        this.completeView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);

                GreatGodInReviewActivity.this.finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the base setup falls inside the measured
        // span; the end marker follows it.
        NBSTraceEngine.startTracing(GreatGodInReviewActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is recorded, then handled as usual by the superclass.
        NBSActionInstrumentation.onKeyDownAction(keyCode, GreatGodInReviewActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override places begin and end markers around the superclass call; onStart
        // and onStop report to the application state monitor before calling super.
        NBSAppInstrumentation.activityRestartBeginIns(GreatGodInReviewActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(GreatGodInReviewActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(GreatGodInReviewActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(GreatGodInReviewActivity.class.getName());
        super.onStop();
    }
}
