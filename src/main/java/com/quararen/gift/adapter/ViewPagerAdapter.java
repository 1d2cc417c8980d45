/*
 * Pages through a fixed list of caller-built RecyclerViews. Each one is added to the container
 * when the pager asks for it and removed when the pager drops it. The page view itself is the key
 * object, and isViewFromObject checks it by identity.
 */
package com.quararen.gift.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private List<RecyclerView> pages;

    public ViewPagerAdapter(List<RecyclerView> mViewList) {
        this.pages = mViewList;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The same RecyclerView instance is reused, so removing it here lets a later
        // instantiateItem add it again without it already having a parent.
        container.removeView(pages.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        if (pages == null) return 0;
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return (view == object);
    }
}
