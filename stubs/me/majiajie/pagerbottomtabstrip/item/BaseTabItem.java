/* Replacement for pager-bottom-tab-strip's BaseTabItem (me.majiajie, not served): a tab of the bottom bar. */
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseTabItem extends FrameLayout {

    public BaseTabItem(Context context) {
        super(context);
    }

    public abstract void setChecked(boolean checked);
}
