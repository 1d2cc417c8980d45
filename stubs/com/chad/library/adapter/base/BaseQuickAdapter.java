/* Replacement for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter (2.x is not served): inflates the item layout, binds through convert, holds the data, dispatches item and child clicks, a header and load-more. */
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int HEADER_VIEW = 0x10000111;
    private static final int LOADING_VIEW = 0x10000222;

    protected Context mContext;
    protected List<T> mData;
    private final int layoutResId;
    private RecyclerView recyclerView;
    private LinearLayout headerLayout;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private SimpleLoadMoreView loadMoreView = new SimpleLoadMoreView();
    private boolean loadMoreEnabled;
    private int preLoadNumber = 1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    /** Replaces the data (the list itself is kept, so the caller's later changes show) and reopens load-more. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        loadMoreView.setLoadMoreStatus(SimpleLoadMoreView.STATUS_DEFAULT);
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        int start = getHeaderLayoutCount() + mData.size();
        boolean footerWas = getLoadMoreViewCount() == 1;
        mData.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
        if (!footerWas && getLoadMoreViewCount() == 1) notifyItemInserted(getHeaderLayoutCount() + mData.size());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    public void addHeaderView(View header) {
        boolean first = getHeaderLayoutCount() == 0;
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
        if (first) notifyItemInserted(0);
    }

    public void setEnableLoadMore(boolean enable) {
        boolean footerWas = getLoadMoreViewCount() == 1;
        loadMoreEnabled = enable;
        updateFooter(footerWas);
    }

    public void setPreLoadNumber(int preLoadNumber) {
        // Values below 1 are raised to 1, so passing 1 or less sets loading back to start at the
        // last row; BaseRecyclerViewAdapterHelper 2.x instead ignores any value of 1 or less and
        // keeps the number set before.
        this.preLoadNumber = Math.max(1, preLoadNumber);
    }

    public void setLoadMoreView(SimpleLoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    /** The listener is called when the footer or one of the last preLoadNumber rows binds. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        boolean footerWas = getLoadMoreViewCount() == 1;
        loadMoreListener = listener;
        loadMoreEnabled = true;
        if (this.recyclerView == null) this.recyclerView = recyclerView;
        updateFooter(footerWas);
    }

    public void loadMoreComplete() {
        boolean footerWas = getLoadMoreViewCount() == 1;
        loadMoreView.setLoadMoreStatus(SimpleLoadMoreView.STATUS_DEFAULT);
        updateFooter(footerWas);
    }

    public void loadMoreEnd(boolean gone) {
        boolean footerWas = getLoadMoreViewCount() == 1;
        loadMoreView.setLoadMoreEndGone(gone);
        loadMoreView.setLoadMoreStatus(SimpleLoadMoreView.STATUS_END);
        updateFooter(footerWas);
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) return HEADER_VIEW;
        int index = position - headers;
        return index < mData.size() ? dataItemType(index) : LOADING_VIEW;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == HEADER_VIEW) {
            if (headerLayout.getParent() instanceof ViewGroup) ((ViewGroup) headerLayout.getParent()).removeView(headerLayout);
            return createHolder(headerLayout);
        }
        if (viewType == LOADING_VIEW) return createHolder(loadMoreView.createView(parent));
        K holder = createHolder(LayoutInflater.from(mContext).inflate(layoutFor(viewType), parent, false));
        // Each data row always gets a click listener that looks up onItemClickListener when
        // tapped, so a listener set after the rows were created still fires;
        // BaseRecyclerViewAdapterHelper 2.x wires the row only if a listener is already set when
        // the holder is created.
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition() - getHeaderLayoutCount();
            if (onItemClickListener != null && position >= 0) onItemClickListener.onItemClick(this, v, position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        autoLoadMore(position);
        int type = holder.getItemViewType();
        if (type == HEADER_VIEW) return;
        if (type == LOADING_VIEW) {
            loadMoreView.convert(holder.itemView);
            return;
        }
        convert(holder, mData.get(position - getHeaderLayoutCount()));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            GridLayoutManager.SpanSizeLookup previous = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    return type == HEADER_VIEW || type == LOADING_VIEW ? grid.getSpanCount() : previous.getSpanSize(position);
                }
            });
        }
    }

    int dataItemType(int index) {
        return 0;
    }

    int layoutFor(int viewType) {
        return layoutResId;
    }

    void onChildClick(BaseViewHolder holder, View view) {
        int position = holder.getAdapterPosition() - getHeaderLayoutCount();
        if (onItemChildClickListener != null && position >= 0) onItemChildClickListener.onItemChildClick(this, view, position);
    }

    private int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getLoadMoreViewCount() {
        boolean endGone = loadMoreView.getLoadMoreStatus() == SimpleLoadMoreView.STATUS_END && loadMoreView.isLoadEndGone();
        return loadMoreEnabled && loadMoreListener != null && !mData.isEmpty() && !endGone ? 1 : 0;
    }

    private void updateFooter(boolean footerWas) {
        int position = getHeaderLayoutCount() + mData.size();
        boolean footerIs = getLoadMoreViewCount() == 1;
        if (footerWas && !footerIs) notifyItemRemoved(position);
        else if (!footerWas && footerIs) notifyItemInserted(position);
        else if (footerIs) notifyItemChanged(position);
    }

    private void autoLoadMore(int position) {
        if (getLoadMoreViewCount() == 0 || position < getItemCount() - preLoadNumber
                || loadMoreView.getLoadMoreStatus() != SimpleLoadMoreView.STATUS_DEFAULT) return;
        loadMoreView.setLoadMoreStatus(SimpleLoadMoreView.STATUS_LOADING);
        recyclerView.post(loadMoreListener::onLoadMoreRequested);
    }

    /** Builds the holder of the adapter's K type (an inner class gets this adapter as its outer instance). */
    @SuppressWarnings("unchecked")
    private K createHolder(View view) {
        Class<?> type = holderType();
        boolean inner = type.isMemberClass() && !Modifier.isStatic(type.getModifiers());
        try {
            Constructor<?> constructor = inner ? type.getDeclaredConstructor(type.getEnclosingClass(), View.class) : type.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            K holder = (K) (inner ? constructor.newInstance(this, view) : constructor.newInstance(view));
            holder.adapter = this;
            return holder;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
    }

    private Class<?> holderType() {
        for (Class<?> c = getClass(); c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (!(superType instanceof ParameterizedType)) continue;
            for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                if (argument instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) argument)) return (Class<?>) argument;
            }
        }
        return BaseViewHolder.class;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
