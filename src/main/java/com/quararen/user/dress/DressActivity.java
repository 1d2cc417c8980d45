/*
 * Screen with three swipeable pages of dress items (frame, entry effect and car) above a shared
 * preview area made of an avatar, a frame image, a validity text and an SVGA player. initViewData
 * builds the three fragments and hooks the frame and car selection callbacks to that preview. It
 * then installs the fragments in a ViewPager tied to a tab indicator. observeLiveData fills the
 * preview from the view model's face-dress data. On each page change the validity text is
 * rewritten from the view model for that page. The remaining lifecycle overrides wrap the
 * superclass calls in performance-tracing hooks.
 */
package com.quararen.user.dress;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fenrinor.vmannotation.vm;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.quararen.base.BaseActivity;
import com.quararen.base.been.OwnAdressBean;
import com.quararen.base.image.ImageLoader;
import com.quararen.base.weigdt.DeltaIndicator;
import com.quararen.user.R;
import com.quararen.ut.StatusBarUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@Route(path = "/userCenter/dress")
@NBSInstrumented
public class DressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Page titles returned by getPageTitle, indexed by page, so the array needs at least as many
     * entries as fragments has (three).
     */
    private String[] mPageTitles = {"",
            "",
            ""};

    private List<Fragment> fragments = new ArrayList<>();

    private ImageView backButton;

    private ViewPager viewPager;
    private DeltaIndicator tabIndicator;


    /**
     * Index of the page last selected; 0 matches the ViewPager's starting page.
     */
    private int currentPage = 0;
    private ImageView avatarView;
    private SimpleDraweeView labelView;
    private TextView validityText;
    /**
     * Not assigned anywhere in this class; observeLiveData and onPageSelected dereference it, so
     * it must be set by the time they run.
     */
    @vm
    EntryEffectsDressVm viewModel;
    private DressCarFragment carFragment;
    private SVGAImageView svgaView;

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_dress;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the back button is registered with this listener, and it closes the screen.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void observeLiveData() {
        // Each emission refreshes the preview and assumes getHost_info() is non-null. The avatar
        // loads only when a face URL exists. The frame image becomes INVISIBLE (keeping its space)
        // when no seat frame is set. An empty validity leaves the old text in place.
        viewModel.getFaceDressData().observe(this, data -> {
            if (data.getHost_info().getFace() != null) {
                ImageLoader.INSTANCE.loadCircle(this, data.getHost_info().getFace(), avatarView, R.drawable.base_avter_placeholder);
            }
            if (TextUtils.isEmpty(data.getHost_info().getSeat_frame())) {
                labelView.setVisibility(View.INVISIBLE);
            } else {
                labelView.setVisibility(View.VISIBLE);
                ImageLoader.INSTANCE.loadNoCache(this, data.getHost_info().getSeat_frame(), labelView);
            }
            if (!TextUtils.isEmpty(data.getHost_info().getValidity())) {
                validityText.setText(data.getHost_info().getValidity() + "");
            }

        });
    }


    @Override
    public void initViewData() {
        StatusBarUtil.setStatusBarMode(this, true);
        avatarView = findViewById(R.id.iv_icon);
        validityText = findViewById(R.id.tv_seat_frame);
        labelView = findViewById(R.id.iv_label);
        svgaView = findViewById(R.id.iv_svga);

        FaceDressFragment faceDressFragment = FaceDressFragment.newInstance(0);

        // Picking an item on the first page forces the frame image visible, even if
        // observeLiveData hid it for an empty seat frame. It loads that item's image as an
        // animation and shows its validity.
        faceDressFragment.setOnItemSelectedListener(new FaceDressFragment.OnItemSelectedListener() {
            @Override
            public void onItemSelected(OwnAdressBean.ListBean listBean) {
                labelView.setVisibility(View.VISIBLE);
                ImageLoader.INSTANCE.loadAnimated(DressActivity.this, listBean.getImg(), labelView, Integer.MAX_VALUE);
                validityText.setText(listBean.getValidity() + "");
            }
        });

        carFragment = DressCarFragment.Companion.newInstance();

        // Picking a car plays its SVGA animation over the preview. The player is made visible, a
        // new parser decodes the item's image URL, and onComplete installs and starts the
        // drawable.
        carFragment.setOnSelectedDressListener(new DressCarFragment.OnDressChangeListener() {
            @Override
            public void onDressSelected(@NotNull OwnAdressBean.ListBean listBean) {
                validityText.setText(listBean.getValidity() + "");
                svgaView.setVisibility(View.VISIBLE);
                SVGAParser parser = new SVGAParser(DressActivity.this);
                // Hiding and stopping the player when playback finishes clears the preview area
                // after each run. A later selection makes it visible again.
                svgaView.setCallback(new SVGACallback() {
                    @Override
                    public void onRepeat() {

                    }

                    @Override
                    public void onFinished() {
                        svgaView.setVisibility(View.GONE);
                        svgaView.stopAnimation(true);
                    }

                    @Override
                    public void onStep(int frame, double percentage) {

                    }
                });
                // new URL throws for an image string that is not a valid URL, and then nothing is
                // decoded. The player was already made visible above, so it stays visible with
                // nothing started; decode errors in onError are ignored the same way.
                try {
                    parser.decodeFromURL(new URL(listBean.getImg()), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                            SVGADrawable svgaDrawable = new SVGADrawable(videoItem);
                            svgaView.setImageDrawable(svgaDrawable);
                            svgaView.startAnimation();
                        }

                        @Override
                        public void onError() {

                        }
                    });
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        });


        // Adding order fixes the page index that onPageSelected's switch relies on: 0 frame, 1
        // entry effects, 2 car.
        fragments.add(faceDressFragment);
        fragments.add(EntryEffectsFragment.Companion.newInstance());
        fragments.add(carFragment);
        backButton = (ImageView) findViewById(R.id.iv_back);
        tabIndicator = (DeltaIndicator) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.vp_family_center);
        backButton.setOnClickListener(this);
        // With three pages, a limit of 3 keeps every page's fragment alive while swiping, so the
        // listeners set above and each page's state persist.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                currentPage = position;
                switch (currentPage) {
                    case 0:
                        if (viewModel.getFaceBean() == null) {
                            if (viewModel.getFaceDressData().getValue() != null) {
                                validityText.setText(viewModel.getFaceDressData().getValue().getHost_info().getValidity() + "");
                            }
                        } else {
                            validityText.setText(viewModel.getFaceBean().getValidity() + "");
                        }
                        break;
                    case 1:
                        if (viewModel.getEntryBean() == null) {
                            if (viewModel.getEntryEffectsData().getValue() != null) {
                                validityText.setText(viewModel.getEntryEffectsData().getValue().getHost_info().getValidity() + "");
                            }
                        } else {
                            validityText.setText(viewModel.getEntryBean().getValidity() + "");
                        }

                        break;
                    case 2:
                        if (viewModel.getCarBean() == null) {
                            if (viewModel.getCarDressData().getValue() != null) {
                                validityText.setText(viewModel.getCarDressData().getValue().getHost_info().getValidity() + "");
                            }
                        } else {
                            validityText.setText(viewModel.getCarBean().getValidity() + "");
                        }
                        break;
                    default:
                        break;
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Bound last, once the pager has its adapter and page listener.
        tabIndicator.setViewPager(viewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the trace also covers the superclass's creation
        // work.
        NBSTraceEngine.startTracing(DressActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, DressActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(DressActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(DressActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(DressActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(DressActivity.class.getName());
        super.onStop();
    }

    /**
     * Serves the shared fragments list, so page count and order come from initViewData; titles
     * come from mPageTitles by the same index.
     */
    public class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mPageTitles[position];

        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
