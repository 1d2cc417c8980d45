/*
 * An AppCompatImageView with nothing added; the two constructors let it be made in code or from
 * layout XML.
 */
package com.quararen.gift.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 幸运礼物中奖金币图
 */
public class Gif500CoinView extends AppCompatImageView {

    public Gif500CoinView(Context context) {
        super(context);
    }

    public Gif500CoinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
