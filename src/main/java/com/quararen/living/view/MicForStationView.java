/*
 * Shows up to four microphone seats and keeps the seats' UserInfo list in step with what is drawn.
 * Each seat has an avatar, nickname, seat frame, lock icon, status label, speaking wave and two
 * emoji overlays. initViews inflates one layout and gathers each seat's views into four-slot
 * arrays, where index i belongs to seat i + 1. setData takes a new list and binds every entry
 * through bindMicSeat, which also writes the user back into that list; replaceWithVacantSeat,
 * showEmoji and setMicSpeaking later change single seats. The empty-seat queries treat user_id 0
 * as empty, and -1 draws a locked seat.
 */
package com.quararen.living.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenrinor.asbroom.audiolive.AudioRoomManager;
import com.quararen.base.been.UserInfo;
import com.quararen.base.been.im.EmojiItemBean;
import com.quararen.base.image.ImageLoader;
import com.quararen.base.weigdt.WaveView;
import com.quararen.living.R;
import com.quararen.living.callback.UserItemClickListener;
import com.quararen.living.animation.BallAnimation;
import com.quararen.living.animation.CoinAnimation;
import com.quararen.living.animation.DiceAnimation;
import com.quararen.living.animation.GameNumberAnimation;
import com.quararen.living.animation.MicNumberAnimation;

import java.util.ArrayList;

public class MicForStationView extends FrameLayout {

    /**
     * Each per-seat array holds exactly four views filled by initViews, so any seat index used
     * with them must be 0 to 3.
     */
    private ConstraintLayout[] micLayouts;
    private SimpleDraweeView[] emojiViews;
    private View rootView;
    private SimpleDraweeView[] seatFrameViews;
    private ImageView[] lockViews;

    private TextView[] micNameViews;

    private SimpleDraweeView[] bigEmojiViews;

    private ImageView[] avatarViews;

    private WaveView[] waveViews;

    private TextView[] statusViews;

    private Context context;

    private SimpleDraweeView bigEmoji1Icon;

    private SimpleDraweeView bigEmoji4Icon;

    private SimpleDraweeView emoji1Icon;
    private SimpleDraweeView emoji2Icon;
    private SimpleDraweeView emoji3Icon;
    private SimpleDraweeView emoji4Icon;


    private SimpleDraweeView bigEmoji2Icon;
    private SimpleDraweeView bigEmoji3Icon;
    private SimpleDraweeView mic1Seat;
    private SimpleDraweeView mic2Seat;
    private SimpleDraweeView mic3Seat;
    private SimpleDraweeView mic4Seat;

    private ImageView mic1Icon;
    private ImageView mic2Icon;
    private ImageView mic3Icon;
    private ImageView mic4Icon;

    private TextView mic1Text;
    private TextView mic2Text;
    private TextView mic3Text;
    private TextView mic4Text;

    private WaveView mic1Water;
    private WaveView mic2Water;
    private WaveView mic3Water;
    private WaveView mic4Water;

    private ImageView mic1Lock;
    private ImageView mic2Lock;
    private ImageView mic3Lock;
    private ImageView mic4Lock;

    private TextView mic1Status;
    private TextView mic2Status;
    private TextView mic3Status;
    private TextView mic4Status;

    private ConstraintLayout mic1Layout;
    private ConstraintLayout mic3Layout;
    private ConstraintLayout mic4Layout;
    private ConstraintLayout mic2Layout;

    /**
     * Seat data parallel to the view arrays. bindMicSeat and showEmoji check indexes against its
     * size, not against the array length.
     */
    private ArrayList<UserInfo> seatUsers = new ArrayList<>();

    private UserItemClickListener micClickListener;


    public ArrayList<UserInfo> getData() {
        return seatUsers;
    }


