/*
 * Binds a gift message by copying the custom payload's content, price and gift image URL into the
 * views on the sender's side. All three values come from getCustomBean, which must be non-null
 * here. For type-5 messages the adapter picks this holder only from a payload's real type.
 */
package com.quararen.c2cmsg.chat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quararen.base.been.im.C2CMsgBean;
import com.quararen.base.image.ImageLoader;
import com.quararen.base.user.UserSession;
import com.quararen.c2cmsg.R;

public class MsgGiftHolder extends MsgBaseHolder{

    private TextView otherContent;
    private TextView meContent;
    private TextView otherPrice;
    private TextView mePrice;
    private ImageView otherGiftImage;
    private ImageView meGiftImage;


    public MsgGiftHolder(View itemView) {
        super(itemView);
        otherContent   = (TextView) itemView.findViewById(R.id.tv_other_content);
        meContent      = (TextView) itemView.findViewById(R.id.tv_me_content);
        otherPrice     = (TextView) itemView.findViewById(R.id.tv_other_price);
        mePrice        = (TextView) itemView.findViewById(R.id.tv_me_price);
        meGiftImage    = (ImageView)itemView.findViewById(R.id.iv_me_gift);
        otherGiftImage = (ImageView)itemView.findViewById(R.id.iv_other_gift);
    }

    @Override
    void bindContent(C2CMsgBean bean) {
        // Only one side is written; the hidden side keeps whatever a previous bind left there.
        if(UserSession.INSTANCE.getUid().equals(bean.getSender())) {
            meContent.setText(bean.getCustomBean().getContent());
            mePrice.setText(bean.getCustomBean().getPrice());
            // The -1 passed as the last argument is the same value the base class passes to
            // loadCircle for avatars.
            ImageLoader.instance.loadCenterCropSized(itemView.getContext(),
                    bean.getCustomBean().getGiftUrl(), meGiftImage, -1);
        } else {
            otherContent.setText(bean.getCustomBean().getContent());
            otherPrice.setText(bean.getCustomBean().getPrice());
            ImageLoader.instance.loadCenterCropSized(itemView.getContext(),
                    bean.getCustomBean().getGiftUrl(), otherGiftImage, -1);
        }
    }
}
