/*
 * Lists balance history entries, each with a time, a signed diamond amount and a description. The
 * adapter owns its list: setData replaces the contents and addData appends to them, and both copy
 * the elements in and then rebind every row.
 */
package com.quararen.income.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quararen.base.been.balance.PayHistroyBean;
import com.quararen.income.R;

import java.util.ArrayList;
import java.util.List;

public class PayHistroyAdapter extends RecyclerView.Adapter<PayHistroyAdapter.PayHistoryViewHolder> {
    private List<PayHistroyBean> historyList = new ArrayList<>();
    private Context context;

    public PayHistroyAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is cleared before adding, so a null argument leaves it empty and then throws
     * NullPointerException from addAll.
     */
    public void setData(List<PayHistroyBean> list) {
        historyList.clear();
        historyList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows, so 20 loaded plus 20 more gives 40.
     */
    public void addData(List<PayHistroyBean> list) {
        historyList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PayHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PayHistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.income_item_pay_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PayHistoryViewHolder holder, int position) {
        holder.tvTime.setText(historyList.get(position).getCreate_time());
        // Type 1 counts as income, so 50 diamonds shows "+50" with the view selected. Any other
        // type shows "-50" unselected, which lets the layout style the two cases apart. Both
        // branches set the selected flag because rows are recycled.
        if (historyList.get(position).getType() == 1) {
            holder.tvPrice.setText("+" + historyList.get(position).getDiamonds());
            holder.tvPrice.setSelected(true);
        } else {
            holder.tvPrice.setSelected(false);
            holder.tvPrice.setText("-" + historyList.get(position).getDiamonds());
        }
        holder.tvContent.setText(historyList.get(position).getDesc());
    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    static class PayHistoryViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime, tvPrice, tvContent;

        public PayHistoryViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
