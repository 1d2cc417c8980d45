/*
 * Shows up to eight voice-chat seats in two areas, each seat with an avatar, a nickname, a
 * speaking marker, a status marker and a temporary emoji overlay. initView inflates the layout
 * once, gathers the per-seat views into arrays indexed by seat position 0 to 7, and wires each
 * seat's click to the listener. setData adopts the caller's list as seatUsers, sizes the view for
 * the seat count, then passes each entry through updateSeat, which stores a copy in that list and
 * redraws the seat. The other public methods read or edit that same list by position, so index i
 * means both the i-th seat's views and the i-th list entry.
 */
package com.tortenex.chatting.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a.e;
import com.tortenex.chatting.R;
import com.tortenex.chatting.util.EmojiLoader;
import com.tortenex.chatting.bean.EmojiItemBean;
import com.tortenex.chatting.bean.UserInfo;
import com.tortenex.chatting.ui.listener.MicClickListener;
import com.tortenex.common.util.DensityUtils;
import com.tortenex.common.util.ImageLoader;

import java.util.ArrayList;

public class MicView extends FrameLayout {

    /**
     * Each per-seat view is also placed in the arrays below, and the other methods index the
     * arrays rather than these fields.
     */
    private ImageView mic1Icon, mic2Icon, mic3Icon, mic4Icon, mic5Icon, mic6Icon, mic7Icon, mic8Icon,
            emoji1Icon, emoji2Icon, emoji3Icon, emoji4Icon, emoji5Icon, emoji6Icon, emoji7Icon, emoji8Icon;

    /**
     * Avatar and emoji views, indexed by seat position; there are views for eight seats only, so
     * positions used for drawing must stay below 8.
     */
    private ImageView[] micIcons;
    private ImageView[] emojiIcons;

    private TextView mic1Text, mic2Text, mic3Text, mic4Text, mic5Text, mic6Text, mic7Text, mic8Text,
            mic1Speaking, mic2Speaking, mic3Speaking, mic4Speaking, mic5Speaking, mic6Speaking,
            mic7Speaking, mic8Speaking,
            mic1Status, mic2Status, mic3Status, mic4Status, mic5Status, mic6Status, mic7Status,
            mic8Status;

    /**
     * Nickname, speaking-marker and status-marker views for each seat, in the same 0 to 7 order as
     * the icon arrays.
     */
    private TextView micTextViews[];
    private TextView micSpeakingViews[];
    private TextView micStatusViews[];

    /**
     * Tap targets for each seat; initView gives each one a click handler.
     */
    private View mic1Layout, mic2Layout, mic3Layout, mic4Layout, mic5Layout, mic6Layout,
            mic7Layout, mic8Layout;

    /**
     * The line and the second seat area are hidden together when there are exactly four seats.
     */
    private View lineView, micArea1Layout, micArea2Layout;

    private Context context;
    private View rootView;
    /**
     * Seat occupants by position. setData replaces the whole list and updateSeat edits it in
     * place. Clicks, emoji display and updateSeat treat its size as the number of active seats.
     */
    private ArrayList<UserInfo> seatUsers = new ArrayList<>();

    /**
     * Every seat click handler calls this without a null check, so it must be set before seats can
     * be tapped.
     */
    private MicClickListener seatClickListener;

    public MicView(@NonNull Context context) {
        this(context, null);
    }

