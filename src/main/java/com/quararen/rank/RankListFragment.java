/*
 * Shows one ranking screen. A header holds the top three entries and day/week/all tabs, and the
 * list below shows the rest through RankAdapter. initView reads the arguments, builds the header,
 * attaches the adapter and calls loadRank. loadRank asks the view model for a ranking code worked
 * out from roomType, rankType and timeType. The observer set in initData gives every entry after
 * the first its gap to the entry above, then showRankList fills the three header slots and the
 * list it shares with the adapter. The vertical scroll offset is summed to tell a ToolbarListener
 * whether to show a toolbar.
 */
package com.quararen.rank;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenrinor.vmannotation.vm;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quararen.base.BaseFragment;
import com.quararen.base.been.RankBean;
import com.quararen.base.image.ImageLoader;
import com.quararen.base.weigdt.LevelView;
import com.quararen.base.weigdt.SexView;
import com.quararen.base.weigdt.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class RankListFragment extends BaseFragment implements View.OnClickListener, XRecyclerView.LoadingListener {

    @vm
    RankVm viewModel;
    private TextView dayTab;
    private TextView weekTab;
    private TextView allTab;
    private ToolbarListener toolbarListener;
    /**
     * Running total of dy since the listener was added; 0 means the list is back at its top.
     */
    private int scrollY;
    FrameLayout rootLayout;
    private XRecyclerView recyclerView;

    private ImageView avatarOne;
    private TextView nameOne;
    private TextView contentOne;

    private ImageView avatarTwo;
    private TextView nameTwo;
    private TextView contentTwo;

    private ImageView avatarThree;
    private TextView nameThree;
    private TextView contentThree;

    private ImageView charm1Icon, charm2Icon, charm3Icon;
    private LevelView wealth1Level;
    private LevelView wealth2Level;
    private LevelView wealth3Level;

    private SexView age1View, age2View, age3View;

    private RankAdapter adapter;
    /**
     * The same instance is handed to RankAdapter, so it must be changed in place and never
     * reassigned.
     */
    private List<RankBean> rankList = new ArrayList<>();
    private int rankType;
    /**
     * 0 is day, 1 is week and 2 is all-time, set by the tab clicks; it starts at 0 to match the
     * day tab selected in initView.
     */
    private int timeType;

    private LinearLayout layoutOne, layoutTwo, layoutThree;
    private int roomType;
    private String roomId;


    /**
     * Stores the rank kind under "rank_type" and the room kind under "ROOM_TYPE"; initView reads
     * both back with a default of 0.
     */
    public static RankListFragment newInstance(int type, int roomType) {

        RankListFragment fragment = new RankListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("rank_type", type);
        bundle.putInt("ROOM_TYPE", roomType);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.rank_fragment;
    }

    @Override
    public void initData() {

        // Observed with this fragment as lifecycle owner. Each emission replaces the whole
        // ranking, and the beans are changed in place.
        viewModel.getRankListData().observe(this, new Observer<List<RankBean>>() {
            @Override
            public void onChanged(List<RankBean> rankBeans) {
                // Ends XRecyclerView's loading state before the new data is shown.
                recyclerView.refreshComplete();
                List <RankBean>  lists = new ArrayList <RankBean>();
                // each entry stores its distance to the entry ranked just above it
                for (int k = 0; k <rankBeans.size();k++){
                        if (k>=1){
                            // Drops the first four characters of each earning_total and parses the
                            // rest. For example, if the entry above parses to 1500 and this one to
                            // 1200, the gap is 300. The entry at k=0 keeps whatever gap its bean
                            // already held. A string shorter than four characters, or a
                            // non-numeric remainder, throws here.
                            rankBeans.get(k).setDistance_total1(Integer.valueOf(rankBeans.get(k-1).getEarning_total().substring(4))
                                    - Integer.valueOf(rankBeans.get(k).getEarning_total().substring(4)));
                        }
                        lists.add(rankBeans.get(k));
                    }
                showRankList(lists);
            }
        });
    }

    @Override
    public void initView() {
        // getArguments() is read without a check, so the fragment has to be created with
        // arguments, as newInstance does.
        this.rankType = getArguments().getInt("rank_type", 0);
        this.roomType = getArguments().getInt("ROOM_TYPE", 0);
        this.roomId = getArguments().getString("room_id");

        // The header is inflated with no parent, so it gets no layout params from XML; the next
        // call makes it full width and as tall as its content.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.rank_list_head, null, false);
        headView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        adapter = new RankAdapter(rankList, getContext(), rankType, roomType);

        rootLayout = headView.findViewById(R.id.root_ll);
        layoutOne = headView.findViewById(R.id.ll__rank_one);
        avatarOne = headView.findViewById(R.id.iv_avter_one);
        nameOne = headView.findViewById(R.id.tv_name_one);
        contentOne = headView.findViewById(R.id.tv_content_one);
        age1View = headView.findViewById(R.id.tv_age1);
        charm1Icon = headView.findViewById(R.id.iv_meili1);
        wealth1Level = headView.findViewById(R.id.iv_gongxian1);

        age2View = headView.findViewById(R.id.tv_age2);
        charm2Icon = headView.findViewById(R.id.iv_meili2);
        wealth2Level = headView.findViewById(R.id.iv_gongxian2);

        age3View = headView.findViewById(R.id.tv_age3);
        charm3Icon = headView.findViewById(R.id.iv_meili3);
        wealth3Level = headView.findViewById(R.id.iv_gongxian3);

        layoutTwo = headView.findViewById(R.id.ll__rank_two);
        avatarTwo = headView.findViewById(R.id.iv_avter_two);
        nameTwo = headView.findViewById(R.id.tv_name_two);
        contentTwo = headView.findViewById(R.id.tv_content_two);

        layoutThree = headView.findViewById(R.id.ll__rank_three);
        avatarThree = headView.findViewById(R.id.iv_avter_three);
        nameThree = headView.findViewById(R.id.tv_name_three);
        contentThree = headView.findViewById(R.id.tv_content_three);

        dayTab = headView.findViewById(R.id.tv_rank_day);
        weekTab = headView.findViewById(R.id.tv_rank_week);
        allTab = headView.findViewById(R.id.tv_rank_all);

        dayTab.setOnClickListener(this);
        weekTab.setOnClickListener(this);
        allTab.setOnClickListener(this);

        // Needs the fragment's view to exist already, because the list lives in the fragment
        // layout while the tabs live in the header.
        recyclerView = getView().findViewById(R.id.rv_rank_list);
        recyclerView.setLoadingListener(this);
        // With pull refresh and load-more both switched off, the loading listener is not started
        // by these gestures.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addHeaderView(headView);

        dayTab.setSelected(true);
        weekTab.setSelected(false);
        allTab.setSelected(false);

        // rankType 1 gets the yellow background and its tab colours; any other value gets the
        // orange set. The same ColorStateList is shared by all three tabs, so the selected state
        // drives their colour.
        if (rankType == 1) {
            ColorStateList csl = getContext().getResources().getColorStateList(R.color.rank_text_rank_top_gx);
            dayTab.setTextColor(csl);
            weekTab.setTextColor(csl);
            allTab.setTextColor(csl);
            rootLayout.setBackgroundResource(R.drawable.rank_bg_rank_yellow);
        } else {
            ColorStateList csl = getContext().getResources().getColorStateList(R.color.rank_text_rank_top_ml);
            dayTab.setTextColor(csl);
            weekTab.setTextColor(csl);
            allTab.setTextColor(csl);
            rootLayout.setBackgroundResource(R.drawable.rank_bg_rank_orange);
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollY += dy;

                if (null != toolbarListener) {
                    // The toolbar is hidden only when the summed offset is exactly 0; any scroll
                    // away from the top shows it.
                    if (scrollY == 0) {
                        toolbarListener.setToolbarVisible(false);
                    } else {
                        toolbarListener.setToolbarVisible(true);
                    }
                }

            }
        });

        // The first load uses timeType 0, the day ranking.
        loadRank();
    }

    public void setToolbarListener(ToolbarListener onShowToolbar) {
        this.toolbarListener = onShowToolbar;
    }

    public interface ToolbarListener {
        void setToolbarVisible(boolean isVisible);
    }

    /**
     * Maps rankType and timeType to the request code used outside room type 1. For example,
     * rankType 1 with timeType 1 gives 3. Any rankType other than 0 or 1, or a timeType outside 0
     * to 2, gives 0.
     */
    public int getRankCode() {
        if (rankType == 0) { // 魅力榜
            if (this.timeType == 0) {
                return 4;
            } else if (this.timeType == 1) {
                return 1;
            } else if (this.timeType == 2) {
                return 6;
            }
        }
        if (rankType == 1) {
            if (this.timeType == 0) {
                return 5;
            } else if (this.timeType == 1) {
                return 3;
            } else if (this.timeType == 2) {
                return 7;
            }
        }
        return 0;
    }

    /**
     * The same kind of mapping with a different code table, used when roomType is 1. For example,
     * rankType 0 with timeType 2 gives 8.
     */
    public int getLoadingDialog2() {
        if (rankType == 0) { // 魅力榜
            if (this.timeType == 0) {
                return 2;
            } else if (this.timeType == 1) {
                return 3;
            } else if (this.timeType == 2) {
                return 8;
            }
        }
        if (rankType == 1) {
            if (this.timeType == 0) {
                return 5;
            } else if (this.timeType == 1) {
                return 6;
            } else if (this.timeType == 2) {
                return 9;
            }
        }
        return 0;
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // timeType is set before loadRank so the request uses the new tab. Tapping the tab that is
        // already selected still reloads.
        int id = v.getId();
        if (id == R.id.tv_rank_week) {
            timeType = 1;
            weekTab.setSelected(true);
            allTab.setSelected(false);
            dayTab.setSelected(false);
            loadRank();
        }
        if (id == R.id.tv_rank_all) {
            timeType = 2;
            weekTab.setSelected(false);
            allTab.setSelected(true);
            dayTab.setSelected(false);
            loadRank();
        }
        if (id == R.id.tv_rank_day) {
            timeType = 0;
            weekTab.setSelected(false);
            allTab.setSelected(false);
            dayTab.setSelected(true);
            loadRank();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Sets the gender marker and picks the level badge by the same roomType/rankType rule as
     * RankAdapter, so header and list rows agree.
     */
    private void bindRankItem(RankBean rankBean, SexView ageTv, ImageView meiliIv, LevelView gongxianIv) {
        ageTv.setSeleted(rankBean.getGender() == 1);

        if (roomType == 1) {
            gongxianIv.setCharmLevel(rankBean.getLevel().getGrade());
        } else {
            if (rankType == 0) {
                gongxianIv.setCharmLevel(rankBean.getNew_charm_level().getGrade());
            } else {
                gongxianIv.setWealthLevel(rankBean.getNew_wealth_level().getGrade());
            }
        }

    }

    private void showRankList(final List <RankBean> list) {

        // The shared list is emptied and all slots are hidden first, so a shorter result leaves no
        // stale entries.
        rankList.clear();
        layoutOne.setVisibility(View.INVISIBLE);
        layoutTwo.setVisibility(View.INVISIBLE);
        layoutThree.setVisibility(View.INVISIBLE);

        if (list.size() >= 1) {
            layoutOne.setVisibility(View.VISIBLE);
            final RankBean rankBean1 = list.get(0);
            ImageLoader.INSTANCE.loadCircle(getContext(), rankBean1.getFace(), avatarOne, R.drawable.base_avter_placeholder);
            nameOne.setText(rankBean1.getNickname());
            // This text is filled in but kept invisible. It holds the trimmed earning total, not a
            // gap, since the first entry has no one above it.
            contentOne.setVisibility(View.INVISIBLE);
            contentOne.setText(rankBean1.getEarning_total().substring(4));


            layoutOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The header slots pass only user_id, while list rows also pass the name and
                    // face.
                    ARouter.getInstance().build("/userCenter/userhomepage")
                            .withString("user_id", String.valueOf(rankBean1.getUser_id()))
                            .navigation();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // The first slot's level badge stays invisible; bindRankItem sets its level but never
            // changes its visibility.
            wealth1Level.setVisibility(View.INVISIBLE);
            bindRankItem(rankBean1, age1View, charm1Icon, wealth1Level);
        }

        if (list.size() >= 2) {
            layoutTwo.setVisibility(View.VISIBLE);
            final RankBean rankBean2 = list.get(1);
            ImageLoader.INSTANCE.loadCircle(getContext(), rankBean2.getFace(), avatarTwo, R.drawable.base_avter_placeholder);
            nameTwo.setText(rankBean2.getNickname());
            // The second and third slots show the gap computed in the observer.
            contentTwo.setText(String.valueOf(rankBean2.getDistance_total1()));
            layoutTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    ARouter.getInstance().build("/userCenter/userhomepage")
                            .withString("user_id", String.valueOf(rankBean2.getUser_id()))
                            .navigation();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            bindRankItem(rankBean2, age2View, charm2Icon, wealth2Level);
        }

        if (list.size() >= 3) {

            layoutThree.setVisibility(View.VISIBLE);
            final RankBean rankBean3 = list.get(2);
            ImageLoader.INSTANCE.loadCircle(getContext(), rankBean3.getFace(), avatarThree, R.drawable.base_avter_placeholder);
            nameThree.setText(rankBean3.getNickname());
            contentThree.setText(String.valueOf(rankBean3.getDistance_total1()));

            // The adapter gets entries only when there are at least three. For example, 10 entries
            // put 3 in the header and 7 in the list, numbered NO.4 to NO.10.
            rankList.addAll(list.subList(3, list.size()));

            layoutThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    ARouter.getInstance().build("/userCenter/userhomepage")
                            .withString("user_id", String.valueOf(rankBean3.getUser_id()))
                            .navigation();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            bindRankItem(rankBean3, age3View, charm3Icon, wealth3Level);
        }
        // Called after every change to the shared list so the adapter re-reads its size and rows.
        adapter.notifyDataSetChanged();
    }

    private void loadRank() {

        // roomType 1 requests the charm ranking with the getLoadingDialog2 code; any other room
        // type requests the contribution ranking with getRankCode.
        if (this.roomType == 1) {
            viewModel.loadCharmRank(getLoadingDialog2());
        } else {
            viewModel.loadContributionRank(getRankCode());
        }
    }

    @Override
    public void onRefresh() {
        loadRank();
    }

    @Override
    public void onLoadMore() {
        loadRank();
    }
}
