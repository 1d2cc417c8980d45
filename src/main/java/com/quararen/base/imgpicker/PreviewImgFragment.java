/*
 * Full-page preview that shows either a still image or a video, chosen from the fragment
 * arguments. newInstanceByUrl stores a plain image URL and newInstanceByBean stores a parcelable
 * PreviewBean. initView reads both keys back, and a non-empty URL takes priority over the bean. A
 * bean of type 1 plays in the embedded video player, and any other type is loaded as an image. The
 * pause, resume and destroy callbacks each call the shared video manager after the superclass
 * step.
 */
package com.quararen.base.imgpicker;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quararen.base.BaseFragment;
import com.quararen.base.R;
import com.quararen.base.been.PreviewBean;
import com.quararen.base.image.ImageLoader;
import com.quararen.base.video.MEGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

@NBSInstrumented
public class PreviewImgFragment extends BaseFragment implements View.OnClickListener {

    private ImageView pictureView;

    private ImageView playIcon;

    private MEGSYVideoPlayer videoPlayer;

    private String imgUrl;
    private PreviewBean previewBean;

    /**
     * The key "img_url" must match the key read back in initView.
     */
    public static PreviewImgFragment newInstanceByUrl(String url) {
        PreviewImgFragment fragment = new PreviewImgFragment();
        Bundle bundle = new Bundle();
        bundle.putString("img_url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stored under "pb", which initView reads with getParcelable.
     */
    public static PreviewImgFragment newInstanceByBean(PreviewBean previewBean) {
        PreviewImgFragment fragment = new PreviewImgFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("pb", previewBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_fragment_big_img;
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.g();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.h();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.i();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // The three views must exist in base_fragment_big_img, and getView() must already return
        // the inflated layout when this runs.
        pictureView = getView().findViewById(R.id.iv_img);
        playIcon = getView().findViewById(R.id.iv_video_paly);
        videoPlayer = getView().findViewById(R.id.detail_player);
        // Both keys are read; the key the unused factory would have set is absent and reads as
        // null.
        if (getArguments() != null) {
            imgUrl = getArguments().getString("img_url");
            previewBean = getArguments().getParcelable("pb");
        }


        // TextUtils.isEmpty treats null and "" alike, so a bean-created fragment falls through to
        // the bean branch. With neither argument set, all three views keep their layout
        // visibility.
        if (!TextUtils.isEmpty(imgUrl)) {
            videoPlayer.setVisibility(View.GONE);
            playIcon.setVisibility(View.GONE);
            pictureView.setVisibility(View.VISIBLE);
            ImageLoader.instance.loadNoCache(getContext(), imgUrl, pictureView);
        } else if (previewBean != null) {
            // 类型 1 为视频
            if (previewBean.getType() == 1) {
                videoPlayer.setVisibility(View.VISIBLE);
                playIcon.setVisibility(View.VISIBLE);
                pictureView.setVisibility(View.GONE);
                // The title passed here is a placeholder, and the next line hides the title view.
                videoPlayer.setUpLazy(previewBean.getUrl(), true, null, null, "title");
                videoPlayer.getTitleTextView().setVisibility(View.GONE);
                videoPlayer.getBackButton().setVisibility(View.GONE);
                // Every video preview uses the same fixed play tag.
                videoPlayer.setPlayTag("123");
                videoPlayer.setAutoFullWithSize(true);
                videoPlayer.setReleaseWhenLossAudio(false);
                videoPlayer.setShowFullAnimation(true);
                // Touch gestures on the player are switched off and playback starts at once,
                // without a tap.
                videoPlayer.setIsTouchWiget(false);
                videoPlayer.startPlay();
            } else {
                videoPlayer.setVisibility(View.GONE);
                playIcon.setVisibility(View.GONE);
                pictureView.setVisibility(View.VISIBLE);
                ImageLoader.instance.loadNoCache(getContext(), previewBean.getUrl(), pictureView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the instrumentation enter and exit hooks run; nothing else happens between them.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }
}
