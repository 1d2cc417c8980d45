/*
 * Shows the entry rows of one month inside an expanded BalanceAdapter row: time, cash, the money
 * figure with a plus sign in front, and a percent value. Every row is inflated from the same
 * layout, which has its own title bar. Binding hides that bar on every row but the first, so the
 * titles appear once as a header. setData replaces the backing list and redraws everything, and
 * the list starts empty, so a row that was never opened counts zero items.
 */
package com.quararen.income.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quararen.base.been.balance.IncomeHistoryBean;
import com.quararen.income.R;

import java.util.ArrayList;
import java.util.List;

public class BalanceOpenAdapter extends RecyclerView.Adapter<BalanceOpenAdapter.BalanceOpenViewHolder> {

    private List<IncomeHistoryBean.ListBeanX.ListBean> data = new ArrayList<>();

    /**
     * Keeps the caller's list by reference. BalanceAdapter passes a new empty list when a month
     * has no entries.
     */
    public void setData(List<IncomeHistoryBean.ListBeanX.ListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public BalanceOpenViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.income_item_balance_open,parent,false);
        return new BalanceOpenViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BalanceOpenViewHolder holder, int position) {
        // only the first row shows the column titles
        if (position == 0){
           holder.titleLayout.setVisibility(View.VISIBLE);
        }else {
            holder.titleLayout.setVisibility(View.GONE);
        }
        // getCash fills the profit column and getMoney the money column, whatever the header
        // state.
        holder.time.setText(data.get(position).getTime());
        holder.profit.setText(data.get(position).getCash());
        // The plus sign goes in front of the value as given; for example, a money value of 12.5
        // shows as +12.5.
        holder.money.setText("+" + data.get(position).getMoney());
        holder.percent.setText(data.get(position).getPercent());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Non-static holder that caches the four value views and the title bar that onBindViewHolder
     * toggles by position.
     */
    class BalanceOpenViewHolder extends RecyclerView.ViewHolder {
        private TextView time;
        private TextView profit;
        private TextView percent;
        private TextView money;
        private LinearLayout titleLayout;

        public BalanceOpenViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.tv_time);
            profit = itemView.findViewById(R.id.tv_profit);
            percent = itemView.findViewById(R.id.tv_percent);
            money = itemView.findViewById(R.id.tv_money);
            titleLayout = itemView.findViewById(R.id.ll_title);
        }
    }
}