    public MicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MicView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // The layout is inflated without a parent, so the root's layout parameters are not applied
        // here; setData later gives rootView an explicit width and height.
        rootView = LayoutInflater.from(context).inflate(
                R.layout.chatting_activity_chatting_mic_view, null);
        mic1Icon = (ImageView) rootView.findViewById(R.id.mic_1_icon);
        mic2Icon = (ImageView) rootView.findViewById(R.id.mic_2_icon);
        mic3Icon = (ImageView) rootView.findViewById(R.id.mic_3_icon);
        mic4Icon = (ImageView) rootView.findViewById(R.id.mic_4_icon);
        mic5Icon = (ImageView) rootView.findViewById(R.id.mic_5_icon);
        mic6Icon = (ImageView) rootView.findViewById(R.id.mic_6_icon);
        mic7Icon = (ImageView) rootView.findViewById(R.id.mic_7_icon);
        mic8Icon = (ImageView) rootView.findViewById(R.id.mic_8_icon);
        micIcons = new ImageView[]{mic1Icon, mic2Icon, mic3Icon, mic4Icon, mic5Icon, mic6Icon,
                mic7Icon, mic8Icon};
        emoji1Icon = (ImageView) rootView.findViewById(R.id.emoji_1_icon);
        emoji2Icon = (ImageView) rootView.findViewById(R.id.emoji_2_icon);
        emoji3Icon = (ImageView) rootView.findViewById(R.id.emoji_3_icon);
        emoji4Icon = (ImageView) rootView.findViewById(R.id.emoji_4_icon);
        emoji5Icon = (ImageView) rootView.findViewById(R.id.emoji_5_icon);
        emoji6Icon = (ImageView) rootView.findViewById(R.id.emoji_6_icon);
        emoji7Icon = (ImageView) rootView.findViewById(R.id.emoji_7_icon);
        emoji8Icon = (ImageView) rootView.findViewById(R.id.emoji_8_icon);
        emojiIcons = new ImageView[]{emoji1Icon, emoji2Icon, emoji3Icon, emoji4Icon, emoji5Icon,
                emoji6Icon, emoji7Icon, emoji8Icon};
        mic1Text = (TextView) rootView.findViewById(R.id.mic_1_text);
        mic2Text = (TextView) rootView.findViewById(R.id.mic_2_text);
        mic3Text = (TextView) rootView.findViewById(R.id.mic_3_text);
        mic4Text = (TextView) rootView.findViewById(R.id.mic_4_text);
        mic5Text = (TextView) rootView.findViewById(R.id.mic_5_text);
        mic6Text = (TextView) rootView.findViewById(R.id.mic_6_text);
        mic7Text = (TextView) rootView.findViewById(R.id.mic_7_text);
        mic8Text = (TextView) rootView.findViewById(R.id.mic_8_text);
        micTextViews = new TextView[]{mic1Text, mic2Text, mic3Text, mic4Text, mic5Text, mic6Text,
                mic7Text, mic8Text};
        mic1Speaking = (TextView) rootView.findViewById(R.id.mic_1_speaking);
        mic2Speaking = (TextView) rootView.findViewById(R.id.mic_2_speaking);
        mic3Speaking = (TextView) rootView.findViewById(R.id.mic_3_speaking);
        mic4Speaking = (TextView) rootView.findViewById(R.id.mic_4_speaking);
        mic5Speaking = (TextView) rootView.findViewById(R.id.mic_5_speaking);
        mic6Speaking = (TextView) rootView.findViewById(R.id.mic_6_speaking);
        mic7Speaking = (TextView) rootView.findViewById(R.id.mic_7_speaking);
        mic8Speaking = (TextView) rootView.findViewById(R.id.mic_8_speaking);
        micSpeakingViews = new TextView[]{mic1Speaking, mic2Speaking, mic3Speaking, mic4Speaking,
                mic5Speaking, mic6Speaking, mic7Speaking, mic8Speaking};
        mic1Status = (TextView) rootView.findViewById(R.id.mic_1_status);
        mic2Status = (TextView) rootView.findViewById(R.id.mic_2_status);
        mic3Status = (TextView) rootView.findViewById(R.id.mic_3_status);
        mic4Status = (TextView) rootView.findViewById(R.id.mic_4_status);
        mic5Status = (TextView) rootView.findViewById(R.id.mic_5_status);
        mic6Status = (TextView) rootView.findViewById(R.id.mic_6_status);
        mic7Status = (TextView) rootView.findViewById(R.id.mic_7_status);
        mic8Status = (TextView) rootView.findViewById(R.id.mic_8_status);
        micStatusViews = new TextView[]{mic1Status, mic2Status, mic3Status, mic4Status, mic5Status,
                mic6Status, mic7Status, mic8Status};
        mic1Layout = rootView.findViewById(R.id.mic_1_layout);
        mic2Layout = rootView.findViewById(R.id.mic_2_layout);
        mic3Layout = rootView.findViewById(R.id.mic_3_layout);
        mic4Layout = rootView.findViewById(R.id.mic_4_layout);
        mic5Layout = rootView.findViewById(R.id.mic_5_layout);
        mic6Layout = rootView.findViewById(R.id.mic_6_layout);
        mic7Layout = rootView.findViewById(R.id.mic_7_layout);
        mic8Layout = rootView.findViewById(R.id.mic_8_layout);
        micArea1Layout = rootView.findViewById(R.id.mic_area1_layout);
        micArea2Layout = rootView.findViewById(R.id.mic_area2_layout);
        lineView = rootView.findViewById(R.id.line);

