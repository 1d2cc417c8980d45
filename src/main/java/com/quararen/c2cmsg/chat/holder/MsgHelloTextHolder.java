/*
 * Binds a greeting text message, writing the custom payload's content into the text view on the
 * sender's side. Both text views forward long presses to the operate listener and are made
 * selectable on every bind.
 */
package com.quararen.c2cmsg.chat.holder;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quararen.base.been.im.C2CMsgBean;
import com.quararen.base.user.UserSession;
import com.quararen.c2cmsg.R;

public class MsgHelloTextHolder extends MsgBaseHolder{

    private TextView meText;
    private TextView otherText;

    public MsgHelloTextHolder(View itemView) {
        super(itemView);
        otherText = (TextView) itemView.findViewById(R.id.tv_other);
        meText = (TextView) itemView.findViewById(R.id.tv_me);
    }

    @Override
    void bindContent(C2CMsgBean bean) {
        // Passes the text view itself as the anchor, not the bubble.
        meText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                NBSActionInstrumentation.onLongClickEventEnter(v, this);
                if(operateListener != null) {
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
                if(operateListener != null) {
                    operateListener.onItemOperate(otherText, bean);
                }
                NBSActionInstrumentation.onLongClickEventExit();
                return true;
            }
        });

        // Only the visible side gets text, and getCustomBean must be non-null.
        if(UserSession.INSTANCE.getUid().equals(bean.getSender())) {
            meText.setText(bean.getCustomBean().getContent());
        } else {
            otherText.setText(bean.getCustomBean().getContent());
        }

        // Applied to both views on each bind, regardless of which side is shown.
        meText.setTextIsSelectable(true);
        otherText.setTextIsSelectable(true);
    }
}
