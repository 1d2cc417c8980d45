/*
 * Shows a weekly guard ranking in which the top entry uses its own header layout and every other
 * entry uses a common row layout. getItemViewType returns 1 for position 0 and 2 otherwise;
 * onCreateViewHolder branches on that type, and onBindViewHolder branches on the holder class.
 * Both kinds of row show grade, avatar, nickname and intimacy. For the room owner, the header adds
 * the remaining time to its intimacy text, while common rows show it in a separate field. Tapping
 * any row opens the user home page route with that user's id, name and avatar.
 */
package com.quararen.guard;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quararen.base.been.GuardWeekRankBean;
import com.quararen.base.image.ImageLoader;
import com.quararen.base.image.TimeFormatter;
import com.quararen.base.weigdt.DCBTextView;

import java.util.ArrayList;
import java.util.List;

public class GuardWeekRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<GuardWeekRankBean> rankList = new ArrayList<>();
    /**
     * Set once in the constructor; no method here changes it later.
     */
    private boolean isRoomOwner;

    public GuardWeekRankAdapter(Context context, boolean isRoomOwner) {
        this.context = context;
        this.isRoomOwner = isRoomOwner;
    }

    /**
     * Copies the entries so the adapter keeps its own list, then rebinds all rows.
     */
    public void setData(List<GuardWeekRankBean> list) {
        rankList.clear();
        rankList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new FirstViewHolder(LayoutInflater.from(context).inflate(R.layout.item_guard_week_rank_first, parent, false));
        } else {
            return new CommonViewHolder(LayoutInflater.from(context).inflate(R.layout.item_guard_week_rank_common, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The two checks never both match, since each holder is created as exactly one of the two
        // classes.
        if (holder instanceof CommonViewHolder) {
            bindCommonHolder((CommonViewHolder) holder, position);
        }
        if (holder instanceof FirstViewHolder) {
            bindFirstHolder((FirstViewHolder) holder, position);
        }
    }

    private void bindFirstHolder(final FirstViewHolder holder, final int position) {
        holder.levelView.setImageLevel(rankList.get(position).getGrade());
        ImageLoader.instance.loadCenterCrop(context, rankList.get(position).getFace(), holder.avatarView, R.drawable.base_avter_placeholder);
        holder.nameView.setText(rankList.get(position).getNickname());
        // The header layout has no separate time field, so for the owner the formatted remaining
        // time is appended after "  亲密度  |  " in the same text.
        if (isRoomOwner()) {
            holder.relationView.setText(rankList.get(position).getIntimacy() + "  亲密度  |  " + TimeFormatter.formatTime(rankList.get(position).getExpire_time()));
        } else {
            holder.relationView.setText(rankList.get(position).getIntimacy() + "  亲密度");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Concatenating with an empty string turns user_id into a string whatever its
                // type; name and avatar are passed along with it as string extras.
                ARouter.getInstance().build("/userCenter/userhomepage")
                        .withString("user_id", "" + rankList.get(position).getUser_id())
                        .withString("user_name", rankList.get(position).getNickname())
                        .withString("user_face", rankList.get(position).getFace())
                        .navigation();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void bindCommonHolder(CommonViewHolder holder, final int position) {
        holder.levelView.setImageLevel(rankList.get(position).getGrade());
        ImageLoader.instance.loadCenterCrop(context, rankList.get(position).getFace(), holder.avatarView, R.drawable.base_avter_placeholder);
        holder.nameView.setText(rankList.get(position).getNickname());
        holder.relationView.setText(rankList.get(position).getIntimacy() + "  亲密度");
        // Positions 1 and 2, shown as ranks 2 and 3, each get their own color and all later rows
        // share a third; position 0 never binds here because it uses the header layout.
        if (position == 1) {
            holder.numberView.setTextColor(Color.parseColor("#DEA710"));
        } else if (position == 2) {
            holder.numberView.setTextColor(Color.parseColor("#BC9D62"));
        } else {
            holder.numberView.setTextColor(Color.parseColor("#9F9F9F"));
        }
        // The shown rank is 1-based: position 4 displays "5".
        holder.numberView.setText("" + (position + 1));
        // Both visibility states are set because holders are reused between rows with different
        // owners' views.
        if (isRoomOwner()) {
            holder.surplusView.setVisibility(View.VISIBLE);
            holder.surplusView.setText(TimeFormatter.formatTime(rankList.get(position).getExpire_time()));
        } else {
            holder.surplusView.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                ARouter.getInstance().build("/userCenter/userhomepage")
                        .withString("user_id", "" + rankList.get(position).getUser_id())
                        .withString("user_name", rankList.get(position).getNickname())
                        .withString("user_face", rankList.get(position).getFace())
                        .navigation();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private boolean isRoomOwner() {
        return isRoomOwner;
    }

    @Override
    public int getItemCount() {
        return rankList.size();
    }

    class CommonViewHolder extends RecyclerView.ViewHolder {
        ImageView levelView;
        ImageView avatarView;
        TextView nameView;
        TextView relationView;
        DCBTextView numberView;
        TextView surplusView;

        public CommonViewHolder(View itemView) {
            super(itemView);
            numberView = itemView.findViewById(R.id.tv_number);
            avatarView = itemView.findViewById(R.id.tv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            relationView = itemView.findViewById(R.id.tv_relation);
            levelView = itemView.findViewById(R.id.iv_level);
            surplusView = itemView.findViewById(R.id.tv_surplus);
        }
    }

    /**
     * Header holder; unlike CommonViewHolder it has no remaining-time field, which is why
     * bindFirstHolder puts the time into relationView.
     */
    class FirstViewHolder extends RecyclerView.ViewHolder {
        ImageView levelView;
        ImageView avatarView;
        TextView nameView;
        TextView relationView;
        DCBTextView numberView;

        public FirstViewHolder(View itemView) {
            super(itemView);
            numberView = itemView.findViewById(R.id.tv_number);
            avatarView = itemView.findViewById(R.id.tv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            relationView = itemView.findViewById(R.id.tv_relation);
            levelView = itemView.findViewById(R.id.iv_level);
        }
    }
}
