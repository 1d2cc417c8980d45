/*
 * A three-tab header that drives and follows a ViewPager. All three tabs come from one inflated
 * layout, and clicking a tab sets the pager page through the pager stored by setViewPager.
 * onPageSelected restyles all three tabs: the chosen tab's text becomes 18 sp bold with its icon
 * visible, and the other two become 14 sp regular with icons invisible. The first tab starts in
 * the selected state. The third tab is hidden, though selecting page 2 still styles it.
 */
package com.quararen.base.weigdt;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quararen.base.R;

@NBSInstrumented
public class HomeTablayout extends FrameLayout implements ViewPager.OnPageChangeListener{

    private Context context;
    private View rootView;
    private ImageView icon1View,icon2View,icon3View;
    private TextView text1View,text2View, text3View;
    private LinearLayout tab1Layout,tab2Layout, tab3Layout;
    private ViewPager viewPager;
    public HomeTablayout(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public HomeTablayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public HomeTablayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews(){
         // Inflated with this view as parent so that layout params are generated from it, but not
         // attached; addView below adds it explicitly.
         rootView = LayoutInflater.from(context).inflate(R.layout.layout_tab_home, this, false);
        icon1View = rootView.findViewById(R.id.iv_1);
        icon2View = rootView.findViewById(R.id.iv_2);
        icon3View = rootView.findViewById(R.id.iv_3);
        text1View = rootView.findViewById(R.id.tv_1);
        text2View = rootView.findViewById(R.id.tv_2);
        text3View = rootView.findViewById(R.id.tv_3);
        tab1Layout = rootView.findViewById(R.id.ll_1);
        tab1Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                viewPager.setCurrentItem(0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tab2Layout = rootView.findViewById(R.id.ll_2);
        tab2Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Tab 2 ignores clicks until a pager has been set.
                if(viewPager !=null)
                viewPager.setCurrentItem(1);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tab3Layout = rootView.findViewById(R.id.ll_3);
        tab3Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                viewPager.setCurrentItem(2);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        addView(rootView);
        // Initial styling matches what onPageSelected(0) applies, so the first tab looks selected
        // before any page event arrives.
        icon1View.setVisibility(View.VISIBLE);
        text1View.setSelected(true);
        icon2View.setVisibility(View.INVISIBLE);
        text2View.setSelected(false);
        icon3View.setVisibility(View.INVISIBLE);
        text3View.setSelected(false);
        // The one-argument setTextSize takes its value in sp.
        text1View.setTextSize(18);
        text2View.setTextSize(14);
        text3View.setTextSize(14);
        text1View.setTypeface(Typeface.DEFAULT_BOLD);
        text2View.setTypeface(Typeface.DEFAULT);
        text3View.setTypeface(Typeface.DEFAULT);
        // Hidden, leaving two visible tabs; setTv1 and setTv2 label only those two.
        tab3Layout.setVisibility(GONE);
    }

    public void setTv1(String tv1){
        text1View.setText(tv1);
    }
    public void setTv2(String tv2){
        text2View.setText(tv2);
    }

    public void setViewPager(ViewPager viewPager){
        // This single-listener setter replaces any listener set earlier on the same pager through
        // this method, so only the latest one receives those callbacks.
        viewPager.setOnPageChangeListener(this);
        this.viewPager = viewPager;

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        // Each branch sets all three tabs, so the result does not depend on the previous page.
        // Positions above 2 change nothing.
        if(position == 0){
            text1View.setTextSize(18);
            text2View.setTextSize(14);
            text3View.setTextSize(14);
            text1View.setTypeface(Typeface.DEFAULT_BOLD);
            text2View.setTypeface(Typeface.DEFAULT);
            text3View.setTypeface(Typeface.DEFAULT);
            icon1View.setVisibility(View.VISIBLE);
            icon2View.setVisibility(View.INVISIBLE);
            icon3View.setVisibility(View.INVISIBLE);
        }
        if(position == 1){
            text1View.setTextSize(14);
            text2View.setTextSize(18);
            text3View.setTextSize(14);
            text1View.setTypeface(Typeface.DEFAULT);
            text2View.setTypeface(Typeface.DEFAULT_BOLD);
            text3View.setTypeface(Typeface.DEFAULT);
            icon1View.setVisibility(View.INVISIBLE);
            icon2View.setVisibility(View.VISIBLE);
            icon3View.setVisibility(View.INVISIBLE);
        }
        if(position == 2){
            text1View.setTextSize(14);
            text2View.setTextSize(14);
            text3View.setTextSize(18);
            text1View.setTypeface(Typeface.DEFAULT);
            text2View.setTypeface(Typeface.DEFAULT);
            text3View.setTypeface(Typeface.DEFAULT_BOLD);
            icon1View.setVisibility(View.INVISIBLE);
            icon2View.setVisibility(View.INVISIBLE);
            icon3View.setVisibility(View.VISIBLE);
        }
        NBSActionInstrumentation.onPageSelectedExit();

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
