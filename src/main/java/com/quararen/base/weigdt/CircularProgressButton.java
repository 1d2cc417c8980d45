/*
 * Draws a circular progress ring over an ImageButton. The constructor reads stroke widths,
 * colours, an optional two-colour gradient and the starting progress from XML attributes.
 * onMeasure fits a square ring inside the padding and installs the gradient shader, and onDraw
 * paints a full background circle and then the progress arc. Setters change the paints or progress
 * and call invalidate; the ring geometry is recomputed only on measure.
 */
package com.quararen.base.weigdt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageButton;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.quararen.base.R;

/**
 * description: 圆形进度控件button
 */
public class CircularProgressButton extends ImageButton {

    // 背景画笔
    private Paint backPaint;

    // 进度条画笔
    private Paint progressPaint;

    // 渐变色数组
    private int[] gradientColors;

    private RectF progressRect;
    // 进度
    private int progress;
    // 总进度
    private int progressTotal = 15;

    public void setProgressTotal(int mProgressTotal) {
        this.progressTotal = mProgressTotal;
    }

    public CircularProgressButton(Context context) {
        this(context, null);
    }

    public CircularProgressButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressButton);

        backPaint = new Paint();
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeCap(Paint.Cap.ROUND);
        backPaint.setAntiAlias(true);
        backPaint.setDither(true);
        backPaint.setStrokeWidth(array.getDimension(R.styleable.CircularProgressButton_backWidth, 10));
        backPaint.setColor(array.getColor(R.styleable.CircularProgressButton_backColor, Color.LTGRAY));

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setStrokeWidth(array.getDimension(R.styleable.CircularProgressButton_progWidth, 10));
        progressPaint.setColor(array.getColor(R.styleable.CircularProgressButton_progColor, Color.BLUE));

        // -1 doubles as the unset marker, so an opaque white (-1) gradient colour is treated as
        // missing and the solid progColor is used instead.
        int startColor = array.getColor(R.styleable.CircularProgressButton_progStartColor, -1);
        int firstColor = array.getColor(R.styleable.CircularProgressButton_progFirstColor, -1);
        if (startColor != -1 && firstColor != -1) {
            gradientColors = new int[]{startColor, firstColor};
        } else {
            gradientColors = null;
        }

        progress = (int) array.getInteger(R.styleable.CircularProgressButton_progress, 0);

        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int paddingWidth = getPaddingLeft() + getPaddingRight();
        int paddingHeight = getPaddingTop() + getPaddingBottom();

        int measuredWidth = getMeasuredWidth() - paddingWidth;
        int measuredHeight = getMeasuredHeight() - paddingHeight;
        // Example: a 200 by 160 measure with 10 px padding on every side gives 180 by 140 of
        // content. The smaller side, 140, minus a 10 px stroke is 130, which places the rect at
        // left 35, top 15, right 165, bottom 145.
        int mRectLength = measuredWidth > measuredHeight ? measuredHeight : measuredWidth;
        float strokeWidth = backPaint.getStrokeWidth() > progressPaint.getStrokeWidth() ?
                backPaint.getStrokeWidth() : progressPaint.getStrokeWidth();
        // Strokes are drawn centred on the arc path, so taking off the whole wider stroke leaves
        // half a stroke of room on each side and the ring is not clipped.
        mRectLength = (int) (mRectLength - strokeWidth);
        int mRectL = ((measuredWidth - mRectLength) / 2) + getPaddingLeft();
        int mRectT = ((measuredHeight - mRectLength) / 2) + getPaddingTop();
        progressRect = new RectF(mRectL, mRectT, mRectL + mRectLength, mRectT + mRectLength);
        if (gradientColors != null && gradientColors.length > 1) {
            // The gradient runs vertically from y 0 to y equal to the measured width and mirrors
            // beyond that range.
            Shader mShader = new LinearGradient(0, 0, 0, getMeasuredWidth(),
                    gradientColors, null, Shader.TileMode.MIRROR);
            progressPaint.setShader(mShader);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // progressRect is created only in onMeasure, so drawing relies on a measure pass having
        // run.
        canvas.drawArc(progressRect, 0, 360, false, backPaint);
        // The arc starts at 275 degrees and its sweep uses integer math. With progressTotal 15,
        // progress 5 gives 1800 / 15 = 120 degrees and progress 7 gives 168. A progressTotal of 0
        // throws ArithmeticException. Progress is not clamped, so a value above the total sweeps
        // past 360.
        canvas.drawArc(progressRect, 275, progress * 360 / progressTotal, false, progressPaint);
    }


    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * The stroke changes at once, but progressRect keeps the inset from the last measure until
     * layout runs again.
     */
    public void setBackWidth(int width) {
        backPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setBackColor(@ColorRes int color) {
        backPaint.setColor(ContextCompat.getColor(getContext(), color));
        invalidate();
    }

    public void setProgWidth(int width) {
        progressPaint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * Clearing the shader lets the solid colour show. gradientColors is kept, though, so the next
     * onMeasure installs the gradient again.
     */
    public void setProgColor(@ColorRes int color) {
        progressPaint.setColor(ContextCompat.getColor(getContext(), color));
        progressPaint.setShader(null);
        invalidate();
    }

    /**
     * Fewer than two colours are ignored because LinearGradient needs at least two. Resource ids
     * are resolved to ARGB values first.
     */
    public void setProgColor(@ColorRes int[] colorArray) {
        if (colorArray == null || colorArray.length < 2) return;

        this.gradientColors = new int[colorArray.length];
        for (int i = 0; i < colorArray.length; i++) {
            this.gradientColors[i] = ContextCompat.getColor(getContext(), colorArray[i]);
        }
        // Before the first measure, getMeasuredWidth is 0; onMeasure later rebuilds the shader
        // from gradientColors with the real width.
        Shader mShader = new LinearGradient(0, 0, 0, getMeasuredWidth(),
                this.gradientColors, null, Shader.TileMode.MIRROR);
        progressPaint.setShader(mShader);
        invalidate();
    }

}
