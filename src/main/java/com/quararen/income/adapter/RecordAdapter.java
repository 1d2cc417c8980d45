/*
 * Lists cash-out records from a list the adapter owns. setData replaces the items and addData
 * appends them, and each is followed by a full notifyDataSetChanged. Each row shows the amount,
 * the status text and the creation time.
 */
package com.quararen.income.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quararen.base.been.balance.CashOutRecordBean;
import com.quararen.income.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录
 */
public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.RecordViewHolder> {
    /**
     * Indexed by the record's status: 0 shows 审核中, 1 shows 已到账 and 2 shows 已驳回.
     */
    private static final String[] STATUS = {"审核中", "已到账", "已驳回"};
    private final List<CashOutRecordBean.ListBean> list = new ArrayList<>();

    public void setData(List<CashOutRecordBean.ListBean> data) {
        list.clear();
        addData(data);
    }

    public void addData(List<CashOutRecordBean.ListBean> data) {
        // A null page adds nothing, but the view is still notified, so setData(null) leaves an
        // empty list on screen.
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.income_item_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
        CashOutRecordBean.ListBean record = list.get(position);
        // The amount is put between the two words as it is; a money value of 100 shows as 提现100元.
        holder.money.setText("提现" + record.getMoney() + "元");
        holder.status.setText(STATUS[record.getStatus()]);
        holder.time.setText(record.getCreate_time());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class RecordViewHolder extends RecyclerView.ViewHolder {
        TextView money, status, time;

        public RecordViewHolder(View itemView) {
            super(itemView);
            money = itemView.findViewById(R.id.tv_money);
            status = itemView.findViewById(R.id.tv_status);
            time = itemView.findViewById(R.id.tv_time);
        }
    }
}
