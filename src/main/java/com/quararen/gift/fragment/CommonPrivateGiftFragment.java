/*
 * Gift pages for private chat, fixed to gift type 11 with the empty image always hidden. The
 * parent's initView still builds pages through initPages, since isCustomLoad stays false, and
 * initPrivatePages is a second builder for the same pages.
 */
package com.quararen.gift.fragment;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quararen.base.been.GiftItemBean;
import com.quararen.base.weigdt.GridSpacingItemDecoration;
import com.quararen.gift.GiftManager;
import com.quararen.gift.R;
import com.quararen.gift.adapter.GiftAdapter;
import com.quararen.gift.adapter.ViewPagerAdapter;
import com.quararen.gift.listener.GiftActionListener;

import java.util.ArrayList;

/**
 * 通用私聊礼物
 */
public class CommonPrivateGiftFragment extends BaseChildFragment {


    @Override
    protected void getLoadingDialog2() {
        GiftManager.getInstance().resetGiftList2(11);
    }

    @Override
    protected int getGiftType() {
        return 11;
    }

    @Override
    protected boolean isEmptyVisible() {
        return false;
    }

    @Override
    public void initData() {
    }

    /**
     * Builds the same four-column pages as initPages, but the adapters lack stable ids and clicks
     * only record the selection without notifying the parent's listener. No page change listener
     * is added, so currentPage keeps its earlier value.
     */
    void initPrivatePages() {
        int count = getGiftCount();
        int giftType = getGiftType();

        // Clearing first lets repeated calls replace the pages instead of appending to them.
        pageViews.clear();
        for (int index = 0; index < count; index++) {
            gifts = new ArrayList<>(GiftManager.getInstance().getPage(giftType, index));
            RecyclerView giftRv = (RecyclerView) LayoutInflater.from(getContext())
                    .inflate(R.layout.gift_fragment_gift_child, viewPager, false);
            adapter = new GiftAdapter(getContext(), gifts);
            adapter.setType(giftType);
            giftRv.addItemDecoration(new GridSpacingItemDecoration(4, 20, false));
            giftRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
            giftRv.setAdapter(adapter);
            adapter.setListener(new GiftActionListener() {

                @Override
                public void onGiftClick(GiftItemBean bean) {
                    GiftManager.getInstance().setSelectedGift2(giftType, bean);
                }

                @Override
                public void onRefresh() {
                    // Skips the page at currentPage, and because this builder does not track page
                    // changes, that index is whatever was last recorded.
                    for (int i = 0; i < pageViews.size(); i++) {
                        if (currentPage != i) {
                            pageViews.get(i).getAdapter().notifyDataSetChanged();
                        }
                    }
                }
            });
            pageViews.add(giftRv);
        }

        // The dot drawables are set with no type check, as type 11 is the only type here.
        indicator.setSelectedTab(R.drawable.gift_yuandian_hei);
        indicator.setUnSelectedTab(R.drawable.gift_yuandian_hui);

        indicator.setViewPager(viewPager, count);
        viewPager.setAdapter(new ViewPagerAdapter(pageViews));
    }
}
