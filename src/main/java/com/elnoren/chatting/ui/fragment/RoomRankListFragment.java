/*
 * Loads one room ranking and shows its top three entries in a header and the rest in a list.
 * rankType comes from the arguments and pageIndex (0 to 2) is moved by the arrow buttons;
 * getRankCode maps the pair to the numeric code sent to NetService. The success callback writes
 * the total text and passes the entries to bindRankList. bindRankList fills the three header rows,
 * using bindRankItem for the gender badge and level, and copies the remaining entries into
 * rankList, which RankAdapter shares. Pull-to-refresh, retry on error and the arrows all rerun
 * loadRankData for the current page.
 */
package com.elnoren.chatting.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elnoren.chatting.R;
import com.elnoren.chatting.bean.RankBean;
import com.elnoren.chatting.bean.RoomRankBean;
import com.elnoren.chatting.net.NetService;
import com.elnoren.chatting.ui.adapter.RankAdapter;
import com.elnoren.common.utils.ImageLoader;
import com.elnoren.common.utils.LoadHelper;
import com.elnoren.common.utils.ToastUtils;
import com.elnoren.common.core.BaseFragment;
import com.elnoren.common.net.Callback;
import com.elnoren.common.view.LevelView;
import com.elnoren.common.view.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RoomRankListFragment extends BaseFragment implements View.OnClickListener, XRecyclerView.LoadingListener {

    /**
     * Either 0 or 1 from the arguments. It selects the code family in getRankCode, charm versus
     * wealth level in bindRankItem and the total label, and is passed to RankAdapter.
     */
    private int rankType;

    private LinearLayout secondRow, thirdRow, firstRow;
    private TextView totalText;
    private ImageView leftArrow, rightArrow, secondAvatar, thirdAvatar, firstAvatar;
    private TextView firstContent, firstName;
    private TextView secondContent, secondName;
    private TextView thirdContent, thirdName;
    private TextView firstAge, secondAge, thirdAge;
    private LevelView firstLevel, secondLevel, thirdLevel;

    private String roomId;
    /**
     * Period page, starting at 0 and kept between 0 and 2 by the arrow handlers.
     */
    private int pageIndex;
    private XRecyclerView recyclerView;
    /**
     * The same instance is handed to RankAdapter, so it is cleared and refilled in place and never
     * reassigned; it holds only entries from the fourth onward.
     */
    private List<RankBean> rankList = new ArrayList<>();
    private RankAdapter adapter;
    private LoadHelper stateHelper;

    public static RoomRankListFragment newInstance(int rankType, String roomId) {
        RoomRankListFragment roomRankListFragment = new RoomRankListFragment();
        Bundle args = new Bundle();
        args.putInt("rank_type", rankType);
        args.putString("room_id", roomId);
        roomRankListFragment.setArguments(args);
        return roomRankListFragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.chatting_fragment_room_rank_list;
    }

    @Override
    public void initView(View view) {

        rankType = getArguments().getInt("rank_type", 0);
        roomId = getArguments().getString("room_id");
        // The header is inflated without a parent, so it gets no layout params from its XML root;
        // the next line sets full width and wrap-content height explicitly.
        View headView = LayoutInflater.from(getFragmentContext()).inflate(R.layout.chatting_room_rank_list_head, null, false);
        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        adapter = new RankAdapter(rankList, getFragmentContext(), rankType);
        totalText = view.findViewById(R.id.tv_total);

        firstRow = headView.findViewById(R.id.ll__rank_one);
        firstAvatar = headView.findViewById(R.id.iv_avter_one);
        firstName = headView.findViewById(R.id.tv_name_one);
        firstContent = headView.findViewById(R.id.tv_content_one);
        firstAge = headView.findViewById(R.id.tv_age1);
        firstLevel = headView.findViewById(R.id.iv_gongxian1);
        secondAge = headView.findViewById(R.id.tv_age2);
        secondLevel = headView.findViewById(R.id.iv_gongxian2);
        thirdAge = headView.findViewById(R.id.tv_age3);
        thirdLevel = headView.findViewById(R.id.iv_gongxian3);

        secondRow = headView.findViewById(R.id.ll__rank_two);
        secondAvatar = headView.findViewById(R.id.iv_avter_two);
        secondName = headView.findViewById(R.id.tv_name_two);
        secondContent = headView.findViewById(R.id.tv_content_two);
        thirdRow = headView.findViewById(R.id.ll__rank_three);
        thirdAvatar = headView.findViewById(R.id.iv_avter_three);
        thirdName = headView.findViewById(R.id.tv_name_three);
        thirdContent = headView.findViewById(R.id.tv_content_three);

        leftArrow = view.findViewById(R.id.iv_left);
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back stops at page 0; at the first page a toast is shown and no request is
                // made.
                if (pageIndex > 0) {
                    pageIndex--;
                    loadRankData();
                } else {
                    ToastUtils.INSTANCE.showToast(getContext(), "最前页");
                }
            }
        });
        rightArrow = view.findViewById(R.id.iv_right);
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upper bound of 2 matches the three periods handled in getRankCode.
                if (pageIndex < 2) {
                    pageIndex++;
                    loadRankData();
                } else {
                    ToastUtils.INSTANCE.showToast(getContext(), "最后页");
                }
            }
        });
        recyclerView = view.findViewById(R.id.rv_rank_list);
        recyclerView.setLoadingListener(this);
        // Only pull-to-refresh can trigger a reload from the list itself, so the list is never
        // paged.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        recyclerView.setAdapter(adapter);
        // The header holding the top three rows sits above the adapter items.
        recyclerView.addHeaderView(headView);

        stateHelper = new LoadHelper();
        // Lets the helper show an error view with a retry over the list; onSuccess resets it with
        // setState(0).
        stateHelper.attachTo(recyclerView);
        // First load uses pageIndex 0, the daily period.
        loadRankData();

    }

    /**
     * Maps rankType and pageIndex to a server code. Charm uses 2, 1, 0 and contribution uses 5, 4,
     * 3 for day, week and total. For example, rankType 1 with pageIndex 1 returns 4.
     */
    public int getRankCode() {
        if (rankType == 0) {
            if (pageIndex == 0) {
                // 日魅力榜
                return 2;
            } else if (pageIndex == 1) {
                // 周魅力榜
                return 1;
            } else if (pageIndex == 2) {
                // 总魅力榜
                return 0;
            }
        }

        if (rankType == 1) {
            if (pageIndex == 0) {
                // 日贡献榜
                return 5;
            } else if (pageIndex == 1) {
                // 周贡献榜
                return 4;
            } else if (pageIndex == 2) {
                // 总贡献榜
                return 3;
            }
        }
        // Reached for any rankType or pageIndex outside the handled values.
        return 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * With a null rank, the age badge and level view are hidden. Otherwise a gender of 1 gets the
     * male icon and background, and any other value gets the female ones.
     */
    private void bindRankItem(RankBean rank, TextView age, LevelView levelView) {
        if (rank != null) {
            age.setVisibility(View.VISIBLE);
            levelView.setVisibility(View.VISIBLE);
            if (rank.getGender() == 1) {
                Drawable drawable = getFragmentContext().getResources().getDrawable(com.elnoren.common.R.drawable.common_user_symbol_male);
                // setCompoundDrawables draws using the drawable's own bounds, so the bounds are
                // set to its minimum size first or the icon would not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                age.setBackgroundResource(R.drawable.user_male_bg);
                age.setCompoundDrawables(drawable, null, null, null);
            } else {
                Drawable drawable = getFragmentContext().getResources().getDrawable(com.elnoren.common.R.drawable.common_user_symbol_female);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                age.setBackgroundResource(R.drawable.user_female_bg);
                age.setCompoundDrawables(drawable, null, null, null);
            }
            // Charm rankings show the charm grade; every other type shows the wealth grade.
            if (rankType == 0) {
                levelView.setCharmLevel(rank.getCharm_level().getGrade());
            } else {
                levelView.setWealthLevel(rank.getWealth_level().getGrade());
            }
        } else {
            age.setVisibility(View.GONE);
            levelView.setVisibility(View.GONE);
        }
    }

    /**
     * Spreads the entries by position: index 0 goes to the first header row, 1 to the second, 2 to
     * the third, and the rest to rankList. With 5 entries all three rows are filled and the list
     * gets 2 items; with 2 entries the third row is blanked and the list stays empty.
     */
    private void bindRankList(List<RankBean> list) {
        // Cleared first so that a shorter result never leaves rows from the previous page in the
        // list.
        rankList.clear();
        if (list.size() >= 1) {
            final RankBean rank = list.get(0);
            ImageLoader.INSTANCE.loadImage(getFragmentContext(), rank.getFace(), firstAvatar, R.drawable.common_avter_placeholder);
            firstName.setText(rank.getNickname());
            // The displayed value is the earning total without its first four characters, so the
            // string must be at least four characters long for substring to succeed.
            firstContent.setText(rank.getEarning_total().substring(4));
            // Opens the user home page route with this entry's id, nickname and avatar; the final
            // local keeps the entry for the listener.
            firstRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/app/userhomepage")
                            .withString("user_id", "" + rank.getUser_id())
                            .withString("user_name", rank.getNickname())
                            .withString("user_face", rank.getFace())
                            .navigation();
                }
            });
            bindRankItem(rank, firstAge, firstLevel);
        } else {
            // Resets the row and removes its click listener so a shorter result does not leave the
            // previous page's top entry visible or clickable.
            firstAvatar.setImageResource(R.drawable.common_avter_placeholder);
            firstName.setText("");
            firstContent.setText("");
            firstRow.setOnClickListener(null);
            bindRankItem(null, firstAge, firstLevel);
        }
        if (list.size() >= 2) {
            final RankBean rank = list.get(1);
            ImageLoader.INSTANCE.loadImage(getFragmentContext(), rank.getFace(), secondAvatar, R.drawable.common_avter_placeholder);
            secondName.setText(rank.getNickname());
            secondContent.setText(rank.getEarning_total().substring(4));
            secondRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/app/userhomepage")
                            .withString("user_id", "" + rank.getUser_id())
                            .withString("user_name", rank.getNickname())
                            .withString("user_face", rank.getFace())
                            .navigation();
                }
            });
            bindRankItem(rank, secondAge, secondLevel);
        } else {
            secondAvatar.setImageResource(R.drawable.common_avter_placeholder);
            secondName.setText("");
            secondContent.setText("");
            secondRow.setOnClickListener(null);
            bindRankItem(null, secondAge, secondLevel);
        }
        if (list.size() >= 3) {
            final RankBean rank = list.get(2);
            ImageLoader.INSTANCE.loadImage(getFragmentContext(), rank.getFace(), thirdAvatar, R.drawable.common_avter_placeholder);
            thirdName.setText(rank.getNickname());
            thirdContent.setText(rank.getEarning_total().substring(4));
            // Only this branch fills the list, so entries beyond the third are shown only when at
            // least three exist.
            rankList.addAll(list.subList(3, list.size()));
            thirdRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/app/userhomepage")
                            .withString("user_id", "" + rank.getUser_id())
                            .withString("user_name", rank.getNickname())
                            .withString("user_face", rank.getFace())
                            .navigation();
                }
            });
            bindRankItem(rank, thirdAge, thirdLevel);
        } else {
            thirdAvatar.setImageResource(R.drawable.common_avter_placeholder);
            thirdName.setText("");
            thirdContent.setText("");
            thirdRow.setOnClickListener(null);
            bindRankItem(null, thirdAge, thirdLevel);
        }
        // One notification covers both the clear and the refill of the shared list.
        adapter.notifyDataSetChanged();
    }

    private void loadRankData() {

        // The label combines the period and the rank type; for example, rankType 0 with pageIndex
        // 1 gives the weekly charm label, and the total is appended on success.
        String name = rankType == 0 ? "魅力总值:" : "贡献总值:";
        String dateRank = pageIndex == 0 ? "日榜" : "";
        dateRank = pageIndex == 1 ? "周榜" : dateRank;
        dateRank = pageIndex == 2 ? "总榜" : dateRank;
        // Fixed before the request, so the label matches the page that was requested even if
        // pageIndex changes before the response arrives.
        final String prefixText = dateRank + name;

        NetService.Companion.getInstance(getFragmentContext()).getRoomRankList(roomId,getRankCode(), new Callback<RoomRankBean>() {
            @Override
            public void onSuccess(int status, RoomRankBean data, int errorCode) {
                // The view is touched only while the fragment is alive, as reported by isAlive
                // below.
                if (isAlive()) {
                    stateHelper.setState(0);
                    recyclerView.refreshComplete();
                    totalText.setText(prefixText + data.getTotal());
                    bindRankList(data.getList());
                }
            }

            @Override
            public void onError(String content, Throwable e, int code) {
                // Stops the refresh indicator and shows an error for the failure code; the retry
                // reloads whatever page is current when it is tapped.
                recyclerView.refreshComplete();
                stateHelper.showError(code, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadRankData();
                    }
                });
            }

            @Override
            public boolean isAlive() {
                return isFragmentAlive();
            }
        });

    }

    /**
     * Reloads the current period without resetting pageIndex.
     */
    @Override
    public void onRefresh() {
        loadRankData();
    }

    /**
     * Reloads the same page rather than appending, since loading more is switched off in initView.
     */
    @Override
    public void onLoadMore() {
        loadRankData();
    }
}
