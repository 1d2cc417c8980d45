package com.quararen.base.weigdt;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** An input field whose content is read as a string. */
public class CommonInputView extends AppCompatEditText {

    public CommonInputView(Context context) {
        super(context);
    }

    public CommonInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getContent() {
        return getText() == null ? "" : getText().toString();
    }
}
