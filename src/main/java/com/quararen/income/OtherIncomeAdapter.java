/*
 * RecyclerView adapter for PayHistroyBean rows showing a time, a signed amount and a description;
 * callers swap the whole list or append a page, and each change redraws every row.
 */
package com.quararen.income;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quararen.base.been.balance.PayHistroyBean;

import java.util.ArrayList;
import java.util.List;

public class OtherIncomeAdapter extends RecyclerView.Adapter<OtherIncomeAdapter.ItemHolder> {
    private Context context;
    /**
     * Owned by the adapter; the passed lists are copied in by addAll, so later changes to them are
     * not seen.
     */
    private List<PayHistroyBean> items = new ArrayList<>();

    public OtherIncomeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Used for the first page or a refresh; clearing first drops rows from earlier pages.
     */
    public void replaceItems(List<PayHistroyBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }


    /**
     * Adds a later page after the existing rows; duplicates from the source are kept as they are.
     */
    public void appendItems(List<PayHistroyBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.income_item_other_income, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        holder.timeView.setText(items.get(position).getCreate_time());
        holder.priceView.setSelected(true);
        // The amount is always prefixed with + and suffixed with 元, e.g. money 12.5 shows +12.5元.
        holder.priceView.setText("+" + items.get(position).getMoney()+"元");
        holder.contentView.setText(items.get(position).getDesc());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView timeView;
        TextView priceView;
        TextView contentView;

        public ItemHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
