/*
 * RecyclerView adapter for the first page's dress items. Each row shows a name and an animated
 * icon: img when getHave() is 1, otherwise img_gray. A tap clears every item's flag, selects the
 * tapped item and tells the listener. It then rebinds the whole list with notifyDataSetChanged.
 * During that rebind onBindViewHolder reports the selected item to the listener again, so the
 * selection, not the click alone, drives the listener.
 */
package com.quararen.user.dress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quararen.base.been.OwnAdressBean;
import com.quararen.base.image.ImageLoader;
import com.quararen.user.R;

import java.util.ArrayList;
import java.util.List;

public class FaceDressAdapter extends RecyclerView.Adapter<FaceDressAdapter.FaceViewHolder> {

    /**
     * Owned by the adapter; setItems copies into it, replacing all previous entries.
     */
    private List<OwnAdressBean.ListBean> items = new ArrayList<>();
    FaceSelectedListener selectedListener;
    private Context context;

    public FaceDressAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<OwnAdressBean.ListBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FaceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.user_item_dress_face, parent, false);
        return new FaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FaceViewHolder holder, int position) {
        holder.nameText.setText(items.get(position).getName());

        // Only a value of exactly 1 picks the normal image; 0 or any other value picks the gray
        // one.
        if (items.get(position).getHave() == 1) {
            ImageLoader.INSTANCE.loadAnimated(context, items.get(position).getImg(), holder.iconView, Integer.MAX_VALUE);
        } else {
            ImageLoader.INSTANCE.loadAnimated(context, items.get(position).getImg_gray(), holder.iconView, Integer.MAX_VALUE);
        }

        // The selected state goes on the inner root layout rather than on itemView, so that
        // layout's selected-state drawables show it.
        holder.rootLayout.setSelected(items.get(position).isSelected());
        // Runs on every bind, so after a tap the listener usually gets onItemSelected twice, once
        // from the click and once from the rebind of the visible selected row.
        if (items.get(position).isSelected()) {
            if (selectedListener != null) {
                selectedListener.onItemSelected(items.get(position));
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);

                // Clearing every item first leaves exactly one item selected after a tap, even if
                // setItems supplied several selected ones.
                for (OwnAdressBean.ListBean bean : items) {
                    bean.setSelected(false);
                }

                items.get(position).setSelected(true);
                if (selectedListener != null) {
                    selectedListener.onItemSelected(items.get(position));
                }

                // A full rebind also reloads every icon, not just the selection, and re-runs the
                // bind-time listener call above.
                notifyDataSetChanged();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void setOnSelectedListener(FaceSelectedListener selectedListener) {
        this.selectedListener = selectedListener;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Static, so the holder keeps no reference to the adapter and only caches the three row views.
     */
    static class FaceViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView iconView;
        TextView nameText;
        LinearLayout rootLayout;


        public FaceViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            nameText = itemView.findViewById(R.id.tv_name);
            rootLayout = itemView.findViewById(R.id.ll_root);

        }
    }

    public interface FaceSelectedListener {
        void onItemSelected(OwnAdressBean.ListBean item);
    }
}
