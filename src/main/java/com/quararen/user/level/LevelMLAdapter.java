/*
 * Binds charm level bands to rows that show a charm badge and the band name. Unlike the wealth
 * adapter, its rows have no effects view. setData replaces the list and redraws every row.
 */
package com.quararen.user.level;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quararen.base.been.LevelBean;
import com.quararen.base.weigdt.LevelView;
import com.quararen.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 魅力等级
 */
public class LevelMLAdapter extends RecyclerView.Adapter<LevelMLAdapter.MLViewHolder> {
    private Context context;
    /**
     * Empty until setData is called, so no rows show before then.
     */
    private List<LevelBean> levels = new ArrayList<>();

    public LevelMLAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<LevelBean> levels) {
        this.levels = levels;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MLViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.user_item_level_ml, parent, false);
        return new MLViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MLViewHolder holder, int position) {

        // The badge uses the band's first level, for example 6 for the second band.
        holder.levelView.setCharmLevel(levels.get(position).getIconLevel());
        holder.nameView.setText(levels.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }


    class MLViewHolder extends RecyclerView.ViewHolder {
        LevelView levelView;
        TextView nameView;

        public MLViewHolder(View itemView) {
            super(itemView);
            levelView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }
}
