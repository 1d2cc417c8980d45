/*
 * Shows gift items as rows in a RecyclerView and tracks which one the user picked. Each bound row
 * shows the item's name, icon, price and a nested list of labels, and a selected item's row is
 * drawn as selected. A click clears the selected flag on every item in the shared list, sets it on
 * the clicked item and rebinds all rows. It then reports the clicked item to the optional listener
 * and asks it to refresh.
 */
package com.quararen.gift.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quararen.base.been.GiftItemBean;
import com.quararen.base.image.ImageLoader;
import com.quararen.gift.R;
import com.quararen.gift.listener.GiftActionListener;
import com.quararen.gift.view.GiftImageView;

import java.util.List;

public class PrivateGiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Kept as the caller's own list, not a copy, so the selection flags written by clicks are
     * visible to the caller.
     */
    private List<GiftItemBean> gifts;
    /**
     * May stay null; clicks then only change the selection.
     */
    private GiftActionListener listener;

    public PrivateGiftAdapter(Context mContext, List<GiftItemBean> datas) {
        this.context = mContext;
        gifts = datas;
    }

    public void setListener(GiftActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new GiftViewHolder(LayoutInflater.from(context).inflate(R.layout.gift_item_gift_private, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindGift((GiftViewHolder) holder, position);
    }

    /**
     * The click handler uses the position captured at bind time, not the holder's current
     * position.
     */
    private void bindGift(GiftViewHolder holder, final int position) {
        // Both branches are needed because holders are recycled: a holder reused from a selected
        // row would otherwise keep its started icon.
        if (gifts.get(position).isSelected()) {
            holder.iconView.start();
        } else {
            holder.iconView.stop();
        }
        holder.contentLayout.setSelected(gifts.get(position).isSelected());
        // The null branch clears labels a recycled holder may still show from an earlier item.
        if (gifts.get(position).getLabel() != null) {
            holder.labelList.setAdapter(new LabelAdapter(context, gifts.get(position).getLabel()));
        } else {
            holder.labelList.setAdapter(null);
        }
        holder.nameView.setText(gifts.get(position).getName());
        ImageLoader.INSTANCE.loadNoCache(context, gifts.get(position).getIcon(), holder.iconView);
        // The %d format needs an integer price, so 520 becomes "520钻".
        holder.priceView.setText(String.format("%d钻", gifts.get(position).getPrice()));
        holder.numberView.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Every item is cleared before the click sets one, and the full rebind updates the
                // row that lost the selection too.
                for (GiftItemBean bean : gifts) {
                    bean.setSelected(false);
                }
                gifts.get(position).setSelected(true);
                notifyDataSetChanged();
                if (listener != null) {
                    // The clicked item is reported before onRefresh is called.
                    listener.onGiftClick(gifts.get(position));
                    listener.onRefresh();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    static class GiftViewHolder extends RecyclerView.ViewHolder {
        TextView priceView;
        TextView nameView;
        GiftImageView iconView;
        LinearLayout contentLayout;
        TextView numberView;
        RecyclerView labelList;

        GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            priceView = itemView.findViewById(R.id.tv_price);
            nameView = itemView.findViewById(R.id.tv_content);
            iconView = itemView.findViewById(R.id.iv_icon);
            contentLayout = itemView.findViewById(R.id.ll_content);
            numberView = itemView.findViewById(R.id.tv_number);
            labelList = itemView.findViewById(R.id.rv_label);
            // Each holder's nested list gets its own vertical layout manager once, when the holder
            // is created.
            labelList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        }
    }
}
