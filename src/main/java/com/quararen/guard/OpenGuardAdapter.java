/*
 * Lists guard purchase options as single-choice rows, each showing a name and a price in diamonds.
 * The adapter works on the list it is given rather than a copy, so the selection flags it sets are
 * seen by the list's owner, such as GuardOpenDialog.
 */
package com.quararen.guard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quararen.base.been.OpenGuardBean;

import java.util.List;

public class OpenGuardAdapter extends RecyclerView.Adapter<OpenGuardAdapter.OpenGuardViewHolder> {

    private Context context;
    private List<OpenGuardBean> items;

    public OpenGuardAdapter(Context context, List<OpenGuardBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public OpenGuardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OpenGuardViewHolder(LayoutInflater.from(context).inflate(R.layout.item_open_guard, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OpenGuardViewHolder holder, final int position) {
        holder.titleView.setText(items.get(position).getTrade_name());
        // Price is followed by the unit, so 520 shows as "520钻".
        holder.priceView.setText(items.get(position).getPrice() + "钻");
        // The row view's selected state follows the item's flag on every bind, including for
        // recycled views.
        holder.itemView.setSelected(items.get(position).isSelected());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Clearing every flag first keeps at most one item selected; tapping row 2 while
                // row 1 is selected leaves only row 2 set, and notifyDataSetChanged rebinds all
                // rows so row 1 loses its selected look.
                for (OpenGuardBean item : items) {
                    item.setSelected(false);
                }
                items.get(position).setSelected(true);
                notifyDataSetChanged();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class OpenGuardViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView priceView;

        public OpenGuardViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_content);
            priceView = itemView.findViewById(R.id.tv_price);
        }
    }
}
