/*
 * Routes gift display requests from the rest of the app to one GiftAnimView and keeps the gift
 * lists that the gift panel pages through. It is a lazily created singleton: setAnimView must be
 * called before any show or play method has an effect, because each of those returns silently
 * while no view is set. Most display methods also return early when the animation switch stored in
 * SpConfig is off; toggleGift flips that switch. Effect URLs are dispatched by suffix, with
 * ".svga" going to the SVGA queue and ".mp4" to the MP4 queue. Six GiftListInfo instances are
 * chosen by a numeric type and served in pages of eight.
 */
package com.quararen.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.net.http.HttpResponseCache;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.quararen.base.been.GiftItemBean;
import com.quararen.base.been.GiftListInfo;
import com.quararen.base.been.GiftLuckBean;
import com.quararen.base.been.GiftMsgBean;
import com.quararen.base.been.GiftPoint;
import com.quararen.base.been.Mp4UrlBean;
import com.quararen.base.been.SVGUrlBean;
import com.quararen.base.been.TopNotifyBean;
import com.quararen.base.been.im.MsgGiftBean;
import com.quararen.base.been.im.MsgGiftMsg;
import com.quararen.base.config.SpConfig;
import com.quararen.gift.fragment.GiftFragment;
import com.quararen.gift.listener.GiftActionListener2;
import com.quararen.gift.view.GiftAnimView;
import com.quararen.ut.ScreenUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GiftManager {
    /**
     * Screen centre, computed once when the singleton is built; showGiftChest passes it as the
     * middle point of every chest animation.
     */
    private GiftPoint centerPoint;
    private GiftAnimView animView;
    private static GiftManager instance;
    /**
     * Only read, at key 0, by showGiftChest; SparseArray.get returns null when nothing is stored
     * at that key, and that null is what the chest bean then receives.
     */
    private SparseArray<GiftPoint> pointCache = new SparseArray<>();

    /**
     * One list per gift category; getGiftList maps the numeric type to one of these six fields.
     */
    private GiftListInfo luckGiftList;
    private GiftListInfo noGiftList;
    private GiftListInfo normalGiftList;
    private GiftListInfo chestGiftList;
    private GiftListInfo nobleGiftList;
    private GiftListInfo rewardGiftList;

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each building an instance.
     */
    public static GiftManager getInstance() {
        if (instance == null) {
            synchronized (GiftManager.class) {
                if (instance == null) {
                    instance = new GiftManager();
                }
            }
        }
        return instance;
    }

    private GiftManager() {
        new ArrayList<>();
        new ArrayList<>();

        luckGiftList = new GiftListInfo();
        noGiftList = new GiftListInfo();
        normalGiftList = new GiftListInfo();
        chestGiftList = new GiftListInfo();
        nobleGiftList = new GiftListInfo();
        rewardGiftList = new GiftListInfo();
        //从屏幕中间放出
        centerPoint = new GiftPoint();
        // Integer division, so an odd size rounds down: a 1080 x 2341 screen gives (540, 1170).
        centerPoint.setX(ScreenUtils.getScreenWidth() / 2);
        centerPoint.setY(ScreenUtils.getScreenHeight() / 2);
    }

    /**
     * 创建礼物框
     */
    public GiftFragment createFragment(GiftActionListener2 onGiftListener) {
        GiftFragment giftFragment = new GiftFragment();
        giftFragment.setGiftListener(onGiftListener);
        return giftFragment;
    }

    /**
     * A null argument is ignored, so the previously set view keeps receiving gifts.
     */
    public void setAnimView(GiftAnimView animView) {
        if (null != animView) {
            this.animView = animView;
        }
    }

    /**
     * 显示幸运礼物
     */
    public void showLuckGift(GiftLuckBean msg) {
        // When effects are switched off the message is dropped, not queued for later.
        if (!isGiftShowing()) {
            return;
        }
        if (null == animView) {
            return;
        }
        animView.addLuckMsg(msg);
    }

    /**
     * 显示普通礼物
     */
    public void showGiftMsg(MsgGiftMsg bean) {
        if (!isGiftShowing()) {
            return;
        }
        if (null == animView) {
            return;
        }
        animView.addMsgGift(bean);
    }

    /**
     * 显示礼物消息并播放礼物特效
     */
    public void showGiftWithUrl(String avter, String nickname,
                                String giftname, String toUsername, String giftIcon, int giftNum,
                                int userId, int toUserId, int giftId, int luck_reward_type, int luck_reward_count, String url) {
        if (!isGiftShowing()) {
            return;
        }
        if (null == animView) {
            return;
        }
        GiftMsgBean giftMsgBean = new GiftMsgBean();
        giftMsgBean.setAvter(avter);
        giftMsgBean.setNickname(nickname);
        giftMsgBean.setGiftname(giftname);
        giftMsgBean.setGiftNum(giftNum);
        giftMsgBean.setUserId(userId);
        giftMsgBean.setToUserId(toUserId);
        giftMsgBean.setGiftId(giftId);
        giftMsgBean.setGiftIcon(giftIcon);

        giftMsgBean.setToUserName(toUsername);
        giftMsgBean.setLuck_reward_type(luck_reward_type);
        giftMsgBean.setLuck_reward_count(luck_reward_count);
        animView.addGiftMsg(giftMsgBean);
        // url must be non-null; a URL ending in neither suffix still shows the text message but
        // plays no effect.
        if (url.endsWith(".svga")) {
            SVGUrlBean svgUrlBean = new SVGUrlBean(0, url, giftIcon, null, null, null, 0);
            animView.enqueueSvga(svgUrlBean);
        } else if (url.endsWith(".mp4")) {
            Mp4UrlBean mp4UrlBean = new Mp4UrlBean(0, url, giftIcon, null, null, null, 0);
            animView.addMp4(mp4UrlBean);
        }
    }

    /**
     * 显示普通礼物
     */
    public void showGift(String avter, String nickname,
                         String giftname, String toUsername, String giftIcon, int giftNum,
                         int userId, int toUserId, int giftId, int luck_reward_type, int luck_reward_count) {
        if (!isGiftShowing()) {
            return;
        }
        if (null == animView) {
            return;
        }
        GiftMsgBean giftMsgBean = new GiftMsgBean();
        giftMsgBean.setAvter(avter);
        giftMsgBean.setNickname(nickname);
        giftMsgBean.setGiftname(giftname);
        giftMsgBean.setGiftNum(giftNum);
        giftMsgBean.setUserId(userId);
        giftMsgBean.setToUserId(toUserId);
        giftMsgBean.setGiftId(giftId);
        giftMsgBean.setGiftIcon(giftIcon);
        giftMsgBean.setToUserName(toUsername);
        giftMsgBean.setLuck_reward_type(luck_reward_type);
        giftMsgBean.setLuck_reward_count(luck_reward_count);
        animView.addGiftMsg(giftMsgBean);
    }

    /**
     * Unlike the other display methods this skips the isGiftShowing check, so top notices appear
     * even with effects switched off.
     */
    public void showTopNotify(TopNotifyBean msg) {
        if (null == animView) {
            return;
        }
        animView.addTopNotify(msg);
    }

    /**
     * Returns the view's on-screen centre shifted 50 px up and left; a view at (100, 200) sized
     * 200 x 100 gives (100 + 100 - 50, 200 + 50 - 50) = (150, 200).
     */
    private GiftPoint toGiftPoint(View view) {
        GiftPoint giftPoint = new GiftPoint();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0] + view.getWidth() / 2 - 50;
        int y = location[1] + view.getHeight() / 2 - 50;
        giftPoint.setX(x);
        giftPoint.setY(y);
        return giftPoint;
    }

    /**
     * With a receiver, the flying animation from sender to receiver runs first and the full-screen
     * effect is queued only when it ends; without one, the effect is queued at once and sender is
     * not read.
     */
    public void playGift(int num, String giftUrl, String giftIcon, View sender, View receiver) {

        if (!isGiftShowing()) {
            return;
        }
        if (null == animView) {
            return;
        }
        if (null != receiver) {
            // sender must be non-null on this path because toGiftPoint reads its location.
            animView.sendGift(num, giftUrl, giftIcon, toGiftPoint(sender), toGiftPoint(receiver), new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (giftUrl.endsWith(".svga")) {
                        SVGUrlBean svgUrlBean = new SVGUrlBean(0, giftUrl, giftIcon, null, null, null, 0);
                        animView.enqueueSvga(svgUrlBean);
                    } else if (giftUrl.endsWith(".mp4")) {
                        Mp4UrlBean mp4UrlBean = new Mp4UrlBean(0, giftUrl, giftIcon, null, null, null, 0);
                        animView.addMp4(mp4UrlBean);
                    }
                }
            });
        } else {
            if (giftUrl.endsWith(".svga")) {
                SVGUrlBean svgUrlBean = new SVGUrlBean(0, giftUrl, giftIcon, null, null, null, 0);
                animView.enqueueSvga(svgUrlBean);
            } else if (giftUrl.endsWith(".mp4")) {
                Mp4UrlBean mp4UrlBean = new Mp4UrlBean(0, giftUrl, giftIcon, null, null, null, 0);
                animView.addMp4(mp4UrlBean);
            }
        }

    }


    public void playGiftToMany(int num, final String giftUrl, final String giftIcon, View sender, final ArrayList<View> receivers) {
        if (!isGiftShowing()) {
            return;
        }
        if (null == animView) {
            return;
        }
        ArrayList<GiftPoint> targets = new ArrayList<>();
        // Null receivers are skipped here, so they get no flying animation.
        for (View v : receivers) {
            if (null != v) {
                targets.add(toGiftPoint(v));
            }
        }
        animView.sendGiftToMany(num, giftUrl, giftIcon, toGiftPoint(sender), targets, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // One effect is queued per entry of receivers, null entries included, so three
                // receivers queue the same effect three times.
                for (View v : receivers) {
                    if (giftUrl.endsWith(".svga")) {
                        SVGUrlBean svgUrlBean = new SVGUrlBean(0, giftUrl, giftIcon, null, null, null, 0);
                        animView.enqueueSvga(svgUrlBean);
                    } else if (giftUrl.endsWith(".mp4")) {
                        Mp4UrlBean mp4UrlBean = new Mp4UrlBean(0, giftUrl, giftIcon, null, null, null, 0);
                        animView.addMp4(mp4UrlBean);
                    }
                }
            }
        });
    }

    /**
     * Calls showSvga directly rather than enqueueSvga, and attaches the given content to the bean;
     * the icon is empty.
     */
    public void showSvgContent(String url, String content) {
        if (!isGiftShowing()) {
            return;
        }
        if (null == animView) {
            return;
        }
        SVGUrlBean svgUrlBean = new SVGUrlBean(0, url, "", null, null, null, 0);
        svgUrlBean.setContent(content);
        animView.showSvga(svgUrlBean);
    }

    public void showGiftChest(MsgGiftBean item, View view) {
        if (!isGiftShowing()) {
            return;
        }
        if (null == animView) {
            return;
        }
        // For both the chest and the gift, the MP4 URL wins when it is non-empty; otherwise the
        // other URL is used, which must then be non-null for the suffix checks below.
        String chestUrl = !TextUtils.isEmpty(item.getGiftChestMp4Url()) ? item.getGiftChestMp4Url() : item.getGiftChestUrl();
        String giftUrl = !TextUtils.isEmpty(item.getGiftMp4Url()) ? item.getGiftMp4Url() : item.getGiftUrl();
        SVGUrlBean svgUrlBean = null;
        Mp4UrlBean mp4UrlBean = null;
        // The start point is an empty GiftPoint when no view is given, or the view's shifted
        // centre; centerPoint and the cached point at key 0 fill the next two slots.
        if (null == view) {
            if (chestUrl.endsWith(".svga")) {
                svgUrlBean = new SVGUrlBean(4, chestUrl, item.getGiftIcon(), new GiftPoint(), centerPoint, pointCache.get(0), item.getGiftNum());
            } else if (chestUrl.endsWith(".mp4")) {
                mp4UrlBean = new Mp4UrlBean(4, chestUrl, item.getGiftIcon(), new GiftPoint(), centerPoint, pointCache.get(0), item.getGiftNum());
            }
        } else {
            if (chestUrl.endsWith(".svga")) {
                svgUrlBean = new SVGUrlBean(4, chestUrl, item.getGiftIcon(), toGiftPoint(view), centerPoint, pointCache.get(0), item.getGiftNum());
            } else if (chestUrl.endsWith(".mp4")) {
                mp4UrlBean = new Mp4UrlBean(4, chestUrl, item.getGiftIcon(), toGiftPoint(view), centerPoint, pointCache.get(0), item.getGiftNum());
            }
        }
        // The chest effect is handed to the view before the gift's own effect is queued below.
        if (chestUrl.endsWith(".svga")) {
            animView.enqueueSvga(svgUrlBean);
        } else if (chestUrl.endsWith(".mp4")) {
            animView.addMp4(mp4UrlBean);
        }
        if (giftUrl.endsWith(".svga")) {
            SVGUrlBean bean = new SVGUrlBean(0, giftUrl, item.getGiftIcon(), null, null, null, 0);
            animView.enqueueSvga(bean);
        } else if (giftUrl.endsWith(".mp4")) {
            Mp4UrlBean mp4UrlBean1 = new Mp4UrlBean(0, giftUrl, item.getGiftIcon(), null, null, null, 0);
            animView.addMp4(mp4UrlBean1);
        }

    }

    public interface OnGiftInitCallback {
    }

    /**
     * Installs a 128 MiB HTTP response cache in an "http" folder under the app cache directory; if
     * installation throws IOException, the trace is printed and init carries on.
     */
    public void init(Context context) {
        File httpCacheDir = new File(context.getCacheDir() + File.separator, "http");
        long httpCacheSize = 128 * 1024 * 1024; // 128 MiB
        try {
            HttpResponseCache.install(httpCacheDir, httpCacheSize);
        } catch (IOException e) {
            e.printStackTrace();
        }
        initCallback(context, null);
    }

    private void initCallback(Context context, OnGiftInitCallback callback) {

    }

    /**
     * Type mapping: 0 luck, 1 normal, 2 no, 3 chest, 4 reward, 7 noble; any other value, such as
     * 5, falls back to the luck list.
     */
    private GiftListInfo getGiftList(int type) {
        if (type == 0) {
            return luckGiftList;
        }
        if (type == 2) {
            return noGiftList;
        }
        if (type == 1) {
            return normalGiftList;
        }
        if (type == 3) {
            return chestGiftList;
        }
        if (type == 4) {
            return rewardGiftList;
        }
        if (type == 7) {
            return nobleGiftList;
        }
        return luckGiftList;
    }

    /**
     * Ceiling of size / 8: 16 items give 2 pages, 17 give 3, and an empty list gives 0.
     */
    public int getPageCount(int type) {
        int size = getGiftList(type).getList().size();
        if (size % 8 == 0) {
            return size / 8;
        }
        return size / 8 + 1;
    }

    /**
     * Pages before the last hold exactly eight items; the last holds the rest, so with 17 items
     * page 2 is subList(16, 17). subList returns a view backed by the stored list, not a copy.
     */
    public List<GiftItemBean> getPage(int type, int index) {
        List<GiftItemBean> list = getGiftList(type).getList();
        if (index < (getPageCount(type) - 1)) {
            return list.subList(index * 8, index * 8 + 8);
        }
        return list.subList(index * 8, list.size());
    }

    /**
     * This and the three methods below just forward to the list chosen by type, so an unknown type
     * acts on the luck list.
     */
    public void saveGiftList2(int type, List<GiftItemBean> list) {
        getGiftList(type).saveGiftList(list);
    }

    public void resetGiftList2(int type) {
        getGiftList(type).resetGiftList();
    }

    public void setSelectedGift2(int type, GiftItemBean bean) {
        getGiftList(type).setSelectedGift(bean);
    }

    public GiftItemBean getSelectedGift2(int type) {
        return getGiftList(type).getSelectedGift();
    }

    /**
     * 是否已经开启礼物特效
     */
    public boolean isGiftShowing() {
        // Reads the persisted switch, so the setting survives restarts and is shared with anything
        // else using SpConfig.
        return SpConfig.INSTANCE.isAnimOpen();
    }

    private void hideGift() {
        SpConfig.INSTANCE.setAnimOpen(false);
    }

    /**
     * Flips the persisted switch; while it is off, every display method except showTopNotify
     * returns early.
     */
    public void toggleGift() {
        if (isGiftShowing()) {
            hideGift();
        } else {
            enableGift();
        }
    }

    private void enableGift() {
        SpConfig.INSTANCE.setAnimOpen(true);
    }

}
