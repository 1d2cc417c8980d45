/*
 * Shows a two-tab ranking screen for a single room. The room id arrives through the fragment
 * arguments set in newInstance. initView builds two RoomRankListFragment pages for that room, with
 * types 0 and 1. The inner adapter reads the shared fragments list and titles array to feed the
 * ViewPager, and the DeltaIndicator follows that pager.
 */
package com.elnoren.chatting.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.elnoren.chatting.R;
import com.elnoren.common.core.BaseFragment;
import com.elnoren.common.view.DeltaIndicator;

import java.util.ArrayList;
import java.util.List;

public class RoomRankFragment extends BaseFragment {
    private String roomId;
    private List<android.support.v4.app.Fragment> fragments = new ArrayList<>();
    private DeltaIndicator tabIndicator;
    private ViewPager viewPager;
    /**
     * Titles are matched to pages by index, so this array needs at least as many entries as
     * fragments, or getPageTitle throws.
     */
    private String[] titles = {"魅力榜", "贡献榜"};

    public static RoomRankFragment newInstance(String roomId) {
        RoomRankFragment roomRankFragment = new RoomRankFragment();
        Bundle args = new Bundle();
        args.putString("room_id", roomId);
        roomRankFragment.setArguments(args);
        return roomRankFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.chatting_fragment_room_rank;
    }

    @Override
    public void initView(View view) {

        // Relies on newInstance having set arguments; otherwise getArguments() returns null and
        // this line throws.
        roomId = getArguments().getString("room_id");
        tabIndicator = view.findViewById(R.id.tl_rank);
        viewPager = view.findViewById(R.id.vp_rank);
        // Clearing first keeps exactly two pages if initView runs again on this instance.
        fragments.clear();
        fragments.add(RoomRankListFragment.newInstance(0, roomId));
        fragments.add(RoomRankListFragment.newInstance(1, roomId));
        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        viewPager.setAdapter(new MyViewPagerAdapter(getChildFragmentManager()));
        // The indicator is bound after the adapter is set, so it can read the page count and
        // titles.
        tabIndicator.setViewPager(viewPager);

    }

    public class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            // The page count follows the fragments list, not the titles array.
            return fragments.size();

        }
    }
}
