/*
 * Vertical LinearLayout that builds one BarrageLine filling its whole area and forwards addBarrage
 * and clear to it, so every view goes into that single lane.
 */
package com.quararen.base.weigdt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Random;

/**
 * 弹幕布局
 */
public class BarrageView extends LinearLayout {

    private ArrayList<BarrageLine> lines;

    public BarrageView(Context context) {
        this(context, null);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lines = new ArrayList<>();
        setupLine();
    }

    // 生成弹幕容器
    private void setupLine() {
        Random random = new Random();
        setOrientation(LinearLayout.VERTICAL);
        BarrageLine bl = new BarrageLine(getContext());
        LayoutParams param = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        bl.setLayoutParams(param);
        addView(bl);
        lines.add(bl);
    }

    /**
     * setupLine runs once in the constructor and is the only place lines grows, so index 0 is
     * always that lane. Views still waiting in its queue survive clear.
     */
    public void addBarrage(View view) {
        lines.get(0).enqueueView(view);
    }

    // 清空弹幕
    public void clear() {
        lines.get(0).clear();
    }
}
