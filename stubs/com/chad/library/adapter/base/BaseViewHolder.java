/* Replacement for BaseRecyclerViewAdapterHelper 2.x's BaseViewHolder (2.x is not served): a holder that sets text and registers child views whose clicks go to the adapter's OnItemChildClickListener. */
package com.chad.library.adapter.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    BaseQuickAdapter<?, ?> adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        ((TextView) itemView.findViewById(viewId)).setText(value);
        return this;
    }

    public BaseViewHolder addOnClickListener(int viewId) {
        View child = itemView.findViewById(viewId);
        if (child != null) {
            child.setOnClickListener(v -> {
                if (adapter != null) adapter.onChildClick(this, v);
            });
        }
        return this;
    }
}
