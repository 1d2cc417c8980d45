/* Replacement for MagicIndicator's CommonNavigator (JitPack only, not served): the adapter's titles in a row (sharing
   the width in adjust mode, else scrolling) over its indicator; titles and indicator follow the pager's events. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Has none of the library's other settings, such as skim over, follow touch, scroll pivot, side
 * paddings or indicator on top; only the adapter and adjust mode are kept.
 */
public class CommonNavigator extends FrameLayout {
    private static final int SCROLL_STATE_IDLE = 0; // ViewPager.SCROLL_STATE_IDLE

    private final LinearLayout titleContainer;
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private boolean attached;
    private IPagerIndicator indicator;
    private HorizontalScrollView scrollView;
    private int currentIndex;
    private int scrollState = SCROLL_STATE_IDLE;
    private float lastScroll;

    public CommonNavigator(Context context) {
        super(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    /**
     * Nothing listens to the adapter here, so later data changes rebuild nothing; the library
     * registers a DataSetObserver and rebuilds the titles on notifyDataSetChanged.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        if (attached) {
            build();
        }
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        if (attached) {
            build();
        }
    }

    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    /** Called by MagicIndicator.setNavigator: builds the titles and the indicator. */
    public void onAttachToMagicIndicator() {
        attached = true;
        build();
    }

    private void build() {
        removeAllViews();
        if (titleContainer.getParent() != null) {
            ((ViewGroup) titleContainer.getParent()).removeView(titleContainer);
        }
        titleContainer.removeAllViews();
        scrollView = null;
        indicator = null;

        Context context = getContext();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) adapter.getTitleView(context, i);
            // Every title gets weight 1 in adjust mode, whereas the library takes each weight from
            // the adapter's getTitleWeight, which defaults to 1.
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            titleContainer.addView(title, lp);
        }
        if (adapter != null) {
            indicator = adapter.getIndicator(context);
        }

        // indicator below, titles on top, both at the content's origin
        FrameLayout content = new FrameLayout(context);
        if (indicator != null) {
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (adjustMode) {
            content.addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            content.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        if (currentIndex >= count) {
            currentIndex = 0;
        }
        lastScroll = currentIndex;
        if (count > 0) {
            select(currentIndex, true);
            if (indicator != null) {
                indicator.onPageSelected(currentIndex);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (indicator == null) {
            return;
        }
        // Hands the indicator bare title bounds; the library hands PositionData, which also
        // carries the bounds of each title's content for modes such as MODE_WRAP_CONTENT.
        List<Rect> bounds = new ArrayList<>();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View t = titleContainer.getChildAt(i);
            bounds.add(new Rect(t.getLeft(), t.getTop(), t.getRight(), t.getBottom()));
        }
        indicator.onPositionDataProvide(bounds);
    }

    private int titleCount() {
        return titleContainer.getChildCount();
    }

    private IPagerTitleView title(int index) {
        return (IPagerTitleView) titleContainer.getChildAt(index);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        float now = position + positionOffset;
        boolean leftToRight = now >= lastScroll;
        lastScroll = now;
        int count = titleCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView t = title(i);
            if (positionOffset == 0f) {
                // at rest on page `position`
                if (i == position) {
                    t.onEnter(i, count, 1f, leftToRight);
                } else {
                    t.onLeave(i, count, 1f, leftToRight);
                }
            } else if (i == position) {
                if (leftToRight) {
                    t.onLeave(i, count, positionOffset, true);
                } else {
                    t.onEnter(i, count, 1f - positionOffset, false);
                }
            } else if (i == position + 1) {
                if (leftToRight) {
                    t.onEnter(i, count, positionOffset, true);
                } else {
                    t.onLeave(i, count, 1f - positionOffset, false);
                }
            } else {
                t.onLeave(i, count, 1f, leftToRight);
            }
        }
    }

    public void onPageSelected(int position) {
        if (position < 0 || position >= titleCount()) {
            return;
        }
        currentIndex = position;
        // while scrolling, onPageScrolled carries the titles and the line there
        select(position, scrollState == SCROLL_STATE_IDLE);
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        if (scrollView != null) {
            View t = titleContainer.getChildAt(position);
            scrollView.smoothScrollTo(t.getLeft() - (scrollView.getWidth() - t.getWidth()) / 2, 0);
        }
    }

    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    private void select(int position, boolean settle) {
        int count = titleCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView t = title(i);
            if (i == position) {
                t.onSelected(i, count);
                if (settle) {
                    t.onEnter(i, count, 1f, true);
                }
            } else {
                t.onDeselected(i, count);
                if (settle) {
                    t.onLeave(i, count, 1f, true);
                }
            }
        }
    }
}
