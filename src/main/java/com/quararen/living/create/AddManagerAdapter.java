/*
 * Lists users in a RecyclerView with a button on each row to set or remove that user as a room
 * manager. The constructor keeps the caller's list itself rather than a copy, so the row count and
 * contents follow that list, and the caller must notify the adapter after changing it. Each row
 * shows the ID, age and gender, avatar and nickname. A tap on the button passes the user's ID as a
 * string, plus the UserInfo, to the OnSettingListener given through setOnSettingListener.
 */
package com.quararen.living.create;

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
import com.quararen.base.weigdt.SexAndAgeView;
import com.quararen.living.R;

import java.util.List;

/**
 * @content: 房间主播添加管理员
 */
public class AddManagerAdapter extends RecyclerView.Adapter<AddManagerAdapter.ManagerViewHolder> {
    /**
     * Shared with the caller by reference; getItemCount returns its size.
     */
    private List<UserInfo> users;
    private Context context;
    OnSettingListener settingListener;


    public AddManagerAdapter(Context context, List<UserInfo> users) {
        this.context = context;
        this.users = users;
    }

    @NonNull
    @Override
    public ManagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ManagerViewHolder(LayoutInflater.from(context).inflate(R.layout.chatting_item_add_manager, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ManagerViewHolder holder, int position) {
        // Example: user_id 1024 displays as "ID:1024".
        holder.idText.setText("ID:" + String.valueOf(users.get(position).getUser_id()));
        // Gender 1 is passed as true to the age and gender view, and any other value as false.
        holder.sexAgeView.setAgeAndGender(users.get(position).getAge(), users.get(position).getGender() == 1 ? true : false);
        // Role 0 shows "设置" and any other role shows "解除"; the same click callback fires either
        // way, so the listener must check user_role to know which action applies.
        if (0 == users.get(position).getUser_role()) {
            holder.settingText.setText("设置");
        } else {
            holder.settingText.setText("解除");
        }
        ImageLoader.instance.loadCircle(context, users.get(position).getFace(), holder.iconImage, R.drawable.base_avter_placeholder);
        holder.nickText.setText(users.get(position).getNickname());
        // The click captures the bound position and reads the user from the list at tap time;
        // nothing happens when no listener is set.
        holder.settingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (settingListener != null) {
                    settingListener.onSetting(String.valueOf(users.get(position).getUser_id()), users.get(position));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });


    }

    /**
     * Looks up the row's views once, when the row is inflated.
     */
    class ManagerViewHolder extends RecyclerView.ViewHolder {
        ImageView iconImage;
        TextView nickText;
        SexAndAgeView sexAgeView;
        TextView idText;
        TextView settingText;
        ImageView contributionImage;
        ImageView charmImage;

        public ManagerViewHolder(View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.user_icon);
            nickText = itemView.findViewById(R.id.user_nick);
            sexAgeView = itemView.findViewById(R.id.user_age);
            idText = itemView.findViewById(R.id.user_id);
            settingText = itemView.findViewById(R.id.tv_setting);
            contributionImage = itemView.findViewById(R.id.iv_gongxian);
            charmImage = itemView.findViewById(R.id.iv_meili);
        }
    }

    public void setOnSettingListener(OnSettingListener settingListener) {
        this.settingListener = settingListener;

    }

    /**
     * Receives the user ID already converted to a string, together with the full UserInfo.
     */
    public interface OnSettingListener {
        void onSetting(String userId, UserInfo userInfo);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
