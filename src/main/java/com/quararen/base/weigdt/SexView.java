/*
 * A text label marking gender: male sets the selected state and shows ♂, and anything else clears
 * it and shows ♀.
 */
package com.quararen.base.weigdt;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 性别标识：选中为男（♂），否则为女（♀）
 */
public class SexView extends AppCompatTextView {

    public SexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSeleted(boolean male) {
        setSelected(male);
        setText(male ? "♂" : "♀");
    }
}
