/*
 * Shows a paged list of cash-out records in a pull-to-refresh list, and swaps to an empty
 * placeholder when the first page has no entries. initViewData binds the views, requests the first
 * page and registers the refresh and load-more listeners. Both routes go through loadRecords,
 * which asks the view model for page number `page` and then replaces or appends the adapter's rows
 * in the callback. The page field is the shared cursor: a reload first resets it to 1, and every
 * response sets it from the response's reported current page. The lifecycle overrides only wrap
 * the superclass calls with tracing calls.
 */
package com.quararen.income;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenrinor.vmannotation.vm;
import com.meldenix.vm.LifeCircleCallBack;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.quararen.base.BaseToolbarActivity;
import com.quararen.base.been.balance.CashOutRecordBean;
import com.quararen.base.weigdt.xrecyclerview.XRecyclerView;
import com.quararen.income.adapter.RecordAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@NBSInstrumented
public class RecordActivity extends BaseToolbarActivity {

    /**
     * Never assigned in this class, so it has to be populated before initViewData runs
     * loadRecords.
     */
    @vm BalanceVm viewModel;
    private RecordAdapter adapter;
    private XRecyclerView recordList;
    /**
     * Next page to request. It starts at 1, a reload resets it to 1, and each reply moves it to
     * the reply's current page plus one, so a reply for page 1 leaves it at 2 for the next
     * load-more.
     */
    private int page = 1;
    private LinearLayout emptyView;


    public static Intent newIntent(Context context){
        return new Intent(context,RecordActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.income_activity_record;
    }

    // type 0 reloads from the first page, any other type appends the next page
    private void loadRecords(int type){
        if (type == 0){
            page = 1;
        }

        // The callback is wrapped together with this activity's Lifecycle, and the captured type
        // decides inside the callback whether the rows replace or extend the list.
        viewModel.fetchCashOutRecords(page, new LifeCircleCallBack<CashOutRecordBean>(getLifecycle(), new Function1<CashOutRecordBean, Unit>() {
            @Override
            public Unit invoke(CashOutRecordBean cashOutRecordBean) {
                // Stops the refresh or load-more indicator for both types before the rows change.
                recordList.refreshComplete();
                if (type == 0){
                    adapter.setData(cashOutRecordBean.getList());
                    // Only a reload chooses between list and placeholder. A null or zero-size
                    // first page hides the list, while an appended empty page leaves visibility as
                    // it was.
                    if (cashOutRecordBean.getList() == null || cashOutRecordBean.getList().size() == 0){
                        recordList.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }else {
                        recordList.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                }else {
                    adapter.addData(cashOutRecordBean.getList());
                }
                // The cursor comes from the response rather than a local increment; for example, a
                // reply reporting current 3 makes the next load-more ask for page 4.
                page = cashOutRecordBean.getPage().getCurrent() + 1;
                // The Kotlin function returns Unit, and returning null satisfies the Java
                // signature.
                return null;
            }
        }));
    }

    @Override
    public void observeLiveData() {

    }

    @Override
    public void initViewData() {
        super.initViewData();
        recordList = (XRecyclerView) findViewById(R.id.rv_record);
        emptyView = findViewById(R.id.ll_no_record);
        adapter = new RecordAdapter();
        recordList.setAdapter(adapter);
        recordList.setLayoutManager(new LinearLayoutManager(this));
        // Requests the first page at once, before the listener is set, so this initial load does
        // not go through onRefresh.
        loadRecords(0);
        mTitleTextView.setText("提现记录");
        // Pulling down maps to a reload (type 0), and reaching the end maps to an append (type 1).
        recordList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
               loadRecords(0);
            }

            @Override
            public void onLoadMore() {
                loadRecords(1);
            }
        });

    }

    /**
     * This and the following lifecycle overrides call the superclass method between the tracing
     * calls and add no behaviour of their own.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(RecordActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, RecordActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(RecordActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(RecordActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(RecordActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(RecordActivity.class.getName());
        super.onStop();
    }
}
