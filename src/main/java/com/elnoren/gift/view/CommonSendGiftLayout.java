/*
 * Animates a gift icon flying on an arc from a start view to an end view, then shows a bold "x N"
 * count label at the destination that rises and fades out. The addGift → showGift →
 * playGiftAnimation chain runs on the calling thread and adds child views, so it must be called on
 * the UI thread. drainGiftBasket takes the other route: it blocks on giftBasket and posts each
 * gift to the UI thread through the hosting Activity. removeHiddenViews removes children whose
 * enabled flag is off. init builds the actions, tasks, baskets and two single-thread executors
 * shared by these routines.
 */
package com.elnoren.gift.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnoren.common.utils.DensityUtil;
import com.elnoren.common.utils.ImageLoader;
import com.elnoren.gift.R;
import com.elnoren.gift.bean.GiftMsgBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 礼物动画View
 */

public class CommonSendGiftLayout extends FrameLayout {
    public final String TAG = getClass().getSimpleName();

    private List<GiftMsgBean> pendingGifts;


    private Context context;
    private TakeGifterTask takeTask;
    private GiftBasket giftBasket;//礼物栏
    private GiftBasket pendingBasket;
    private RemoveHiddenTask removeTask;//移除任务
    private int successLayoutId = R.layout.gift_send_success;
    private ExecutorService executor;
    private ScheduledExecutorService scheduler;
    private Action removeAction;
    private Action takeAction;

    /**
     * 100 dp converted to pixels by dp2px. The count label rises this many pixels above endY while
     * it fades.
     */
    private int moveDistance;

    public CommonSendGiftLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CommonSendGiftLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public CommonSendGiftLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        moveDistance = DensityUtil.DensityHelper.dp2px(context, 100.0F);

