/* Replacement for MagicIndicator's IPagerIndicator (JitPack only, not served): a view drawn under the titles that follows the pager. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The titles' bounds, in the indicator's own coordinates, in page order. */
    void onPositionDataProvide(List<Rect> titleBounds);
}
