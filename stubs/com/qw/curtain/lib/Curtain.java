/* Replacement for Curtain (com.qw:curtain, JitPack only): a guide over the screen, a dimmed layer with the highlighted views left clear and the top view laid over it; a tap dismisses it (back too, where allowed). */
package com.qw.curtain.lib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class Curtain {
    private final Context context;
    private final List<View> hollows = new ArrayList<>();
    private boolean cancelBackPressed = true;
    private int topViewId;
    private CallBack callBack;

    public Curtain(Context context) {
        this.context = context;
    }

    /** a view to leave clear of the dim */
    public Curtain with(View view) {
        hollows.add(view);
        return this;
    }

    public Curtain setCancelBackPressed(boolean cancelBackPressed) {
        this.cancelBackPressed = cancelBackPressed;
        return this;
    }

    public Curtain setTopView(int layoutId) {
        this.topViewId = layoutId;
        return this;
    }

    public Curtain setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public void show() {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        final GuideLayout layer = new GuideLayout(context);
        final View topView = topViewId == 0 ? null : LayoutInflater.from(context).inflate(topViewId, layer, false);
        if (topView != null) layer.addView(topView);
        final IGuide guide = new IGuide() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends View> T findViewByIdInTopView(int id) {
                return topView == null ? null : (T) topView.findViewById(id);
            }

            @Override
            public void dismissGuide() {
                dialog.dismiss();
            }
        };
        layer.setOnClickListener(v -> dialog.dismiss());
        dialog.setCancelable(cancelBackPressed);
        dialog.setOnDismissListener(d -> {
            if (callBack != null) callBack.onDismiss(guide);
        });
        dialog.setContentView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
        if (callBack != null) callBack.onShow(guide);
    }

    public interface CallBack {
        void onShow(IGuide iGuide);

        void onDismiss(IGuide iGuide);
    }

    /** draws the dim, leaving the highlighted views' rectangles clear, under the top view */
    private class GuideLayout extends FrameLayout {
        private final Paint dim = new Paint();
        private final Path path = new Path();

        GuideLayout(Context context) {
            super(context);
            dim.setColor(0xAA000000);
            path.setFillType(Path.FillType.EVEN_ODD);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            int[] me = new int[2];
            int[] it = new int[2];
            getLocationOnScreen(me);
            path.reset();
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            for (View hollow : hollows) {
                hollow.getLocationOnScreen(it);
                float left = it[0] - me[0];
                float top = it[1] - me[1];
                path.addRect(left, top, left + hollow.getWidth(), top + hollow.getHeight(), Path.Direction.CW);
            }
            canvas.drawPath(path, dim);
            super.dispatchDraw(canvas);
        }
    }
}
