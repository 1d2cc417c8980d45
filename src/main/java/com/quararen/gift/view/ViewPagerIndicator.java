/*
 * Draws one dot per page in a row and swaps their images as the ViewPager changes page.
 * setViewPager(pager, count) builds the dots, hooks itself up as the page listener and marks the
 * current page. Calling setViewPager(pager) and then setCount does the same in two steps.
 */
package com.quararen.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.quararen.gift.R;

/**
 * 礼物分页圆点指示器：每页一个点，当前页用选中图
 */
public class ViewPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    private int selectedTab = R.drawable.gift_yuandian_bai;
    private int unSelectedTab = R.drawable.gift_yuandian_hui;
    private int count;
    private ViewPager viewPager;

    public ViewPagerIndicator(Context context) {
        super(context);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedTab(int resId) {
        selectedTab = resId;
    }

    public void setUnSelectedTab(int resId) {
        unSelectedTab = resId;
    }

    /** 先记下分页，页数由 setCount 给出 */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setCount(int count) {
        // Needs setViewPager(ViewPager) first, because the stored pager is the one used.
        setViewPager(viewPager, count);
    }

    public void setViewPager(ViewPager viewPager, int count) {
        this.count = count;
        setGravity(Gravity.CENTER);
        removeAllViews();
        // Dots are 6 dp with 3 dp margins on each side, so at density 2 they are 12 px dots 24 px
        // apart centre to centre.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        // 只有一页时不显示
        setVisibility(count > 1 ? VISIBLE : INVISIBLE);
        // Removing first keeps repeated calls from registering the listener twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        // Paints the dots for the page already showing.
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < count; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == position ? selectedTab : unSelectedTab);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
