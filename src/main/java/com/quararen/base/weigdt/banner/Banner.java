package com.quararen.base.weigdt.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quararen.base.been.BannerBean;
import com.quararen.base.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：每页一张图片，定时翻到下一页，点击交给 BannerClickListener
 */
public class Banner extends FrameLayout {
    private final List<BannerBean> banners = new ArrayList<>();
    private final ViewPager pager;
    private BannerClickListener bannerClickListener;
    private int delayTime = 3000;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (banners.size() > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % banners.size());
            postDelayed(this, delayTime);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return banners.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                BannerBean bean = banners.get(position);
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.INSTANCE.loadNoCache(container.getContext(), bean.getImg(), image);
                image.setOnClickListener(v -> {
                    if (bannerClickListener != null) bannerClickListener.onBannerClick(bean);
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }
        });
    }

    public BannerClickListener getBannerClickListener() {
        return bannerClickListener;
    }

    public void setBannerClickListener(BannerClickListener listener) {
        bannerClickListener = listener;
    }

    public void setOnBannerClickListener(BannerClickListener listener) {
        setBannerClickListener(listener);
    }

    /** the time a page shows before the next, ms */
    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setDatas(List<BannerBean> list) {
        banners.clear();
        banners.addAll(list);
        pager.getAdapter().notifyDataSetChanged();
    }

    public void setData(List<BannerBean> list) {
        setDatas(list);
    }

    public void setImages(List<BannerBean> list) {
        setDatas(list);
    }

    public void addBanner(BannerBean bean) {
        banners.add(bean);
        pager.getAdapter().notifyDataSetChanged();
    }

    /** Starts turning the pages. */
    public void start() {
        removeCallbacks(turn);
        postDelayed(turn, delayTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
