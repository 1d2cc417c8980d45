/* Replacement for SwitchButton (com.kyleduo.switchbutton, not served): a plain checkable button, only what the app uses. */
package com.kyleduo.switchbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/** An on/off switch: a click toggles it. */
public class SwitchButton extends CompoundButton {

    /**
     * Draws no track or thumb, unlike the library's SwitchButton.
     */
    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
