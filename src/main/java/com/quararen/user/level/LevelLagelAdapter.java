/*
 * Fills a fixed list of six rows with text labels. Positions 0, 1 and 2 each get their own label,
 * and every later position shares one placeholder label; the adapter holds no data of its own.
 */
package com.quararen.user.level;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quararen.user.R;

public class LevelLagelAdapter extends RecyclerView.Adapter<LevelLagelAdapter.LegalViewHolder> {
    private Context context;

    @NonNull
    @Override
    public LegalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is taken from the parent each time a holder is created, so the adapter needs
        // none at construction.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.user_item_level_legal, parent, false);
        return new LegalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LegalViewHolder holder, int position) {
        if (position == 0) {
            holder.nameView.setText("身份标识");
        } else if (position == 1) {
            holder.nameView.setText("进场特效");
        } else if (position == 2) {
            holder.nameView.setText("专属座位框");
        } else {
            holder.nameView.setText("敬请期待");
        }
    }

    @Override
    public int getItemCount() {
        // Hard-coded count; rows 3 to 5 all fall through to the else branch and get the
        // placeholder label.
        return 6;
    }


    class LegalViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;

        public LegalViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }
}
