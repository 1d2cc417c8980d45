/*
 * Binds wealth level bands to rows that show a wealth badge and the band name. Every band except
 * the one starting at level 1 also shows an entry-effects preview with the session user's avatar.
 * setData swaps in the caller's list and redraws every row.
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
import com.quararen.base.user.UserSession;
import com.quararen.base.weigdt.EntryEffectsView;
import com.quararen.base.weigdt.LevelView;
import com.quararen.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 财富等级适配器
 */
public class LevelGXAdapter extends RecyclerView.Adapter<LevelGXAdapter.GXViewHolder> {
    private Context context;
    /**
     * Starts empty, so getItemCount is 0 until setData is called.
     */
    private List<LevelBean> levels = new ArrayList<>();

    public LevelGXAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<LevelBean> levels) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list appear
        // only after another notify.
        this.levels = levels;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GXViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.user_item_level_gx, parent, false);
        return new GXViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GXViewHolder holder, int position) {
        holder.levelView.setWealthLevel(levels.get(position).getIconLevel());
        holder.nameView.setText(levels.get(position).getName());
        // Both branches set visibility because holders are recycled. INVISIBLE, unlike GONE, keeps
        // the view's space in the row.
        if (levels.get(position).getIconLevel() == 1) {
            holder.effectsView.setVisibility(View.INVISIBLE);
        } else {
            holder.effectsView.setVisibility(View.VISIBLE);
            holder.effectsView.setAvter(UserSession.INSTANCE.getUserInfo().getFace());
            holder.effectsView.setEntryEffects(levels.get(position).getEntryEffectsId());
            holder.effectsView.setImageLevel(levels.get(position).getIconLevel());
        }
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }


    class GXViewHolder extends RecyclerView.ViewHolder {
        LevelView levelView;
        TextView nameView;
        EntryEffectsView effectsView;

        public GXViewHolder(View itemView) {
            super(itemView);
            levelView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            effectsView = itemView.findViewById(R.id.iv_eev);
        }
    }
}
