/*
 * Opens a static level-explanation screen; all its content comes from the layout, since initView
 * binds nothing.
 */
package com.elnoren.voice.ui.mine.level;

import android.content.Context;
import android.content.Intent;

import com.elnoren.common.core.BaseActivity;
import com.elnoren.voice.R;

/**
 * 等级说明
 */
public class LevelSugguestActivity extends BaseActivity {

    /**
     * Launched from the level screen's explanation button.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LevelSugguestActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_level_suggest;
    }

    @Override
    public void initView() {

    }
}
