/*
 * Renders a guard ranking in which the first entry gets its own layout and every later entry a
 * numbered common row. Each row shows a level icon, avatar, nickname and intimacy. When the
 * adapter is built for the room owner, rows also show the guard's expire time. setData replaces
 * the owned list and rebinds all rows. A row click turns the entry's user id into a UserInfo for
 * the registered OnUserClickListener.
 */
package com.quararen.living.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.quararen.living.R;

import java.util.ArrayList;
import java.util.List;

public class GuardRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<GuardWeekRankBean> guardList = new ArrayList<>();
    private Context context;
    /**
     * Fixed at construction; decides whether expire times are shown in both row kinds.
     */
    private boolean isRoomOwner;


    public GuardRankAdapter(Context context, boolean isRoomOwner) {
        this.context = context;
        this.isRoomOwner = isRoomOwner;
    }

    /**
     * ArrayList.addAll copies the element references into the adapter's own list, so later changes
     * to the argument list do not change what is shown.
     */
    public void setData(List<GuardWeekRankBean> list) {
        guardList.clear();
        guardList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // View type 1 is for the top entry and 2 for all others; onCreateViewHolder picks the
        // layout from these values.
        if (position == 0) return 1;
        return 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new FirstViewHolder(LayoutInflater.from(context).inflate(R.layout.chatting_item_guard_rank_first, parent, false));
        }
        return new CommonViewHolder(LayoutInflater.from(context).inflate(R.layout.chatting_item_guard_rank_common, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The two holder classes are unrelated, so at most one bind method runs per call.
        if (holder instanceof CommonViewHolder) bindCommonViewHolder((CommonViewHolder) holder, position);
        if (holder instanceof FirstViewHolder) bindFirstViewHolder((FirstViewHolder) holder, position);
    }

    private void bindFirstViewHolder(FirstViewHolder holder, int position) {
        holder.ivLevel.setImageLevel(guardList.get(position).getGrade());
        ImageLoader.INSTANCE.loadImage(context, guardList.get(position).getFace(),
                holder.ivIcon, R.drawable.base_avter_placeholder);
        holder.tvName.setText(guardList.get(position).getNickname());
        holder.tvName.setTextColor(Color.parseColor("#606266"));
        holder.tvRelation.setTextColor(Color.parseColor("#FFC013"));
        // In the owner view, the top entry with intimacy 120 shows "120  亲密度  |  " followed by the
        // formatted expire time; otherwise it shows only "120  亲密度".
        if (isRoomOwnerView()) {
            holder.tvRelation.setText(guardList.get(position).getIntimacy() + "  亲密度  |  " + TimeFormatter.formatTime(guardList.get(position).getExpire_time()));
        } else {
            holder.tvRelation.setText(guardList.get(position).getIntimacy() + "  亲密度");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (onUserClickListener != null) {
                    UserInfo userInfo = new UserInfo();
                    // user_id is held as a string and parsed here, so a value that is not a
                    // decimal integer throws NumberFormatException inside the click. The position
                    // used is the one captured at bind time.
                    userInfo.setUser_id(Integer.parseInt(guardList.get(position).getUser_id()));
                    onUserClickListener.onUserClick(userInfo);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void bindCommonViewHolder(CommonViewHolder holder, int position) {
        holder.ivLevel.setImageLevel(guardList.get(position).getGrade());
        ImageLoader.INSTANCE.loadImage(context, guardList.get(position).getFace(),
                holder.ivIcon, R.drawable.base_avter_placeholder);
        holder.tvName.setText(guardList.get(position).getNickname());
        holder.tvRelation.setText(guardList.get(position).getIntimacy() + "  亲密度");

        // Colors are set on every bind, as for the first row, so a reused common holder keeps the
        // common palette.
        holder.tvName.setTextColor(Color.parseColor("#1E1E1E"));
        holder.tvRelation.setTextColor(Color.parseColor("#9F9F9F"));
        holder.tvSurplus.setTextColor(Color.parseColor("#9F9F9F"));
        // Positions 1 and 2 (ranks 2 and 3) get their own number colors. Every other row resets to
        // grey, which a recycled holder needs so it does not keep an earlier row's color.
        if (position == 1) {
            holder.tvNum.setTextColor(Color.parseColor("#DEA710"));
        } else if (position == 2) {
            holder.tvNum.setTextColor(Color.parseColor("#BC9D62"));
        } else {
            holder.tvNum.setTextColor(Color.parseColor("#9F9F9F"));
        }
        // The shown rank is position plus one, so position 4 reads "5".
        holder.tvNum.setText(String.valueOf(position + 1));
        // Visibility is set both ways because holders are reused between rows.
        if (isRoomOwnerView()) {
            holder.tvSurplus.setVisibility(View.VISIBLE);
            holder.tvSurplus.setText(TimeFormatter.formatTime(guardList.get(position).getExpire_time()));
        } else {
            holder.tvSurplus.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (onUserClickListener != null) {
                    UserInfo userInfo = new UserInfo();
                    userInfo.setUser_id(Integer.parseInt(guardList.get(position).getUser_id()));
                    onUserClickListener.onUserClick(userInfo);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private boolean isRoomOwnerView() {
        return isRoomOwner;
    }

    @Override
    public int getItemCount() {
        return guardList.size();
    }

    class FirstViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon, ivLevel;
        TextView tvName, tvRelation;

        public FirstViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.tv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvRelation = itemView.findViewById(R.id.tv_relation);
            ivLevel = itemView.findViewById(R.id.iv_level);
        }
    }

    class CommonViewHolder extends RecyclerView.ViewHolder {
        TextView tvNum, tvName, tvRelation, tvSurplus;
        ImageView ivIcon, ivLevel;

        public CommonViewHolder(View itemView) {
            super(itemView);

            tvNum = itemView.findViewById(R.id.tv_num);
            ivIcon = itemView.findViewById(R.id.tv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvRelation = itemView.findViewById(R.id.tv_relation);
            ivLevel = itemView.findViewById(R.id.iv_level);
            tvSurplus = itemView.findViewById(R.id.tv_surplus);
        }
    }

    /**
     * Optional; while it is null, row clicks do nothing beyond the instrumentation enter and exit
     * calls.
     */
    private OnUserClickListener onUserClickListener;

    public void setOnUserClickListener(OnUserClickListener onUserClickListener) {
        this.onUserClickListener = onUserClickListener;
    }

    public interface OnUserClickListener {
        void onUserClick(UserInfo userInfo);
    }

}
