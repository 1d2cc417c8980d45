/*
 * Shows users with a toggleable selection held in each UserInfo's selected flag. replaceUsers
 * copies entries into the adapter's own list, so the caller's list can change afterwards, but the
 * UserInfo objects are shared and their flags are changed in place. selectAll, deselectAll and
 * single taps all redraw the whole list, and a tap also reports the current selection to an
 * optional listener.
 */
package com.quararen.gift.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quararen.base.been.UserInfo;
import com.quararen.base.image.ImageLoader;
import com.quararen.gift.R;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.UserViewHolder> {

    /**
     * This list is never reassigned, so it is never null, and replaceUsers is the only method that
     * fills it.
     */
    private List<UserInfo> users = new ArrayList<>();
    private Context context;
    OnAllSelectedListener allSelectedListener;

    public void replaceUsers(List<UserInfo> list) {
        // clear followed by addAll copies references, so later changes to the argument list do not
        // reach this adapter; a null argument throws from addAll.
        users.clear();
        users.addAll(list);
        notifyDataSetChanged();
    }

    public UserListAdapter(Context context) {
        this.context = context;
    }

    public void selectAll() {
        for (UserInfo bean : users) {
            bean.setSelected(true);
        }
        notifyDataSetChanged();
    }

    public void deselectAll() {
        for (UserInfo bean : users) {
            bean.setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns true for an empty list, because the loop finds no unselected user.
     */
    public boolean isAllSelected() {
        for (UserInfo bean : users) {
            if (!bean.isSelected()) {
                return false;
            }
        }
        return true;
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserViewHolder(LayoutInflater.from(context).inflate(R.layout.gift_item_user, parent, false));
    }

    /**
     * Builds a new list on each call, in display order; with A selected, B not and C selected, for
     * example, it returns [A, C].
     */
    public List<UserInfo> getSelectedUsers() {
        List<UserInfo> seletedList = new ArrayList<>();
        for (UserInfo bean : users) {
            if (bean.isSelected()) {
                seletedList.add(bean);
            }
        }
        return seletedList;
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, final int position) {
        // Type 0 shows a fixed one-character label, -1 shows the nickname, and any other value
        // shows the number itself, so type 3 displays "3".
        if (users.get(position).getType() == 0) {
            holder.selectedView.setText("房");
        } else if (users.get(position).getType() == -1) {
            holder.selectedView.setText(users.get(position).getNickname());
        } else {
            holder.selectedView.setText(users.get(position).getType() + "");
        }
        // The label and the avatar both receive the selected state, so both can draw their
        // selected appearance.
        holder.selectedView.setSelected(users.get(position).isSelected());
        holder.avatarView.setSelected(users.get(position).isSelected());
        ImageLoader.INSTANCE.loadAvatar(context, users.get(position).getFace(), holder.avatarView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Only the tapped user's flag flips, so any number of users can be selected at
                // once.
                if (users.get(position).isSelected()) {
                    users.get(position).setSelected(false);
                } else {
                    users.get(position).setSelected(true);
                }
                notifyDataSetChanged();
                if (allSelectedListener != null) {
                    // The listener fires on every toggle, not only when all users are selected,
                    // and gets a fresh snapshot from getSelectedUsers.
                    allSelectedListener.onAllSelected(getSelectedUsers());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void setOnAllSelectedListener(OnAllSelectedListener onAllSeletedListener) {
        this.allSelectedListener = onAllSeletedListener;
    }

    /**
     * As a non-static inner class, each holder keeps a reference to its enclosing adapter.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarView;
        TextView selectedView;

        public UserViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avter);
            selectedView = itemView.findViewById(R.id.tv_selected);
        }
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public interface OnAllSelectedListener {

        /**
         * The list holds the users selected after a tap and may be empty.
         */
        void onAllSelected(List<UserInfo> list);
    }
}
