/*
 * Shows one page of gifts in a RecyclerView and lets the user select one of them. The adapter's
 * type field decides the row layout for every row, and onBindViewHolder dispatches to one of three
 * bind methods by holder class. Each bind fills in the name, price, labels and icon, reloading the
 * icon only when its URL changes. A click clears the selection on every item, marks the clicked
 * one, redraws all rows and then informs the listener.
 */
package com.quararen.gift.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinor.asbroom.audiolive.AudioRoomManager;
import com.quararen.base.been.ChatRoomInfo;
import com.quararen.base.been.GiftItemBean;
import com.quararen.base.image.ImageLoader;
import com.quararen.base.image.MoneyFormatter;
import com.quararen.gift.R;
import com.quararen.gift.listener.GiftActionListener;
import com.quararen.gift.view.GiftImageView;

import java.util.ArrayList;
import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Replaced by the constructor argument, so the adapter works on the caller's list itself and
     * selection changes show up in the caller's beans.
     */
    private List<GiftItemBean> items = new ArrayList<>();

    private int type;

    private GiftActionListener listener;

    public GiftAdapter(Context mContext, List<GiftItemBean> datas) {
        this.context = mContext;
        items = datas;
    }

    public List<GiftItemBean> getItems() {
        return items;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setListener(GiftActionListener listener) {
        this.listener = listener;
    }

    /**
     * Every position reports the same type, so all rows of one adapter use the same layout and
     * holder class.
     */
    @Override
    public int getItemViewType(final int position) {

        return getType();
    }

    /**
     * Ids are plain positions, so they shift whenever items are inserted or removed.
     */
    @Override
    public long getItemId(final int position) {
        return position;
    }

    /**
     * Type 2 gets the luck layout, 7 the noble layout and 11 the private gift layout; every other
     * type uses the standard gift layout. Types 11 and the default both use GiftViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int type) {
        if (type == 2) {
            return new LuckViewHolder(LayoutInflater.from(context).inflate(R.layout.gift_item_luck_gift, parent, false));
        }
        if (type == 7) {
            return new NobleViewHolder(LayoutInflater.from(context).inflate(R.layout.gift_item_noble_gift, parent, false));
        }
        if (type == 11) {
            return new GiftViewHolder(LayoutInflater.from(context).inflate(R.layout.gift_item_gift_private, parent, false));
        }
        return new GiftViewHolder(LayoutInflater.from(context).inflate(R.layout.gift_item_gift, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof GiftViewHolder) {
            bindGiftItem((GiftViewHolder) holder, position);
        } else if (holder instanceof LuckViewHolder) {
            bindLuckItem((LuckViewHolder) holder, position);
        } else if (holder instanceof NobleViewHolder) {
            bindNobleItem((NobleViewHolder) holder, position);
        }
    }

    private void bindLuckItem(LuckViewHolder holder, final int position) {
        // Only the selected item animates its icon and shows the double-click hint; unselected
        // rows stop the animation, so a recycled holder does not keep running.
        if (items.get(position).isSelected()) {
            holder.iconView.start();
            holder.doubleClickView.setVisibility(View.VISIBLE);
        } else {
            holder.iconView.stop();
            holder.doubleClickView.setVisibility(View.GONE);
        }

        holder.contentLayout.setSelected(items.get(position).isSelected());


        /**
         * 标签数据
         */
        if (items.get(position).getLabel() != null) {
            holder.labelView.setAdapter(new LabelAdapter(context, items.get(position).getLabel()));
        }

        holder.nameView.setText(items.get(position).getName());
        // The tag holds the URL last loaded into this icon. A fresh holder has a null tag and
        // always loads, while a rebind after notifyDataSetChanged with the same URL skips the
        // reload.
        String url = (String) holder.iconView.getTag();

        String newUrl = items.get(position).getIcon();
        if (null == url || !url.equals(newUrl)) {
            holder.iconView.setTag(newUrl);
            ImageLoader.INSTANCE.loadNoCache(context, items.get(position).getIcon(), holder.iconView);
        }

        // %s formats the price whatever its type.
        holder.priceView.setText(String.format("%s", items.get(position).getPrice()));
        holder.numberView.setVisibility(View.GONE);
        /**
         * 监听器
         */
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (GiftItemBean bean : items) {
                    bean.setSelected(false);
                }

                items.get(position).setSelected(true);
                notifyDataSetChanged();
                if (null != listener) {
                    listener.onGiftClick(items.get(position));
                    listener.onRefresh();
                }
            }
        });

    }

    private void bindNobleItem(NobleViewHolder holder, final int position) {
        // The lock overlay shows for locked items, but the click handler below still selects them.
        if (items.get(position).isLock()) {
            holder.lockView.setVisibility(View.VISIBLE);
        } else {
            holder.lockView.setVisibility(View.GONE);
        }

        holder.contentLayout.setSelected(items.get(position).isSelected());
        /**
         * 监听器
         */
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                for (GiftItemBean bean : items) {
                    bean.setSelected(false);
                }

                items.get(position).setSelected(true);
                notifyDataSetChanged();
                if (null != listener) {
                    listener.onGiftClick(items.get(position));
                    listener.onRefresh();
                }
            }
        });
        /**
         * 标签数据
         */
        if (items.get(position).getLabel() != null) {
            holder.labelView.setAdapter(new LabelAdapter(context, items.get(position).getLabel()));
        }

        holder.nameView.setText(items.get(position).getName());
        String url = (String) holder.iconView.getTag();

        String newUrl = items.get(position).getIcon();
        if (null == url || !url.equals(newUrl)) {
            holder.iconView.setTag(newUrl);
            ImageLoader.INSTANCE.loadNoCache(context, items.get(position).getIcon(), holder.iconView);
        }

        holder.priceView.setText(String.format("%s", items.get(position).getPrice()));
        holder.numberView.setVisibility(View.GONE);

        // Unlike the icon, the rank image is loaded on every bind without the tag check.
        ImageLoader.INSTANCE.loadNoCache(context, items.get(position).getNoble_label(), holder.rankView);
    }

    private void bindGiftItem(GiftViewHolder holder, final int position) {
        if (items.get(position).isSelected()) {
            holder.iconView.start();
        } else {
            holder.iconView.stop();
        }
        holder.contentLayout.setSelected(items.get(position).isSelected());
        // The charm price label is used only for type 0 while a room session exists. The session
        // is cast to ChatRoomInfo, and host charm_type 1 swaps the label list for the single charm
        // text view.
        if (type == 0 && AudioRoomManager.INSTANCE.getRoomSession() != null) {
            if (((ChatRoomInfo) AudioRoomManager.INSTANCE.getRoomSession()).getJoinChatBean().getHost_info().getCharm_type() == 1) {
                holder.labelView.setVisibility(View.GONE);
                holder.dvLabelView.setVisibility(View.VISIBLE);
                // The view is selected when the charm price is 0 or less; for example, a price of
                // 0 gives selected true and a price of 5 gives false.
                if (items.get(position).getCharm_price() > 0) {
                    holder.dvLabelView.setSelected(false);
                } else {
                    holder.dvLabelView.setSelected(true);
                }
                holder.dvLabelView.setText(MoneyFormatter.format(items.get(position).getCharm_price()));
            } else {
                holder.dvLabelView.setVisibility(View.GONE);
                holder.labelView.setVisibility(View.VISIBLE);
                /**
                 * 标签数据
                 */
                if (items.get(position).getLabel() != null) {
                    holder.labelView.setAdapter(new LabelAdapter(context, items.get(position).getLabel()));
                }
            }
        } else {
            holder.labelView.setVisibility(View.VISIBLE);
            holder.dvLabelView.setVisibility(View.GONE);
        }

        holder.nameView.setText(items.get(position).getName());
        String url = (String) holder.iconView.getTag();

        String newUrl = items.get(position).getIcon();
        if (null == url || !url.equals(newUrl)) {
            holder.iconView.setTag(newUrl);
            ImageLoader.INSTANCE.loadNoCache(context, items.get(position).getIcon(), holder.iconView);
        }

        // %d requires getPrice to return an integral value; any other type throws
        // IllegalFormatConversionException here.
        holder.priceView.setText(String.format("%d", items.get(position).getPrice()));
        // Only type 1 shows a stock count: a count of 0 sets the fixed text, and a count of 3
        // shows "×3".
        if (type == 1) {
            if (items.get(position).getNumber() == 0) {
                holder.numberView.setText("送光了");
            } else {
                holder.numberView.setVisibility(View.VISIBLE);
                holder.numberView.setText(String.format("×%d", items.get(position).getNumber()));
            }
        } else {
            holder.numberView.setVisibility(View.GONE);
        }
        /**
         * 监听器
         */
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                for (GiftItemBean bean : items) {
                    bean.setSelected(false);
                }

                items.get(position).setSelected(true);
                notifyDataSetChanged();
                if (null != listener) {
                    listener.onGiftClick(items.get(position));
                    listener.onRefresh();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Views are looked up once per holder. The label list gets a default, vertical
     * LinearLayoutManager, because a RecyclerView shows nothing without a layout manager.
     */
    static class LuckViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView priceView;
        TextView numberView;
        GiftImageView iconView;
        LinearLayout contentLayout;
        RecyclerView labelView;
        ImageView doubleClickView;

        LuckViewHolder(View itemView) {
            super(itemView);
            priceView = itemView.findViewById(R.id.tv_price);
            nameView = itemView.findViewById(R.id.tv_content);
            iconView = itemView.findViewById(R.id.iv_icon);
            contentLayout = itemView.findViewById(R.id.ll_content);
            numberView = itemView.findViewById(R.id.tv_number);
            labelView = itemView.findViewById(R.id.rv_label);
            doubleClickView = itemView.findViewById(R.id.iv_double_click);
            labelView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        }
    }

    /**
     * Same views as the luck holder plus the lock overlay and rank image; the rank image has no
     * URL tag check in bindNobleItem.
     */
    static class NobleViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView priceView;
        TextView numberView;
        GiftImageView iconView;
        LinearLayout contentLayout;
        RecyclerView labelView;
        FrameLayout lockView;
        ImageView rankView;

        NobleViewHolder(View itemView) {
            super(itemView);
            priceView = itemView.findViewById(R.id.tv_price);
            nameView = itemView.findViewById(R.id.tv_content);
            iconView = itemView.findViewById(R.id.iv_icon);
            contentLayout = itemView.findViewById(R.id.ll_content);
            numberView = itemView.findViewById(R.id.tv_number);
            labelView = itemView.findViewById(R.id.rv_label);
            lockView = itemView.findViewById(R.id.fl_lock);
            rankView = (ImageView) itemView.findViewById(R.id.iv_rank);

            labelView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        }
    }

    /**
     * Shared by the standard and private layouts, so both layouts must contain every id looked up
     * here, including iv_dv_label.
     */
    static class GiftViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView priceView;
        TextView numberView;
        GiftImageView iconView;
        LinearLayout contentLayout;
        RecyclerView labelView;

        TextView dvLabelView;


        GiftViewHolder(View itemView) {
            super(itemView);
            priceView = itemView.findViewById(R.id.tv_price);
            nameView = itemView.findViewById(R.id.tv_content);
            iconView = itemView.findViewById(R.id.iv_icon);
            contentLayout = itemView.findViewById(R.id.ll_content);
            numberView = itemView.findViewById(R.id.tv_number);
            labelView = itemView.findViewById(R.id.rv_label);
            dvLabelView = (TextView) itemView.findViewById(R.id.iv_dv_label);
            labelView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        }
    }

}
