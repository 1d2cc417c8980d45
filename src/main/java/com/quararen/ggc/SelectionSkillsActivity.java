/*
 * Lists skill categories, each with a grid of skills, for the user to choose one to certify.
 * initViewData creates the adapter and the RecyclerView. observeLiveData subscribes to the view
 * model's category LiveData and hands each new list to the adapter. onResume asks the view model
 * to load categories, so returning from the certification or review screens fetches the list and
 * its statuses again. The route path lets the router open this screen as well as start.
 */
package com.quararen.ggc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenrinor.vmannotation.vm;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.quararen.base.BaseActivity;
import com.quararen.base.been.ggc.GreateGodCateGories;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@NBSInstrumented
@Route(path = "/ggc/selectionskills")
public class SelectionSkillsActivity extends BaseActivity {
    @vm
    GGCVm viewModel;

    private SelectionSkillsAdapter adapter;
    private RecyclerView recyclerView;

    public static void start(Context context) {
        Intent intent = new Intent(context, SelectionSkillsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean isToolBarEnable() {
        return true;
    }

    @NotNull
    @Override
    public String getToolBarTitle() {
        return "技能选择";
    }

    @Override
    public int getLayoutId() {
        return R.layout.ggc_activity_selection_skills;
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SelectionSkillsActivity.class.getName());
        super.onResume();
        // Runs after super.onResume on every resume, not only the first, so the list reflects
        // changes made on screens opened from it.
        getLoadingDialog3();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void getLoadingDialog3() {
        // Only triggers the load; results arrive through the LiveData observed in observeLiveData.
        viewModel.loadCategories();
    }

    @Override
    public void observeLiveData() {
        // Using this activity as the owner ties delivery to its lifecycle; the callback expects
        // the adapter to exist already from initViewData.
        viewModel.getGreateGodGoriesData().observe(this, new Observer<List<GreateGodCateGories>>() {
            @Override
            public void onChanged(List<GreateGodCateGories> greateGodCateGories) {
                adapter.setData(greateGodCateGories);
            }
        });
    }

    @Override
    public void initViewData() {
        super.initViewData();
        // The adapter starts empty and is filled later by the observer.
        adapter = new SelectionSkillsAdapter(this);
        recyclerView = findViewById(R.id.rv_selection);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(SelectionSkillsActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, SelectionSkillsActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(SelectionSkillsActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(SelectionSkillsActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(SelectionSkillsActivity.class.getName());
        super.onStop();
    }
}
