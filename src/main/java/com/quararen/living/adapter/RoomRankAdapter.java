/*
 * Binds room ranking rows from a list the caller supplies, each showing a rank number, avatar,
 * nickname, earning total, gender badge and level. The type given at construction picks which
 * level is shown. A row click builds a UserInfo with that entry's user id and hands it to
 * UserInfoDispatcher.INSTANCE for its listeners. There is no data setter, and the list is kept by
 * reference, so the caller changes it and notifies the adapter itself.
 */
package com.quararen.living.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quararen.base.been.RankBean;
import com.quararen.base.been.UserInfo;
import com.quararen.base.image.ImageLoader;
import com.quararen.base.weigdt.LevelView;
import com.quararen.living.R;
import com.quararen.living.callback.UserInfoDispatcher;

import java.util.List;

public class RoomRankAdapter extends RecyclerView.Adapter<RoomRankAdapter.RoomRankViewHolder> {
    private List<RankBean> rankList;
    private Context context;
    /**
     * 0 shows charm levels; any other value shows wealth levels.
     */
    private int type;


    public RoomRankAdapter(List<RankBean> mList, Context context, int type) {
        this.rankList = mList;
        this.context = context;
        this.type = type;
    }

    @NonNull
    @Override
    public RoomRankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RoomRankViewHolder(LayoutInflater.from(context).inflate(R.layout.chatting_item_room_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RoomRankViewHolder holder, int position) {
        RankBean bean = rankList.get(position);
        // Numbering starts at 4: position 0 shows "4" and position 6 shows "10".
        holder.tvNumber.setText(String.valueOf((position + 4)));

        ImageLoader.INSTANCE.loadImage(context, bean.getFace(),
                holder.ivIcon, R.drawable.base_avter_placeholder);

        holder.tvContent.setText(bean.getNickname());
        holder.tvTotal.setText(bean.getEarning_total());

        holder.itemView.setOnClickListener(v -> {
            UserInfo userInfo = new UserInfo();
            // Reads the entry again by the position captured at bind time rather than reusing
            // bean.
            userInfo.setUser_id(rankList.get(position).getUser_id());
            UserInfoDispatcher.INSTANCE.notifyListeners(userInfo);
        });

        // A gender of 1 gets the male icon and background; any other value, including 0, gets the
        // female ones. Both branches set the badge because rows are recycled.
        if (bean.getGender() == 1) {
            Drawable drawable1 = context.getResources().getDrawable(R.drawable.base_user_symbol_male);
            // setCompoundDrawables draws nothing unless bounds are set, so the bounds are taken
            // from the drawable's minimum size.
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());

            holder.tvAge.setBackgroundResource(R.drawable.base_male_bg);
            holder.tvAge.setCompoundDrawables(drawable1, null, null, null);
        } else {
            Drawable drawable1 = context.getResources().getDrawable(R.drawable.base_user_symbol_female);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());

            holder.tvAge.setBackgroundResource(R.drawable.base_female_bg);
            holder.tvAge.setCompoundDrawables(drawable1, null, null, null);
        }
        // Type 0 selects the charm grade; any other value, such as 1, selects the wealth grade.
        if (type == 0) {
            holder.levelView.setCharmLevel(bean.getCharm_level().getGrade());
        } else {
            holder.levelView.setWealthLevel(bean.getWealth_level().getGrade());
        }

    }

    @Override
    public int getItemCount() {
        return rankList.size();
    }

    static class RoomRankViewHolder extends RecyclerView.ViewHolder {
        TextView tvNumber, tvContent, tvAge, tvTotal;
        ImageView ivIcon;
        LevelView levelView;

        public RoomRankViewHolder(View itemView) {
            super(itemView);
            tvNumber = itemView.findViewById(R.id.tv_number);
            ivIcon = itemView.findViewById(R.id.tv_icon);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvAge = itemView.findViewById(R.id.tv_age);
            tvTotal = itemView.findViewById(R.id.tv_total);
            levelView = itemView.findViewById(R.id.iv_gongxian);
        }
    }

}
