/*
 * Shows a list of goods to buy, each row with a price, a second amount and an optional bonus
 * label, and keeps at most one item selected. The selection lives in the GoodsBean objects
 * themselves. A row click clears every bean's flag, sets the clicked one, reports it to the
 * listener and rebinds all rows, so each view's selected state follows its bean. The list is the
 * caller's own instance, so changes the caller makes to it show only after a notify call.
 */
package com.quararen.income.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quararen.base.been.GoodsBean;
import com.quararen.income.R;

import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.GoodsViewHolder> {
    /**
     * Held by reference, not copied; the click handler changes the selected flag on these same
     * beans.
     */
    private List<GoodsBean> goodsList;
    private Context context;

    private OnSelectedGoodsListener onSelectedGoodsListener;

    public void setOnSelectedGoodsListener(OnSelectedGoodsListener l) {
        this.onSelectedGoodsListener = l;
    }

    public GoodsAdapter(List<GoodsBean> mList, Context context) {
        this.goodsList = mList;
        this.context = context;
    }

    @NonNull
    @Override
    public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.income_item_pay_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsViewHolder holder, int position) {
        // A pay_money of 6 shows as "¥ 6".
        holder.tvPrice.setText(String.format("¥ %s", goodsList.get(position).getPay_money()));
        holder.tvPriceMoney.setText(goodsList.get(position).getPrice());
        // Selected state is set on every bind so a recycled row never keeps the highlight of an
        // earlier item.
        holder.itemView.setSelected(goodsList.get(position).isSelected());
        // A send of 0 hides the bonus label, while 10 shows "加送10". Both branches set visibility
        // because rows are reused.
        if (goodsList.get(position).getSend() == 0) {
            holder.tvGive.setVisibility(View.GONE);
        } else {
            holder.tvGive.setVisibility(View.VISIBLE);
            holder.tvGive.setText("加送" + goodsList.get(position).getSend());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Clearing all flags first keeps the selection single: with A selected and B
                // clicked, A ends false and B true.
                for (GoodsBean goodsBean : goodsList) {
                    goodsBean.setSelected(false);
                }
                goodsList.get(position).setSelected(true);

                if (onSelectedGoodsListener != null) {
                    onSelectedGoodsListener.onGoodsSelected(goodsList.get(position));
                }

                // The full rebind repaints both the previously selected row and the new one.
                notifyDataSetChanged();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        TextView tvPriceMoney, tvPrice, tvGive;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            tvPriceMoney = itemView.findViewById(R.id.tv_price_money);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvGive = itemView.findViewById(R.id.tv_give);
        }
    }

    public interface OnSelectedGoodsListener {
        void onGoodsSelected(GoodsBean goodsBean);
    }

}
