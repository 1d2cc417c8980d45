/*
 * Shows every gift effect of a room screen and runs each kind of effect one at a time through its
 * own queue, drained by the MessageHandler built in initView. Each add or enqueue method appends
 * to its queue and posts a message only when that queue has just gone from empty to one item, and
 * for some kinds only when nothing of that kind is already running. The handler polls one item and
 * hands it to a child view or player. That child's finish callback posts the same message again,
 * so the next item plays. SVGA and MP4 effects share one area and hide each other. The fly methods
 * animate throwaway icons from sender to receiver and end with a rising "+ N" label.
 */
package com.quararen.gift.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrinor.player.PlayerStatusListener;
import com.fenrinor.player.video.transparent.TranspVideoPlayer;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.quararen.base.been.GiftLuckBean;
import com.quararen.base.been.GiftMsgBean;
import com.quararen.base.been.GiftPoint;
import com.quararen.base.been.Mp4UrlBean;
import com.quararen.base.been.SVGUrlBean;
import com.quararen.base.been.TopNotifyBean;
import com.quararen.base.been.im.MsgGiftMsg;
import com.quararen.base.image.ImageLoader;
import com.quararen.base.weigdt.BigLuckGiftView;
import com.quararen.base.weigdt.DCBTextView;
import com.quararen.gift.R;
import com.quararen.ut.ScreenUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.jetbrains.annotations.NotNull;

public class GiftAnimView extends ConstraintLayout {

    /**
     * Used to inflate the layout and build child views, and cast to Activity in the fly methods,
     * so this view must be built with an Activity context.
     */
    private Context context;

    private LuckGiftAnimView luckView1;
    private LuckGiftAnimView luckView2;
    private LuckGiftAnimView luckView3;
    /**
     * Holds the three lanes in a fixed order; dispatchLuckGift scans them in this order, so the
     * first lane is always tried first.
     */
    private List<LuckGiftAnimView> luckViews = new ArrayList<>();

    private GiftTopNotifyAnim topNotifyAnim;

    private TextView topText;

    private SVGAImageView svgaImageView; // SVGA图形播放器

    private int screenWidth;
    private int screenHeight;
    /**
     * The distance a "+ N" label floats up while it fades out after a gift lands.
     */
    private int riseDistance;

    /**
     * Both flags are set only inside playSvga or playMp4 and cleared only by the finish or error
     * callbacks; the guards at the top of those methods stop a second effect from starting over a
     * running one.
     */
    private boolean svgaPlaying = false; // 是否有正在播放的特效
    private boolean mp4Playing = false; // 是否期正在播放的特效
    private TranspVideoPlayer videoPlayer;

    private MessageHandler messageHandler;

    BlockingQueue<GiftLuckBean> luckQueue = new LinkedBlockingQueue<>();

    BlockingQueue<SVGUrlBean> svgaQueue = new LinkedBlockingQueue<>();

    BlockingQueue<Mp4UrlBean> mp4Queue = new LinkedBlockingQueue<>();

    /**
     * Unlike the other queues this one is bounded, so addGiftMsg's offer returns false and drops
     * the bean once 500 are waiting.
     */
    BlockingQueue<GiftMsgBean> giftQueue = new ArrayBlockingQueue<>(500);

    BlockingQueue<TopNotifyBean> topNotifyQueue = new LinkedBlockingQueue<>();

    BlockingQueue<MsgGiftMsg> msgGiftQueue = new LinkedBlockingQueue<>();

    private LuckGiftRewardView rewardView;

    private BigLuckGiftView bigLuckView;

    /**
     * The MP4 bean now playing; playerListener reads it when playback finishes to decide whether
     * to launch a chest flight.
     */
    private Mp4UrlBean currentMp4;

    /**
     * Created on the first playSvga call and reused for every later decode.
     */
    private SVGAParser svgaParser;

