/*
 * Spreads the adapter's views over a sphere that turns slowly about its vertical axis, with nearer
 * views larger, more opaque and drawn on top. setAdapter gives each position a fixed point on the
 * unit sphere. arrange rotates every point by the current angle and turns it into translation,
 * scale, alpha and Z. The turn runnable is posted on attach and removed on detach; it advances the
 * angle and calls arrange each frame. onLayout also calls arrange, so the radius follows the
 * view's size.
 */
package com.quararen.base.weigdt.soulPlantView.soulplanet.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quararen.base.weigdt.planet.view.adapter.PlanetBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 灵魂星球：adapter 的视图分布在慢慢转动的球面上，近大远小，点击星球回调它的位置
 */
public class SoulPlanetsView extends FrameLayout {

    public interface OnTagClickListener {
        void onTagClick(ViewGroup parent, View view, int position);
    }

    /**
     * At 0.01 rad per 40 ms frame the sphere turns 0.25 rad a second, one full turn in about 25
     * seconds.
     */
    private static final long FRAME_MS = 40;
    private final List<PlanetModel> models = new ArrayList<>();
    private PlanetBaseAdapter adapter;
    private OnTagClickListener onTagClickListener;
    /**
     * Nearest model from the last arrange, so onTopModelChanged fires only when it changes.
     */
    private PlanetModel topModel;
    private double angle;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            angle += 0.01;
            arrange();
            postDelayed(this, FRAME_MS);
        }
    };

    public SoulPlanetsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setAdapter(PlanetBaseAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        models.clear();
        topModel = null;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View view = adapter.getView(getContext(), i, this);
            // evenly over the sphere (Fibonacci lattice)
            float y = count == 1 ? 0f : 1f - 2f * i / (count - 1);
            // y steps evenly from 1 to -1 (count 5 gives 1, 0.5, 0, -0.5, -1), and count 1 gets 0
            // to avoid dividing by zero. r is the ring radius at that height, about 0.866 for y
            // 0.5.
            float r = (float) Math.sqrt(1 - y * y);
            double phi = i * Math.PI * (3 - Math.sqrt(5));
            PlanetModel model = new PlanetModel(view, i, (float) Math.cos(phi) * r, y, (float) Math.sin(phi) * r,
                    adapter.getItemWeight(i));
            final int position = i;
            view.setOnClickListener(v -> {
                if (onTagClickListener != null) onTagClickListener.onTagClick(this, v, position);
            });
            adapter.onThemeColorChanged(view, Color.WHITE);
            models.add(model);
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        arrange();
    }

    /** Places each planet at the sphere's current turn: nearer ones bigger, brighter and on top. */
    private void arrange() {
        if (adapter == null || models.isEmpty()) return;
        // The radius is 70% of half the shorter side, so 400×600 px gives 140 px; before layout it
        // is 0 and every view sits at the center.
        float radius = Math.min(getWidth(), getHeight()) / 2f * 0.7f;
        double cos = Math.cos(angle), sin = Math.sin(angle);
        List<PlanetModel> sorted = new ArrayList<>(models);
        for (PlanetModel m : models) {
            float x = (float) (m.x * cos - m.z * sin);
            float z = (float) (m.x * sin + m.z * cos);
            // z lies in [-1, 1], so depth runs from 0 for the farthest point to 1 for the nearest.
            // Scale then spans 0.5 to 1, times 1.1 for weight 5.
            m.depth = (z + 1) / 2;
            float scale = (0.5f + 0.5f * m.depth) * (1 + m.weight * 0.02f);
            View v = m.getView();
            v.setTranslationX(x * radius);
            v.setTranslationY(m.y * radius);
            v.setScaleX(scale);
            v.setScaleY(scale);
            v.setAlpha(0.4f + 0.6f * m.depth);
            v.setZ(m.depth);
        }
        sorted.sort((a, b) -> Float.compare(b.depth, a.depth));
        if (sorted.get(0) != topModel) {
            topModel = sorted.get(0);
            adapter.onTopModelChanged(topModel, sorted);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        arrange();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(turn, FRAME_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
