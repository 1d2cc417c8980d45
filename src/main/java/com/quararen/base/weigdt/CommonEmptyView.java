/*
 * A vertical, centred icon-over-text placeholder that plugs into a list's empty state through
 * EmptyStateView and starts hidden. setEmptyIcon, setEmptyTips and setEmptyTipsColor configure it,
 * and setErrorType then decides what it shows and whether it is visible.
 */
package com.quararen.base.weigdt;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quararen.refresh.EmptyStateView;

/**
 * 列表的空布局：图标和提示；加载失败时提示重试
 */
public class CommonEmptyView extends LinearLayout implements EmptyStateView {
    /** setErrorType: the load failed */
    public static final int TYPE_ERROR = 1;
    /** setErrorType: the list is empty */
    public static final int TYPE_EMPTY = 2;

    private final ImageView iconView;
    private final TextView tipsView;
    /**
     * The tip is held here rather than shown at once, so a new tip appears only at the next
     * setErrorType(TYPE_EMPTY).
     */
    private String emptyTips = "暂无数据";

    public CommonEmptyView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        tipsView = new TextView(context);
        tipsView.setGravity(Gravity.CENTER);
        addView(iconView);
        addView(tipsView);
        setVisibility(GONE);
    }

    public void setEmptyIcon(int resId) {
        iconView.setImageResource(resId);
    }

    public void setEmptyTips(String tips) {
        emptyTips = tips;
    }

    public void setEmptyTipsColor(String color) {
        tipsView.setTextColor(Color.parseColor(color));
    }

    @Override
    public View getContentView() {
        return this;
    }

    /** 1 failed, 2 empty, anything else hides the view */
    @Override
    public void setErrorType(int errorType) {
        if (errorType == TYPE_ERROR) {
            tipsView.setText("加载失败，请下拉重试");
        } else if (errorType == TYPE_EMPTY) {
            tipsView.setText(emptyTips);
        }
        // The icon shows only for an empty list, and a failure shows just the retry text. Any
        // other type hides the whole view and leaves the last text in place.
        iconView.setVisibility(errorType == TYPE_EMPTY ? VISIBLE : GONE);
        setVisibility(errorType == TYPE_ERROR || errorType == TYPE_EMPTY ? VISIBLE : GONE);
    }
}
