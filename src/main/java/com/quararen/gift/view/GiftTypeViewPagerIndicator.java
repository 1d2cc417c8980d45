package com.quararen.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class GiftTypeViewPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {


    private int tabCount;

    private List<TextView> tabViews = new ArrayList<>();

    public GiftTypeViewPagerIndicator(Context context) {
        super(context);
    }

    public GiftTypeViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        for (int i = 0; i < tabCount; i++) {
            if (i == position) {
                tabViews.get(i).setSelected(true);
            } else {
                tabViews.get(i).setSelected(false);
            }
        }
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
