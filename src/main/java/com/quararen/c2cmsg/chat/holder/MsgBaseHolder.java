/*
 * Base view holder for one chat row: it lays out the parts every message type shares, then lets a
 * subclass fill in the content. bind rewires avatar taps to the user home page route and bubble
 * long presses to the operate listener for the current message. It compares the session uid with
 * the sender to show either the own bubble with a read label or the other side's bubble. It then
 * sets a time separator based on the previous message and finally calls bindContent.
 */
package com.quararen.c2cmsg.chat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quararen.base.been.im.C2CMsgBean;
import com.quararen.base.image.ImageLoader;
import com.quararen.base.image.TimeFormatter;
import com.quararen.base.user.UserSession;
import com.quararen.c2cmsg.R;

public abstract class MsgBaseHolder extends RecyclerView.ViewHolder {
    /**
     * Package-private so subclasses can reach and reassign the bubbles.
     */
    LinearLayout otherBubble;
    RelativeLayout meBubble;
    private ImageView meAvatar;
    private ImageView otherAvatar;
    private TextView timeView;
    private TextView readView;
    /**
     * Set by the adapter before each bind; it may be null, and each use checks it.
     */
    OnItemOperateListener operateListener;

    public MsgBaseHolder(View itemView) {
        super(itemView);
        otherBubble = (LinearLayout) itemView.findViewById(R.id.ll_other);
        meBubble = (RelativeLayout) itemView.findViewById(R.id.ll_me);
        meAvatar = (ImageView) itemView.findViewById(R.id.iv_me);
        otherAvatar = (ImageView) itemView.findViewById(R.id.iv_other);
        timeView = (TextView) itemView.findViewById(R.id.tv_time);
        readView = (TextView) itemView.findViewById(R.id.tv_read);
    }

    public void bind(C2CMsgBean preBean, C2CMsgBean bean) {

        // Listeners are replaced on every bind so a recycled holder acts on the message now shown,
        // not an earlier one.
        meAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The own avatar opens the home page route with no user id; the other avatar
                // passes the sender as user_id.
                ARouter.getInstance().build("/userCenter/userhomepage").navigation();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        otherAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                ARouter.getInstance().build("/userCenter/userhomepage").withString("user_id", bean.getSender()).navigation();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        meBubble.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                NBSActionInstrumentation.onLongClickEventEnter(v, this);
                if (operateListener != null) {
                    operateListener.onItemOperate(meBubble, bean);
                }
                NBSActionInstrumentation.onLongClickEventExit();
                // Returning true consumes the long press.
                return true;
            }
        });

        otherBubble.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                NBSActionInstrumentation.onLongClickEventEnter(v, this);
                if(operateListener != null) {
                    operateListener.onItemOperate(otherBubble, bean);
                }
                NBSActionInstrumentation.onLongClickEventExit();
                return true;
            }
        });

        // Only the bubble for the sender's side is shown, and the read label appears only on own
        // messages.
        if(UserSession.INSTANCE.getUid().equals(bean.getSender())) {
            otherBubble.setVisibility(View.GONE);
            meBubble.setVisibility(View.VISIBLE);
            readView.setVisibility(View.VISIBLE);

            // Selected state and text both track isRead.
            if (bean.isRead()) {
                readView.setSelected(true);
                readView.setText("已读");
            } else {
                readView.setSelected(false);
                readView.setText("未读");
            }


            ImageLoader.instance.loadCircle(itemView.getContext(),
                    UserSession.INSTANCE.getUserInfo().getFace(),
                    meAvatar,
                    -1);
        } else {
            meBubble.setVisibility(View.GONE);
            otherBubble.setVisibility(View.VISIBLE);
            readView.setVisibility(View.GONE);

            ImageLoader.instance.loadCircle(itemView.getContext(),
                    bean.getFace(), otherAvatar, -1);
        }

        if(preBean == null) {
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(TimeFormatter.formatMsgTime(bean.getTime()));
        } else {
            // The gap must be more than 300 in getTime units. For example, times 1000 and 1301
            // show the label, while 1000 and 1300 hide it.
            if (bean.getTime() - preBean.getTime() > 300) {
                timeView.setVisibility(View.VISIBLE);
                timeView.setText(TimeFormatter.formatMsgTime(bean.getTime()));
            } else {
                timeView.setVisibility(View.GONE);
            }
        }

        // Runs last, so subclasses can rely on bubble visibility already being set.
        bindContent(bean);
    }

    public void setOnItemOperateListener(OnItemOperateListener onItemOprateListener) {
        this.operateListener = onItemOprateListener;
    }

    /**
     * Fills the type-specific views; called at the end of bind.
     */
    abstract void bindContent(C2CMsgBean bean);

    /**
     * Fired with the long-pressed view and its message, so a popup can be anchored to that view.
     */
    public interface OnItemOperateListener {
        void onItemOperate(View view, C2CMsgBean bean);
    }
}
