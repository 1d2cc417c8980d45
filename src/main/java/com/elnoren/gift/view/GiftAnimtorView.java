/*
 * A custom View that builds a closed outline of two side-by-side arcs joined to a point below
 * them, and a PathMeasure over that outline. onDraw draws bitmap with matrix when bitmap is set.
 * While frameCount is below 100, each draw adds translateX and translateY to the matrix, draws
 * again and calls invalidate for another frame. init sets frameCount to totalFrames (400), which
 * is above that limit.
 */
package com.elnoren.gift.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import androidx.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

public class GiftAnimtorView extends View {
    private Paint paint;
    private Bitmap bitmap;
    private Path path;
    private PathMeasure pathMeasure;
    private Matrix matrix;
    private int centerX;
    private int centerY;
    private float totalFrames = 400;
    private float frameCount;
    private float[] tangent;
    private float[] position;
    int translateX;
    int translateY;

    /**
     * API 21 is needed because the float-bounds overloads of Path.addArc and Path.arcTo first
     * appeared there.
     */
    @RequiresApi(api = 21)
    public GiftAnimtorView(Context context) {
        this(context,null);

    }




    @RequiresApi(api = 21)
    public GiftAnimtorView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    @RequiresApi(api = 21)
    public  GiftAnimtorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }
    @RequiresApi(api = 21)
    public void init(){
        this.paint = new Paint();
        this.paint.setColor(Color.RED);
        this.paint.setStrokeWidth(10.0f);
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.paint.setAntiAlias(true);
        // The centres are half the bitmap's size, so a 120x80 bitmap gives (60,40). Without a
        // bitmap, both stay 0.
        if (this.bitmap != null) {
            this.centerX = this.bitmap.getWidth() / 2;
            this.centerY = this.bitmap.getHeight() / 2;
        }
        this.path = new Path();
        // Takes the circle in box 200..400 and starts at -225°, which is (229.3,370.7). It sweeps
        // 225° clockwise to (400,300). arcTo then continues on the circle in box 400..600 from
        // -180°, that same (400,300), through 225° to (570.7,370.7). lineTo drops to (400,542),
        // and close returns to the start, giving an outline symmetric about x=400.
        this.path.addArc(200.0f, 200.0f, 400.0f, 400.0f, -225.0f, 225.0f);
        this.path.arcTo(400.0f, 200.0f, 600.0f, 400.0f, -180.0f, 225.0f, false);
        this.path.lineTo(400.0f, 542.0f);
        this.path.close();
        // forceClosed is false, but the path is already closed by close(), so the measured length
        // includes the closing segment.
        this.pathMeasure = new PathMeasure(this.path, false);
        this.matrix = new Matrix();
        this.frameCount = this.totalFrames;
        this.position = new float[2];
        this.tangent = new float[2];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.bitmap == null) {
            return;
        }
        canvas.drawBitmap(this.bitmap, this.matrix, null);
        // Each pass advances frameCount by one and shifts the matrix by (translateX, translateY).
        // Starting at 95, for example, the bitmap moves five times and then stays put once the
        // count reaches 100.
        if (this.frameCount < 100.0f) {
            this.frameCount++;
            this.matrix.postTranslate((float) this.translateX, (float) this.translateY);
            canvas.drawBitmap(this.bitmap, this.matrix, null);
            invalidate();
        }
    }
}
