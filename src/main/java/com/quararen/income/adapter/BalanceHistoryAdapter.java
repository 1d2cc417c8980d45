/*
 * Shows a list of balance history entries. Each row gives a time, a figure from getDiamond and
 * getSend followed by 钻石, and a price in 元. The list comes in through the constructor and is kept
 * by reference, so getItemCount follows its current size. The adapter has no method to replace the
 * list.
 */
package com.quararen.income.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quararen.base.been.balance.BalanceHistoryBean;
import com.quararen.income.R;

import java.util.List;

public class BalanceHistoryAdapter extends RecyclerView.Adapter<BalanceHistoryAdapter.BalanceHistoryViewHolder> {
    private List<BalanceHistoryBean> list;
    private Context context;

    public BalanceHistoryAdapter(List<BalanceHistoryBean> mList, Context context) {
        this.list = mList;
        this.context = context;
    }

    @NonNull
    @Override
    public BalanceHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's. The parent is passed
        // with attachToRoot false, so it only supplies layout parameters.
        return new BalanceHistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.income_item_balance_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BalanceHistoryViewHolder holder, int position) {
        holder.createTime.setText(list.get(position).getTime());
        holder.price.setText(list.get(position).getDiamond() + list.get(position).getSend() + "钻石");
        holder.lineNo.setText(list.get(position).getPrice() + "元");
        // A tap marks the row's view selected, and nothing in this adapter clears that flag again.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                holder.itemView.setSelected(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Static, so holders keep no reference to the adapter; they only cache the three text views
     * that onBindViewHolder fills.
     */
    static class BalanceHistoryViewHolder extends RecyclerView.ViewHolder {
        TextView createTime, price, lineNo;

        public BalanceHistoryViewHolder(View itemView) {
            super(itemView);
            createTime = itemView.findViewById(R.id.tv_createtime);
            price = itemView.findViewById(R.id.tv_price);
            lineNo = itemView.findViewById(R.id.tv_lineno);
        }
    }
}
