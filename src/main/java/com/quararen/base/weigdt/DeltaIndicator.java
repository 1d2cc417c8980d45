/*
 * A LinearLayout of tab children that paints an indicator along its bottom edge and follows a
 * ViewPager. setViewPager registers this view as the page listener, makes each child switch pages
 * on click and marks the first child selected. Page scrolling feeds onScrollOffset, which turns
 * page position plus fraction into a pixel shift and redraws. onDraw then moves the indicator by
 * indicatorX plus that shift and picks its shape from the styled type attribute. Sizes come from
 * dividing the width by the child count, so the children must exist before measuring and sizing.
 */
package com.quararen.base.weigdt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quararen.base.R;

@NBSInstrumented
public class DeltaIndicator extends LinearLayout implements ViewPager.OnPageChangeListener  {

    private Paint paint;
    private Path arrowPath;
    private ViewPager viewPager;
    private int measuredHeight;
    /**
     * Pixels added below the children in onMeasure to leave room for the indicator.
     */
    private int extraHeight = 5;
    private int itemWidth;
    private int arrowHeight = 20; //Dimensions in pixels
    /**
     * Set in onSizeChanged to one sixth of a tab width, capped at 30 px.
     */
    private int arrowWidth;
    private int childCount;
    /**
     * Left edge of the indicator inside the first tab while the pager is at page 0; scrollOffsetPx
     * is added to it when drawing.
     */
    private int indicatorX;
    private int indicatorType;
    private float indicatorWidthDp;
    private boolean isScale;
    private int indicatorColor;



    /**
     *  indicatorType=0 三角箭头在tab下方, indicatorType=1 圆角, indicatorType=2 较高的圆角, indicatorType=3 固定大小圆角
     *
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DeltaIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0x00000000);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DeltaIndicator);
        indicatorType = ta.getInt(R.styleable.DeltaIndicator_type, 0);
        indicatorColor = ta.getColor(R.styleable.DeltaIndicator_indictorColor, Color.parseColor("#FFFFFF"));
        isScale = ta.getBoolean(R.styleable.DeltaIndicator_isScale, false);
        indicatorWidthDp  = ta.getFloat(R.styleable.DeltaIndicator_indictorWidth, 80.0f);
        ta.recycle();


        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(indicatorColor);
        paint.setStyle(Paint.Style.FILL);
        // Rounds the corners of the arrow triangle with a 3 px radius.
        paint.setPathEffect(new CornerPathEffect(3f));

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The integer division runs first: width 600 with 3 children gives 200 per tab, 200 *
        // 0.16666667 is about 33.3, cast to 33, then capped to 30.
        arrowWidth = (int) (w / getChildCount() * 0.16666667f);
        arrowWidth = Math.min(30, arrowWidth);
        buildArrowPath();

        if (indicatorType == 1) {
            indicatorX = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(26);
        } else if (indicatorType == 2) {
            indicatorX = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(10);
        } else if (indicatorType == 3) {
            // Centres an arrowWidth-wide shape in the first tab: with 200 px tabs and arrowWidth
            // 30 this gives 100 - 15 = 85. Types 1 and 2 use fixed offsets of 26 dp and 10 dp
            // instead.
            indicatorX = getWidth() / getChildCount() / 2 - arrowWidth / 2;
        } else {
            indicatorX = getWidth() / getChildCount() / 2 - arrowWidth / 2;
        }

    }

    /**
     * Builds a triangle with its base on y = 0 and its apex arrowHeight above the base. onDraw
     * moves y = 0 to one pixel below the bottom edge, so the arrow points up into the view.
     */
    private void buildArrowPath() {
        arrowPath = new Path();
        arrowPath.moveTo(0, 0);
        arrowPath.lineTo(arrowWidth, 0);
        arrowPath.lineTo(arrowWidth / 2, -arrowHeight);
        arrowPath.close();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Cached once after inflation and used by onMeasure, so children added later in code are
        // not counted there.
        childCount = getChildCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredHeight = getMeasuredHeight();
        int width = getMeasuredWidth();
        int height = measuredHeight + extraHeight;
        itemWidth = width/childCount;
        setMeasuredDimension(width, height);
    }

    public void bindClickListeners(){
        final int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            // Copied into a final local so that each listener keeps its own index instead of the
            // loop variable.
            final int itemIndex = i;
            View view = getChildAt(i);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    viewPager.setCurrentItem(itemIndex);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }



    /**
     * Only the selected child is marked selected and, when isScale is set, enlarged to 1.14. Every
     * other child is reset to scale 1 even when scaling is off.
     */
    private void updateSelection(int selectedPosition){
        for (int i=0; i<getChildCount(); i++) {
            View child = getChildAt(i);
            if (i == selectedPosition) {
                if(isScale) {
                    child.setScaleX(1.14f);
                    child.setScaleY(1.14f);
                }

                child.setSelected(true);
            } else {
                child.setScaleX(1f);
                 child.setScaleY(1f);
                child.setSelected(false);
            }
        }
    }

    public void onScrollOffset(int position, float offset){
        // Example: width 600 with 3 children, at position 1 and offset 0.5, gives 200 * 1.5 = 300
        // px.
        scrollOffsetPx = getWidth() / getChildCount() * (position + offset);
        invalidate();
    }

    public void setViewPager(ViewPager viewPager){
        // This single-listener setter replaces any listener set earlier through the same method.
        viewPager.setOnPageChangeListener(this);
        this.viewPager = viewPager;
        bindClickListeners();
        // Marks the first child selected whatever page the pager currently shows.
        updateSelection(0);
    }

    private float scrollOffsetPx;

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore keep the translation from affecting the children drawn afterwards.
        canvas.save();
        if (indicatorType == 1) {
            // The shift puts y = 0 one pixel below the bottom, so a rect from -8 to 0 shows as an
            // 8 px bar at the bottom edge. Type 2 is 18 px high; type 3 is a fixed 50 px wide bar
            // spanning -10 to 40.
            canvas.translate(indicatorX + scrollOffsetPx, getHeight()+ 1);
            RectF rectF = new RectF(0, -8, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(indicatorWidthDp), 0);
            canvas.drawRoundRect(rectF, 20, 20, paint);
        } else if (indicatorType == 2) {
            canvas.translate(indicatorX + scrollOffsetPx, getHeight()+ 1);
            RectF rectF = new RectF(0, -18, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(indicatorWidthDp), 0);
            canvas.drawRoundRect(rectF, 20, 15, paint);
        } else if (indicatorType == 3) {

            canvas.translate(indicatorX + scrollOffsetPx, getHeight()+ 1);
            RectF rectF = new RectF(-10, -8, 40, 0);
            canvas.drawRoundRect(rectF, 20, 20, paint);
        } else {
            canvas.translate(indicatorX + scrollOffsetPx, getHeight()+ 1);
            canvas.drawPath(arrowPath, paint);
        }


        canvas.restore();
        // Children are drawn after the indicator, so they paint over it wherever they overlap.
        super.dispatchDraw(canvas);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        onScrollOffset(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        updateSelection(position);
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
