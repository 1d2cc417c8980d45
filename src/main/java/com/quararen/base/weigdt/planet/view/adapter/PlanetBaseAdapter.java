/*
 * Abstract data source for a planet display: an item count, a view and weight per position, and
 * callbacks when the theme colour changes or a rotation brings a different model to the front.
 */
package com.quararen.base.weigdt.planet.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quararen.base.weigdt.soulPlantView.soulplanet.view.PlanetModel;

import java.util.List;

/**
 * 星球视图的数据源：每个位置一个星球视图
 */
public abstract class PlanetBaseAdapter {

    public abstract int getCount();

    public abstract View getView(Context context, int position, ViewGroup parent);

    /** 权重越大，星球越大 */
    public abstract int getItemWeight(int position);

    public abstract void onThemeColorChanged(View view, int themeColor);

    /** 转动后最靠前的星球变了：models 由前到后排列 */
    public abstract void onTopModelChanged(PlanetModel topModel, List<PlanetModel> models);
}
