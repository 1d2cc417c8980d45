/* Replacement for BaseRecyclerViewAdapterHelper 2.x's SimpleLoadMoreView (2.x is not served): the list footer that shows loading or the end of the list, built in code. */
package com.chad.library.adapter.base.loadmore;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleLoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_END = 4;

    private int status = STATUS_DEFAULT;
    private boolean endGone;

    public void setLoadMoreStatus(int status) {
        this.status = status;
    }

    public int getLoadMoreStatus() {
        return status;
    }

    public void setLoadMoreEndGone(boolean endGone) {
        this.endGone = endGone;
    }

    public boolean isLoadEndGone() {
        return endGone;
    }

    public View createView(ViewGroup parent) {
        LinearLayout footer = new LinearLayout(parent.getContext());
        float density = parent.getResources().getDisplayMetrics().density;
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density)));
        footer.setGravity(Gravity.CENTER);
        ProgressBar progress = new ProgressBar(parent.getContext(), null, android.R.attr.progressBarStyleSmall);
        footer.addView(progress);
        TextView text = new TextView(parent.getContext());
        text.setPadding((int) (8 * density), 0, 0, 0);
        footer.addView(text);
        return footer;
    }

    public void convert(View footer) {
        LinearLayout layout = (LinearLayout) footer;
        // For STATUS_DEFAULT this stub shows the spinner, and it ignores endGone. The library
        // shows nothing for STATUS_DEFAULT, has a failed state, and hides the end view when
        // endGone is set.
        boolean end = status == STATUS_END;
        layout.getChildAt(0).setVisibility(end ? View.GONE : View.VISIBLE);
        ((TextView) layout.getChildAt(1)).setText(end ? "没有更多了" : "正在加载...");
    }
}