    public void setData(ArrayList<UserInfo> list) {
        // The caller's list is kept by reference, so the bindMicSeat calls below, and any later
        // ones, write straight into it. It must hold at most four entries, because each index is
        // also used on the four-slot view arrays.
        this.seatUsers = list;
        // An empty list hides the whole seat layout instead of leaving blank seats.
        if (seatUsers.isEmpty()) {
            rootView.setVisibility(GONE);
        } else {
            rootView.setVisibility(VISIBLE);
        }
        for (int i = 0; i < list.size(); i++) {
            UserInfo userInfo = list.get(i);
            bindMicSeat(i, userInfo);
            // showEmoji skips a seat while either of its overlays is visible, so hiding them here
            // outside a rejoin lets each seat take a new emoji.
            if (!AudioRoomManager.INSTANCE.isReJoin()) {
                emojiViews[i].setVisibility(GONE);
                bigEmojiViews[i].setVisibility(GONE);
            }
        }
        invalidate();
    }

    public void setMicClickListener(UserItemClickListener listener) {
        this.micClickListener = listener;
    }

    public void replaceWithVacantSeat(UserInfo disablePerson) {
        if (disablePerson == null) {
            return;
        }
        for (int i = 0; i < seatUsers.size(); i++) {
            // The positive check keeps empty (0) and locked (-1) seats untouched, even when
            // disablePerson carries the same id.
            if (seatUsers.get(i).getUser_id() > 0) {
                if (seatUsers.get(i).getUser_id() == disablePerson.getUser_id()) {
                    // The placeholder keeps the seat's mike and keeps status 2 if the seat had it
                    // (otherwise 0). Its type is the 1-based seat number, so index 2 gives type 3.
                    UserInfo userInfo = new UserInfo();
                    userInfo.setNickname("虚位以待");
                    userInfo.setType(i + 1);
                    userInfo.setStatus(seatUsers.get(i).getStatus() == 2 ? 2 : 0);
                    userInfo.setMike(seatUsers.get(i).getMike());
                    bindMicSeat(i, userInfo);
                }
            }
        }
    }

    /**
     * Returns the same list as getData.
     */
    public ArrayList<UserInfo> getmList() {
        return seatUsers;
    }

    public MicForStationView(@NonNull Context context) {
        this(context, null);
    }

