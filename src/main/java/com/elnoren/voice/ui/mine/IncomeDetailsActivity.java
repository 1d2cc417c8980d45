/*
 * Shows the user's income history in a vertical list that is fetched once when the screen is
 * built. The list inside the response is handed to IncomeAdapter through setData. There is no
 * refresh or paging, so reopening the screen is the only way to reload.
 */
package com.elnoren.voice.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.elnoren.common.core.BaseActivity;
import com.elnoren.common.net.Callback;
import com.elnoren.voice.R;
import com.elnoren.voice.bean.IncomeHistoryBean;
import com.elnoren.voice.net.AppNetService;
import com.elnoren.voice.ui.mine.balance.adapter.IncomeAdapter;

public class IncomeDetailsActivity extends BaseActivity {

    private IncomeAdapter adapter;
    private RecyclerView recyclerView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, IncomeDetailsActivity.class));
    }

    @Override
    public void initView() {
        adapter = new IncomeAdapter(this);
        recyclerView = findViewById(R.id.rv_income_info);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adapter and layout manager are in place before the request starts, so the response can
        // be shown as soon as it arrives.
        loadIncomeHistory();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_income_detail;
    }

    private void loadIncomeHistory() {
        AppNetService.Companion.getInstance(this).getIncomeHistory(new Callback<IncomeHistoryBean>() {
            @Override
            public boolean isAlive() {
                // Uses isFinishing rather than the base class check, so the callback counts as
                // alive until finish has been called.
                return !IncomeDetailsActivity.this.isFinishing();
            }

            @Override
            public void onSuccess(int code, IncomeHistoryBean data, int totalCount) {
                // Only the list part of the response is used; code and totalCount are not read.
                adapter.setData(data.getList());
            }

            @Override
            public void onError(String msg, Throwable e, int code) {
            }
        });
    }
}
