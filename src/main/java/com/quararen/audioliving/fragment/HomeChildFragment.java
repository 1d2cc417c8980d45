/*
 * Shows a tabbed set of room-list pages, and an integer argument picks which set: 0 builds five
 * fixed tabs and any other value builds seven scrollable ones. initView fills the tabs list
 * through addTab and hands it to a pager adapter that reads that same list. It then replaces each
 * tab header with an inflated name label. When a page is selected, a RoomRefreshBean carrying that
 * page's room-type code is posted on the default EventBus so listeners can refresh. The tabs list
 * must be complete before the adapter is set, because the adapter's count and items come straight
 * from it.
 */
package com.quararen.audioliving.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.quararen.base.BaseFragment;
import com.elnoren.voice.bean.HomeChildTabBean;
import com.elnoren.voice.bean.RoomRefreshBean;
import com.quararen.roomlist.PartyRoomListFragment;
import com.quararen.roomlist.RadioRoomListFragment;
import com.tt.voice.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页 - 子界面
 */
public class HomeChildFragment extends BaseFragment {
    TabLayout tabLayout;
    ViewPager viewPager;

    /**
     * Ordered tab entries, where index i is pager position i, so the order of the addTab calls
     * sets the page order.
     */
    List<HomeChildTabBean> tabs = new ArrayList<>();
    private int childType = 0;

    public static final int partyType = 0;

    /**
     * Stores the tab-set selector under HOME_CHILD_TYPE, which initView reads back from
     * getArguments().
     */
    public static HomeChildFragment createInstance(int homeType) {
        HomeChildFragment fragment = new HomeChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("HOME_CHILD_TYPE", homeType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_child;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        View view = requireView();
        // A missing key falls back to 0, the five-tab set.
        childType = getArguments().getInt("HOME_CHILD_TYPE", 0);
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        // The pager is linked before it has an adapter, and TabLayout fills its tabs from the
        // adapter once setAdapter is called below.
        tabLayout.setupWithViewPager(viewPager);

        if (childType == 0) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            // With five pages, a limit of five keeps every page alive once created instead of
            // rebuilding it on swipes.
            viewPager.setOffscreenPageLimit(5);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Each position posts the code its page was created with below, so position 1
                    // posts 7 for the page built with "7".
                    if (position == 0) {
                        RoomRefreshBean bean = new RoomRefreshBean();
                        bean.setType(-1);
                        EventBus.getDefault().post(bean);
                    }
                    if (position == 1) {
                        RoomRefreshBean bean = new RoomRefreshBean();
                        bean.setType(7);
                        EventBus.getDefault().post(bean);
                    }
                    if (position == 2) {
                        RoomRefreshBean bean = new RoomRefreshBean();
                        bean.setType(8);
                        EventBus.getDefault().post(bean);
                    }
                    if (position == 3) {
                        RoomRefreshBean bean = new RoomRefreshBean();
                        bean.setType(9);
                        EventBus.getDefault().post(bean);
                    }
                    if (position == 4) {
                        RoomRefreshBean bean = new RoomRefreshBean();
                        bean.setType(-2);
                        EventBus.getDefault().post(bean);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

            addTab(PartyRoomListFragment.Companion.newInstance("-1"), "热门", R.drawable.selector_home_tab_hot, 0);
            addTab(PartyRoomListFragment.Companion.newInstance("7"), "交友", R.drawable.selector_home_tab_girl, 0);
            addTab(PartyRoomListFragment.Companion.newInstance("8"), "男友", R.drawable.selector_home_tab_boy, 0);
            addTab(PartyRoomListFragment.Companion.newInstance("9"), "情感", R.drawable.selector_home_tab_emotion, 0);
            addTab(PartyRoomListFragment.Companion.newInstance("-2"), "收藏", R.drawable.selector_home_tab_collect, 0);
        } else {
            // A limit of seven likewise keeps all seven pages of this set alive.
            viewPager.setOffscreenPageLimit(7);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Positions 0 to 3 and 5 post their own index, matching pages built with "0"
                    // to "3" and "5". Positions 4 and 6 are swapped, so position 4 posts 6 and
                    // position 6 posts 4.
                    if (position <= 3 || position == 5) {
                        RoomRefreshBean bean = new RoomRefreshBean();
                        bean.setType(position);
                        EventBus.getDefault().post(bean);
                    }
                    if (position == 4) {
                        RoomRefreshBean bean = new RoomRefreshBean();
                        bean.setType(6);
                        EventBus.getDefault().post(bean);
                    }
                    if (position == 6) {
                        RoomRefreshBean bean = new RoomRefreshBean();
                        bean.setType(4);
                        EventBus.getDefault().post(bean);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });


            addTab(PartyRoomListFragment.Companion.newInstance("0"), "最新", R.drawable.selector_home_tab_new, 0);
            addTab(PartyRoomListFragment.Companion.newInstance("1"), "交友", R.drawable.selector_home_tab_intersect, 0);
            addTab(PartyRoomListFragment.Companion.newInstance("2"), "娱乐", R.drawable.selector_home_tab_recreation, 0);
            addTab(PartyRoomListFragment.Companion.newInstance("3"), "相亲", R.drawable.selector_home_tab_engagement, 0);
            addTab(PartyRoomListFragment.Companion.newInstance("6"), "游戏", R.drawable.selector_home_tab_game, 0);
            addTab(PartyRoomListFragment.Companion.newInstance("5"), "Pia戏", R.drawable.selector_home_tab_pia, 0);
            // The seventh page is a radio list rather than a party list, and selecting it posts
            // type 4.
            addTab(new RadioRoomListFragment(), "电台", R.drawable.selector_home_tab_radio, 0);
        }


        // This must follow the addTab calls: getCount and getItem read tabs, and setting the
        // adapter makes TabLayout create one tab per page.
        viewPager.setAdapter(new HomePagerAdapter(getChildFragmentManager()));

        // This runs after setAdapter so that getTabAt(i) returns the tabs TabLayout has just
        // created.
        setupTabs();
    }

    /**
     * roomType is stored on the entry, and every call here passes 0.
     */
    private void addTab(Fragment fragment, String tabName, int tabDrawable, int roomType) {
        HomeChildTabBean tab = new HomeChildTabBean();
        tab.setFragment(fragment);
        tab.setTabName(tabName);
        tab.setTabDrawble(tabDrawable);
        tab.setRoomType(roomType);
        tabs.add(tab);
    }

    /**
     * Serves the fragments already held in tabs rather than creating new ones, so each page is the
     * instance built in initView.
     */
    class HomePagerAdapter extends FragmentPagerAdapter {
        private HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return tabs.get(position).getFragment();
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        /**
         * Empty titles leave the tab text to the custom views set in setupTabs.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }

    /**
     * 设置自定义 tab
     */
    private void setupTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View customView = tab.getCustomView();
            // A custom view still attached to a parent is detached first, so it is not left inside
            // the tab's container when replaced.
            if (customView != null) {
                ViewParent parent = customView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(customView);
                }
            }
            // Inflated without a root, giving one fresh label per tab that shows the entry's name.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_group_tab_layout, null);
            TextView tabName = (TextView) view.findViewById(R.id.tv_tab_name);
            tabName.setText(tabs.get(i).getTabName());
            tab.setCustomView(view);
        }

    }
}