    public MicForStationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MicForStationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All three constructors end here, so the child views and arrays exist before any public
        // method runs.
        initViews(context);
    }

    /**
     * 在指定麦位上显示表情
     */
    public void showEmoji(int position, EmojiItemBean emojiItemBean) {
        //位置验证
        if (position < 0 || position >= seatUsers.size()) {
            return;
        }

        //动画播放中时不处理新动画直接丢弃
        if (emojiViews[position].getVisibility() == VISIBLE || bigEmojiViews[position].getVisibility() == VISIBLE) {
            return;
        }
        // Group 1 ids 1, 35 and 36 are tested first, ids 75, 77 and 89 match in any group, and
        // anything else only plays its gif in the small overlay. For example, group 2 id 1 gets
        // the gif but no dice animation.
        if (emojiItemBean.getEmoji_id() == 1 && emojiItemBean.getEmoji_group_id() == 1) {
            emojiViews[position].setVisibility(VISIBLE);
            DiceAnimation.INSTANCE.play(emojiViews[position], emojiItemBean.getEmoji_result());
        } else if ((emojiItemBean.getEmoji_group_id() == 1) && (emojiItemBean.getEmoji_id() == 35)) {
            emojiViews[position].setVisibility(VISIBLE);
            // The gif is loaded first, then the result animation starts on the same view.
            ImageLoader.INSTANCE.loadAnimated(context, emojiItemBean.getEmoji_gif(), emojiViews[position], 3);
            BallAnimation.INSTANCE.play(emojiViews[position], emojiItemBean.getEmoji_result());
        } else if ((emojiItemBean.getEmoji_group_id() == 1) && (emojiItemBean.getEmoji_id() == 36)) {
            // This is the only branch that uses the big overlay, and it plays no result animation.
            bigEmojiViews[position].setVisibility(VISIBLE);
            ImageLoader.INSTANCE.loadAnimated(context, emojiItemBean.getEmoji_gif(), bigEmojiViews[position], 1);
        } else if (emojiItemBean.getEmoji_id() == 75) {
            emojiViews[position].setVisibility(VISIBLE);
            ImageLoader.INSTANCE.loadAnimated(context, emojiItemBean.getEmoji_gif(), emojiViews[position], 4);
            CoinAnimation.INSTANCE.play(emojiViews[position], emojiItemBean.getEmoji_result());
        } else if (emojiItemBean.getEmoji_id() == 77) {
            emojiViews[position].setVisibility(VISIBLE);
            ImageLoader.INSTANCE.loadAnimated(context, emojiItemBean.getEmoji_gif(), emojiViews[position], 4);
            MicNumberAnimation.INSTANCE.play(emojiViews[position], emojiItemBean.getEmoji_result());
        } else if (emojiItemBean.getEmoji_id() == 89) {
            emojiViews[position].setVisibility(VISIBLE);
            ImageLoader.INSTANCE.loadAnimated(context, emojiItemBean.getEmoji_gif(), emojiViews[position], 2);
            // Only this branch also passes the seat's whole layout, and it turns the result into a
            // string.
            GameNumberAnimation.INSTANCE.play(emojiViews[position], micLayouts[position], String.valueOf(emojiItemBean.getEmoji_result()), false);
        } else {
            emojiViews[position].setVisibility(VISIBLE);
            ImageLoader.INSTANCE.loadAnimated(context, emojiItemBean.getEmoji_gif(), emojiViews[position], 2);
        }

    }

    /**
     * position must be a seat index from 0 to 3. Stopping leaves the wave view's visibility
     * unchanged; only the start path makes it visible.
     */
    public void setMicSpeaking(int position, UserInfo user) {
        if (user.getMic_speaking()) {
            waveViews[position].setVisibility(View.VISIBLE);
            waveViews[position].start();
        } else {
            waveViews[position].stop();
        }
    }

    /**
     * 第一个虚位以待
     */
    public boolean isFirstSeatEmpty() {
        // An empty list has no first seat, so this reports false instead of calling get(0).
        if (seatUsers.isEmpty()) return false;
        return seatUsers.get(0).getUser_id() == 0;
    }

    /**
     * 剥离第一个，是否有虚位以待
     */
    public boolean hasEmptySeatAfterFirst() {
        if (seatUsers.isEmpty()) return false;
        // With a single seat the sublist is empty and the result is false; locked seats (-1) never
        // count as empty.
        for (UserInfo userInfo : seatUsers.subList(1, seatUsers.size())) {
            if (userInfo.getUser_id() == 0) {
                return true;
            }
        }
        return false;
    }

    public boolean hasEmptySeat() {
        // Unlike hasEmptySeatAfterFirst, this also checks seat 0.
        for (UserInfo userInfo : seatUsers) {
            if (userInfo.getUser_id() == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }


    private void initViews(Context context) {
        this.context = context;
        // The layout is inflated without a parent, so its root's own layout params are dropped;
        // addView at the end attaches it with FrameLayout's defaults.
        rootView = LayoutInflater.from(context).inflate(R.layout.chatting_mic_for_station_view, null);

        mic1Icon = rootView.findViewById(R.id.mic_1_icon);
        mic2Icon = rootView.findViewById(R.id.mic_2_icon);
        mic3Icon = rootView.findViewById(R.id.mic_3_icon);
        mic4Icon = rootView.findViewById(R.id.mic_4_icon);

        avatarViews = new ImageView[]{mic1Icon, mic2Icon, mic3Icon, mic4Icon};

        emoji1Icon = rootView.findViewById(R.id.emoji_1_icon);
        emoji2Icon = rootView.findViewById(R.id.emoji_2_icon);
        emoji3Icon = rootView.findViewById(R.id.emoji_3_icon);
        emoji4Icon = rootView.findViewById(R.id.emoji_4_icon);

        emojiViews = new SimpleDraweeView[]{emoji1Icon, emoji2Icon, emoji3Icon, emoji4Icon};

        bigEmoji1Icon = rootView.findViewById(R.id.big_emoji_1_icon);
        bigEmoji2Icon = rootView.findViewById(R.id.big_emoji_2_icon);
        bigEmoji3Icon = rootView.findViewById(R.id.big_emoji_3_icon);
        bigEmoji4Icon = rootView.findViewById(R.id.big_emoji_4_icon);

        bigEmojiViews = new SimpleDraweeView[]{bigEmoji1Icon, bigEmoji2Icon, bigEmoji3Icon, bigEmoji4Icon};

        mic1Text = rootView.findViewById(R.id.mic_1_text);
        mic2Text = rootView.findViewById(R.id.mic_2_text);
        mic3Text = rootView.findViewById(R.id.mic_3_text);
        mic4Text = rootView.findViewById(R.id.mic_4_text);

        micNameViews = new TextView[]{mic1Text, mic2Text, mic3Text, mic4Text};

        mic1Seat = rootView.findViewById(R.id.mic_1_seat);
        mic2Seat = rootView.findViewById(R.id.mic_2_seat);
        mic3Seat = rootView.findViewById(R.id.mic_3_seat);
        mic4Seat = rootView.findViewById(R.id.mic_4_seat);


        seatFrameViews = new SimpleDraweeView[]{mic1Seat, mic2Seat, mic3Seat, mic4Seat};


        mic1Lock = rootView.findViewById(R.id.mic_1_lock);
        mic2Lock = rootView.findViewById(R.id.mic_2_lock);
        mic3Lock = rootView.findViewById(R.id.mic_3_lock);
        mic4Lock = rootView.findViewById(R.id.mic_4_lock);

        lockViews = new ImageView[]{mic1Lock, mic2Lock, mic3Lock, mic4Lock};

        mic1Water = rootView.findViewById(R.id.mic_1_water);
        mic2Water = rootView.findViewById(R.id.mic_2_water);
        mic3Water = rootView.findViewById(R.id.mic_3_water);
        mic4Water = rootView.findViewById(R.id.mic_4_water);

        waveViews = new WaveView[]{mic1Water, mic2Water, mic3Water, mic4Water};

        // Every wave gets the same setup once here, so bindMicSeat and setMicSpeaking only start
        // and stop it.
        for (WaveView waveView : waveViews) {
            waveView.setDuration(1000);
            waveView.setSpeed(300);
            waveView.setColor(Color.rgb(0x3E, 0xC4, 0xFF));
            waveView.setStyle(Paint.Style.FILL);
            waveView.setInterpolator(new LinearOutSlowInInterpolator());
            waveView.setInitialRadius(3f);
        }

        mic1Status = rootView.findViewById(R.id.mic_1_status);
        mic2Status = rootView.findViewById(R.id.mic_2_status);
        mic3Status = rootView.findViewById(R.id.mic_3_status);
        mic4Status = rootView.findViewById(R.id.mic_4_status);

        statusViews = new TextView[]{mic1Status, mic2Status, mic3Status, mic4Status};

        mic1Layout = rootView.findViewById(R.id.mic_1_layout);
        mic2Layout = rootView.findViewById(R.id.mic_2_layout);
        mic3Layout = rootView.findViewById(R.id.mic_3_layout);
        mic4Layout = rootView.findViewById(R.id.mic_4_layout);

        micLayouts = new ConstraintLayout[]{mic1Layout, mic2Layout, mic3Layout, mic4Layout};

        // Each handler reads the seat's entry at click time, so the listener sees whatever
        // bindMicSeat last stored, and seats beyond the list size ignore clicks.
        // setMicClickListener must be called before seats with data can be clicked.
        mic1Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (seatUsers.size() >= 1)
                    micClickListener.onItemClick2(view, seatUsers.get(0), 0);
            }
        });

        mic2Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (seatUsers.size() >= 2)
                    micClickListener.onItemClick2(view, seatUsers.get(1), 1);
            }
        });

        mic3Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (seatUsers.size() >= 3)
                    micClickListener.onItemClick2(view, seatUsers.get(2), 2);
            }
        });

        mic4Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (seatUsers.size() >= 4)
                    micClickListener.onItemClick2(view, seatUsers.get(3), 3);
            }
        });

        // This runs before the inflated layout is attached, which is why fetchIconLocation posts
        // its work to each icon.
        updateIconPositions();
        this.addView(rootView);
    }


    public void bindMicSeat(int position, UserInfo user) {
        // Indexes past the current list are ignored, so binding never grows the list; setData must
        // size it first.
        if (position < 0 || position >= seatUsers.size()) {
            return;
        }
        // Writing the user back keeps the click handlers and the empty-seat queries in line with
        // the drawn seat.
        seatUsers.set(position, user);

        //设置头像框
        if (user.getSeat_frame().isEmpty()) {
            // getSeat_frame must not be null, because isEmpty is called on it directly; an empty
            // value hides the frame view.
            seatFrameViews[position].setVisibility(GONE);
        } else {
            seatFrameViews[position].setVisibility(VISIBLE);
            // Clearing the background leaves only the loaded frame image showing.
            seatFrameViews[position].setBackgroundResource(0);
            ImageLoader.INSTANCE.loadFrescoImage(context, user.getSeat_frame(), seatFrameViews[position], Integer.MAX_VALUE);
        }

        micNameViews[position].setText(user.getNickname());

        //设置麦位状态
        if (user.getStatus() != 2) {
            // Only status 2 shows the status label; every other value hides it.
            statusViews[position].setVisibility(GONE);
        } else {
            statusViews[position].setVisibility(VISIBLE);
        }

        //设置麦位说话中状态
        if (user.getMic_speaking()) {
            waveViews[position].setVisibility(View.VISIBLE);
            waveViews[position].start();
        } else {
            waveViews[position].stop();
        }

        // A user_id of -1 marks a locked seat: the lock shows, and the avatar becomes INVISIBLE,
        // which keeps its space in the layout.
        if (user.getUser_id() == -1) {
            lockViews[position].setVisibility(VISIBLE);
            avatarViews[position].setVisibility(INVISIBLE);
        } else {
            lockViews[position].setVisibility(INVISIBLE);
            avatarViews[position].setVisibility(VISIBLE);
        }

        // This also runs for locked seats, so their hidden avatar still gets an image. A null or
        // empty face gets the default mic drawable.
        if (TextUtils.isEmpty(user.getFace())) {
            avatarViews[position].setImageResource(R.drawable.chatting_mic_default);
        } else {
            ImageLoader.INSTANCE.loadImage(getContext(), user.getFace(), avatarViews[position], R.drawable.base_avter_placeholder);
        }

    }


    /**
     * Each call posts one measurement per seat icon, in seat order.
     */
    public void updateIconPositions() {
        // 每次从屏幕坐标系中计算emoji麦位的位置
        fetchIconLocation(1, mic1Icon);
        fetchIconLocation(2, mic2Icon);
        fetchIconLocation(3, mic3Icon);
        fetchIconLocation(4, mic4Icon);
    }

    private void fetchIconLocation(int position, ImageView item) {

        item.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                item.getLocationOnScreen(location);
                // For an icon at (100, 200) on screen that is 80 wide and 60 high, x = 100 + 40 -
                // 30 = 110 and y = 200 + 30 - 30 = 200.
                int x = location[0] + item.getWidth() / 2 - 30;
                int y = location[1] + item.getHeight() / 2 - 30;
            }
        });
    }

}
