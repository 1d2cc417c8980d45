/*
 * Lists income history by month. Each row shows a month and its total in 元, and a tap expands it
 * into a nested list of that month's entries. Every view holder owns its own BalanceOpenAdapter
 * and nested RecyclerView, and onBindViewHolder puts the row back to collapsed on each bind. The
 * open icon's activated flag records the state: activated means collapsed. The click listener
 * flips the flag and swaps the icon drawable and the nested list's visibility to match.
 */
package com.quararen.income.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quararen.base.been.balance.IncomeHistoryBean;
import com.quararen.income.R;

import java.util.ArrayList;
import java.util.List;

public class BalanceAdapter extends RecyclerView.Adapter<BalanceAdapter.BalanceViewHolder> {
    /**
     * Starts as an empty list, so getItemCount returns 0 before the first setData.
     */
    private List<IncomeHistoryBean.ListBeanX> data = new ArrayList<>();
    private Context context;

    public BalanceAdapter(Context mContext){
        context = mContext;
    }

    /**
     * Keeps the caller's list by reference instead of copying it, and redraws every row.
     */
    public void setData(List<IncomeHistoryBean.ListBeanX> data) {
        this.data = data;
        notifyDataSetChanged();
    }



    @NonNull
    @Override
    public BalanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.income_item_balance,parent,false);
        return new BalanceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BalanceViewHolder holder, int position) {
       holder.time.setText(data.get(position).getMonth());
       holder.total.setText(data.get(position).getCash() + "元");

       // A recycled holder may still be expanded from the month it showed before, so each bind
       // resets it to collapsed.
       holder.openIcon.setActivated(true);
       holder.profitList.setVisibility(View.GONE);

       // setAdapter registers the nested RecyclerView as an observer of the adapter, so
       // hasObservers is false only on this holder's first bind. Later binds only refresh the
       // adapter that is already attached.
       if (!holder.openAdapter.hasObservers()){
           holder.profitList.setAdapter(holder.openAdapter);
       }else {
           holder.openAdapter.notifyDataSetChanged();
       }


       holder.itemView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               NBSActionInstrumentation.onClickEventEnter(v, this);
               if (holder.openIcon.isActivated()){
                   holder.openIcon.setActivated(false);
                   holder.openIcon.setBackgroundResource(R.drawable.income_profit_open);
                   holder.profitList.setVisibility(View.VISIBLE);
                   // The holder never sets a layout manager when it is created, so one is set here
                   // each time the row opens.
                   holder.profitList.setLayoutManager(new LinearLayoutManager(context));
                   // A null or empty month hands the nested adapter an empty list, so that adapter
                   // always holds a non-null list.
                   if (data.get(position).getList() == null || data.get(position).getList().size() == 0){
                       holder.openAdapter.setData(new ArrayList<>());
                       // The early return skips the exit call at the end, so the exit call is made
                       // here as well.
                       NBSActionInstrumentation.onClickEventExit();
                       return;
                  }
                   holder.openAdapter.setData(data.get(position).getList());
               }else {
                   holder.openIcon.setActivated(true);
                   holder.openIcon.setBackgroundResource(R.drawable.income_profit_retract);
                   holder.profitList.setVisibility(View.GONE);
               }
               NBSActionInstrumentation.onClickEventExit();
           }
       });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class BalanceViewHolder extends RecyclerView.ViewHolder {
        private TextView time;
        private TextView total;
        private ImageView openIcon;
        private RecyclerView profitList;
        private BalanceOpenAdapter openAdapter;

        public BalanceViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.tv_time);
            total = itemView.findViewById(R.id.tv_total);
            openIcon = itemView.findViewById(R.id.iv_open);
            profitList = itemView.findViewById(R.id.rv_profit_info);
            openAdapter = new BalanceOpenAdapter();

        }
    }
}
