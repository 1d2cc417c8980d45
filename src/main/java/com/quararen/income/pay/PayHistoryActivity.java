/*
 * Pages through the user's recharge history in an XRecyclerView. Pull-to-refresh and load-more
 * both call loadHistory, which asks BalanceVm for the current page. The reply ends the loading
 * indicator, replaces or appends the adapter data, and moves the page counter forward. The first
 * page is requested once the views and listener are set up.
 */
package com.quararen.income.pay;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenrinor.vmannotation.vm;
import com.meldenix.vm.LifeCircleCallBack;
import com.quararen.base.BaseToolbarActivity;
import com.quararen.base.weigdt.xrecyclerview.XRecyclerView;
import com.quararen.income.BalanceVm;
import com.quararen.income.R;

/**
 * 充值记录：钻石明细
 */
@Route(path = "/income/payHistory")
public class PayHistoryActivity extends BaseToolbarActivity {

    @vm
    BalanceVm viewModel;
    private PayHistroyAdapter adapter;
    private XRecyclerView historyList;
    /**
     * Next page to request. It starts at 1 and is set back to 1 by each refresh.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.income_activity_pay_history;
    }

    // type 0 reloads from the first page, any other type appends the next page
    private void loadHistory(int type) {
        if (type == 0) {
            page = 1;
        }
        viewModel.fetchPayHistory(page, new LifeCircleCallBack<>(getLifecycle(), list -> {
            historyList.refreshComplete();
            if (type == 0) {
                // A refresh replaces the rows, so data from earlier pages does not stay below page
                // 1.
                adapter.setData(list);
            } else {
                adapter.addData(list);
            }
            // Moves forward only when a reply arrives; after a refresh of page 1, the next
            // load-more asks for page 2.
            page++;
            // The Java lambda stands for a Kotlin function returning Unit, so it has to return
            // something, and null is returned.
            return null;
        }));
    }

    @Override
    public void initViewData() {
        super.initViewData();
        mTitleTextView.setText("充值记录");
        historyList = findViewById(R.id.rv_pay_histroy);
        adapter = new PayHistroyAdapter(this);
        historyList.setAdapter(adapter);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        historyList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadHistory(0);
            }

            @Override
            public void onLoadMore() {
                loadHistory(1);
            }
        });
        // The initial load comes last because its reply writes to both the list view and the
        // adapter created above.
        loadHistory(0);
    }
}
