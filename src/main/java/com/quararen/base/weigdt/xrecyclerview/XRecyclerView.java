/*
 * A RecyclerView that wraps any adapter it is given in WrapAdapter. The wrapper puts the added
 * header views, and while refreshing a refresh header as well, before the real items, and shifts
 * every position by headerCount(). Pull-to-refresh and load-more come from scroll state changes.
 * dispatchTouchEvent records whether the finger moved down, and a drag counts as pulling only when
 * it starts at the top. When scrolling stops, a downward pull at the top shows the refresh header
 * and calls onRefresh; otherwise reaching the bottom calls onLoadMore once. The caller ends this
 * with refreshComplete, or with loadMoreComplete when only loading more.
 */
package com.quararen.base.weigdt.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可加头部的列表：头部视图排在适配器的条目之前；下拉刷新与加载更多通过 LoadingListener 回调
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        /**
         * Default no-op, so a listener may handle only refreshing.
         */
        default void onLoadMore() {
        }
    }

    private final List<View> headers = new ArrayList<>();
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    /**
     * Blocks repeated onLoadMore calls until loadMoreComplete or refreshComplete clears it.
     */
    private boolean loadingMore;
    /**
     * True when the current drag began with the list unable to scroll up, that is at its top.
     */
    private boolean pulling;
    private float downY;
    /**
     * True when the latest touch event lies below the last ACTION_DOWN.
     */
    private boolean pulledDown;
    private final ArrowRefreshHeader refreshHeader;
    private boolean refreshing;
    /**
     * View type of the refresh header; it is below every added header's type -1 - index.
     */
    private static final int REFRESH_HEADER = Integer.MIN_VALUE;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeader = new ArrowRefreshHeader(context);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void addHeaderView(View view) {
        headers.add(view);
        // Rebinds everything because another header shifts every item position.
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
    }

    /** 刷新（或加载）结束 */
    public void refreshComplete() {
        loadingMore = false;
        showRefreshing(false);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // RecyclerView sees the wrapper, so getAdapter() returns the WrapAdapter and not the
        // adapter passed in; null clears the adapter.
        super.setAdapter(adapter == null ? null : new WrapAdapter(adapter));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        // Compared on every event, so the value reflects the last move or up before scrolling
        // settles; for example, down at y=100 and up at y=180 gives true.
        pulledDown = ev.getY() > downY;
        return super.dispatchTouchEvent(ev);
    }

    /** 在顶部下拉松手时刷新，滑到底部时加载更多 */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_DRAGGING) {
            pulling = !canScrollVertically(-1);
        } else if (state == SCROLL_STATE_IDLE && loadingListener != null) {
            // A pull at the top wins over load-more when both could apply.
            if (pulling && pulledDown && pullRefreshEnabled) {
                showRefreshing(true);
                loadingListener.onRefresh();
            } else if (loadingMoreEnabled && !loadingMore && !canScrollVertically(1)) {
                loadingMore = true;
                loadingListener.onLoadMore();
            }
            // Cleared on every idle state, so the next drag decides afresh.
            pulling = false;
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> adapter;

        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter<?> adapter) {
            this.adapter = (Adapter<ViewHolder>) adapter;
            // Each change from the inner adapter is announced again with its positions shifted by
            // headerCount(); with two headers, an inner insert at 0 becomes an insert at 2.
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + headerCount(), itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + headerCount(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + headerCount(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyItemMoved(fromPosition + headerCount(), toPosition + headerCount());
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            // 头部的类型为负数：-1 是第一个头部；刷新时刷新头排在最前
            if (refreshing && position == 0) return REFRESH_HEADER;
            // For example, while refreshing with two headers, position 1 gives index 0 and type
            // -1, and position 3 gives index 2 and inner item 0's type.
            int index = position - (refreshing ? 1 : 0);
            return index < headers.size() ? -1 - index : adapter.getItemViewType(index - headers.size());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType < 0) {
                // The header view itself becomes the holder's item view; -1 - viewType maps type
                // -1 back to headers[0]. The empty subclass is there because ViewHolder is
                // abstract.
                return new ViewHolder(viewType == REFRESH_HEADER ? refreshHeader : headers.get(-1 - viewType)) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int count = headerCount();
            // Header holders are not bound; they keep whatever their views show.
            if (position >= count) adapter.onBindViewHolder(holder, position - count);
        }

        @Override
        public int getItemCount() {
            return headerCount() + adapter.getItemCount();
        }

        /** 表格布局里头部占满一行 */
        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Header rows take the full span count; every other row takes one span.
                        return position < headerCount() ? grid.getSpanCount() : 1;
                    }
                });
            }
        }
    }

    /** 加载更多结束 */
    public void loadMoreComplete() {
        loadingMore = false;
    }

    private void showRefreshing(boolean show) {
        // The adapter is refreshed only on a real change, since the refresh header adds or removes
        // row 0.
        if (refreshing != show) {
            refreshing = show;
            if (getAdapter() != null) getAdapter().notifyDataSetChanged();
        }
    }

    private int headerCount() {
        // Counts the refresh header only while it is shown.
        return headers.size() + (refreshing ? 1 : 0);
    }

    /** 下拉刷新的头部 */
    public ArrowRefreshHeader getDefaultRefreshHeaderView() {
        return refreshHeader;
    }
}
