/*
 * Shows a ranking screen with two tabbed ranking lists and a two-image banner above them, keeping
 * both pagers on the same page index. initView finds the views, fills the shared fragment and
 * image lists, attaches an adapter to each pager, then adds a page-change listener to each.
 * Selecting a page in either pager moves the other to that position. Both adapters read the shared
 * lists, so the lists are filled before setAdapter is called.
 */
package com.elnoren.voice.ui.main.fragment;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elnoren.common.core.BaseFragment;
import com.elnoren.voice.R;
import com.elnoren.voice.ui.main.fragment.rank.RankListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜
 */

public class RankFragment extends BaseFragment {

    private TabLayout tabLayout;
    private ViewPager rankPager;
    private ViewPager bannerPager;
    private List<Fragment> fragments = new ArrayList<>();
    private List<ImageView> bannerImages = new ArrayList<>();
    /**
     * Tab titles indexed by page position; getPageTitle reads this array directly, so it needs an
     * entry for every fragment.
     */
    private String[] titles = {"魅力榜", "贡献榜"};

    @Override
    public int getLayoutId() {
        return R.layout.main_fragment_rank;
    }

    @Override
    public void initView(View view) {
        tabLayout = view.findViewById(R.id.tl_rank);
        rankPager = view.findViewById(R.id.vp_rank);
        bannerPager = view.findViewById(R.id.vp_banner);
        // Clearing first keeps the list at exactly two entries if initView runs again on this
        // fragment instance.
        fragments.clear();
        // Position 0 pairs with the first title and first banner image, position 1 with the
        // second.
        fragments.add(RankListFragment.newInstance(0));
        fragments.add(RankListFragment.newInstance(1));
        rankPager.setAdapter(new MyViewPagerAdapter(getChildFragmentManager()));
        // setupWithViewPager builds the tabs from the adapter's count and page titles, so it comes
        // after setAdapter.
        tabLayout.setupWithViewPager(rankPager);
        bannerImages.clear();
        for (int i = 0; i < 2; i++) {
            ImageView imageView = new ImageView(getContext());
            // Position 0 keeps this drawable; position 1 replaces it, matching the tab order.
            int resourceId = R.drawable.rank_meili;
            if (i == 1) {
                resourceId = R.drawable.rank_gongxian;
            }
            imageView.setImageResource(resourceId);
            bannerImages.add(imageView);
        }
        bannerPager.setAdapter(new BannerPagerAdapter());
        rankPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The mirrored listener on the banner then asks for the position this pager
                // already shows, so ViewPager does not select it again and the two listeners stop
                // there.
                bannerPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                rankPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Each page's key is its ImageView itself, so isViewFromObject is a plain identity check.
     */
    class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return bannerImages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The same prebuilt ImageView is added and returned for a position rather than a new
            // one per call.
            container.addView(bannerImages.get(position));
            return bannerImages.get(position);
        }
    }
}