    public GiftAnimView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public GiftAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initView();
    }

    public GiftAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Type 0 gives the top text 200dp and any other value gives 260dp; until this is called, the
     * height stays at the 340dp set in initView.
     */
    public void setTopHeight(int type) {
        if (type == 0) {
            topText.setHeight(DensityUtil.dp2px(200));
        } else {
            topText.setHeight(DensityUtil.dp2px(260));
        }
    }


    /**
     * The screen size is read once here, and the fly animations use these absolute pixel values.
     * The big-reward finish listener posts SHOW_BIG_REWARD, which chains the next queued big
     * reward after the current one ends.
     */
    private void initView() {
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();
        riseDistance = DensityUtil.dp2px(100);
        View view = ViewGroup.inflate(context, R.layout.gift_send_layout, this);

        luckView1 = view.findViewById(R.id.anim_view_luck1);
        luckView2 = view.findViewById(R.id.anim_view_luck2);
        luckView3 = view.findViewById(R.id.anim_view_luck3);

        topNotifyAnim = view.findViewById(R.id.top_danmu_one);
        bigLuckView = view.findViewById(R.id.big_luck_lv);
        topText = view.findViewById(R.id.top_mg);
        svgaImageView = view.findViewById(R.id.iv_svg);

        videoPlayer = view.findViewById(R.id.transVideoView);

        rewardView = view.findViewById(R.id.fl_reward);

        messageHandler = new MessageHandler();
        luckViews.clear();
        luckViews.add(luckView1);
        luckViews.add(luckView2);
        luckViews.add(luckView3);

        topText.setHeight(DensityUtil.dp2px(340));
        videoPlayer.registerListener(playerListener, true);

        //大礼物结束回调
        bigLuckView.setOnFinishListener(new BigLuckGiftView.OnFinishListener() {
            @Override
            public void onFinish() {
                sendMessage(MessageHandler.SHOW_BIG_REWARD);
            }
        });

    }

    /**
     * Starts playback only when this bean is the sole item and the big view is idle; otherwise the
     * OnFinishListener set in initView picks it up later.
     */
    public void addMsgGift(MsgGiftMsg bean) {
        msgGiftQueue.add(bean);
        if (msgGiftQueue.size() == 1 && !bigLuckView.isPlaying()) {
            sendMessage(MessageHandler.SHOW_BIG_REWARD);
        }
    }

    /**
     * The handler drains this queue in one burst, because each SHOW_NEXT_LUCK_REWARD it handles
     * posts another one straight away, passing every reward to rewardView in turn without waiting
     * for any animation.
     */
    public void addLuckMsg(GiftLuckBean bean) {
        luckQueue.add(bean);
        if (luckQueue.size() == 1) {
            sendMessage(MessageHandler.SHOW_NEXT_LUCK_REWARD);
        }
    }

    /**
     * A size of 1 after offer means the dispatch loop was idle; if the queue is full, the bean is
     * dropped and no message is sent.
     */
    public void addGiftMsg(GiftMsgBean bean) {
        giftQueue.offer(bean);
        if (giftQueue.size() == 1) {
            sendMessage(MessageHandler.SHOW_NEXT_GIFT);
        }
    }

    /**
     * Also checks isShowing, because a notify that is still animating will post the next message
     * from its own finish listener.
     */
    public void addTopNotify(TopNotifyBean bean) {
        topNotifyQueue.add(bean);
        if (topNotifyQueue.size() == 1 && !topNotifyAnim.isShowing) {
            sendMessage(MessageHandler.SHOW_NEXT_TOP_NOTIFY);
        }
    }

    public void enqueueSvga(SVGUrlBean bean) {
        svgaQueue.add(bean);
        if (svgaQueue.size() == 1 && !svgaPlaying) {
            sendMessage(MessageHandler.SHOW_NEXT_ANIM);
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so beans without a URL are never queued.
     */
    public void addMp4(Mp4UrlBean bean) {
        if (!TextUtils.isEmpty(bean.getGiftUrl())) {
            mp4Queue.add(bean);
            if (mp4Queue.size() == 1 && !mp4Playing) {
                sendMessage(MessageHandler.SHOW_NEXT_MP4);
            }
        }
    }


    /**
     * Sets FIT_CENTER before queueing; callers that use enqueueSvga directly keep whatever scale
     * type the view already has.
     */
    public void showSvga(SVGUrlBean bean) {
        svgaImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        enqueueSvga(bean);
    }

    /**
     * Works in two passes. The first pass looks for a lane already playing the same gift so
     * repeated sends stack on it. The second takes the first idle lane in list order. For example,
     * with lanes [rose playing, star playing, idle], a star goes to lane 2 and a heart goes to
     * lane 3. If all three lanes are busy with other gifts, it returns false and the caller puts
     * the bean back in the queue.
     */
    private boolean dispatchLuckGift(GiftMsgBean bean) {
        boolean isDeal = false;
        for (LuckGiftAnimView view : luckViews) {
            if (view.isPlaying() && view.isSameGift(bean)) {
                view.showGift(bean);
                isDeal = true;
                break;
            }
        }

        if (!isDeal) {
            for (LuckGiftAnimView view : luckViews) {
                if (!view.isPlaying()) {
                    view.showGift(bean);
                    isDeal = true;
                    break;
                } else if (view.isSameGift(bean)) {
                    view.showGift(bean);
                    isDeal = true;
                    break;
                }
            }
        }

        return isDeal;
    }

    /**
     * Any missing argument makes this a silent no-op; otherwise there is one flight with no start
     * delay, and the listener is told when the icon lands.
     */
    public void sendGift(int num, String url, String icon, GiftPoint startView, GiftPoint endView, AnimatorListenerAdapter animatorListenerAdapter) {
        if (url == null || icon == null || startView == null || endView == null) {
            return;
        }
        GiftMsgBean bean = new GiftMsgBean();
        bean.setGiftUrl(url);
        bean.setGiftIcon(icon);
        bean.setStartPoint(startView);
        bean.setEndPoint(endView);
        bean.setGiftNum(num);
        flyGiftWithListener(bean, 0, animatorListenerAdapter);
    }

    /**
     * Starts each receiver's flight 100ms after the previous one (receiver 0 at 0ms, receiver 2 at
     * 200ms). All flights have the same duration, so only the last flight gets the listener, which
     * fires once, when the latest icon lands.
     */
    public void sendGiftToMany(int num, String url, String icon, GiftPoint startView, ArrayList<GiftPoint> endViews, AnimatorListenerAdapter animatorListenerAdapter) {
        if (url == null || icon == null || startView == null || endViews == null || endViews.size() == 0) {
            return;
        }
        for (int i = 0; i < endViews.size(); i++) {

            GiftMsgBean bean = new GiftMsgBean();
            bean.setGiftUrl(url);
            bean.setGiftIcon(icon);
            bean.setStartPoint(startView);
            bean.setEndPoint(endViews.get(i));
            bean.setGiftNum(num);
            if (i == endViews.size() - 1) {
                flyGiftWithListener(bean, i * 100, animatorListenerAdapter);
            } else {
                flyGiftAfter(bean, i * 100);
            }
        }
    }

    /**
     * Only the start and end points are required; the same icon is stored as both the chest icon
     * and the gift icon before the flight starts.
     */
    public void sendChestGift(int num, String giftIcon, GiftPoint startView, GiftPoint midView, GiftPoint endView) {
        if (startView == null || endView == null) {
            return;
        }

        GiftMsgBean bean = new GiftMsgBean();
        bean.setChestIcon(giftIcon);
        bean.setGiftIcon(giftIcon);
        bean.setMidPoint(midView);
        bean.setStartPoint(startView);
        bean.setEndPoint(endView);
        bean.setGiftNum(num);
        flyGift(bean);
    }

    /**
     * Timeline: a 1s start delay, then 1s in which the icon rises 150px and scales from 1 to 3 at
     * x = startX - 50, then a 500ms pause, then 1s to the receiver while shrinking back, then a
     * 900ms label. For example, a start of (300, 800) puts the peak at (250, 650).
     */
    public void flyGift(GiftMsgBean mBean) {
        int startX = mBean.getStartPoint().getX();
        int startY = mBean.getStartPoint().getY();
        int midX = startX - 50;
        int minY = startY - 150;
        int endX = mBean.getEndPoint().getX();
        int endY = mBean.getEndPoint().getY();

        ImageView imageView = new ImageView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100, 100);
        imageView.setLayoutParams(params);
        imageView.setEnabled(true);
        // Parked at the bottom-right screen corner, so it stays off screen during the start delay
        // until the animator first sets x and y.
        imageView.setX(screenWidth);
        imageView.setY(screenHeight);
        addView(imageView);
        // Throws ClassCastException if context is not an Activity.
        ImageLoader.INSTANCE.loadInActivity((Activity) context, mBean.getGiftIcon(), imageView);

        PropertyValuesHolder holder1 = null;
        PropertyValuesHolder holder2 = null;
        PropertyValuesHolder holder3 = null;
        PropertyValuesHolder holder4 = null;

        //定义初始补间动画效果
        holder1 = PropertyValuesHolder.ofFloat("y", startY, minY);
        holder2 = PropertyValuesHolder.ofFloat("x", midX, midX);
        holder3 = PropertyValuesHolder.ofFloat("scaleY", 1f, 3f);
        holder4 = PropertyValuesHolder.ofFloat("scaleX", 1f, 3f);
        ObjectAnimator startAnim = ObjectAnimator.ofPropertyValuesHolder(imageView, holder2, holder1, holder3, holder4);
        startAnim.addListener(new AnimatorListenerAdapter() {


            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });
        startAnim.setDuration(1000);
        //定义结束时的补间动画效果
        AnimatorSet animatorSet = new AnimatorSet();
        PropertyValuesHolder yHolder = null, xHolder = null;
        PropertyValuesHolder scaleXHolder = null, scaleYHolder = null;
        //如果接收礼物的人为 0 , 表示为礼物飞到虚无
        if (endX == 0 && endY == 0) {
            yHolder = PropertyValuesHolder.ofFloat("y", minY, minY);
            xHolder = PropertyValuesHolder.ofFloat("x", midX, midX);
        } else {
            yHolder = PropertyValuesHolder.ofFloat("y", minY, endY);
            xHolder = PropertyValuesHolder.ofFloat("x", midX, endX);
        }

        scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 3f, 1f);
        scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 3f, 1f);
        final ObjectAnimator animEnd = ObjectAnimator.ofPropertyValuesHolder(imageView, xHolder, yHolder, scaleYHolder, scaleXHolder);
        animEnd.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears and removes the flying icon before adding the label, so no child view is
                // left behind after the flight.
                imageView.setImageDrawable(null);
                removeView(imageView);
                //到达结束点时，礼物数字效果
                final DCBTextView mNumberImg = new DCBTextView(context);
                mNumberImg.setText("+ " + mBean.getGiftNum());
                mNumberImg.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mNumberImg.setTextColor(Color.parseColor("#FFB700"));
                mNumberImg.setTextSize(20);
                addView(mNumberImg);
                // The label starts at the receiver point and rises by riseDistance while alpha
                // goes from 1 to 0, then removes itself.
                PropertyValuesHolder yHolderEnd = PropertyValuesHolder.ofFloat("y", endY, endY - riseDistance);
                PropertyValuesHolder xHolderEnd = PropertyValuesHolder.ofFloat("x", endX, endX);
                PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", 1, 0);
                ObjectAnimator animEnd = ObjectAnimator.ofPropertyValuesHolder(mNumberImg, xHolderEnd, yHolderEnd, alphaHolder);

                animEnd.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mNumberImg.setText("");
                        removeView(mNumberImg);
                    }
                });
                animEnd.setDuration(900).start();
            }
        });
        animEnd.setStartDelay(500);
        animEnd.setDuration(1000);
        // before() makes animEnd wait for startAnim to finish, and then animEnd still adds its own
        // 500ms start delay.
        animatorSet.play(startAnim).before(animEnd);
        animatorSet.setStartDelay(1000);

        animatorSet.start();

    }

    public void flyGiftAfter(GiftMsgBean mBean, int startDelay) {
        flyGiftWithListener(mBean, startDelay, null);
    }

    /**
     * The centre target subtracts 50, half of the 100px icon, so the icon's box is centred on the
     * screen; scaling keeps it centred because it pivots on the view centre. On a 1080x2340 screen
     * the target is (490, 1120). Timeline: startDelay, 1s to the centre, a 1s hold, 1s to the
     * receiver, then the 900ms label.
     */
    public void flyGiftWithListener(GiftMsgBean mBean, int startDelay, AnimatorListenerAdapter animatorListenerAdapter) {
        int startX = mBean.getStartPoint().getX();
        int startY = mBean.getStartPoint().getY();
        int midX = screenWidth / 2 - 50;
        int minY = screenHeight / 2 - 50;
        int endX = mBean.getEndPoint().getX();
        int endY = mBean.getEndPoint().getY();
        /**
         * 第一步：起点到屏幕中间
         */
        //定义View
        ImageView imageView = new ImageView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100, 100);
        imageView.setLayoutParams(params);
        imageView.setEnabled(true);
        imageView.setX(screenWidth);
        imageView.setY(screenHeight);
        addView(imageView);
        ImageLoader.INSTANCE.loadInActivity((Activity) context, mBean.getGiftIcon(), imageView);

        PropertyValuesHolder holder1 = null;
        PropertyValuesHolder holder2 = null;
        PropertyValuesHolder holder3 = null;
        PropertyValuesHolder holder4 = null;

        //定义初始补间动画效果
        holder1 = PropertyValuesHolder.ofFloat("y", startY, minY);
        holder2 = PropertyValuesHolder.ofFloat("x", startX, midX);
        holder3 = PropertyValuesHolder.ofFloat("scaleY", 1f, 3f);
        holder4 = PropertyValuesHolder.ofFloat("scaleX", 1f, 3f);
        ObjectAnimator startAnim = ObjectAnimator.ofPropertyValuesHolder(imageView, holder2, holder1, holder3, holder4);
        startAnim.setDuration(1000);

        /**
         * 第二步：屏幕中间到接收方
         */
        //定义结束时的补间动画效果
        AnimatorSet animatorSet = new AnimatorSet();
        PropertyValuesHolder yHolder = PropertyValuesHolder.ofFloat("y", minY, endY);
        PropertyValuesHolder xHolder = PropertyValuesHolder.ofFloat("x", midX, endX);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 3f, 1f);
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 3f, 1f);
        final ObjectAnimator animEnd = ObjectAnimator.ofPropertyValuesHolder(imageView, xHolder, yHolder, scaleYHolder, scaleXHolder);
        animEnd.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                imageView.setImageDrawable(null);
                removeView(imageView);

                //到达结束点时，礼物数字效果
                final DCBTextView mNumberImg = new DCBTextView(context);
                mNumberImg.setText("+ " + mBean.getGiftNum());
                mNumberImg.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mNumberImg.setTextColor(Color.parseColor("#FFB700"));
                mNumberImg.setTextSize(20);

                addView(mNumberImg);
                PropertyValuesHolder yHolderEnd = PropertyValuesHolder.ofFloat("y", endY, endY - riseDistance);
                PropertyValuesHolder xHolderEnd = PropertyValuesHolder.ofFloat("x", endX, endX);
                PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", 1, 0);
                ObjectAnimator animEnd = ObjectAnimator.ofPropertyValuesHolder(mNumberImg, xHolderEnd, yHolderEnd, alphaHolder);

                animEnd.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mNumberImg.setText("");
                        removeView(mNumberImg);
                    }
                });
                animEnd.setDuration(900).start();

                // Only onAnimationEnd is forwarded, with the arrival animator and not the set, and
                // it fires as the label starts, not when the label finishes.
                if (animatorListenerAdapter != null) {
                    animatorListenerAdapter.onAnimationEnd(animation);
                }
            }
        });

        animEnd.setStartDelay(1000);
        animEnd.setDuration(1000);
        animatorSet.play(startAnim).before(animEnd);
        animatorSet.setStartDelay(startDelay);

        animatorSet.start();
    }

    private void showLuckReward(GiftLuckBean msg) {
        rewardView.setReward(msg);
    }

    /**
     * Returns at once while an SVGA is playing, so a stray SHOW_NEXT_ANIM cannot cut one short;
     * the video player is hidden because both effects share the same area.
     */
    private void playSvga(SVGUrlBean bean) {
        if (svgaPlaying)
            return;
        svgaPlaying = true;
        if (svgaParser == null) {
            svgaParser = new SVGAParser(context);
        }
        videoPlayer.setVisibility(GONE);
        svgaImageView.setVisibility(VISIBLE);
        svgaImageView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                svgaPlaying = false;
                sendMessage(MessageHandler.SHOW_NEXT_ANIM);
            }

            @Override
            public void onStep(int i, double v) {

            }

            @Override
            public void onRepeat() {
                // Stops the effect at its first repeat, so each SVGA plays through once instead of
                // looping.
                svgaImageView.stopAnimation();
            }
        });


        // Every failure path here clears svgaPlaying and posts SHOW_NEXT_ANIM, so one bad URL or
        // decode error does not stall the queue.
        try {
            String url = bean.getGiftUrl();

            svgaParser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    // Type 4 launches the chest flight as soon as the SVGA is decoded, while for
                    // MP4 the flight starts only after playback ends.
                    if (bean.getType() == 4) {
                        sendChestGift(bean.getNum(), bean.getGifIcon(), bean.getStartPosition(), bean.getMidPosition(), bean.getEndPosition());

                    }
                    SVGADynamicEntity dynamicItem = new SVGADynamicEntity();
                    SVGADrawable drawable = new SVGADrawable(videoItem, dynamicItem);

                    TextPaint textPaint = new TextPaint();
                    textPaint.setTextSize(28);
                    textPaint.setFakeBoldText(true);
                    textPaint.setARGB(0xff, 0xff, 0xff, 0xff);
                    textPaint.setShadowLayer(0.0f, 0.0f, 0.0f, Color.WHITE);

                    // Draws the bean's content onto the SVGA image key "word" with 28px bold white
                    // text.
                    dynamicItem.setDynamicText(bean.getContent(), textPaint, "word");

                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.startAnimation();
                }


                @Override
                public void onError() {
                    svgaPlaying = false;
                    sendMessage(MessageHandler.SHOW_NEXT_ANIM);
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
            svgaPlaying = false;
            sendMessage(MessageHandler.SHOW_NEXT_ANIM);
        }
    }

    /**
     * Uses the same guard as playSvga and hides the SVGA view because the two effects share the
     * same area.
     */
    private void playMp4(Mp4UrlBean bean) {

        if (mp4Playing)
            return;
        mp4Playing = true;
        svgaImageView.setVisibility(GONE);
        videoPlayer.setVisibility(VISIBLE);
        videoPlayer.openVideoAsync(Uri.parse(bean.getGiftUrl()), null, false);
        videoPlayer.release();


    }

    /**
     * Drives the MP4 queue: either end status hides the player, clears mp4Playing, stops the
     * player and posts SHOW_NEXT_MP4; only a finished type-4 bean also starts a chest flight.
     */
    private PlayerStatusListener playerListener = new PlayerStatusListener() {
        @Override
        public void onModelChanged(int model) {
        }

        @Override
        public void onStatusChanged(int status) {
            // 9: playback finished, 10: playback failed
            if (status == 9) {
                videoPlayer.setVisibility(GONE);
                if (currentMp4.getType() == 4) {
                    sendChestGift(currentMp4.getNum(), currentMp4.getGifIcon(), currentMp4.getStartPosition(), currentMp4.getMidPosition(), currentMp4.getEndPosition());

                }
                mp4Playing = false;
                videoPlayer.stop();
                sendMessage(MessageHandler.SHOW_NEXT_MP4);
            } else if (status == 10) {
                videoPlayer.setVisibility(GONE);
                mp4Playing = false;
                videoPlayer.stop();
                sendMessage(MessageHandler.SHOW_NEXT_MP4);
            }

        }
    };

    /**
     * Messages carry only a what code; the data always comes from the queues, so posting an extra
     * message just finds either an empty queue or a guard that is already set.
     */
    private void sendMessage(int type) {
        messageHandler.sendEmptyMessage(type);
    }

    /**
     * Each branch polls at most one item and returns early on an empty queue. The what codes are
     * all different, so only one branch ever matches a message.
     */
    @SuppressLint("HandlerLeak")
    class MessageHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SHOW_NEXT_ANIM) {
                if (svgaQueue.peek() == null) {
                    return;
                }
                playSvga(svgaQueue.poll());
            }
            if (msg.what == SHOW_NEXT_MP4) {
                if (mp4Queue.peek() == null) {
                    return;
                }
                currentMp4=mp4Queue.poll();
                playMp4(currentMp4);
            }

            if (msg.what == SHOW_NEXT_GIFT) {
                // SHOW_NEXT_GIFT posts itself again after every attempt, so the loop keeps cycling
                // until the queue is empty. A bean that no lane accepts goes back to the tail and
                // is retried on a later pass.
                if (giftQueue.size() == 0) {
                    return;
                }
                if (giftQueue.peek() == null) {
                    return;
                }
                GiftMsgBean bean = giftQueue.poll();
                boolean isFinished = dispatchLuckGift(bean);
                if (!isFinished) {
                    giftQueue.add(bean);
                }

                sendEmptyMessage(SHOW_NEXT_GIFT);

            }

            if (msg.what == SHOW_NEXT_TOP_NOTIFY) {

                if (topNotifyQueue.peek() == null) {
                    return;
                }

                // If a notify is still showing, nothing is polled; the running notify's finish
                // listener posts the next message instead.
                if (!topNotifyAnim.isShowing) {
                    topNotifyAnim.show(topNotifyQueue.poll(), new GiftTopNotifyAnim.OnAnimationFinishListener() {
                        @Override
                        public void onFinish() {
                            sendEmptyMessage(SHOW_NEXT_TOP_NOTIFY);
                        }
                    });
                }

            }

            if (msg.what == SHOW_NEXT_LUCK_REWARD) {
                if (luckQueue.peek() == null) {
                    return;
                }

                showLuckReward(luckQueue.poll());
                sendEmptyMessage(SHOW_NEXT_LUCK_REWARD);
            }

            if (msg.what == SHOW_BIG_REWARD) {
                if (msgGiftQueue.peek() == null) {
                    return;
                }
                // Does not post again here; the next big reward is started by the OnFinishListener
                // registered in initView.
                bigLuckView.play(msgGiftQueue.poll());
            }


        }


        /**
         * These are the message codes posted through sendMessage; each one selects one queue in
         * handleMessage.
         */
        public static final int SHOW_NEXT_ANIM = 0x1111;
        public static final int SHOW_NEXT_MP4 = 0x6666;
        public static final int SHOW_NEXT_GIFT = 0x2222;
        public static final int SHOW_NEXT_TOP_NOTIFY = 0x3333;
        public static final int SHOW_NEXT_LUCK_REWARD = 0x4444;
        public static final int SHOW_BIG_REWARD = 0x5555;

    }
}
