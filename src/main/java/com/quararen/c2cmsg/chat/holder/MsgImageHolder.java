/*
 * Binds an image message: the thumbnail is loaded without caching into the image on the sender's
 * side, sized to the message's own width and height. A tap on either image opens a preview of the
 * original image. Long presses on the images reach the operate listener with the image as the
 * anchor. The constructor looks up both bubbles again by the same ids the base constructor already
 * used.
 */
package com.quararen.c2cmsg.chat.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quararen.base.been.im.C2CMsgBean;
import com.quararen.base.imgpicker.PreviewImgActivity;
import com.quararen.base.image.ImageLoader;
import com.quararen.base.user.UserSession;
import com.quararen.c2cmsg.R;

public class MsgImageHolder extends MsgBaseHolder {
    private ImageView otherImage;
    private ImageView meImage;

    public MsgImageHolder(View itemView) {
        super(itemView);
        otherBubble = (LinearLayout) itemView.findViewById(R.id.ll_other);
        otherImage = (ImageView) itemView.findViewById(R.id.tv_other);

        meBubble = (RelativeLayout) itemView.findViewById(R.id.ll_me);
        meImage = (ImageView) itemView.findViewById(R.id.tv_me);
    }

    @Override
    void bindContent(C2CMsgBean bean) {
        meImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                NBSActionInstrumentation.onLongClickEventEnter(v, this);
                if (operateListener != null) {
                    operateListener.onItemOperate(meImage, bean);
                }
                NBSActionInstrumentation.onLongClickEventExit();
                return true;
            }
        });


        otherImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                NBSActionInstrumentation.onLongClickEventEnter(v, this);
                if (operateListener != null) {
                    operateListener.onItemOperate(otherImage, bean);
                }
                NBSActionInstrumentation.onLongClickEventExit();
                return true;
            }
        });

        // The preview gets the original image, not the thumbnail shown in the row.
        otherImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                PreviewImgActivity.start2(otherImage.getContext(), bean.getOriginalImg(), false);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        meImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Uses otherImage's context for the own image too; both views are inflated into
                // the same row, so they share that context.
                PreviewImgActivity.start2(otherImage.getContext(), bean.getOriginalImg(), false);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        if (UserSession.INSTANCE.getUid().equals(bean.getSender())) {
            // FrameLayout.LayoutParams needs the image's parent in the layout to be a FrameLayout.
            // Width and height are raw pixel sizes: 240 by 320 fixes the view at 240x320 px, and
            // -1 or -2 would mean match-parent or wrap-content.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bean.getWidth(), bean.getHeight());
            meImage.setLayoutParams(params);
            // Fresh layout params are built on every bind, so a recycled holder never keeps an
            // earlier message's size.
            ImageLoader.instance.loadNoCache(itemView.getContext(), bean.getThumbnailImg(), meImage);
        } else {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bean.getWidth(), bean.getHeight());
            otherImage.setLayoutParams(params);
            ImageLoader.instance.loadNoCache(itemView.getContext(), bean.getThumbnailImg(), otherImage);
        }

    }
}
