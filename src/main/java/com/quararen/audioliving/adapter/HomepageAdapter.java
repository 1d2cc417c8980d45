/*
 * RecyclerView adapter for a list of users. setUsers replaces the list and addUsers appends to it,
 * and each is followed by a full notifyDataSetChanged. onBindViewHolder fills one row from a
 * UsersBean; when the user is in a room it shows a badge with a wave and a head animation. It also
 * wires two click targets: the badge joins that room, and the rest of the row opens the user's
 * homepage activity. The view holder looks up the row's views once and sets the wave view's fixed
 * look.
 */
package com.quararen.audioliving.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quararen.base.been.HomepageBean;
import com.quararen.base.user.RoomJoiner;
import com.quararen.base.image.ImageLoader;
import com.quararen.base.weigdt.WaveView;
import com.quararen.user.home.UserHomepageActivity;
import com.tt.voice.R;

import java.util.ArrayList;
import java.util.List;

public class HomepageAdapter extends RecyclerView.Adapter<HomepageAdapter.HomepageViewHolder> {
    private List<HomepageBean.UsersBean> users = new ArrayList<>();
    private Context context;

    public HomepageAdapter(Context context) {
        this.context = context;
    }

    /**
     * The items are copied into the adapter's own list, so later changes to the passed list do not
     * reach the adapter. A null argument throws from addAll.
     */
    public void setUsers(List<HomepageBean.UsersBean> users) {
        this.users.clear();
        this.users.addAll(users);
        notifyDataSetChanged();

    }


    /**
     * Appends after the current items. notifyDataSetChanged still rebinds every row, not just the
     * new ones.
     */
    public void addUsers(List<HomepageBean.UsersBean> users) {
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomepageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_homepage_list, parent, false);
        return new HomepageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomepageViewHolder holder, int position) {
        // bean is final so the click listeners below can capture it. Each bind sets new listeners,
        // replacing those left by the row's previous user.
        final HomepageBean.UsersBean bean = users.get(position);
        ImageLoader.INSTANCE.loadNoCache(context, bean.getFace(), holder.avatar);
        holder.nickname.setText(bean.getNickname());

        // Every visual setting below is applied in both branches because recycled rows keep the
        // state of their previous bind.
        if (bean.getRecommend() == 1) {
            holder.recommend.setVisibility(View.VISIBLE);
        } else {
            holder.recommend.setVisibility(View.GONE);
        }
        if (bean.getGender() == 1) {
            holder.age.setBackgroundResource(R.drawable.homepage_list_man);
        } else {
            holder.age.setBackgroundResource(R.drawable.homepage_list_women);
        }
        holder.age.setText(bean.getAge() + "");
        // A room id other than "0" counts as being in a room, and a null id counts too, since
        // TextUtils.equals(null, "0") is false. The signature is then capped at 13 ems instead of
        // 16, leaving space for the badge frame.
        if (!TextUtils.equals(bean.getRoom_id(), "0")) {
            holder.gifFrame.setVisibility(View.VISIBLE);
            holder.signature.setMaxEms(13);
            holder.waveView.start();
            ImageLoader.INSTANCE.loadAvatar(context, bean.getFace(), holder.gifImage);
            holder.animFrame.startAnimation(AnimationUtils.loadAnimation(context, R.anim.home_page_head));
        } else {
            holder.gifFrame.setVisibility(View.GONE);
            holder.signature.setMaxEms(16);
            // Stopping the wave here matters for a recycled row that earlier showed a user in a
            // room.
            holder.waveView.stop();
        }
        // getSignature, getCity and getState_text must return non-null values, because isEmpty is
        // called on them directly.
        if (!bean.getSignature().isEmpty()) {
            holder.signature.setText(bean.getSignature());
        } else {
            holder.signature.setText("初次见面，和我打个招呼吧～");

        }
        if (!bean.getCity().isEmpty()) {
            holder.city.setText(bean.getCity());

        } else {
            holder.city.setText("");
        }
        // The dot between city and online state shows only when both texts are non-empty.
        if (!bean.getState_text().isEmpty() && !bean.getCity().isEmpty()) {
            holder.dot.setVisibility(View.VISIBLE);
        } else {
            holder.dot.setVisibility(View.GONE);
        }
        // on_state 2 selects the first dot drawable and text colour #46CA0D. Any other value
        // selects the other pair.
        if (bean.getOn_state() == 2) {
            holder.dot.setBackgroundResource(R.drawable.homepage_list_dot_44d7c9);
            holder.onlineState.setTextColor(Color.parseColor("#46CA0D"));
        } else {
            holder.dot.setBackgroundResource(R.drawable.homepage_list_dot_9f9f9f);
            holder.onlineState.setTextColor(Color.parseColor("#A3A3A3"));
        }
        holder.onlineState.setText(bean.getState_text());
        if (bean.getRoom_type() == 1) {
            holder.roomType.setText("派对房");
        } else {
            holder.roomType.setText("电台房");
        }
        holder.gifFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The real click action sits between the instrumentation's enter and exit calls.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                RoomJoiner.INSTANCE.joinRoom(context, bean.getRoom_id());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                context.startActivity(UserHomepageActivity.newIntent(context, bean.getUser_id() + ""));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Looks up every row view by id once per created holder, so later binds reuse the references.
     * The wave view is styled here because its settings are the same for every user.
     */
    class HomepageViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar, gifImage, recommend;
        TextView nickname, age, signature, city, onlineState, roomType;
        FrameLayout gifFrame, animFrame;
        View dot;

        WaveView waveView;

        public HomepageViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_icon);
            nickname = itemView.findViewById(R.id.tv_username);
            age = itemView.findViewById(R.id.user_age);
            signature = itemView.findViewById(R.id.tv_autograph);
            city = itemView.findViewById(R.id.tv_city);
            onlineState = itemView.findViewById(R.id.tv_online_state);
            gifImage = itemView.findViewById(R.id.iv_gif);
            gifFrame = itemView.findViewById(R.id.rv_gif);
            dot = itemView.findViewById(R.id.dot);
            recommend = itemView.findViewById(R.id.iv_recommend);
            roomType = itemView.findViewById(R.id.tv_room_type);
            waveView = itemView.findViewById(R.id.wv_water);
            animFrame = itemView.findViewById(R.id.fl_gif);
            // These wave settings are fixed per holder. onBindViewHolder only calls start or stop
            // on the wave.
            waveView.setDuration(1500);
            waveView.setSpeed(1500);
            //波纹颜色
            waveView.setColor(Color.rgb(254, 228, 203));
            //内部圆
            waveView.showInnerCircle();
            //是否渐变透明
            waveView.setAlpha(false);
            waveView.setInterpolator(new LinearOutSlowInInterpolator());
            //起始半径
            waveView.setInitialRadius(3);
        }
    }

}
