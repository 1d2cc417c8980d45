/*
 * A paging image carousel that inflates the banner layout and feeds a ViewPager from its own
 * banners list. setImages only replaces the list. start rebuilds every page and indicator dot,
 * shows a default image when the list is empty, and with two or more images schedules turnPage on
 * a main-thread handler. turnPage advances one page, wrapping to the first, and reschedules
 * itself; detaching cancels it. The page listener keeps the highlighted dot on the current page.
 */
package com.quararen.base.weigdt.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quararen.base.R;
import com.quararen.base.been.BannerBean;
import com.quararen.base.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：每张图一页，start() 后按间隔自动翻页，点击回调 BannerClickListener；无图时显示默认图
 */
public class Banner extends FrameLayout {
    /** 不显示指示器 */
    public static final int STYLE_NO_INDICATOR = 0;

    private final List<BannerBean> banners = new ArrayList<>();
    private final ViewPager pager;
    private final ImageView defaultImage;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance lets removeCallbacks find and cancel the pending turn.
     */
    private final Runnable turnPage = this::turnPage;
    private BannerClickListener bannerClickListener;
    /** 翻页间隔（秒） */
    private int delayTime = 3;
    /**
     * Any value other than STYLE_NO_INDICATOR shows the dots.
     */
    private int bannerStyle = 1;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.banner, this, true);
        pager = findViewById(R.id.bannerViewPager);
        defaultImage = findViewById(R.id.bannerDefaultImage);
        indicator = findViewById(R.id.circleIndicator);
        pager.setAdapter(new BannerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < indicator.getChildCount(); i++) {
                    // Only dots that exist are touched, and with one image there are none.
                    indicator.getChildAt(i).setBackgroundResource(i == position
                            ? R.drawable.base_banner_radius_selected : R.drawable.base_banner_radius_unseleted);
                }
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
        bannerClickListener = listener;
    }

    public void setDelayTime(int seconds) {
        delayTime = seconds;
    }

    /** 0 不显示指示器 */
    public void setBannerStyle(int style) {
        bannerStyle = style;
        // This takes effect at once, and start applies it again.
        indicator.setVisibility(style == STYLE_NO_INDICATOR ? GONE : VISIBLE);
    }

    /** 换一组图，start() 后显示 */
    public void setImages(List<BannerBean> list) {
        banners.clear();
        // Entries are copied into banners, and the pager is not told until start runs.
        banners.addAll(list);
    }

    public void setDatas(List<BannerBean> list) {
        setImages(list);
    }

    /** 换一组图并显示 */
    public void setData(List<BannerBean> list) {
        setImages(list);
        start();
    }

    /** 加一张图并显示 */
    public void addBanner(BannerBean bean) {
        banners.add(bean);
        start();
    }

    /** 显示当前这组图，多于一张时自动翻页 */
    public void start() {
        // Clearing a pending turn first keeps repeated start calls from running several timers at
        // once.
        handler.removeCallbacks(turnPage);
        // Because the adapter returns POSITION_NONE, this rebuilds every page from the new list.
        pager.getAdapter().notifyDataSetChanged();
        defaultImage.setVisibility(banners.isEmpty() ? VISIBLE : GONE);
        indicator.removeAllViews();
        // Dots are 6 dp, so at density 3 that is 18 px with 9 px margins on each side. None are
        // made for a single image.
        int dot = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < banners.size() && banners.size() > 1; i++) {
            View view = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dot, dot);
            params.setMargins(dot / 2, 0, dot / 2, 0);
            view.setBackgroundResource(i == pager.getCurrentItem()
                    ? R.drawable.base_banner_radius_selected : R.drawable.base_banner_radius_unseleted);
            indicator.addView(view, params);
        }
        indicator.setVisibility(bannerStyle == STYLE_NO_INDICATOR ? GONE : VISIBLE);
        // delayTime is in seconds, so the default of 3 waits 3000 ms.
        if (banners.size() > 1) handler.postDelayed(turnPage, delayTime * 1000L);
    }

    private void turnPage() {
        if (banners.size() > 1) {
            // With three images, page 2 wraps to 0.
            pager.setCurrentItem((pager.getCurrentItem() + 1) % banners.size());
            // It reposts only while more than one image remains, so shrinking the list to one ends
            // the cycle.
            handler.postDelayed(turnPage, delayTime * 1000L);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // This tells the pager that no old page keeps its place, so notifyDataSetChanged
            // destroys and rebuilds them all.
            return POSITION_NONE;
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
            image.setContentDescription(bean.getTitle());
            ImageLoader.INSTANCE.loadCenterCrop(container.getContext(), bean.getImg(), image, -1);
            // The listener is read at tap time, so one set after the page was built still receives
            // the click.
            image.setOnClickListener(v -> {
                if (bannerClickListener != null) bannerClickListener.onBannerClick(bean);
            });
            // The adapter adds the page itself, and destroyItem removes the same view.
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
