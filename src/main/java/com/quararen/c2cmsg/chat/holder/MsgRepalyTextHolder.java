/*
 * Binds a reply message by overriding bind entirely rather than extending it. As a result, the
 * base avatar routing, bubble long-press handling and bindContent never run for this holder. It
 * sets the time separator, loads both avatars, fills the bubbles from the custom payload and sets
 * the read label. The holder looks up its own copies of the bubble, avatar, time and read views by
 * the same ids the base constructor uses.
 */
package com.quararen.c2cmsg.chat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quararen.base.been.im.C2CMsgBean;
import com.quararen.base.image.ImageLoader;
import com.quararen.base.image.TimeFormatter;
import com.quararen.base.user.UserSession;
import com.quararen.c2cmsg.R;

public class MsgRepalyTextHolder extends MsgBaseHolder {
    private TextView meText;
    private TextView otherText;
    LinearLayout replyOtherBubble;
    RelativeLayout replyMeBubble;
    private ImageView replyMeAvatar;
    private ImageView replyOtherAvatar;
    private TextView replyTimeView;
    private TextView replyReadView;

    public MsgRepalyTextHolder(View itemView) {
        super(itemView);
        meText = (TextView) itemView.findViewById(R.id.tv_me);
        otherText = (TextView) itemView.findViewById(R.id.tv_other);
        replyOtherBubble = (LinearLayout) itemView.findViewById(R.id.ll_other);
        replyMeBubble = (RelativeLayout) itemView.findViewById(R.id.ll_me);
        replyMeAvatar = (ImageView) itemView.findViewById(R.id.iv_me);
        replyOtherAvatar = (ImageView) itemView.findViewById(R.id.iv_other);
        replyTimeView = (TextView) itemView.findViewById(R.id.tv_time);
        replyReadView = (TextView) itemView.findViewById(R.id.tv_read);
    }

    @Override
    public void bind(C2CMsgBean preBean, C2CMsgBean bean) {
        // Avatar taps only record the instrumentation enter and exit; no navigation happens.
        replyMeAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        replyOtherAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // 设置时间
        if (preBean == null) {
            replyTimeView.setVisibility(View.VISIBLE);
            replyTimeView.setText(TimeFormatter.formatMsgTime(bean.getTime()));
        } else {
            if (bean.getTime() - preBean.getTime() > 300) {
                replyTimeView.setVisibility(View.VISIBLE);
                replyTimeView.setText(TimeFormatter.formatMsgTime(bean.getTime()));
            } else {
                replyTimeView.setVisibility(View.GONE);
            }
        }

        // Both avatars are loaded on every bind whatever the sender, through loadNoCache rather
        // than the base class's loadCircle.
        ImageLoader.instance.loadNoCache(itemView.getContext(),
                UserSession.INSTANCE.getUserInfo().getFace(), replyMeAvatar);

        ImageLoader.instance.loadNoCache(itemView.getContext(), bean.getFace(), replyOtherAvatar);

        // Own reply: only the own bubble shows, holding the reply content.
        if (UserSession.INSTANCE.getUid().equals(bean.getSender())) {
            replyReadView.setVisibility(View.VISIBLE);

            meText.setText(bean.getCustomBean().getContent());

            replyOtherBubble.setVisibility(View.GONE);
            replyMeBubble.setVisibility(View.VISIBLE);

        } else {
            // Reply from the other side: the own bubble carries the payload's previous-text field,
            // and the other bubble carries the reply content.
            meText.setText(bean.getCustomBean().getPreTextMsg());

            otherText.setText(bean.getCustomBean().getContent());
            // the previous text is shown in the own bubble as a quote
            replyMeBubble.setVisibility(View.VISIBLE);
            replyOtherBubble.setVisibility(View.VISIBLE);

        }

        // Text and selected state follow isRead for every message; visibility is set only in the
        // own-message branch above.
        if (bean.isRead()) {
            replyReadView.setSelected(true);
            replyReadView.setText("已读");
        } else {
            replyReadView.setSelected(false);
            replyReadView.setText("未读");
        }

    }

    /**
     * Left empty because the overridden bind never calls it.
     */
    @Override
    void bindContent(C2CMsgBean bean) {

    }

}
