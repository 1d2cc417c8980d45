/*
 * Shows a paged list of PayHistroyBean entries. A refresh (type 0) reloads page 1 and replaces the
 * rows, while a load-more (type 1) fetches the current page and appends. The page counter advances
 * only after a full page arrives.
 */
package com.quararen.income;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenrinor.vmannotation.vm;
import com.meldenix.vm.LifeCircleCallBack;
import com.quararen.base.BaseFragment;
import com.quararen.base.been.balance.PayHistroyBean;
import com.quararen.base.weigdt.xrecyclerview.XRecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class OtherIncomeFragment extends BaseFragment {
    private XRecyclerView listView;
    private OtherIncomeAdapter adapter;
    @vm
    BalanceVm viewModel;
    /**
     * Next page to request; starts at 1 and is reset to 1 on refresh.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.income_fragment_income_detail;
    }


    private void loadData(int type) {
        if (type == 0) {
            listView.setLoadingMoreEnabled(true);
            page = 1;
        }
        viewModel.fetchPayHistoryList(page, new LifeCircleCallBack<List<PayHistroyBean>>(getLifecycle(), new Function1<List<PayHistroyBean>, Unit>() {
            @Override
            public Unit invoke(List<PayHistroyBean> payHistroyBeans) {
                // refreshComplete is called on every result, whether from a refresh or a
                // load-more.
                listView.refreshComplete();
                if (type == 0) {
                    adapter.replaceItems(payHistroyBeans);
                } else {
                    adapter.appendItems(payHistroyBeans);
                }

                // A page shorter than 8 items is taken as the last one; e.g. page 1 returns 8 rows
                // and page becomes 2, then page 2 returns 3 rows, which are appended, and
                // load-more turns off.
                if (payHistroyBeans.size() < 8) {
                    listView.setLoadingMoreEnabled(false);
                } else {
                    page++;
                }
                return null;
            }
        }));
    }


    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        adapter = new OtherIncomeAdapter(getContext());
        listView = (XRecyclerView) getView().findViewById(R.id.rv_income_info);
        listView.setAdapter(adapter);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setPullRefreshEnabled(true);
        listView.setLoadingMoreEnabled(true);
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                loadData(1);
            }
        });
        // The first load runs as a refresh, so the page and load-more state start fresh.
        loadData(0);
    }


}