        // Each seat handler forwards a tap only when the list has an entry for that seat. For
        // example, with four seats a tap on seat 5 (index 4) is ignored, because a size of 4 is
        // not at least 5.
        mic1Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seatUsers.size() >= 1)
                    seatClickListener.onMicClick(v, seatUsers.get(0), 0);
            }
        });

        mic2Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seatUsers.size() >= 2)
                    seatClickListener.onMicClick(v, seatUsers.get(1), 1);
            }
        });

        mic3Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seatUsers.size() >= 3)
                    seatClickListener.onMicClick(v, seatUsers.get(2), 2);
            }
        });

        mic4Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seatUsers.size() >= 4)
                    seatClickListener.onMicClick(v, seatUsers.get(3), 3);
            }
        });

        mic5Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seatUsers.size() >= 5)
                    seatClickListener.onMicClick(v, seatUsers.get(4), 4);
            }
        });

        mic6Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seatUsers.size() >= 6)
                    seatClickListener.onMicClick(v, seatUsers.get(5), 5);
            }
        });

        mic7Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seatUsers.size() >= 7)
                    seatClickListener.onMicClick(v, seatUsers.get(6), 6);
            }
        });

        mic8Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seatUsers.size() >= 8)
                    seatClickListener.onMicClick(v, seatUsers.get(7), 7);
            }
        });
        // The inflated tree becomes this view's only child.
        addView(rootView);
    }

    /**
     * Returns the live list, not a copy, so any edits a caller makes change what the click
     * handlers and hasEmptySeat see.
     */
    public ArrayList<UserInfo> getData() {
        return seatUsers;
    }

    /**
     * Takes the caller's list by reference, and updateSeat then replaces each element of that same
     * list with a copy. Exactly four seats gives a 316 x 85 dp view with the second area and the
     * line hidden. Any other count, including eight, gives 316 x 170 dp with both shown.
     */
    public void setData(ArrayList<UserInfo> seatUsers) {
        this.seatUsers = seatUsers;
        if (seatUsers.size() == 4) {
            micArea2Layout.setVisibility(GONE);
            lineView.setVisibility(GONE);
            rootView.setLayoutParams(new FrameLayout.LayoutParams(
                    DensityUtils.DpConverter.dp2px(getContext(), 316.0F), DensityUtils.DpConverter.dp2px(
                    getContext(), 85.0F)));
        } else {
            micArea2Layout.setVisibility(VISIBLE);
            lineView.setVisibility(VISIBLE);
            rootView.setLayoutParams(new FrameLayout.LayoutParams(
                    DensityUtils.DpConverter.dp2px(getContext(), 316.0F), DensityUtils.DpConverter.dp2px(
                    getContext(), 170.0F)));
        }
        // Each list entry is drawn into the seat views at the same index; the view arrays hold
        // eight seats.
        for (int i = 0; i < seatUsers.size(); i++) {
            updateSeat(i, this.seatUsers.get(i));
        }
        invalidate();
    }

    public void setSeatClickListener(MicClickListener seatClickListener) {
        this.seatClickListener = seatClickListener;
    }

    /**
     * Only the argument's user id is read. Every seat whose id is positive and equal to it is
     * redrawn with a new UserInfo whose only set field is a nickname built from the 1-based seat
     * number, so the entry at index 2 gets a nickname starting with "3". Ids of 0 or below never
     * match.
     */
    public void updateNicknameByUserId(UserInfo userInfo) {
        for (int i = 0; i < seatUsers.size(); i++) {
            if (seatUsers.get(i).getUser_id() > 0 && seatUsers.get(i).getUser_id()
                    == userInfo.getUser_id()) {
                UserInfo user = new UserInfo();
                user.setNickname((i + 1) + "号麦");
                updateSeat(i, user);
            }
        }
    }

    /**
     * Acts only for a position inside the current seat list, and drops the request while that
     * seat's emoji view is still visible, so each seat shows one emoji at a time.
     */
    public void showEmoji(final int position, final EmojiItemBean bean) {
        if (position >= 0 && position < seatUsers.size()) {
            if (emojiIcons[position].getVisibility() == VISIBLE) return;
            emojiIcons[position].setVisibility(VISIBLE);
            // An emoji whose id and group id are both 1 is drawn from its result value through
            // EmojiLoader, and this branch posts no timed hide. Every other emoji loads its gif
            // and is hidden after 1500 ms.
            if (bean.getEmoji_id() == 1 && bean.getEmoji_group_id() == 1) {
                EmojiLoader.EmojiImageLoader.showEmojiResult(emojiIcons[position], bean.getEmoji_result());
            } else {
                ImageLoader.ImageLoader.loadImage(context, bean.getEmoji_gif(), emojiIcons[position]);
                // new Handler() binds to the calling thread's Looper, so this method must run on a
                // thread that has one, such as the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (emojiIcons[position] != null) {
                            emojiIcons[position].setVisibility(GONE);

                        }
                    }
                }, 1500);
            }
        }
    }

    /**
     * Positions outside the current list are ignored. The list keeps a copy of userInfo, while the
     * views are drawn from the argument itself.
     */
    public void updateSeat(int position, UserInfo userInfo) {
        if (position >= 0 && position < seatUsers.size()) {

            // Deep copy through a JSON round trip
            e gson = new e();
            UserInfo user = gson.a(gson.a(userInfo), UserInfo.class);

            // Because the stored element is a copy, later changes to the caller's object do not
            // reach seatUsers.
            seatUsers.set(position, user);
            micTextViews[position].setText(userInfo.getNickname());

            // Status 2 is the only value that shows the status marker.
            if (userInfo.getStatus() != 2)
                micStatusViews[position].setVisibility(GONE);
            else
                micStatusViews[position].setVisibility(VISIBLE);

            // A speaking seat gets green nickname text and a visible marker. Otherwise the marker
            // is set INVISIBLE rather than GONE, so it keeps its space in the layout.
            if (userInfo.getMic_speaking()) {
                micTextViews[position].setTextColor(Color.parseColor("#7ed321"));
                micSpeakingViews[position].setVisibility(VISIBLE);
            } else {
                micTextViews[position].setTextColor(Color.parseColor("#ffffff"));
                micSpeakingViews[position].setVisibility(INVISIBLE);
            }

            // An id of -1 shows the lock drawable whatever the face is. An empty or null face
            // shows the default seat drawable, and anything else loads the face value. Each call
            // passes common_default as the default image.
            if (userInfo.getUser_id() == -1) {
                ImageLoader.ImageLoader.loadImageWithDefault(context, R.drawable.chatting_lock_mic, micIcons[position],
                        R.drawable.common_default);
            } else if (TextUtils.isEmpty(userInfo.getFace()))
                ImageLoader.ImageLoader.loadImageWithDefault(context, R.drawable.chatting_mic_default,
                        micIcons[position], R.drawable.common_default);
            else
                ImageLoader.ImageLoader.loadImageWithDefault(context, userInfo.getFace(), micIcons[position],
                        R.drawable.common_default);
        }
    }

    /**
     * Only an id of exactly 0 counts as empty. A seat with id -1, which updateSeat draws as
     * locked, does not, and an empty list returns false.
     */
    public boolean hasEmptySeat() {
        for (UserInfo user : seatUsers) {
            if (user.getUser_id() == 0) return true;
        }
        return false;
    }
}
