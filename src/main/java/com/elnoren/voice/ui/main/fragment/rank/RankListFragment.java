/*
 * Shows a ranking list with day, week and all-time tabs for one of two rank types passed in the
 * fragment arguments. The selected tab sets period, and getRequestType combines it with rankType
 * into the code sent to getRankList. Each load replaces the whole list. Results go through
 * showRankList, which stores in every entry its gap to the entry above before the shared rankList
 * behind RankAdapter is redrawn. The same loadData call serves first display, tab clicks,
 * pull-to-refresh and the retry button on the error view.
 */
package com.elnoren.voice.ui.main.fragment.rank;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.elnoren.common.utils.LoadHelper;
import com.elnoren.common.core.BaseFragment;
import com.elnoren.common.net.Callback;
import com.elnoren.common.view.xrecyclerview.XRecyclerView;
import com.elnoren.voice.R;
import com.elnoren.voice.bean.RankBean;
import com.elnoren.voice.net.AppNetService;
import com.elnoren.voice.ui.main.adapter.RankAdapter;

import java.util.ArrayList;
import java.util.List;

public class RankListFragment extends BaseFragment implements View.OnClickListener, XRecyclerView.LoadingListener {

    private RankAdapter adapter;
    private XRecyclerView recyclerView;
    private TextView dayView, weekView, allView, dayLine, weekLine, allLine;
    /**
     * Owned by the fragment and handed to RankAdapter once; it is cleared and refilled in place so
     * the adapter keeps reading the same list object.
     */
    private List<RankBean> rankList = new ArrayList<>();
    private int rankType;
    /**
     * Starts at 0, matching the day tab that initView marks as selected.
     */
    private int period;  // 0:每日，1:每周，2：至今
    private LoadHelper stateLayout;
    private String roomId;

    public static RankListFragment newInstance(int rankType) {
        RankListFragment rankListFragment = new RankListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("rank_type", rankType);
        rankListFragment.setArguments(bundle);
        return rankListFragment;
    }

    @Override
    public void initView(View root) {
        // Requires fragment arguments; newInstance is the factory that supplies rank_type.
        rankType = getArguments().getInt("rank_type");
        roomId = getArguments().getString("room_id");
        adapter = new RankAdapter(rankList, getHostContext(), rankType);
        dayView = root.findViewById(R.id.tv_rank_day);
        weekView = root.findViewById(R.id.tv_rank_week);
        allView = root.findViewById(R.id.tv_rank_all);
        dayLine = root.findViewById(R.id.tv_rank_day_line);
        weekLine = root.findViewById(R.id.tv_rank_week_line);
        allLine = root.findViewById(R.id.tv_rank_all_line);
        dayView.setOnClickListener(this);
        weekView.setOnClickListener(this);
        allView.setOnClickListener(this);
        recyclerView = root.findViewById(R.id.rv_rank_list);
        recyclerView.setLoadingListener(this);
        // Load more is off, so each request fetches the full list and pull-to-refresh simply
        // reloads it.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        recyclerView.setAdapter(adapter);
        dayView.setSelected(true);
        weekView.setSelected(false);
        allView.setSelected(false);
        dayLine.setVisibility(View.VISIBLE);
        weekLine.setVisibility(View.GONE);
        allLine.setVisibility(View.GONE);
        stateLayout = new LoadHelper();
        stateLayout.attachTo(recyclerView);
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_fragment_rank_list;
    }

    // Maps rank type and period to the request type sent to the server
    public int getRequestType() {
        // For example rankType 1 with period 1 (weekly) gives 3, and rankType 0 with period 2
        // gives 0; any other rankType, or a period outside 0 to 2, falls through to 0.
        if (rankType == 0) {
            if (period == 0) {
                return 4;
            } else if (period == 1) {
                return 1;
            } else if (period == 2) {
                return 0;
            }
        }
        if (rankType == 1) {
            if (period == 0) {
                return 5;
            } else if (period == 1) {
                return 3;
            } else if (period == 2) {
                return 2;
            }
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        // 周榜
        if (v.getId() == R.id.tv_rank_week) {
            // Each branch sets period, highlights only its own tab and underline, then reloads;
            // only one branch runs because a view has a single id.
            period = 1;
            weekView.setSelected(true);
            allView.setSelected(false);
            dayView.setSelected(false);
            weekLine.setVisibility(View.VISIBLE);
            allLine.setVisibility(View.GONE);
            dayLine.setVisibility(View.GONE);
            loadData();
        }

        if (v.getId() == R.id.tv_rank_all) {
            period = 2;
            weekView.setSelected(false);
            allView.setSelected(true);
            dayView.setSelected(false);
            weekLine.setVisibility(View.GONE);
            allLine.setVisibility(View.VISIBLE);
            dayLine.setVisibility(View.GONE);
            loadData();
        }

        if (v.getId() == R.id.tv_rank_day) {
            period = 0;
            weekView.setSelected(false);
            allView.setSelected(false);
            dayView.setSelected(true);
            weekLine.setVisibility(View.GONE);
            allLine.setVisibility(View.GONE);
            dayLine.setVisibility(View.VISIBLE);
            loadData();
        }
    }

    /**
     * Parses earning_total from its fifth character on as an integer; the first entry gets its own
     * value and each later entry gets the previous entry's value minus its own, e.g. parsed 500,
     * 320, 300 give 500, 180, 20.
     */
    private void showRankList(List<RankBean> rankLists) {
        rankList.clear();
        for (int i = 0; i < rankLists.size(); i++) {
            if (i == 0) {
                rankLists.get(0).setDistance_total1(Integer.valueOf(rankLists.get(0).getEarning_total().substring(4)));
            } else {
                int distance = Integer.valueOf(rankLists.get(i - 1).getEarning_total().substring(4)) - Integer.valueOf(rankLists.get(i).getEarning_total().substring(4));
                rankLists.get(i).setDistance_total1(distance);
            }
        }
        // The entries from the response are changed in place, copied into rankList, and the whole
        // list is redrawn.
        rankList.addAll(rankLists);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    private void loadData() {
        // The request type is read when the call starts, so a tab click uses its new period
        // immediately.
        AppNetService.Companion.getInstance(getHostContext()).getRankList(getRequestType(), new Callback<List<RankBean>>() {
            @Override
            public boolean isAlive() {
                return isFragmentAlive();
            }

            @Override
            public void onSuccess(int code, List<RankBean> rankLists, int totalCount) {
                stateLayout.setState(0);
                // refreshComplete runs on both success and error so the refresh header does not
                // stay in its loading state.
                recyclerView.refreshComplete();
                showRankList(rankLists);
            }

            @Override
            public void onError(String msg, Throwable e, int code) {
                recyclerView.refreshComplete();
                // The retry button reloads with whatever period is current at the moment it is
                // tapped.
                stateLayout.showError(code, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
            }
        });
    }
}
