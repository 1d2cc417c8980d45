/*
 * Lists income history in a single, non-paged XRecyclerView: initView builds the adapter and
 * requests data, and the observer registered in initData passes each IncomeHistoryBean's list to
 * the adapter.
 */
package com.quararen.income;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenrinor.vmannotation.vm;
import com.quararen.base.BaseFragment;
import com.quararen.base.been.balance.IncomeHistoryBean;
import com.quararen.base.weigdt.xrecyclerview.XRecyclerView;
import com.quararen.income.adapter.BalanceAdapter;

public class IncomeDetailsFragment extends BaseFragment {

    @vm
    BalanceVm viewModel;


    private XRecyclerView listView;
    private BalanceAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.income_fragment_income_detail;
    }


    private void getLoadingDialog2() {
        viewModel.fetchIncomeHistory();
    }

    @Override
    public void initData() {
        // Each emission replaces the adapter's data with the bean's list; the bean must be
        // non-null here.
        viewModel.getIncomeData().observe(this, new Observer<IncomeHistoryBean>() {
            @Override
            public void onChanged(IncomeHistoryBean incomeHistoryBean) {
                adapter.setData(incomeHistoryBean.getList());
            }
        });
    }

    @Override
    public void initView() {
        adapter = new BalanceAdapter(getContext());
        listView = (XRecyclerView) getView().findViewById(R.id.rv_income_info);
        listView.setAdapter(adapter);
        // Paging and pull-to-refresh are both off, so the one fetch in initView is the only load.
        listView.setLoadingMoreEnabled(false);
        listView.setPullRefreshEnabled(false);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        getLoadingDialog2();

    }


}
