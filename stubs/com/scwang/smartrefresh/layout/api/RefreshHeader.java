/* Replacement for SmartRefreshLayout 1.x's RefreshHeader (1.x is not served): the view shown above the content while it refreshes. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** the refresh starts */
    void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight);

    /** the refresh ends; returns how long (ms) the header stays to show the result */
    int onFinish(RefreshLayout layout, boolean success);
}
