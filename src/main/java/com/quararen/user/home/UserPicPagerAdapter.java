/*
 * Shows a list of pictures in a ViewPager, one center-cropped ImageView per page, each loaded
 * without the image cache. setData replaces the list and notifies the pager. Because
 * getItemPosition answers POSITION_NONE, every existing page is then destroyed and built again
 * through instantiateItem. The page's view is itself the key object, so isViewFromObject compares
 * by identity and destroyItem removes that same view.
 */
package com.quararen.user.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.quararen.base.been.PreviewBean;
import com.quararen.base.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页顶部的相册：一页一张
 */
public class UserPicPagerAdapter extends PagerAdapter {
    private final List<PreviewBean> pictures = new ArrayList<>();

    /**
     * A null list throws in addAll after the old pictures have already been cleared.
     */
    public void setData(List<PreviewBean> data) {
        pictures.clear();
        pictures.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView picture = new ImageView(container.getContext());
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.instance.loadNoCache(container.getContext(), pictures.get(position).getUrl(), picture);
        container.addView(picture);
        return picture;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
