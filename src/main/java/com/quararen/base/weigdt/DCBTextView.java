/*
 * Applies a font file from the app assets to every instance, so the view can be used in layouts
 * like a normal TextView with no extra setup.
 */
package com.quararen.base.weigdt;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

// 自定义字体
public class DCBTextView extends AppCompatTextView {
    /**
     * The shorter constructors pass down to the three-argument one, so the font is loaded exactly
     * once per instance whichever constructor is used.
     */
    public DCBTextView(Context context) {
        this(context, null);
    }

    public DCBTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DCBTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadCustomFont(context);
    }

    private void loadCustomFont(Context context) {
        try {
            // A missing or unreadable asset throws here; the catch prints the trace and the view
            // keeps its default typeface.
            Typeface tp = Typeface.createFromAsset(context.getAssets(), "fonts/DINCond-Bold.otf");
            if (tp != null) {
                setTypeface(tp);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
