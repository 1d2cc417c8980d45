/*
 * Binds a sticker-style emoji message by loading its emoji URL into the image on the sender's
 * side. The other side's image is left untouched, since the base bind hides its bubble. The emoji
 * images forward long presses to the operate listener with themselves as the anchor view.
 */
package com.quararen.c2cmsg.chat.holder;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quararen.base.been.im.C2CMsgBean;
import com.quararen.base.image.ImageLoader;
import com.quararen.base.user.UserSession;
import com.quararen.c2cmsg.R;

public class MsgEmojiHolder extends MsgBaseHolder{
    private SimpleDraweeView meEmoji;
    private SimpleDraweeView otherEmoji;

    public MsgEmojiHolder(View itemView) {
        super(itemView);
        otherEmoji = (SimpleDraweeView) itemView.findViewById(R.id.tv_other);
        meEmoji    = (SimpleDraweeView) itemView.findViewById(R.id.tv_me);
    }

    @Override
    void bindContent(C2CMsgBean bean) {
        // Rebound each time so the press refers to the message now shown.
        meEmoji.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                NBSActionInstrumentation.onLongClickEventEnter(v, this);
                if(operateListener != null) {
                    operateListener.onItemOperate(meEmoji, bean);
                }
                NBSActionInstrumentation.onLongClickEventExit();
                return true;
            }
        });

        otherEmoji.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                NBSActionInstrumentation.onLongClickEventEnter(v, this);
                if(operateListener != null) {
                    operateListener.onItemOperate(otherEmoji, bean);
                }
                NBSActionInstrumentation.onLongClickEventExit();
                return true;
            }
        });

        if(UserSession.INSTANCE.getUid().equals(bean.getSender())) {
            // Picks the view by the same uid-versus-sender test the base class uses for bubble
            // visibility, so the loaded image is the visible one.
            ImageLoader.instance.loadThumbnail(itemView.getContext(),bean.getEmojiUrl(), meEmoji, Integer.MAX_VALUE);
        } else {
            ImageLoader.instance.loadThumbnail(itemView.getContext(), bean.getEmojiUrl(), otherEmoji, Integer.MAX_VALUE);
        }

    }
}
