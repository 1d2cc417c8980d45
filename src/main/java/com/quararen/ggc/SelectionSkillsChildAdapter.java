/*
 * Shows the skills of one category as tiles with an icon, a name and a status badge, and decides
 * where a tap leads. The tap handler reads the session user's identify status. Status 0 opens a
 * dialog whose confirm button routes to identity authentication. Statuses 1 and 2 open
 * GreatGodInReviewActivity when the skill's own status is 5, and otherwise open
 * GreatGodCertificationActivity with the skill's id and name. Any other user status, or missing
 * user info, leaves the tap without effect.
 */
package com.quararen.ggc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quararen.base.been.ggc.GreateGodCateGories;
import com.quararen.base.dialog.CommonDialogListener;
import com.quararen.base.dialog.TipDialogBuilder;
import com.quararen.base.image.ImageLoader;
import com.quararen.base.user.UserSession;
import com.quararen.prouter.RouterHelper;

import java.util.ArrayList;
import java.util.List;

public class SelectionSkillsChildAdapter
        extends RecyclerView.Adapter<SelectionSkillsChildAdapter.SkillChildViewHolder> {

    /**
     * The adapter's own copy of the skills; setData replaces its contents and redraws every tile.
     */
    private List<GreateGodCateGories.CategoriesBean> items = new ArrayList<>();
    private Context context;

    public SelectionSkillsChildAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<GreateGodCateGories.CategoriesBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SkillChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SkillChildViewHolder(LayoutInflater.from(context).
                inflate(R.layout.ggc_item_selection_skill_child, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SkillChildViewHolder holder, int position) {
        ImageLoader.instance.loadNoCache(context, items.get(position).getIcon(), holder.ivIcon);
        // Status 0 hides the badge and any other value shows it. setImageLevel passes the status
        // as the drawable level, so a level-list drawable can pick the image for that status.
        if (items.get(position).getIdentity_status() == 0) {
            holder.ivStatus.setVisibility(View.GONE);
        } else {
            holder.ivStatus.setVisibility(View.VISIBLE);
        }
        holder.ivStatus.setImageLevel(items.get(position).getIdentity_status());
        holder.tvTypeName.setText(items.get(position).getName());
        // A new listener on each bind captures this position. The user's status is read at tap
        // time, not bind time, so a change made elsewhere takes effect without a rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // With no user info the tap does nothing; the exit hook still runs before
                // returning, so every enter call is paired with an exit.
                if (UserSession.INSTANCE.getUserInfo() == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                int userStatus = UserSession.INSTANCE.getUserInfo().getIdentify_status();
                switch (userStatus) {
                    case 0:
                        // Only the confirm button is handled; the left button gets no action here.
                        TipDialogBuilder builder = new TipDialogBuilder();
                        builder.setTitle("身份认证");
                        builder.setContent("需身份认证后方可进行大神认证");
                        builder.setContext(context);
                        builder.setLeftText("取消");
                        builder.setConfirmText("去认证");
                        builder.setListener(new CommonDialogListener() {
                            @Override
                            public void onConfirm() {
                                RouterHelper.navigate(context,
                                        "/userCenter/identityAuthentication");
                            }
                        });
                        builder.build().show();
                        break;
                    // Users with status 1 or 2 may go on, and the skill's own status picks the
                    // screen. For example, a skill with status 5 opens the in-review page, and a
                    // skill with status 0 opens certification for that skill's id and name.
                    case 1:
                    case 2:
                        if (items.get(position).getIdentity_status() == 5) {
                            GreatGodInReviewActivity.start(context);
                        } else {
                            GreatGodCertificationActivity.start(context,
                                    items.get(position).getId(),
                                    items.get(position).getName());
                        }
                        break;
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class SkillChildViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTypeName;
        private ImageView ivIcon, ivStatus;


        public SkillChildViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTypeName = (TextView) itemView.findViewById(R.id.tv_type_name);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            ivStatus = (ImageView) itemView.findViewById(R.id.iv_status);
        }
    }

}