        pendingGifts = new ArrayList<>();
        // Wraps the two task bodies as Action objects, so RemoveHiddenTask and TakeGifterTask only
        // forward run() and stay free of layout logic.
        removeAction = new Action() {
            @Override
            public void invoke() {
                removeHiddenViews();
            }
        };
        takeAction = new Action() {
            @Override
            public void invoke() {
                drainGiftBasket();
            }
        };
        removeTask = new RemoveHiddenTask(removeAction);
        giftBasket = new GiftBasket();
        pendingBasket = new GiftBasket();
        takeTask = new TakeGifterTask(takeAction);
        // Both executors have exactly one thread, so tasks submitted to either one run one after
        // another, never in parallel.
        scheduler = Executors.newScheduledThreadPool(1);
        executor = Executors.newFixedThreadPool(1);
    }

    /**
     * 添加礼物动画
     *
     * @param gift
     */
    public void playGiftAnimation(final GiftMsgBean gift) {
        int[] startLocation = new int[2];
        // getLocationOnScreen writes the view's x and y into the two slots of the array.
        gift.getStartView().getLocationOnScreen(startLocation);//获取礼物在屏幕的位置
        final int startX = startLocation[0];
        final int startY = startLocation[1];

        int[] endLocation = new int[2];
        gift.getEndView().getLocationOnScreen(endLocation);//获取目的地view在屏幕的位置
        // Centres the 60-pixel icon on the end view by adding half the view's size and subtracting
        // half the icon's size (30). Example: an end view at x=200 with width 100 gives
        // 200+50-30=220, so the icon spans 220 to 280 with its centre at 250.
        final int endX = endLocation[0] + gift.getEndView().getWidth() / 2 - 30;
        final int endY = endLocation[1] + gift.getEndView().getHeight() / 2 - 30;

        final ImageView giftView = new ImageView(context);
        // 60 by 60 pixels. The -30 offsets used for endX and endY rely on this size.
        LayoutParams layoutParams = new LayoutParams(60, 60);
        giftView.setLayoutParams(layoutParams);
        // The enabled flag marks a view as live. removeHiddenView deletes only children whose flag
        // is false.
        giftView.setEnabled(true);
        addView(giftView);

        /* 加载礼物图片到 ImageView */
        ImageLoader.ImageLoaderHolder.loadImage(context, gift.getGiftIcon(), giftView);

        // With a single target value, the animator runs from the view's current scale to 2.0 over
        // 2000 ms.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(giftView, "scaleX", 2.0f);
        scaleXAnim.setDuration(2000);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(giftView, "scaleY", 2.0f);
        scaleYAnim.setDuration(2000);
        //透明度，1到0的变化
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(giftView, "alpha", 1.0f, 0.0f);
        alphaAnim.setDuration(2000);

        // The straight-line horizontal and vertical distances between the two points are what
        // ArcPointEvaluator receives. Example: a start of (100,800) and an end of (220,300) give
        // arcX=120 and arcY=500.
        int arcX = Math.abs(startX - endX);
        int arcY = Math.abs(startY - endY);

        //执行移动动画
        ValueAnimator animator = ValueAnimator.ofObject(new ArcPointEvaluator(arcX, arcY), new PointF(startX, startY), new PointF(endX, endY));
        animator.setDuration(2000);
        // Each frame applies the evaluated PointF as the icon's x and y, moving it along the arc.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF p = (PointF) animation.getAnimatedValue();
                giftView.setX(p.x);
                giftView.setY(p.y);
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        // When the move ends, the icon is cleared and removed. A count label then replaces it:
        // over 900 ms the label holds x at endX, moves y from endY up to endY-moveDistance and
        // fades from 1 to 0, and it removes itself when that animation ends.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                giftView.setImageDrawable(null);
                removeView(giftView);

                final TextView giftNum = new TextView(context);
                giftNum.setText("x " + gift.getGiftNum());
                giftNum.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                giftNum.setTextColor(Color.parseColor("#FFB700"));
                giftNum.setTextSize(20);
                addView(giftNum);

                PropertyValuesHolder animY = PropertyValuesHolder.ofFloat("y", endY, endY - moveDistance);
                PropertyValuesHolder animX = PropertyValuesHolder.ofFloat("x", endX, endX);
                PropertyValuesHolder animAlpha = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f);
                ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(giftNum, animX, animY, animAlpha);
                objectAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        giftNum.setText("");
                        removeView(giftNum);
                    }
                });
                objectAnimator.setDuration(900).start();

            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });

        // Every Builder call here is relative to scaleXAnim. The move and scaleYAnim run alongside
        // it for the first 2000 ms, and alphaAnim starts only after scaleXAnim ends.
        animatorSet.play(scaleXAnim).with(animator).before(alphaAnim).with(scaleYAnim);
        animatorSet.start();


    }

    /**
     * Runs on the calling thread. drainGiftBasket reaches this method through runOnUiThread.
     */
    public void addGift(GiftMsgBean bean) {
        showGift(bean);
    }

    public interface Action {
        void invoke();
    }

    /**
     * 展示礼物
     *

     * @param bean
     */
    private void showGift(final GiftMsgBean bean) {
        playGiftAnimation(bean);
    }

    /**
     * A non-null context is cast directly to Activity, so this works only when the layout was
     * built with an Activity context. Any other context throws, and drainGiftBasket's catch blocks
     * then end its loop.
     */
    private Activity getActivity() {
        if (getContext() != null) {
            return (Activity) getContext();
        }
        return null;
    }

    /***************** 任务相关方法 *****************/

    private void removeHiddenViews() {
        int count = getChildCount();
        if (count != 0) {
            for (int i = 0; i < count; i++) {
                removeHiddenView(i);
            }
        }
    }

    /**
     * The child at index is removed only when its enabled flag is false. Enabled children stay in
     * place.
     */
    private void removeHiddenView(int index) {
        ImageView childView = (ImageView) getChildAt(index);
        if (!childView.isEnabled()) {
            removeViewAt(index);
        }
    }

    /**
     * 将礼物队列 里面礼物装到View中
     */
    private void drainGiftBasket() {
        // Loops until an exception escapes. take blocks while the basket is empty, and each gift
        // taken is posted to the UI thread so the view work happens there. Interrupting the thread
        // running this loop makes take throw InterruptedException, which ends the drain.
        try {
            while (true) {
                final GiftMsgBean gift = giftBasket.take();
                if (gift != null && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            addGift(gift);
                        }
                    });
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***************** 任务 *****************/
    /**
     * 移除任务
     */
    public class RemoveHiddenTask implements Runnable {
        /**
         * Runs its action when the action is non-null and does nothing otherwise. TakeGifterTask
         * follows the same rule.
         */
        private Action action;

        public RemoveHiddenTask(Action action) {
            this.action = action;
        }

        @Override
        public void run() {
            if (action != null) {
                action.invoke();
            }
        }
    }


    /**
     * 抢礼物任务
     */
    public class TakeGifterTask implements Runnable {
        private String tag = "TakeGifter";
        private Action action;

        public TakeGifterTask(Action action) {
            this.action = action;
        }

        @Override
        public void run() {
            if (action != null) {
                action.invoke();
            }
        }
    }

    /***************** 礼物容器 *****************/

    /**
     * 礼物篮子
     */
    public class GiftBasket {
        private String tag = "GiftBasket";
        /**
         * An unbounded LinkedBlockingQueue: take waits as long as needed for an item, and adds
         * never block for lack of room.
         */
        BlockingQueue<GiftMsgBean> queue = new LinkedBlockingQueue<>();

        public GiftMsgBean take() throws InterruptedException {
            return queue.take();
        }

    }


}
