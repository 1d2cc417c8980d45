/*
 * Shows a small transparent popup with delete and copy entries for one chat message, and hides the
 * copy entry when the constructor's flag is false. The constructor stores the message and
 * listener, then builds and measures the content once. showAboveView uses that measured size to
 * centre the popup over an anchor view, with its bottom edge at the anchor's top. Either entry
 * hands the stored message to the listener, if one is set, and then dismisses the popup.
 */
package com.quararen.c2cmsg;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quararen.base.been.im.C2CMsgBean;

public class MsgOperatePopup extends PopupWindow {

    private LayoutInflater inflater;
    private View contentView;
    /**
     * Measured once in initView, after the copy entry's visibility is fixed, and read by
     * showAboveView.
     */
    private int popupWidth;
    private int popupHeight;
    private C2CMsgBean msgBean;
    private MsgOperateListener listener;
    private boolean canCopy;

    public MsgOperatePopup(Context context, boolean canCopy, C2CMsgBean c2CMsgBean,
                           MsgOperateListener listener) {
        super(context);
        this.inflater = LayoutInflater.from(context);
        this.msgBean  = c2CMsgBean;
        this.listener = listener;
        this.canCopy = canCopy;
        initView(context);
    }

    private void initView(Context context) {

        contentView = inflater.inflate(R.layout.msgc2c_oprate_pop_window, null);
        // Visibility is decided before the measure call below, so a hidden (GONE) copy entry adds
        // nothing to the measured size.
        if(canCopy) {
            contentView.findViewById(R.id.tv_copy).setVisibility(View.VISIBLE);
        } else {
            contentView.findViewById(R.id.tv_copy).setVisibility(View.GONE);
        }
        contentView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onDelete(msgBean);
                }
                // Dismissal follows the callback whether or not a listener is set.
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        contentView.findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onCopy(msgBean);
                }
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        // The raw UNSPECIFIED constant acts as a complete measure spec with size zero, so the
        // content reports its natural size.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupHeight = contentView.getMeasuredHeight();
        popupWidth = contentView.getMeasuredWidth();
    }


    public void showAboveView(View v) {
        int[] loc = new int[2];
        v.getLocationOnScreen(loc);
        // Example: an anchor at x 100 with width 200 and a popup width of 120 gives x = 100 + 100
        // - 60 = 140. An anchor top of 500 and a popup height of 80 gives y = 420.
        showAtLocation(v,
                Gravity.NO_GRAVITY,
                loc[0]+v.getWidth()/2- popupWidth/2,
                loc[1] - popupHeight);
    }

    public interface MsgOperateListener{
        void onDelete(C2CMsgBean msgBean);
        void onCopy(C2CMsgBean c2CMsgBean);
    }
}
