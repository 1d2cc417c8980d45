/*
 * Shows either a row of circular avatars or a single line of text, and changes it every three
 * seconds through a main-thread handler. setData and setTexts share the view's children and the
 * handler. Each one cancels both runnables and clears what the other showed. onDetachedFromWindow
 * cancels both, so nothing keeps posting after the view leaves the window.
 */
package com.quararen.living.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quararen.base.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 头像跑马灯：一排显示 count 个头像，每隔几秒换下一组
 */
public class TextBannerView extends LinearLayout {
    private static final long INTERVAL = 3000;

    private final List<String> faces = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = this::next;
    private int count = 1;
    private int start;
    private OnClickListener listener;

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** faces 头像地址，listener 点击（可为空），count 一排的个数 */
    public void setData(List<String> faces, OnClickListener listener, int count) {
        this.faces.clear();
        this.faces.addAll(faces);
        this.listener = listener;
        // A count below 1 is raised to 1, so next always advances and show draws at least one
        // avatar.
        this.count = Math.max(1, count);
        start = 0;
        handler.removeCallbacks(next);
        handler.removeCallbacks(nextText);
        show();
        // Rotation starts only when there are more faces than fit in a row.
        if (this.faces.size() > this.count) handler.postDelayed(next, INTERVAL);
    }

    private void next() {
        // Moves one full row ahead and wraps: with 5 faces and a count of 2, start goes 0, 2, 4,
        // 1. At start 4, show draws faces 4 and 0.
        start = (start + count) % faces.size();
        show();
        handler.postDelayed(next, INTERVAL);
    }

    private void show() {
        removeAllViews();
        // Before layout the height is 0, so a 24dp square is used instead.
        int size = getHeight() > 0 ? getHeight() : (int) (24 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < Math.min(count, faces.size()); i++) {
            ImageView face = new ImageView(getContext());
            ImageLoader.INSTANCE.loadCircle(getContext(), faces.get((start + i) % faces.size()), face,
                    com.quararen.base.R.drawable.base_default);
            face.setOnClickListener(listener);
            // A null listener also makes the avatar unclickable.
            face.setClickable(listener != null);
            addView(face, new LayoutParams(size, size));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        handler.removeCallbacks(nextText);
        super.onDetachedFromWindow();
    }

    private final List<String> texts = new ArrayList<>();
    private final Runnable nextText = this::nextText;
    private boolean slide;
    private int textIndex;

    /** 文字跑马灯：一次一条，每隔几秒换下一条；slide 换条时从下往上滑入 */
    public void setTexts(List<String> texts, boolean slide) {
        this.texts.clear();
        this.texts.addAll(texts);
        this.slide = slide;
        textIndex = 0;
        handler.removeCallbacks(next);
        handler.removeCallbacks(nextText);
        // Removes avatars left by setData, so the TextView added below is the only child.
        removeAllViews();
        if (this.texts.isEmpty()) return;
        TextView text = new TextView(getContext());
        text.setSingleLine(true);
        text.setTextColor(Color.WHITE);
        text.setText(this.texts.get(0));
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // A single text stays in place, and nothing is posted.
        if (this.texts.size() > 1) handler.postDelayed(nextText, INTERVAL);
    }

    private void nextText() {
        textIndex = (textIndex + 1) % texts.size();
        // The only child is the TextView that setTexts added; setData cancels this runnable before
        // replacing children.
        TextView text = (TextView) getChildAt(0);
        text.setText(texts.get(textIndex));
        if (slide) {
            // Starts one text-height below its place and slides up to it in 300 ms.
            TranslateAnimation in = new TranslateAnimation(0, 0, text.getHeight(), 0);
            in.setDuration(300);
            text.startAnimation(in);
        }
        handler.postDelayed(nextText, INTERVAL);
    }
}
