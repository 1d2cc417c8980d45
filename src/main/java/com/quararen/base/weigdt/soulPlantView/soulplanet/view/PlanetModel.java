/*
 * Pairs one view with its adapter position, fixed x, y and z coordinates and weight, plus a
 * mutable depth. The fields and constructor are package-private, so only this package builds and
 * updates models.
 */
package com.quararen.base.weigdt.soulPlantView.soulplanet.view;

import android.view.View;

/**
 * 一个星球：它的视图和在单位球面上的位置
 */
public class PlanetModel {
    private final View view;
    final int position;
    final float x;
    final float y;
    final float z;
    final int weight;
    /** 转动后的深度，1 为最前 */
    float depth;

    PlanetModel(View view, int position, float x, float y, float z, int weight) {
        this.view = view;
        this.position = position;
        this.x = x;
        this.y = y;
        this.z = z;
        this.weight = weight;
    }

    public View getView() {
        return view;
    }
}
