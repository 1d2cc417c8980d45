/*
 * RecyclerView adapter for entry-effect items that previews each effect and tracks which one is
 * selected. A full bind draws either an SVGA effect or a head-and-body view, using the session
 * user's face, nickname and wealth grade. It also reports an already-selected item to the
 * listener. A tap leaves only the tapped item selected, calls the listener's onItemSelected and
 * then onItemApplied, and refreshes every row with a "select" payload. The three-argument
 * onBindViewHolder handles that payload by updating only the selected state, so the effect views
 * are not rebuilt.
 */
package com.quararen.user.dress;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quararen.base.been.OwnAdressBean;
import com.quararen.base.user.UserSession;
import com.quararen.base.weigdt.EntryEffectsView;
import com.quararen.user.R;

import java.util.ArrayList;
import java.util.List;

public class EntryEffectsDressAdapter extends RecyclerView.Adapter<EntryEffectsDressAdapter.EntryViewHolder> {

    /**
     * Owned by the adapter; setItems copies into it, so the caller's list can change later without
     * affecting the rows.
     */
    private List<OwnAdressBean.ListBean> items = new ArrayList<>();
    EntrySelectedListener selectedListener;
    private Context context;

    public EntryEffectsDressAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list makes addAll throw; an empty one clears the rows.
     */
    public void setItems(List<OwnAdressBean.ListBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public EntryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.user_item_dress_entry_effects, parent, false);
        return new EntryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EntryViewHolder holder, int position, @NonNull List<Object> payloads) {
        // No payload means a full rebind; the base implementation forwards it to the two-argument
        // onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }

        for (Object obj : payloads) {
            // Payloads are matched by their string form, so any object whose toString() is
            // "select" updates only the row's selected state.
            if (obj.toString().equals("select")) {
                holder.itemView.setSelected(items.get(position).isSelected());
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull EntryViewHolder holder, int position) {
        holder.nameText.setText(items.get(position).getName());


        // An item with an SVGA effect URL plays it; any other item is shown as a head image plus
        // body image, with the user's avatar and the item's level icon.
        if (!TextUtils.isEmpty(items.get(position).getEffect_svga())) {
            holder.effectsView.playSvgaEffect(items.get(position).getEffect_svga(), UserSession.INSTANCE.getUserInfo().getFace(), UserSession.INSTANCE.getUserInfo().getNickname() + "", UserSession.INSTANCE.getUserInfo().getWealth_level().getGrade());
        } else {
            holder.effectsView.setVisibility(View.VISIBLE);
            holder.effectsView.setAvter(UserSession.INSTANCE.getUserInfo().getFace());
            holder.effectsView.setImageLevel(items.get(position).getIconLevel());
            holder.effectsView.showHeadAndBody(items.get(position).getHead_img(), items.get(position).getImg());
        }


        holder.itemView.setSelected(items.get(position).isSelected());


        // Runs on every full bind, so the listener can hear about the same selected item more than
        // once, such as on first display and whenever the row is bound again.
        if (items.get(position).isSelected()) {
            if (selectedListener != null) {
                selectedListener.onItemSelected(items.get(position));
            }
        }
        // position is captured at bind time. The payload refresh below does not replace this
        // handler, which stays correct because the list only changes through setItems, and that
        // rebinds every row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                for (OwnAdressBean.ListBean bean : items) {
                    bean.setSelected(false);
                }
                items.get(position).setSelected(true);

                // Unlike the bind path, these calls have no null check, so a listener must be set
                // before any row can be tapped.
                selectedListener.onItemSelected(items.get(position));
                selectedListener.onItemApplied(items.get(position));
                // Every row is refreshed because the previously selected index is not stored; the
                // "select" payload limits each refresh to the selected flag.
                notifyItemRangeChanged(0, items.size(), "select");
                NBSActionInstrumentation.onClickEventExit();
            }
        });


    }

    public void setOnSelectedListener(EntrySelectedListener selectedListener) {
        this.selectedListener = selectedListener;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Inner (non-static) class, so each holder keeps a reference to its adapter.
     */
    class EntryViewHolder extends RecyclerView.ViewHolder {
        EntryEffectsView effectsView;
        TextView nameText;


        public EntryViewHolder(@NonNull View itemView) {
            super(itemView);
            effectsView = itemView.findViewById(R.id.tv_jctx);
            nameText = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface EntrySelectedListener {
        void onItemSelected(OwnAdressBean.ListBean item);

        void onItemApplied(OwnAdressBean.ListBean bean);
    }
}
