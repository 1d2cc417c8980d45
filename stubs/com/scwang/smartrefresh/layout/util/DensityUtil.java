/* Replacement for SmartRefreshLayout 1.x's DensityUtil (1.x is not served; 2.x moved its packages). */
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {
    /** dp to px, by the screen's density */
    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}
