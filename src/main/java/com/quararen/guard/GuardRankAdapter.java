/*
 * Shows a ranked list of guard users with avatar, name, intimacy, a rank badge and, for the room
 * owner, the remaining guard time. setData copies the entries into the adapter's own list, so
 * later changes to the caller's list only appear after another setData call. Tapping a row builds
 * a UserInfo holding just the user id. That UserInfo goes to the UserSelectListener when one is
 * set.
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

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quararen.base.been.GuardWeekRankBean;
import com.quararen.base.been.UserInfo;
import com.quararen.base.image.ImageLoader;
import com.quararen.base.image.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

public class GuardRankAdapter extends RecyclerView.Adapter<GuardRankAdapter.RankViewHolder> {

    private Context context;
    private List<GuardWeekRankBean> rankList = new ArrayList<>();
    private boolean isRoomOwner;
    private UserSelectListener listener;

    public GuardRankAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces all rows and the owner flag together, then rebinds everything; the owner flag
     * decides whether each row's remaining-time field is shown.
     */
    public void setData(List<GuardWeekRankBean> list, boolean isRoomOwner) {
        this.isRoomOwner = isRoomOwner;
        rankList.clear();
        rankList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RankViewHolder(LayoutInflater.from(context).inflate(R.layout.item_guard_rank_common, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RankViewHolder holder, final int position) {
        bindItem(holder, position);
    }

    private void bindItem(RankViewHolder holder, final int position) {
        // The grade is used as-is as the drawable level of the level icon.
        holder.levelView.setImageLevel(rankList.get(position).getGrade());
        ImageLoader.instance.loadCenterCrop(context, rankList.get(position).getFace(), holder.avatarView, R.drawable.base_avter_placeholder);
        holder.nameView.setText(rankList.get(position).getNickname());
        // Two spaces separate the number from the label, so intimacy 120 shows as "120  亲密度".
        holder.relationView.setText(rankList.get(position).getIntimacy() + "  亲密度");
        // The badge level is 1-based: the row at position 0 gets level 1, position 4 gets level 5.
        holder.numberView.setImageLevel(position + 1);
        // Visibility is set in both branches because a recycled holder may still carry the other
        // state.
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
                if (listener != null) {
                    UserInfo userInfo = new UserInfo();
                    // user_id is held as a string and parsed to an int here, so "1024" becomes
                    // 1024; position is the value captured when the row was bound.
                    userInfo.setUser_id(Integer.parseInt(rankList.get(position).getUser_id()));
                    listener.onUserSelected(userInfo);
                }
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

    class RankViewHolder extends RecyclerView.ViewHolder {
        ImageView levelView;
        ImageView avatarView;
        TextView nameView;
        TextView relationView;
        ImageView numberView;
        TextView surplusView;

        public RankViewHolder(View itemView) {
            super(itemView);
            numberView = itemView.findViewById(R.id.iv_number);
            avatarView = itemView.findViewById(R.id.tv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            relationView = itemView.findViewById(R.id.tv_relation);
            levelView = itemView.findViewById(R.id.iv_level);
            surplusView = itemView.findViewById(R.id.tv_surplus);
        }
    }

    public interface UserSelectListener {
        void onUserSelected(UserInfo userInfo);
    }
}
