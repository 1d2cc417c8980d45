/*
 * Displays one gift's labels as a list of icons, with one ImageView row per label. The constructor
 * stores the caller's list by reference and does not copy it, so edits to that list show only
 * after the adapter is notified or replaced.
 */
package com.quararen.gift.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quararen.base.been.GiftItemBean;
import com.quararen.base.image.ImageLoader;
import com.quararen.gift.R;

import java.util.ArrayList;
import java.util.List;

public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.LabelViewHolder> {
    /**
     * The constructor replaces this empty list, so the datas argument must not be null, since
     * getItemCount calls size() on it.
     */
    private List<GiftItemBean.Label> labels = new ArrayList<>();
    private Context context;

    public LabelAdapter(Context mContext, List<GiftItemBean.Label> datas) {
        this.context = mContext;
        this.labels = datas;
    }

    @Override
    public LabelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LabelViewHolder(LayoutInflater.from(context).inflate(R.layout.gift_item_label, parent, false));
    }

    @Override
    public void onBindViewHolder(LabelViewHolder holder, int position) {
        // Each bind loads this position's icon into the recycled ImageView and overwrites the
        // image it held for an earlier position.
        ImageLoader.INSTANCE.loadNoCache(context, labels.get(position).getIcon(), holder.icon);
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    static class LabelViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;

        LabelViewHolder(View itemView) {
            super(itemView);
            // The gift_item_label layout must provide an ImageView with id iv_label.
            icon = itemView.findViewById(R.id.iv_label);
        }
    }
}
