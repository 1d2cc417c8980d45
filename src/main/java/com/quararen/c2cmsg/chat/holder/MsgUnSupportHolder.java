/*
 * Binds a row for a message type the app cannot display. It writes a fixed upgrade placeholder
 * into the sender-side or receiver-side TextView, picked by matching the session user id to the
 * bean's sender. Long presses still reach the operate listener with the view and the bean, so the
 * row can be acted on.
 */
package com.quararen.c2cmsg.chat.holder;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quararen.base.been.im.C2CMsgBean;
import com.quararen.base.user.UserSession;
import com.quararen.c2cmsg.R;

/**
 * 不支持的消息
 */
public class MsgUnSupportHolder extends MsgBaseHolder {

    private TextView meText, otherText;

    public MsgUnSupportHolder(View itemView) {
        super(itemView);
        otherText = itemView.findViewById(R.id.tv_other);
        meText = itemView.findViewById(R.id.tv_me);
    }

    @Override
    void bindContent(C2CMsgBean bean) {
        // Long presses are consumed by returning true; nothing happens when no operate listener is
        // set.
        meText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                NBSActionInstrumentation.onLongClickEventEnter(v, this);
                if (operateListener != null) {
                    operateListener.onItemOperate(meText, bean);
                }
                NBSActionInstrumentation.onLongClickEventExit();
                return true;
            }
        });
        otherText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                NBSActionInstrumentation.onLongClickEventEnter(v, this);
                if (operateListener != null) {
                    operateListener.onItemOperate(otherText, bean);
                }
                NBSActionInstrumentation.onLongClickEventExit();
                return true;
            }
        });
        // 是否是自己的消息
        if (UserSession.INSTANCE.getUid().equals(
                bean.getSender())) {
            // The bean's content is never read; both sides show the same fixed text.
            meText.setText("[当前版本不支持此消息请升级查看]");
        } else {
            otherText.setText("[当前版本不支持此消息请升级查看]");
        }
        // Both views get selectable text on each bind, regardless of side.
        meText.setTextIsSelectable(true);
        otherText.setTextIsSelectable(true);
    }
}
