/*
 * A plain TextView that XRecyclerView puts at the top of its list while refreshing;
 * RecyclerView.LayoutParams let it sit there as a full-width item.
 */
package com.quararen.base.weigdt.xrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 下拉刷新的头部：刷新时显示在列表最上方
 */
public class ArrowRefreshHeader extends TextView {

    public ArrowRefreshHeader(Context context) {
        super(context);
        setText("正在刷新…");
        setGravity(Gravity.CENTER);
        // 12 dp of vertical padding, which is 36 px at density 3.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setDarkColorTheme(false);
    }

    /** 深色背景上用浅色文字 */
    public void setDarkColorTheme(boolean dark) {
        setTextColor(dark ? Color.WHITE : Color.GRAY);
    }
}
