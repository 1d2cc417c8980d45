/*
 * Lists plain strings and hands the clicked string to a TextListener. The canSelect flag passed at
 * construction picks one row layout for the whole list, because getItemViewType ignores position.
 * A click changes no adapter state, and the listener decides what follows.
 */
package com.quararen.gift.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quararen.gift.R;
import com.quararen.gift.listener.TextListener;

import java.util.ArrayList;
import java.util.List;

public class SpinerAdapter extends RecyclerView.Adapter<SpinerAdapter.ItemViewHolder> {

    private Context context;
    /**
     * The constructor replaces this list with the caller's list, held by reference, so a caller
     * that edits it must notify the adapter.
     */
    private List<String> items = new ArrayList<>();
    private TextListener itemClickListener;
    /**
     * This flag is fixed for the adapter's lifetime because it has no setter.
     */
    private boolean canSelect = false;

    public SpinerAdapter(Context mContext, List<String> datas, boolean canSelected) {
        this.context = mContext;
        this.items = datas;
        this.canSelect = canSelected;
    }

    public void setItemClickListener(TextListener spinerItemClickListener) {
        this.itemClickListener = spinerItemClickListener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // viewType 1 (canSelect true) inflates the user-row layout; any other value, which in
        // practice is 2, inflates the number-row layout. Both layouts need a tv_content TextView.
        if (viewType == 1) {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.gift_item_spiner_user, viewGroup, false));
        }
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.gift_item_spiner_num, viewGroup, false));
    }

    @Override
    public int getItemViewType(int position) {
        if (canSelect) {
            return 1;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {
        holder.contentView.setText(items.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // If no listener was set through setItemClickListener, a click does nothing. The
                // string passed is read at click time from the position captured at bind.
                if (itemClickListener != null) {
                    itemClickListener.onResult(items.get(position));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView contentView;
        TextView checkView;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_content);
            checkView = itemView.findViewById(R.id.tv_check);
        }
    }
}
