/*
 * Builds a tabbed ranking screen for one room: the arguments choose which child list pages to
 * create and which tab to open first. initView reads the arguments before initFragments, because
 * the branch taken and each child's room id depend on them. initFragments must also run before
 * getLoadingDialog2, since the tab strip sizes itself from titles and the initial setCurrentItem
 * needs the pager adapter already set. The titles array and the fragments list are shared by the
 * tab strip adapter and the pager adapter, so both show the same number of pages in the same
 * order.
 */
package com.quararen.living.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quararen.base.BaseFragment;
import com.quararen.living.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

/**
 * Describe:房间排行榜
 */

public class RoomRankFragment extends BaseFragment {

    private MagicIndicator magicIndicator;
    /**
     * Appended to by initFragments, which runs once per initView; the pager adapter reads it by
     * position.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Every branch of initFragments replaces this default, so its final length always equals the
     * number of pages added.
     */
    private String[] titles = new String[]{"魅力榜", "贡献榜"};

    /**
     * 1 and 0 each give a two-page layout; any other value gives a single page and hides the tab
     * strip.
     */
    private int rankRoomType = 0;

    private String roomId;

    /**
     * Taken from the "type" argument and applied as the pager's starting page once the tab strip
     * is bound.
     */
    private int initialPosition;

    private ViewPager viewPager;

    /**
     * The bundle keys written here must match the keys initView reads back.
     */
    public static RoomRankFragment newInstance(String roomId, int type, int rankType) {
        RoomRankFragment roomRankFragment = new RoomRankFragment();
        Bundle bundle = new Bundle();
        bundle.putString("room_id", roomId);
        bundle.putInt("type", type);
        bundle.putInt("RANK_TYPE", rankType);
        roomRankFragment.setArguments(bundle);
        return roomRankFragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        roomId = getArguments().getString("room_id");
        initialPosition = getArguments().getInt("type");
        rankRoomType = getArguments().getInt("RANK_TYPE");
        viewPager = getView().findViewById(R.id.vp_rank);
        magicIndicator = getView().findViewById(R.id.title_tab);
        initFragments();
        getLoadingDialog2();
    }

    private void initFragments() {
        if (rankRoomType == 1) {
            titles = new String[]{"贡献榜", "守护榜"};

            fragments.add(RoomNewRankListFragment.Companion.newInstance(1, roomId));

            fragments.add(GuardRankFragment.Factory.newInstance(roomId));

        } else if (rankRoomType == 0) {
            titles = new String[]{"魅力榜", "贡献榜"};

            fragments.add(RoomRankListFragment.newInstance(0, roomId));

            fragments.add(RoomRankListFragment.newInstance(1, roomId));
        } else {
            // With only one page there is nothing to switch to, so the tab strip is hidden, though
            // it is still bound later.
            magicIndicator.setVisibility(View.GONE);
            titles = new String[]{"魅力榜"};
            fragments.add(RoomNewRankListFragment.Companion.newInstance(0, roomId));
        }


        // Set here, before getLoadingDialog2 binds the indicator and calls setCurrentItem, so the
        // pager already knows its page count.
        viewPager.setAdapter(new MyViewPagerAdapter(getFragmentManager()));
    }

    private void getLoadingDialog2() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Tab count follows titles, which initFragments has already sized to match the
                // pages.
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(titles[index]);
                clipPagerTitleView.setTextColor(Color.parseColor("#C0C4CC"));
                clipPagerTitleView.setClipColor(Color.WHITE);
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        // index is the tab position passed to getTitleView, so tapping tab i opens
                        // page i.
                        viewPager.setCurrentItem(index);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                return clipPagerTitleView;
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);

                // The line is as tall as a 27dp tab highlight; using half of that height as the
                // corner radius gives fully rounded, pill-shaped ends.
                float x = DensityUtil.dp2px(27);
                indicator.setLineHeight(x);

                indicator.setRoundRadius(x / 2);
                indicator.setColors(Color.parseColor("#53DDFA"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding links page swipes to the tab strip so the highlight follows the selected page.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.setCurrentItem(initialPosition);
    }

    @Override
    public int getLayoutId() {
        return R.layout.chatting_fragment_room_rank;
    }

    /**
     * Inner class that reads the enclosing fragment's fragments and titles. getPageTitle indexes
     * titles by the same position as getItem, so the two must stay equal in length, as each branch
     * of initFragments keeps them (2 and 2, or 1 and 1).
     */
    public class MyViewPagerAdapter extends FragmentPagerAdapter {
        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];

        }
    }
}
