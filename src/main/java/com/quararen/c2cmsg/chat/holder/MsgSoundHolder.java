/*
 * Binds a voice message row. It makes sure the bean has a local sound file path, sizes the
 * sender's or the receiver's bubble by duration, shows a red dot until the receiver plays the
 * clip, and plays the file with an animated icon on tap. bindContent starts any download through
 * downloadSound, which writes the path back into the bean asynchronously. The click listeners read
 * that path only when tapped, so a tap before the download finishes plays nothing. playSound goes
 * through the single AudioPlayer instance, so starting one clip depends on no other clip playing.
 */
package com.quararen.c2cmsg.chat.holder;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quararen.base.AudioPlayer;
import com.quararen.base.been.im.C2CMsgBean;
import com.quararen.base.user.UserSession;
import com.quararen.c2cmsg.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMSoundElem;

import java.io.File;

public class MsgSoundHolder extends MsgBaseHolder {

    private ImageView ivSoundMe, ivSoundOther;
    private TextView tvSpaceMe, tvSpaceOther, tvRed;
    private FrameLayout meBubble2, otherBubble2;

    /**
     * Static, so all instances share these values; each constructor reassigns the same 60dp and
     * 250dp, converted to pixels.
     */
    private static int minBubbleWidth, maxBubbleWidth;

    public MsgSoundHolder(View itemView) {
        super(itemView);
        minBubbleWidth = DensityUtil.dp2px(60);
        maxBubbleWidth = DensityUtil.dp2px(250);

        otherBubble2 = itemView.findViewById(R.id.fl_other);
        meBubble2 = itemView.findViewById(R.id.fl_me);
        ivSoundMe = itemView.findViewById(R.id.iv_sound_me);
        tvSpaceMe = itemView.findViewById(R.id.tv_space_me);
        tvSpaceOther = itemView.findViewById(R.id.tv_space_other);
        ivSoundOther = itemView.findViewById(R.id.iv_sound_other);
        tvRed = itemView.findViewById(R.id.tv_red);
    }

    @Override
    void bindContent(C2CMsgBean bean) {
        // A download starts only when the bean has no path yet; the cast expects a sound message
        // to carry a TIMSoundElem.
        if (TextUtils.isEmpty(bean.getSoundPath())) {
            TIMSoundElem soundEle = (TIMSoundElem) bean.getElement();
            downloadSound(bean, soundEle);
        }
        // Duration is truncated to whole seconds and raised from 0 to 1, so the label never reads
        // 0 and the bubble is always at least 10dp wider than the minimum.
        int durationInt = (int) bean.getDuration();
        if (durationInt == 0)
            durationInt = 1;
        final int duration = durationInt;
        // Listeners are set on each bind so their closures capture the bean now shown; returning
        // true consumes the long press, so the click listener does not also fire.
        meBubble2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                NBSActionInstrumentation.onLongClickEventEnter(v, this);
                if (operateListener != null) {
                    operateListener.onItemOperate(meBubble2, bean);
                }
                NBSActionInstrumentation.onLongClickEventExit();
                return true;
            }
        });
        otherBubble2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                NBSActionInstrumentation.onLongClickEventEnter(v, this);
                if (operateListener != null) {
                    operateListener.onItemOperate(otherBubble2, bean);
                }
                NBSActionInstrumentation.onLongClickEventExit();
                return true;
            }
        });
        meBubble2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                bean.getSend_status();
                playSound(bean.getSoundPath(), true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        otherBubble2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Only a tap on the other party's bubble marks the message as heard: customInt 1
                // hides the red dot now and on later binds.
                tvRed.setVisibility(View.GONE);
                bean.setCustomInt(1);
                playSound(bean.getSoundPath(), false);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        if (bean.getCustomInt() == 1) {
            tvRed.setVisibility(View.GONE);
        } else {
            tvRed.setVisibility(View.VISIBLE);
        }
        // 是否是自己的消息
        if (UserSession.INSTANCE.getUid().equals(
                bean.getSender())) {
            // Width is 60dp plus 10dp per second, capped at 250dp. For example, 5 seconds gives
            // 110dp, while 25 seconds gives 310dp and is cut to 250dp, so clips of about 19
            // seconds or more share the widest bubble.
            int meTextWidth = minBubbleWidth + DensityUtil.dp2px(duration * 10);
            meTextWidth = meTextWidth > maxBubbleWidth ? maxBubbleWidth : meTextWidth;//设置最大宽度
            meBubble2.setLayoutParams(new LinearLayout.LayoutParams(meTextWidth, DensityUtil.dp2px(44)));
            // Send status 1 shows the in-progress text in place of the duration.
            if (bean.getSend_status() == 1) {
                tvSpaceMe.setText("发送中...");
            } else {
                tvSpaceMe.setText(duration + "＂");
            }
        } else {
            tvSpaceOther.setText(duration + "＂");
            int otherTextWidth = minBubbleWidth + DensityUtil.dp2px(duration * 10);
            otherTextWidth = otherTextWidth > maxBubbleWidth ? maxBubbleWidth : otherTextWidth;   //设置最大宽度
            otherBubble2.setLayoutParams(new LinearLayout.LayoutParams(otherTextWidth, DensityUtil.dp2px(44)));
        }

    }

    /**
     * 播放录音
     */
    private void playSound(String soundPath, boolean isSlef) {
        // A tap while any clip is playing only stops it, so a second tap turns playback off, even
        // when it lands on a different message.
        if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().stop();
            return;
        }
        // An empty path means the file is not downloaded yet or the download failed; nothing
        // plays.
        if (TextUtils.isEmpty(soundPath))
            return;
        AnimationDrawable mAnimSound;
        // The play drawables must be AnimationDrawable resources, or the cast fails.
        if (isSlef) {
            ivSoundMe.setImageResource(R.drawable.msgc2c_voice_play_me);
            mAnimSound = (AnimationDrawable) ivSoundMe
                    .getDrawable();
        } else {
            ivSoundOther.setImageResource(R.drawable.msgc2c_voice_play_other);
            mAnimSound = (AnimationDrawable) ivSoundOther
                    .getDrawable();
        }
        mAnimSound.start();

        // The completion callback runs whether or not playback succeeded; it stops the animation
        // and restores the still icon on the same side.
        AudioPlayer.getInstance().play(soundPath, new AudioPlayer.PlayCompleteListener() {
            @Override
            public void onComplete(Boolean isSuccess) {
                mAnimSound.stop();
                if (isSlef) {
                    ivSoundMe.setImageResource(R.drawable.msgc2c_icon_sound_me);
                } else {
                    ivSoundOther.setImageResource(R.drawable.msgc2c_icon_sound_other);
                }
            }
        });
    }

    /**
     * 下载 声音文件
     */
    private void downloadSound(final C2CMsgBean msgInfo, TIMSoundElem soundElemEle) {
        // The file name is the element's UUID inside the shared sound directory, so a clip that
        // was already fetched is reused without a download.
        final String path = AudioPlayer.SOUND_DIR + soundElemEle.getUuid();
        File file = new File(path);
        if (!file.exists()) {
            // The path is stored only on success; after an error it stays empty, and the next bind
            // tries again.
            soundElemEle.getSoundToFile(path, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess() {
                    msgInfo.setSoundPath(path);
                }
            });
        } else {
            msgInfo.setSoundPath(path);
        }
    }
}
