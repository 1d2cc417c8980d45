/*
 * Shows one room ranking for a rank type and a period held in timeIndex (0, 1 or 2), with the top
 * three in a header and the remaining entries in a list. The arrow buttons step timeIndex within 0
 * to 2 and call loadData. loadData turns rank type and period into a request code through
 * getLoadingDialog2, fetches through rankVm, writes the total line, and passes the result to
 * bindRankList. bindRankList clears the header slots, fills up to three of them, and copies
 * entries from the fourth onward into rankList, which the adapter displays. Pull-to-refresh and
 * load-more both reload the same data.
 */
package com.quararen.living.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenrinor.vmannotation.vm;
import com.meldenix.vm.LifeCircleCallBack;
import com.quararen.base.BaseFragment;
import com.quararen.base.been.RankBean;
import com.quararen.base.been.UserInfo;
import com.quararen.base.image.ImageLoader;
import com.quararen.base.image.ToastHelper;
import com.quararen.base.weigdt.LevelView;
import com.quararen.base.weigdt.xrecyclerview.XRecyclerView;
import com.quararen.living.R;
import com.quararen.living.RankVm;
import com.quararen.living.adapter.RoomRankAdapter;
import com.quararen.living.callback.UserInfoDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:房间排行榜
 */

public class RoomRankListFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    private TextView totalText;
    private ImageView leftArrow;
    private ImageView rightArrow;

    private XRecyclerView recyclerView;

    private LinearLayout rankOneLayout;
    private ImageView avatarOne;
    private TextView nameOne;
    private TextView contentOne;
    private TextView ageOneText;
    private LevelView contributionLevelOne;

    private LinearLayout rankTwoLayout;
    private ImageView avatarTwo;
    private TextView nameTwo;
    private TextView contentTwo;
    private TextView ageTwoText;
    private LevelView contributionLevelTwo;

    private LinearLayout rankThreeLayout;
    private ImageView avatarThree;
    private TextView nameThree;
    private TextView contentThree;
    private TextView ageThreeText;
    private LevelView contributionLevelThree;

    /**
     * Kept within 0 to 2 by the arrow handlers. It starts at 0, so the first load uses period 0.
     */
    private int timeIndex;   // 0 day 1 week 2 month

    /**
     * The same list instance is given to the adapter, so it is changed in place and then
     * notifyDataSetChanged is called. It only ever holds entries from the fourth onward.
     */
    private List<RankBean> rankList = new ArrayList<>();
    private RoomRankAdapter adapter;
    /**
     * 0 selects charm levels and the first total label; any other value selects wealth levels.
     * getLoadingDialog2 gives a nonzero code only for 0 and 1.
     */
    private int rankType;

    /**
     * Not assigned anywhere here, yet loadData calls it, so it must be set before initView runs.
     */
    @vm
    RankVm rankVm;

    private String roomId;


    public static RoomRankListFragment newInstance(int rankType, String roomId) {
        RoomRankListFragment fragment = new RoomRankListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("rank_type", rankType);
        bundle.putString("room_id", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Defaults to 0 when the argument is missing.
        rankType = getArguments().getInt("rank_type", 0);
        roomId = getArguments().getString("room_id");

        // With a null root the header's own layout_ attributes are dropped, which is why explicit
        // match-parent and wrap-content params are set on the next line.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.chatting_room_rank_list_head, null, false);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        adapter = new RoomRankAdapter(rankList, getContext(), rankType);
        // The total line and the arrows come from the fragment's own view; the top-three slots
        // come from the inflated header.
        totalText = getView().findViewById(R.id.tv_total);
        rankOneLayout = headerView.findViewById(R.id.ll__rank_one);
        avatarOne = headerView.findViewById(R.id.iv_avter_one);
        nameOne = headerView.findViewById(R.id.tv_name_one);
        contentOne = headerView.findViewById(R.id.tv_content_one);

        ageOneText = headerView.findViewById(R.id.tv_age1);
        contributionLevelOne = headerView.findViewById(R.id.iv_gongxian1);


        ageTwoText = headerView.findViewById(R.id.tv_age2);
        contributionLevelTwo = headerView.findViewById(R.id.iv_gongxian2);

        ageThreeText = headerView.findViewById(R.id.tv_age3);
        contributionLevelThree = headerView.findViewById(R.id.iv_gongxian3);
        rankTwoLayout = headerView.findViewById(R.id.ll__rank_two);
        avatarTwo = headerView.findViewById(R.id.iv_avter_two);
        nameTwo = headerView.findViewById(R.id.tv_name_two);
        contentTwo = headerView.findViewById(R.id.tv_content_two);
        rankThreeLayout = headerView.findViewById(R.id.ll__rank_three);
        avatarThree = headerView.findViewById(R.id.iv_avter_three);
        nameThree = headerView.findViewById(R.id.tv_name_three);
        contentThree = headerView.findViewById(R.id.tv_content_three);
        leftArrow = getView().findViewById(R.id.iv_left);
        // At period 0 a tip is shown and nothing reloads; otherwise the period steps back by one
        // and the data is fetched again.
        leftArrow.setOnClickListener(v -> {
            if (timeIndex > 0) {
                //向前
                timeIndex -= 1;
                loadData();
            } else
                ToastHelper.INSTANCE.showTip(getContext(), "最前页");
        });
        rightArrow = getView().findViewById(R.id.iv_right);
        // Mirrors the left arrow with an upper bound of 2: for example, 1 becomes 2 and reloads,
        // while 2 only shows a tip.
        rightArrow.setOnClickListener(v -> {
            if (timeIndex < 2) {
                timeIndex += 1;
                //向后
                loadData();
            } else
                ToastHelper.INSTANCE.showTip(getContext(), "最后页");
        });
        recyclerView = getView().findViewById(R.id.rv_rank_list);
        recyclerView.setLoadingListener(this);
        // Paging is off, so the list only changes through loadData replacing its contents.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addHeaderView(headerView);
        loadData();
    }

    /**
     * Clears all three slots, including their click listeners, so that a shorter result does not
     * leave an earlier user's name, avatar or tap target in an unused slot.
     */
    private void resetHeader() {
        nameOne.setText("");
        contentOne.setText("");
        avatarOne.setImageResource(R.drawable.base_avter_placeholder);
        fillRankSlot(null, ageOneText, contributionLevelOne);
        rankOneLayout.setOnClickListener(null);

        nameTwo.setText("");
        contentTwo.setText("");
        avatarTwo.setImageResource(R.drawable.base_avter_placeholder);
        fillRankSlot(null, ageTwoText, contributionLevelTwo);
        rankTwoLayout.setOnClickListener(null);

        nameThree.setText("");
        contentThree.setText("");
        avatarThree.setImageResource(R.drawable.base_avter_placeholder);
        fillRankSlot(null, ageThreeText, contributionLevelThree);
        rankThreeLayout.setOnClickListener(null);
    }

    /**
     * A null bean hides the badge and the level view. Otherwise gender 1 gets the male icon and
     * background, and any other value gets the female ones. setBounds is needed because
     * setCompoundDrawables draws with the drawable's existing bounds. The level shown is charm for
     * rankType 0 and wealth otherwise.
     */
    private void fillRankSlot(RankBean rankBean, TextView ageTextView, LevelView contributionLevel) {
        if (rankBean != null) {
            ageTextView.setVisibility(View.VISIBLE);
            contributionLevel.setVisibility(View.VISIBLE);
            // gender 1 is male
            if (rankBean.getGender() == 1) {
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.base_user_symbol_male);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ageTextView.setBackgroundResource(R.drawable.base_male_bg);
                ageTextView.setCompoundDrawables(drawable, null, null, null);

            } else {
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.base_user_symbol_female);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ageTextView.setBackgroundResource(R.drawable.base_female_bg);
                ageTextView.setCompoundDrawables(drawable, null, null, null);
            }
            if (rankType == 0) {
                contributionLevel.setCharmLevel(rankBean.getCharm_level().getGrade());
            } else {
                contributionLevel.setWealthLevel(rankBean.getWealth_level().getGrade());
            }
        } else {
            ageTextView.setVisibility(View.GONE);
            contributionLevel.setVisibility(View.GONE);
        }
    }

    /**
     * Works out of place: it clears rankList and the header, then fills one slot for each
     * available entry. For example, 5 entries fill all three slots and leave 2 in rankList, while
     * 2 entries fill two slots and leave rankList empty. substring(4) drops the first four
     * characters of the total and throws on a shorter string. Each click listener captures its own
     * bean and sends a UserInfo carrying only the user id.
     */
    private void bindRankList(List<RankBean> list) {
        rankList.clear();
        resetHeader();
        if (list.size() >= 1) {
            RankBean bean = list.get(0);
            ImageLoader.INSTANCE.loadCircle(getContext(), bean.getFace(), avatarOne, R.drawable.base_avter_placeholder);
            nameOne.setText(bean.getNickname());
            contentOne.setText(bean.getEarning_total().substring(4));
            rankOneLayout.setOnClickListener(v -> {
                UserInfo userInfo = new UserInfo();
                userInfo.setUser_id(bean.getUser_id());
                UserInfoDispatcher.INSTANCE.notifyListeners(userInfo);
            });
            fillRankSlot(bean, ageOneText, contributionLevelOne);
        }
        if (list.size() >= 2) {
            RankBean bean = list.get(1);
            ImageLoader.INSTANCE.loadCircle(getContext(), bean.getFace(), avatarTwo, R.drawable.base_avter_placeholder);
            nameTwo.setText(bean.getNickname());
            contentTwo.setText(bean.getEarning_total().substring(4));
            rankTwoLayout.setOnClickListener(v -> {
                UserInfo userInfo = new UserInfo();
                userInfo.setUser_id(bean.getUser_id());
                UserInfoDispatcher.INSTANCE.notifyListeners(userInfo);
            });
            fillRankSlot(bean, ageTwoText, contributionLevelTwo);
        }

        if (list.size() >= 3) {
            RankBean bean = list.get(2);
            ImageLoader.INSTANCE.loadCircle(getContext(), bean.getFace(), avatarThree, R.drawable.base_avter_placeholder);
            nameThree.setText(bean.getNickname());
            contentThree.setText(bean.getEarning_total().substring(4));
            // Only this branch fills the adapter list, because entries after the third exist only
            // when there are at least three.
            rankList.addAll(list.subList(3, list.size()));
            rankThreeLayout.setOnClickListener(v -> {
                UserInfo userInfo = new UserInfo();
                userInfo.setUser_id(bean.getUser_id());
                UserInfoDispatcher.INSTANCE.notifyListeners(userInfo);
            });
            fillRankSlot(bean, ageThreeText, contributionLevelThree);
        }

        adapter.notifyDataSetChanged();
    }


    private void loadData() {
        String rankTypeStr = "";
        if (rankType == 0) {
            rankTypeStr = "魅力总值:";
        } else {
            rankTypeStr = "贡献总值:";
        }

        String timeType = "";
        if (timeIndex == 0) {
            timeType = "日榜";
        }
        if (timeIndex == 1) {
            timeType = "周榜";
        }
        if (timeIndex == 2) {
            timeType = "月榜";
        }
        // rankTypeStr and timeType are reassigned above, so they are not effectively final. These
        // copies let the lambda capture them.
        String finalTimeType = timeType;
        String finalRankTypeStr = rankTypeStr;
        // The callback is tied to the fragment's lifecycle, and it returns null to satisfy the
        // callback's return type.
        rankVm.fetchRoomRank(roomId, getLoadingDialog2(), new LifeCircleCallBack<>(getLifecycle(), bean -> {
            recyclerView.refreshComplete();
            // For period 2 only the period label is shown, without the total.
            if (timeIndex != 2)
                totalText.setText(finalTimeType + finalRankTypeStr + bean.getTotal());
            else
                totalText.setText(finalTimeType);
            bindRankList(bean.getList());
            return null;
        }));
    }

    /**
     * Maps rank type and period to the request code sent by loadData: for rankType 0, periods 0, 1
     * and 2 give 2, 1 and 6; for rankType 1 they give 5, 4 and 7. For example, rankType 1 with
     * timeIndex 1 returns 4. Any other combination stays 0.
     */
    public int getLoadingDialog2() {
        int result = 0;
        if (rankType == 0) {
            if (timeIndex == 0) {
                result = 2;
            }
            if (timeIndex == 1) {
                result = 1;
            }
            if (timeIndex == 2) {
                result = 6;
            }
        }
        if (rankType == 1) {
            if (timeIndex == 0) {
                result = 5;
            }
            if (timeIndex == 1) {
                result = 4;
            }
            if (timeIndex == 2) {
                result = 7;
            }
        }
        return result;
    }

    @Override
    public int getLayoutId() {
        return R.layout.chatting_fragment_room_rank_list;
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Because paging is disabled, this reloads and replaces the whole list rather than
        // appending to it.
        loadData();
    }
}
