/*
 * Shows a ranking list in a RecyclerView, with one row per RankBean and one extra footer row after
 * the last entry. setRankList replaces the data and refreshes the list. setRankType decides
 * whether position 0 uses a highlighted first-place layout, and whether the footer is shown and
 * opens a RuleDialog when tapped. getItemViewType maps positions to three layouts,
 * onCreateViewHolder inflates them, and onBindViewHolder sends each holder to its bind routine.
 * Row taps go to the optional OnItemClickListener with that row's RankBean.
 */
package com.quararen.living.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quararen.base.been.RankBean;
import com.quararen.base.image.ImageLoader;
import com.quararen.living.R;
import com.quararen.living.dialog.RuleDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @content: 房间主播魅力值排行榜
 */
public class RoomRankAnchorCharmAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Adapter-owned copy of the ranking; the footer row sits at index rankList.size(), one past
     * the last entry.
     */
    private List<RankBean> rankList = new ArrayList<>();
    private Context context;
    /**
     * Read by getItemViewType and the footer binding; 1 turns on the first-place layout, and 0 or
     * 1 shows the footer.
     */
    private int rankType;


    public RoomRankAnchorCharmAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only stores the value and does not notify, so it takes effect on the next refresh; call it
     * before setRankList so the new type is used when that list is bound.
     */
    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * show until this is called again; a null argument throws from addAll.
     */
    public void setRankList(List<RankBean> rankList) {
        this.rankList.clear();
        this.rankList.addAll(rankList);
        notifyDataSetChanged();
    }

    /**
     * Example with three entries and rankType 1: position 0 gets type 1, positions 1 and 2 get
     * type 2, and position 3 gets footer type 3. With any other rankType, position 0 is an
     * ordinary type 2 row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            // rank type 1 shows the highlighted first item
            if (1 == rankType) {
                return 1;
            } else {
                return 2;
            }
        } else if (position == rankList.size()) {
            return 3;
        } else {
            return 2;
        }
    }

    /**
     * Any view type other than 1 or 3 falls back to the regular row layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new FirstViewHolder(LayoutInflater.from(context).inflate(R.layout.chatting_item_anchor_charm_first, parent, false));
        } else if (viewType == 3) {
            return new FooterViewHolder(LayoutInflater.from(context).inflate(R.layout.chatting_item_anchor_charm_foot, parent, false));
        } else {
            return new NormalViewHolder(LayoutInflater.from(context).inflate(R.layout.chatting_item_anchor_charm, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NormalViewHolder) {
            bindNormalViewHolder((NormalViewHolder) holder, position);
        }
        if (holder instanceof FirstViewHolder) {
            bindFirstViewHolder((FirstViewHolder) holder, position);
        }
        if (holder instanceof FooterViewHolder) {
            // For other rank types the footer is made INVISIBLE rather than GONE, so it keeps its
            // space but shows nothing and gets no click handler in this pass.
            if ((0 == rankType) || (1 == rankType)) {
                ((FooterViewHolder) holder).itemView.setVisibility(View.VISIBLE);
                ((FooterViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The enter and exit calls bracket the handler body for the
                        // instrumentation library, so the dialog opening is recorded between them.
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        RuleDialog ruleDialog = new RuleDialog(context);
                        ruleDialog.show();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            } else {
                ((FooterViewHolder) holder).itemView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Binds the highlighted first-place row: the background's selected state follows the room
     * status, the face loads without cache, and the name's selected state marks gender 1, letting
     * the layouts' state-dependent styling change the look.
     */
    private void bindFirstViewHolder(FirstViewHolder holder, int position) {
        holder.bgImage.setSelected(rankList.get(position).isRoom_status());
        ImageLoader.INSTANCE.loadNoCache(context, rankList.get(position).getFace(), holder.iconImage);
        holder.nameText.setText(rankList.get(position).getNickname());
        holder.nameText.setSelected(rankList.get(position).getGender() == 1 ? true : false);

        // The lambda captures the position at bind time and reports that RankBean to the listener,
        // if one is set.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(rankList.get(position));
            }
        });


    }

    /**
     * Fills a regular row; its rank number is position + 1, so position 0 shows "1".
     */
    private void bindNormalViewHolder(NormalViewHolder holder, int position) {
        ImageLoader.INSTANCE.loadNoCache(context, R.drawable.chatting_room_online_icon, holder.onlineImage);
        ImageLoader.INSTANCE.loadCircle(context, rankList.get(position).getFace(), holder.iconImage, R.drawable.base_avter_placeholder);
        holder.nameText.setText(rankList.get(position).getNickname());
        holder.nameText.setSelected(rankList.get(position).getGender() == 1 ? true : false);
        // playingLayout is shown only while the room status is true, and is removed from layout
        // (GONE) otherwise.
        if (rankList.get(position).isRoom_status() == true) {
            holder.playingLayout.setVisibility(View.VISIBLE);
        } else {
            holder.playingLayout.setVisibility(View.GONE);
        }
        holder.charmText.setText(rankList.get(position).getEarning_total());
        // Positions 0, 1 and 2 each get their own rank color, and all later positions share a
        // fourth; for example, position 2 shows "3" in the third color and position 5 shows "6" in
        // the shared one.
        if (position == 0) {
            holder.rankText.setTextColor(Color.parseColor("#FFC832"));
        } else if (position == 1) {
            holder.rankText.setTextColor(Color.parseColor("#DEA710"));
        } else if (position == 2) {
            holder.rankText.setTextColor(Color.parseColor("#BC9D62"));
        } else {
            holder.rankText.setTextColor(Color.parseColor("#9F9F9F"));
        }
        holder.rankText.setText(String.valueOf(position + 1));
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(rankList.get(position));
            }
        });
    }

    /**
     * An empty list yields zero rows, so no lone footer appears; otherwise one footer row is
     * added, so 10 entries give 11 rows.
     */
    @Override
    public int getItemCount() {
        return rankList.size() == 0 ? 0 : rankList.size() + 1;
    }

    /**
     * Holds a regular row's views, looked up once when the row is inflated.
     */
    class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView rankText;
        ImageView iconImage;
        TextView nameText;
        TextView charmText;
        LinearLayout playingLayout;
        ImageView onlineImage;

        public NormalViewHolder(View itemView) {
            super(itemView);
            rankText = itemView.findViewById(R.id.tv_num);
            iconImage = itemView.findViewById(R.id.tv_icon);
            nameText = itemView.findViewById(R.id.tv_name);
            playingLayout = itemView.findViewById(R.id.tv_playing);
            charmText = itemView.findViewById(R.id.tv_charm);
            onlineImage = itemView.findViewById(R.id.iv_online);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView ruleText;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ruleText = itemView.findViewById(R.id.tv_rule);

        }
    }

    class FirstViewHolder extends RecyclerView.ViewHolder {
        ImageView iconImage;
        TextView nameText;
        ImageView bgImage;

        public FirstViewHolder(View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.tv_icon);
            nameText = itemView.findViewById(R.id.tv_name);
            bgImage = itemView.findViewById(R.id.iv_bg);
        }
    }

    /**
     * Optional; while null, row taps do nothing.
     */
    private OnItemClickListener itemClickListener;


    public interface OnItemClickListener {
        void onItemClick(RankBean data);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

}
