/*
 * Feeds a RecyclerView with gift-wall entries, one row per entry showing the gift icon, its name
 * and its count prefixed with "x". The adapter keeps its own list: replaceGifts swaps the contents
 * for a fresh load, and addGifts appends the next batch. Both redraw every row. The context given
 * at construction is reused for every icon load.
 */
package com.quararen.user.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quararen.base.been.GiftWallBean;
import com.quararen.base.image.ImageLoader;
import com.quararen.user.R;

import java.util.ArrayList;
import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.GiftViewHolder> {

    private Context context;
    /**
     * Starts empty so getItemCount reports 0 rows before any data arrives; callers' lists are
     * copied in, not kept.
     */
    private List<GiftWallBean.ListBean> gifts = new ArrayList<>();

    public GiftAdapter(Context mContext) {
        context = mContext;
    }

    /**
     * Clears before copying, so a new load never mixes with old rows.
     */
    public void replaceGifts(List<GiftWallBean.ListBean> data) {
        gifts.clear();
        gifts.addAll(data);
        notifyDataSetChanged();
    }
    /**
     * Appends after existing entries: 20 shown plus a batch of 10 gives 30 rows, all rebound.
     */
    public void addGifts(List<GiftWallBean.ListBean> data) {
        gifts.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row view to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_item_gift_wall, parent, false);
        return new GiftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GiftViewHolder holder, int position) {
        GiftWallBean.ListBean bean = gifts.get(position);
        ImageLoader.instance.loadNoCache(context, bean.getIcon(), holder.icon);
        holder.nameText.setText(bean.getName());
        // A number of 3 is shown as "x3".
        holder.numberText.setText("x" + bean.getNumber());
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    /**
     * Looks up the three row views once per inflated row so binding only sets their content.
     */
    class GiftViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView numberText, nameText;

        public GiftViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.iv_gift_icon);
            numberText = itemView.findViewById(R.id.tv_number);
            nameText = itemView.findViewById(R.id.tv_name);
        }
    }
}
