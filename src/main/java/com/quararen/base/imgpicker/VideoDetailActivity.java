/*
 * Full-screen playback of one video URL, used as a confirmation step when a video is chosen.
 * newIntent packs the URL and a showUpload flag. onCreate reads them, makes the player's back
 * button finish the activity, starts playback through l(), and shows tv_complete only when
 * showUpload is true. Tapping that view returns RESULT_OK with the same URL under "url". The
 * inherited orientationUtils, isPlay and isPause fields decide whether the lifecycle, back-press
 * and configuration overrides touch the player.
 */
package com.quararen.base.imgpicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.quararen.base.R;
import com.quararen.base.video.MEGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

@NBSInstrumented
public class VideoDetailActivity extends GSYBaseActivityDetail<MEGSYVideoPlayer> implements View.OnClickListener {
    private String videoUrl;
    private boolean showUpload;

    private MEGSYVideoPlayer videoPlayer;
    private TextView completeView;

    /**
     * The keys "url" and "showUpload" must match the reads in onCreate, and "url" is reused for
     * the result in onClick.
     */
    public static Intent newIntent(Context context, String videoUrl, boolean showUpload) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("url", videoUrl);
        intent.putExtra("showUpload", showUpload);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(VideoDetailActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_detail_player);
        videoUrl = getIntent().getStringExtra("url");
        // A missing extra reads as false, which hides the complete view.
        showUpload = getIntent().getBooleanExtra("showUpload", false);

        // The cast requires detail_player in base_activity_detail_player to be a MEGSYVideoPlayer,
        // otherwise onCreate throws ClassCastException.
        videoPlayer = (MEGSYVideoPlayer) findViewById(R.id.detail_player);
        completeView = findViewById(R.id.tv_complete);
        // Taps on the complete view go to this activity's own onClick.
        completeView.setOnClickListener(this);

        videoPlayer.getTitleTextView().setVisibility(View.GONE);

        //设置返回键
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);

        //设置返回按键功能
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Called only after the views are bound, because the override calls
        // videoPlayer.startPlay() and videoPlayer is null before the findViewById above.
        l();
        if (showUpload) {
            completeView.setVisibility(View.VISIBLE);
        } else {
            completeView.setVisibility(View.GONE);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public MEGSYVideoPlayer getGSYVideoPlayer() {
        return videoPlayer;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // Reads videoUrl, so it gives a usable builder only after onCreate has taken the URL from
        // the intent.
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setUrl(videoUrl)
                .setCacheWithPlay(true)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1);
        return gsyVideoOption;
    }

    @Override
    public void l() {
        // The superclass step runs first, then playback is started directly on videoPlayer.
        super.l();
        videoPlayer.startPlay();
    }

    @Override
    public void d() {
    }

    @Override
    public boolean e() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // The inherited field may be null, so it is checked before use.
        OrientationUtils orientationUtils = this.orientationUtils;
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        // When GSYVideoManager.b(this) returns true, the press is consumed and the activity stays
        // open; otherwise the superclass handles back as usual.
        if (GSYVideoManager.b(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // The player pauses before the superclass call. isPause is set afterwards, so
        // onConfigurationChanged ignores rotation while paused.
        videoPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(VideoDetailActivity.class.getName());
        // isPause is cleared only after the superclass resume, which again lets configuration
        // changes reach the player.
        videoPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released only when the inherited isPlay flag is set, while the orientation
        // listener is released whenever orientationUtils exists.
        if (isPlay) {
            videoPlayer.getCurrentPlayer().release();
        }
        OrientationUtils orientationUtils = this.orientationUtils;
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes are forwarded to the player only while isPlay is true and isPause
        // is false.
        if (isPlay && !isPause) {
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        Intent intent = new Intent();
        intent.putExtra("url", videoUrl);
        this.setResult(Activity.RESULT_OK, intent);
        finish();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, VideoDetailActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(VideoDetailActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(VideoDetailActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(VideoDetailActivity.class.getName());
        super.onStop();
    }
}
