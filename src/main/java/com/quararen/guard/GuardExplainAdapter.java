/*
 * Fills a fixed three-row list of guard perks: a badge row, a gift row and a popularity-bonus row.
 * setGrade stores the grade and whether the user has joined, then rebinds every row. bindItem
 * chooses each row's text and icon by position. For a joined user the badge and gift drawables get
 * level grade + 1; otherwise they get level 0, so the drawable level selects which picture is
 * drawn.
 */
package com.quararen.guard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GuardExplainAdapter extends RecyclerView.Adapter<GuardExplainAdapter.ExplainViewHolder> {

    private Context context;
    private int level;
    private boolean isJoinGuard;

    public GuardExplainAdapter(Context context) {
        this.context = context;
    }

    /**
     * Until this is called, level is 0 and isJoinGuard is false, so the rows bind as for a user
     * who has not joined.
     */
    public void setGrade(int grade, boolean isJoinGuard) {
         this.level = grade;
         this.isJoinGuard = isJoinGuard;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ExplainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExplainViewHolder(LayoutInflater.from(context).inflate(R.layout.item_guard_expaln, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ExplainViewHolder holder, final int position) {
        bindItem(holder, position);
    }

    private void bindItem(ExplainViewHolder holder, final int position) {
        String text = "";
        if (isJoinGuard) {
            if (position == 0) {
                text = "专属勋章";
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.base_bg_level_guard_icon));
                // Grade 2 gives drawable level 3. The not-joined branch uses level 0, so for
                // grades 0 and up the two cases never share a level.
                holder.icon.setImageLevel(level + 1);
            }
            if (position == 1) {
                text = "专属礼物";
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.base_bg_level_guard_gift));
                holder.icon.setImageLevel(level + 1);
            }
        } else {
            if (position == 0) {
                text = "专属勋章";
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.base_bg_level_guard_icon));
                holder.icon.setImageLevel(0);
            }
            if (position == 1) {
                text = "专属礼物";
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.base_bg_level_guard_gift));
                holder.icon.setImageLevel(0);
            }
        }
        // Row 2 is the same whether or not the user joined; it uses a plain resource, so no level
        // is applied.
        if (position == 2) {
            text = "人气加成";
            holder.icon.setImageResource(R.drawable.icon_guard_explain_other);
        }
        // Text stays empty only for a position outside 0 to 2, which getItemCount rules out.
        holder.title.setText(text);
    }

    @Override
    public int getItemCount() {
        // The row count is fixed and does not depend on any data list.
        return 3;
    }

    class ExplainViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon;

        public ExplainViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_content);
            icon = itemView.findViewById(R.id.iv_icon);
        }
    }
}
