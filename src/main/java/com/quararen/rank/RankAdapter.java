/*
 * Binds ranking entries to the rows of a RecyclerView. Each row shows a "NO." position, an avatar,
 * the nickname, the gap to the entry ranked above, a gender marker and a level badge. Clicking a
 * row opens the user's home page through ARouter. The list is kept by reference, so the owner
 * changes it in place and then calls notifyDataSetChanged. The kind of badge is fixed at
 * construction by roomType and rankType.
 */
package com.quararen.rank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quararen.base.been.RankBean;
import com.quararen.base.image.ImageLoader;
import com.quararen.base.weigdt.CircleImage;
import com.quararen.base.weigdt.LevelView;
import com.quararen.base.weigdt.SexView;

import java.util.List;

public class RankAdapter extends RecyclerView.Adapter<RankAdapter.ViewHolder> {

    /**
     * The caller's list instance is stored directly, so the caller's clear and addAll calls change
     * what this adapter shows.
     */
    private List<RankBean> rankList;
    private Context context;
    /**
     * Only matters when roomType is not 1: a value of 0 shows the charm level badge, and any other
     * value shows the wealth level badge.
     */
    private int rankType;
    private int roomType;

    public RankAdapter(List<RankBean> mList, Context context, int rankType, int roomType) {
        this.rankList = mList;
        this.context = context;
        this.rankType = rankType;
        this.roomType = roomType;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Inflating against the parent with attachToRoot false keeps the layout params of the row
        // XML and leaves attaching the row to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.rank_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {

        RankBean rankBean = rankList.get(i);
        // the first three entries are shown in the header, so the list starts at number 4
        holder.numberView.setText("NO." + (i + 4));
        ImageLoader.INSTANCE.loadAvatar(context, rankBean.getFace(), holder.iconView);
        holder.contentView.setText(rankBean.getNickname());

        // Shows the gap that the fragment's observer computed before the list was handed over, not
        // the entry's own total.
        holder.totalView.setText(String.valueOf(rankBean.getDistance_total1()));
        holder.sexView.setSeleted(rankBean.getGender() == 1);
        // A new listener is made on every bind and captures this row's bean, so a recycled row
        // always opens the user it shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                ARouter.getInstance().build("/userCenter/userhomepage")
                        .withString("user_id", String.valueOf(rankBean.getUser_id()))
                        .withString("user_name", rankBean.getNickname())
                        .withString("user_face", rankBean.getFace())
                        .navigation();
                NBSActionInstrumentation.onClickEventExit();
            }
        });


        // roomType 1 always shows getLevel() as a charm badge; otherwise rankType picks the charm
        // or wealth level object.
        if (roomType == 1) {
            holder.levelView.setCharmLevel(rankBean.getLevel().getGrade());
        } else {
            if (rankType == 0) {
                holder.levelView.setCharmLevel(rankBean.getNew_charm_level().getGrade());
            } else {
                holder.levelView.setWealthLevel(rankBean.getNew_wealth_level().getGrade());
            }
        }


    }

    @Override
    public int getItemCount() {
        // After the fragment refills the list this counts only entries from fourth place down; it
        // is 0 when three or fewer were loaded.
        return rankList.size();
    }

    /**
     * Looks up the child views once per inflated row so that binding does no findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView numberView;
        CircleImage iconView;
        TextView contentView;
        SexView sexView;
        TextView totalView;
        LevelView levelView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.numberView = itemView.findViewById(R.id.tv_number);
            this.iconView = itemView.findViewById(R.id.tv_icon);
            this.contentView = itemView.findViewById(R.id.tv_content);
            this.sexView = itemView.findViewById(R.id.tv_sex);
            this.totalView = itemView.findViewById(R.id.tv_total);
            this.levelView = itemView.findViewById(R.id.iv_gongxian);

        }
    }

}
