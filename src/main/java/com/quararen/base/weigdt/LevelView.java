package com.quararen.base.weigdt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 等级标识：魅力等级或财富等级
 */
public class LevelView extends AppCompatTextView {

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCharmLevel(int grade) {
        setText("魅力Lv." + grade);
    }

    public void setWealthLevel(int grade) {
        setText("财富Lv." + grade);
    }

    /** Made in code (the chat list draws one into a level image): wraps its text. */
    public LevelView(Context context) {
        this(context, null);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** 显示财富等级，visible 为 false 时隐藏 */
    public void showWealthLevel(int grade, boolean visible) {
        setWealthLevel(grade);
        setVisibility(visible ? VISIBLE : GONE);
    }

    /** 显示魅力等级，visible 为 false 时隐藏 */
    public void showCharmLevel(int grade, boolean visible) {
        setCharmLevel(grade);
        setVisibility(visible ? VISIBLE : GONE);
    }
}
