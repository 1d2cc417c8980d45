/*
 * Shows the user's exchange history in a vertical list. initViewData builds the adapter over
 * historyList, attaches it to the RecyclerView and asks the view model to fetch. observeLiveData
 * refills historyList from the view model's LiveData and refreshes the adapter. The remaining
 * lifecycle overrides only wrap the superclass calls with NBS instrumentation.
 */
package com.quararen.income;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinor.vmannotation.vm;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.quararen.base.BaseToolbarActivity;
import com.quararen.base.been.balance.BalanceHistoryBean;
import com.quararen.income.adapter.BalanceHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class BalanceHistoryActivity extends BaseToolbarActivity {
    RecyclerView recyclerView;
    BalanceHistoryAdapter adapter;

    /**
     * The same list instance is given to the adapter, so it is changed in place rather than
     * reassigned.
     */
    private List<BalanceHistoryBean> historyList = new ArrayList<>();

    @vm
    BalanceVm viewModel;

    /**
     * Only builds the Intent; the caller starts it.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, BalanceHistoryActivity.class);
        return intent;
    }


    @Override
    public int getLayoutId() {
        return R.layout.income_activity_balance_history;
    }


    private void loadHistory() {
        // Results arrive through getBalancehistoryData, not as a return value.
        viewModel.fetchBalanceHistory();
    }

    @Override
    public void observeLiveData() {
        viewModel.getBalancehistoryData().observe(this, new Observer<List<BalanceHistoryBean>>() {
            @Override
            public void onChanged(List<BalanceHistoryBean> balanceHistoryBeans) {
                // The list is replaced wholesale on each emission rather than merged, then the
                // whole adapter is notified.
                historyList.clear();
                historyList.addAll(balanceHistoryBeans);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initViewData() {
        super.initViewData();
        mTitleTextView.setText("兑换记录");
        adapter = new BalanceHistoryAdapter(historyList, this);
        recyclerView = findViewById(R.id.rv_pay_histroy);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The fetch runs last, after the adapter and layout manager are attached, so results have
        // a list to land in.
        loadHistory();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // NBS begin calls precede super and end calls follow it, so each traced span covers the
        // superclass work.
        NBSTraceEngine.startTracing(BalanceHistoryActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are logged with the class name before normal key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, BalanceHistoryActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(BalanceHistoryActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(BalanceHistoryActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(BalanceHistoryActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Stop is reported before the superclass handles it.
        NBSApplicationStateMonitor.getInstance().activityStopped(BalanceHistoryActivity.class.getName());
        super.onStop();
    }
}
