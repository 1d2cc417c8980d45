/*
 * Hosts the views inflated from gift_send_layout and runs four independent display queues:
 * rewards, SVGA animations, lucky-gift combos and top notifications. One Handler advances all
 * four. Each enqueue method adds its item and posts a message when the queue has just become
 * non-empty and nothing of that kind is showing. The handler then polls one item and shows it, and
 * that item's end callback posts the same message type to pull the next one. sendGift skips the
 * queues and goes straight to CommonSendGiftLayout.addGift. clearQueues empties all queues, clears
 * the lucky views and drops pending messages.
 */
package com.elnoren.gift.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elnoren.gift.R;
import com.elnoren.gift.bean.GiftMsgBean;
import com.elnoren.gift.bean.TopNotifyBean;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.d_2;
import com.opensource.svgaplayer.f;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class GiftAnimView extends FrameLayout {
    // Handler 消息类型
    private static final int SHOW_SVGA = 4369;
    private static final int SHOW_GIFT = 8738;
    private static final int SHOW_NOTIFY = 13107;
    private static final int SHOW_REWARD = 17476;

    private Context context;
    private CommonSendGiftLayout sendGiftLayout;
    private LuckGiftAnimView luckView1;
    private LuckGiftAnimView luckView2;
    private LuckGiftAnimView luckView3;
    private GiftTopNotifyAnim topNotify;
    /**
     * Created during construction with the no-argument Handler constructor, so it is bound to the
     * Looper of the thread that builds the view.
     */
    private MessageHandler handler;
    /**
     * Holds luckView1, 2 and 3 in that order. Each pass in dispatchToLuckView scans in this order,
     * so earlier views win ties.
     */
    private List<LuckGiftAnimView> luckViews = new ArrayList<>();

    private SVGAImageView svgaView;
    private d_2 svgaParser;
    private TextView rewardText;
    private FrameLayout rewardLayout;
    /**
     * Set true when the fade starts and false when it ends. enqueueReward checks it so it doesn't
     * start a second reward on top of one already showing.
     */
    private boolean rewardShowing;
    /**
     * Stops playSvga from starting while another SVGA is active. The finish, parse-failure and
     * bad-URL paths each clear it and then request the next item.
     */
    private boolean svgaPlaying=false;

    public GiftAnimView(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public GiftAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public GiftAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews(){
        // Inflated with no parent and then added through addView, so the root takes the layout
        // params this FrameLayout supplies.
        View root=inflate(context, R.layout.gift_send_layout,null);
        sendGiftLayout=(CommonSendGiftLayout) root.findViewById(R.id.ly_send_gift);
        luckView1=(LuckGiftAnimView) root.findViewById(R.id.anim_view_luck1);
        luckView2=(LuckGiftAnimView) root.findViewById(R.id.anim_view_luck2);
        luckView3=(LuckGiftAnimView) root.findViewById(R.id.anim_view_luck3);
        topNotify=(GiftTopNotifyAnim) root.findViewById(R.id.top_danmu_one);
        svgaView=(SVGAImageView) root.findViewById(R.id.iv_svg);
        rewardText=(TextView) root.findViewById(R.id.tv_reward);
        rewardLayout=(FrameLayout) root.findViewById(R.id.fl_reward);
        addView(root);
        handler=new MessageHandler();
        // Clearing before adding means the list holds exactly the three lucky views.
        luckViews.clear();
        luckViews.add(luckView1);
        luckViews.add(luckView2);
        luckViews.add(luckView3);
    }

    public void clearQueues(){
        giftQueue.clear();
        topNotifyQueue.clear();
        svgaQueue.clear();
        rewardQueue.clear();
        for(LuckGiftAnimView l:luckViews){
            l.clear();
        }
        // Reset here so the next enqueueSvga can start playback. Otherwise a flag left true by a
        // dropped callback would block the SVGA queue.
        svgaPlaying=false;
        // Passing null removes every pending message and runnable of this handler, so no
        // already-posted SHOW_* runs after the clear.
        handler.removeCallbacksAndMessages(null);
        topNotify.cancel();
        topNotify.reset();
    }
    public void enqueueReward(String rewardMsg){
        rewardQueue.add(rewardMsg);
        // Posts only when this reward is the sole item and none is showing. Otherwise the running
        // chain picks it up, because each fade's end posts SHOW_REWARD. Example: three rewards
        // added quickly; the first posts a message and the second and third wait for the fade
        // ends.
        if(rewardQueue.size()==1&&!rewardShowing){
            sendMessage(SHOW_REWARD);
        }
    }
    public void enqueueGift(GiftMsgBean giftMsgBean){
        // offer returns false when all 500 slots are taken, and the gift is then dropped. No
        // playing flag is needed, because the handler keeps reposting SHOW_GIFT while the queue is
        // non-empty.
        giftQueue.offer(giftMsgBean);
        if(giftQueue.size()==1){
            sendMessage(SHOW_GIFT);
        }
    }

    public void enqueueTopNotify(TopNotifyBean messageEvent){
        topNotifyQueue.add(messageEvent);
        if(topNotifyQueue.size()==1&&!topNotify.isShowing){
            sendMessage(SHOW_NOTIFY);
        }
    }

    public void enqueueSvga(String svga){
        svgaQueue.add(svga);
        if(svgaQueue.size()==1&&!svgaPlaying){
            sendMessage(SHOW_SVGA);
        }
    }

    /**
     * 幸运礼物 转盘
     */
    private boolean dispatchToLuckView(GiftMsgBean gift){
        boolean luck=false;
        //先判断同一组合在跑马灯
        for(LuckGiftAnimView l:luckViews){
            if(l.isPlaying()&&l.isSameGift(gift)){
                l.playGift(gift);
                luck=true;
                break;
            }
        }
        //再判断一个空闲的跑马灯
        if(!luck){
            for(LuckGiftAnimView l:luckViews){
                if(!l.isPlaying()){
                    l.playGift(gift);
                    luck=true;
                    break;
                }
            }
        }
        //最后判断同一组合
        if(!luck){
            for(LuckGiftAnimView l:luckViews){
                if(l.isSameGift(gift)){
                    l.playGift(gift);
                    luck=true;
                    break;
                }
            }
        }
        return luck;
    }
    BlockingQueue<String> rewardQueue=new LinkedBlockingQueue<>();
    BlockingQueue<String> svgaQueue=new LinkedBlockingQueue<>();
    /**
     * Bounded at 500 gifts. The other three queues have no limit.
     */
    BlockingQueue<GiftMsgBean> giftQueue=new ArrayBlockingQueue<>(500);
    BlockingQueue<TopNotifyBean> topNotifyQueue=new LinkedBlockingQueue<>();

    /**
     * Does nothing if the URL, icon, start view or end view is null. giftUrl is stored on the
     * bean, but the shown layout code never reads it.
     */
    public void sendGift(int giftNum,String gifUrl,String gifIcon, View startView,View endView) {
        if (gifUrl == null || gifIcon == null || startView == null || endView == null) {
            return;
        }
        GiftMsgBean bean = new GiftMsgBean();
        bean.setGiftUrl(gifUrl);
        bean.setGiftIcon(gifIcon);
        bean.setStartView(startView);
        bean.setEndView(endView);
        bean.setGiftNum(giftNum);
        sendGiftLayout.addGift(bean);
    }

    private void showReward(String reward){
        rewardLayout.setVisibility(VISIBLE);
        rewardText.setText(reward);
        // The start value is given explicitly as 1, so each reward begins fully opaque even after
        // the previous fade left alpha at 0.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(rewardLayout, "alpha", 1f, 0f);
        objectAnimator.setDuration(3000);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                rewardShowing = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rewardShowing = false;
                rewardLayout.setVisibility(GONE);
                // Requests the next reward. If the queue is empty, the handler simply returns and
                // the chain stops until enqueueReward restarts it.
                sendMessage(SHOW_REWARD);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();
    }

    private void playSvga(String svga) {
        // A call that arrives while an SVGA is active returns at once and does nothing.
        if (svgaPlaying)return;
        svgaPlaying=true;
        if (svgaParser == null) {
            svgaParser = new d_2(context);
        }
        // Both a() overrides, this one and the parser callback's a(), clear svgaPlaying and post
        // SHOW_SVGA. Either path therefore moves the queue on. b() forwards to svgaView.b().
        svgaView.setCallback(new com.opensource.svgaplayer.a_2() {
            @Override
            public void a() {
                svgaPlaying=false;
                GiftAnimView.this.sendMessage(SHOW_SVGA);
            }

            @Override
            public void b() {
                svgaView.b();
            }

            @Override
            public void a(int i, double v) {

            }
        });
        try {
            // The string must parse as a URL. If it doesn't, the catch clears the flag and posts
            // SHOW_SVGA, so one bad entry doesn't stall the queue.
            svgaParser.a(new URL(svga), new d_2.b_2() {
                @Override
                public void a(f videoItem) {
                    // The parsed f is wrapped in a b_2, set as svgaView's drawable, and only then
                    // is svgaView.a() called.
                    com.opensource.svgaplayer.b_2 drawable = new com.opensource.svgaplayer.b_2(videoItem);
                    svgaView.setImageDrawable(drawable);
                    svgaView.a();
                }

                @Override
                public void a() {
                    svgaPlaying=false;
                    GiftAnimView.this.sendMessage(SHOW_SVGA);
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
            svgaPlaying=false;
            sendMessage(SHOW_SVGA);
        }
    }
    private void sendMessage(int type) {
        // The message carries only its type code, so every item has to come from the matching
        // queue.
        handler.sendEmptyMessage(type);
    }
    @SuppressLint("HandlerLeak")
    class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SHOW_SVGA) {
                if (svgaQueue.peek()==null){
                    return;
                }
                playSvga(svgaQueue.poll());
            }
            // Polls one gift and offers it to the lucky views. If none takes it, the gift goes
            // back to the tail, behind any later gifts. SHOW_GIFT is always reposted, so while the
            // queue is non-empty the handler keeps retrying. An empty queue ends this loop until
            // enqueueGift restarts it.
            if(msg.what==SHOW_GIFT){
                if(giftQueue.size()==0){
                    return;
                }
                if(giftQueue.peek()==null){
                    return;
                }
                GiftMsgBean bean = giftQueue.poll();
                boolean succ = dispatchToLuckView(bean);
                if (!succ) {
                    giftQueue.add(bean);
                }
                GiftAnimView.this.sendMessage(SHOW_GIFT);
            }
            if(msg.what==SHOW_NOTIFY){
                if(topNotifyQueue.peek()==null){
                    return;
                }
                // Skips the poll while a notification is showing. The item stays queued, and the
                // onAnimEnd callback posts SHOW_NOTIFY to fetch it.
                if(!topNotify.isShowing){
                    topNotify.show(topNotifyQueue.poll(), new GiftTopNotifyAnim.OnAnimEndListener() {
                        @Override
                        public void onAnimEnd() {
                            GiftAnimView.this.sendMessage(SHOW_NOTIFY);
                        }
                    });
                }
            }
            if(msg.what==SHOW_REWARD){
                if(rewardQueue.peek()==null){
                    return;
                }
                showReward(rewardQueue.poll());
            }
        }
    }
}
