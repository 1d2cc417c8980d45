/* Replacement for MagicIndicator's ClipPagerTitleView (JitPack only, not served): a centred one-line title in its text
   colour, switched to clipColor (the colour over the indicator) while its page is selected. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ClipPagerTitleView extends TextView implements IPagerTitleView {
    private int textColor;
    private int clipColor;
    private boolean chosen;

    public ClipPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        textColor = clipColor = getCurrentTextColor();
    }

    @Override
    public void setTextColor(int color) {
        textColor = color;
        super.setTextColor(chosen ? clipColor : textColor);
    }

    public int getClipColor() {
        return clipColor;
    }

    public void setClipColor(int clipColor) {
        this.clipColor = clipColor;
        super.setTextColor(chosen ? clipColor : textColor);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        chosen = true;
        super.setTextColor(clipColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        chosen = false;
        super.setTextColor(textColor);
    }

    /**
     * Empty in this stub, as is onEnter. The library's view instead paints clipColor over a part
     * of the text that grows with the scroll percent.
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
