/*
 * Lists prize records, each showing the amount won, the record time and an icon. The adapter keeps
 * its own list: setData replaces it for a fresh load and addData appends for later pages, and each
 * is followed by a full rebind.
 */
package com.quararen.living.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quararen.base.been.LuckRecordBean;
import com.quararen.base.image.ImageLoader;
import com.quararen.living.R;

import java.util.ArrayList;
import java.util.List;

public class LuckRecordAdapter extends RecyclerView.Adapter<LuckRecordAdapter.LuckRecordViewHolder> {
    private List<LuckRecordBean.DataBean> luckList = new ArrayList<>();
    private Context context;

    public LuckRecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is cleared first, so a null argument leaves it empty before addAll throws
     * NullPointerException.
     */
    public void setData(List<LuckRecordBean.DataBean> list) {
        luckList.clear();
        luckList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows, so 15 shown plus 15 more gives 30.
     */
    public void addData(List<LuckRecordBean.DataBean> list) {
        luckList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LuckRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LuckRecordViewHolder(LayoutInflater.from(context).inflate(R.layout.chatting_item_luck_record, null));
    }

    @Override
    public void onBindViewHolder(@NonNull LuckRecordViewHolder holder, int position) {
        // A lucky_price of 500 shows as "中奖500".
        holder.tvGetMoney.setText(String.format("中奖%s", luckList.get(position).getLucky_price()));
        holder.tvTime.setText(luckList.get(position).getCreate_time());

        // Uses the row view's own context rather than the stored one, and the icon goes through
        // ImageLoader.loadNoCache.
        ImageLoader.INSTANCE.loadNoCache(holder.itemView.getContext(), luckList.get(position).getIcon(), holder.ivIcon);
    }

    @Override
    public int getItemCount() {
        return luckList.size();
    }

    class LuckRecordViewHolder extends RecyclerView.ViewHolder {
        TextView tvGetMoney, tvTime;
        ImageView ivIcon;

        public LuckRecordViewHolder(View itemView) {
            super(itemView);
            tvGetMoney = itemView.findViewById(R.id.tv_get_money);
            tvTime = itemView.findViewById(R.id.tv_time);
            ivIcon = itemView.findViewById(R.id.iv_icon);
        }
    }
}
