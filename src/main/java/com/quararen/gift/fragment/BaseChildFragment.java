/*
 * Shows one gift category as swipeable pages of four-column grids with a dot indicator. initView
 * finds the pager, indicator and empty image, builds pages from GiftManager for the type that
 * getGiftType returns, sets the empty image, then resets that type's cached list. Subclasses steer
 * this through the protected hooks for type, page count, empty state and custom loading. Clicks
 * record the selection in GiftManager, and consumeGift edits counts on the page that
 * onPageSelected last stored in currentPage.
 */
package com.quararen.gift.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quararen.base.BaseFragment;
import com.quararen.base.been.GiftItemBean;
import com.quararen.base.weigdt.GridSpacingItemDecoration;
import com.quararen.gift.GiftManager;
import com.quararen.gift.R;
import com.quararen.gift.adapter.GiftAdapter;
import com.quararen.gift.adapter.ViewPagerAdapter;
import com.quararen.gift.listener.GiftActionListener;
import com.quararen.gift.view.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class BaseChildFragment extends BaseFragment {

    protected ViewPager viewPager;
    protected ViewPagerIndicator indicator;
    /**
     * After initPages, gifts and adapter refer to the last page built, not the visible one.
     */
    protected List<GiftItemBean> gifts;
    /**
     * One RecyclerView per page, in page order, so each index matches a ViewPager position and
     * currentPage.
     */
    protected List<RecyclerView> pageViews = new ArrayList<>();
    protected GiftAdapter adapter;
    /**
     * Set by the page change listener; it stays 0 until the user changes page.
     */
    protected int currentPage;
    private OnGiftSelectedListener selectedListener;
    protected ImageView emptyImage;

    /**
     * Hook run instead of initPages when isCustomLoad returns true; it does nothing here.
     */
    protected void getLoadingDialog2() {

    }

    protected int getGiftType() {
        return 0;
    }

    protected int getGiftCount() {
        return GiftManager.getInstance().getPageCount(getGiftType());
    }

    protected boolean isEmptyVisible() {
        return false;
    }

    protected boolean isCustomLoad() {
        return false;
    }

    private void resetCache() {
        GiftManager.getInstance().resetGiftList2(getGiftType());
    }

    private void loadGifts() {
        if (!isCustomLoad()) {
            initPages(getGiftType(), getGiftCount());
        } else {
            getLoadingDialog2();
        }
    }

    private void updateEmptyView() {
        if (isEmptyVisible()) {
            emptyImage.setVisibility(View.VISIBLE);
        } else {
            emptyImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        // Requires the fragment's view to exist, since all three lookups go through getView().
        viewPager = (ViewPager) getView().findViewById(R.id.vp_gift);
        indicator = (ViewPagerIndicator) getView().findViewById(R.id.vpi_gift);
        emptyImage = (ImageView) getView().findViewById(R.id.iv_pack_empty);

        loadGifts();
        updateEmptyView();
        // Runs after loadGifts, whose pages copy each GiftManager page into their own lists, so
        // resetting the type's list here does not empty the pages already built.
        resetCache();
    }

    @Override
    public int getLayoutId() {
        return R.layout.gift_fragment_child_pack;
    }

    public interface OnGiftSelectedListener {

        void onSelectionChanged();
    }

    public void setOnGiftSelectedListener(OnGiftSelectedListener onGiftSelectedChange) {
        this.selectedListener = onGiftSelectedChange;
    }

    @Override
    public void initData() {

    }

    /**
     * Rebuilds pageViews from scratch; with count 0 the pager gets an empty adapter and the
     * indicator gets 0.
     */
    protected void initPages(int giftType, final int count) {
        pageViews.clear();
        for (int index = 0; index < count; index++) {
            gifts = new ArrayList<>(GiftManager.getInstance().getPage(giftType, index));
            RecyclerView giftRv = (RecyclerView) LayoutInflater.from(getContext())
                    .inflate(R.layout.gift_fragment_gift_child, viewPager, false);
            adapter = new GiftAdapter(getContext(), gifts);
            adapter.setType(giftType);
            adapter.setHasStableIds(true);
            giftRv.addItemDecoration(new GridSpacingItemDecoration(4, 20, false));
            giftRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
            giftRv.setAdapter(adapter);
            adapter.setListener(new GiftActionListener() {

                @Override
                public void onGiftClick(GiftItemBean bean) {
                    GiftManager.getInstance().setSelectedGift2(giftType, bean);
                    if (selectedListener != null) {
                        selectedListener.onSelectionChanged();
                    }
                }

                @Override
                public void onRefresh() {
                    // Skips the page at currentPage, so with three pages and currentPage 1 only
                    // pages 0 and 2 are notified.
                    for (int i = 0; i < pageViews.size(); i++) {
                        if (currentPage != i) {
                            pageViews.get(i).getAdapter().notifyDataSetChanged();
                        }
                    }
                }
            });
            pageViews.add(giftRv);
        }

        // Type 11 gets its own selected and unselected dot drawables; other types keep whatever
        // the indicator already uses.
        if (getGiftType() == 11) {
            indicator.setSelectedTab(R.drawable.gift_yuandian_hei);
            indicator.setUnSelectedTab(R.drawable.gift_yuandian_hui);

        }
        indicator.setViewPager(viewPager, count);
        viewPager.setAdapter(new ViewPagerAdapter(pageViews));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                currentPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * 消费礼物
     *
     * @param id    礼物id
     * @param num   消费数量
     * @param price 价格
     */
    public void consumeGift(int id, int num, int price) {
        // Requires at least one page, since pageViews.get(currentPage) fails on an empty list.
        GiftAdapter pageAdapter =
                (GiftAdapter) pageViews.get(currentPage).getAdapter();
        for (GiftItemBean bean : pageAdapter.getItems()) {
            // Only the first item with a matching id is changed; if none matches, the list is
            // untouched but the adapter is still notified.
            if (id == bean.getId()) {
                // Example: 5 held and 2 consumed stores 3, while 2 held and 2 consumed removes the
                // item.
                int endNum = bean.getNumber() - num;
                if (endNum == 0) {
                    pageAdapter.getItems().remove(bean);
                } else {
                    bean.setNumber(endNum);
                }
                // Leaving the loop right after the change keeps the for-each from continuing over
                // a list it just modified.
                break;
            }
        }
        pageAdapter.notifyDataSetChanged();
    }
}
