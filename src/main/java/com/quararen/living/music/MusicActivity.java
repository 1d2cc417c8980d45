/*
 * Hosts a three-page music picker: a ViewPager of MusicFragment pages under a tab strip, plus a
 * play bar for the current track. The first two pages report a chosen MusicBean through playMusic,
 * which fills the bar, starts the shared MusicPlayer instance and sets isPlaying. The play button
 * then flips isPlaying and pauses or resumes that player, and the page-change listener reads the
 * same flag to show or hide the bar. The lifecycle overrides wrap the superclass calls in tracing
 * hooks.
 */
package com.quararen.living.music;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.quararen.base.BaseActivity;
import com.quararen.base.R;
import com.quararen.base.been.MusicBean;
import com.quararen.base.weigdt.MyTabLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/liveroom/music")
@NBSInstrumented
public class MusicActivity extends BaseActivity implements MusicFragment.MusicSelectionListener {
    /**
     * Starts false and is set true only by playMusic or the play button; it drives both the button
     * icon and whether the play bar may show on a page change.
     */
    boolean isPlaying;
    private ViewPager viewPager;
    private ImageView backButton;
    ImageView albumImage;
    TextView playButton;
    TextView titleText;
    TextView artistText;
    ConstraintLayout playLayout;
    MyTabLayout tabLayout;
    /**
     * Holds the pages in tab order, and the adapter serves them straight from this list, so the
     * index here is the page position checked in onPageSelected.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public void observeLiveData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_activity_music;
    }

    @Override
    public void initViewData() {
        super.initViewData();
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(v -> finish());
        albumImage = findViewById(R.id.album_img);
        playButton = findViewById(R.id.play_btn);
        titleText = findViewById(R.id.music_title);
        artistText = findViewById(R.id.music_artist);
        playLayout = findViewById(R.id.play_layout);

        viewPager = findViewById(R.id.vp_music);
        tabLayout = findViewById(R.id.title_tab);

        // Only the first two fragments get this activity as their selection listener; the third is
        // added without one.
        MusicFragment localMusicFragment = MusicFragment.newInstance(1);
        localMusicFragment.setMusicSelectionListener(this);
        MusicFragment hotMusicFragment = MusicFragment.newInstance(2);
        hotMusicFragment.setMusicSelectionListener(this);
        fragments.add(localMusicFragment);
        fragments.add(hotMusicFragment);
        fragments.add(MusicFragment.newInstance(3));
        viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));

        // Toggles between pause and resume on the shared player: when playing, it pauses and shows
        // the play icon, otherwise it resumes and shows the pause icon, keeping the icon as the
        // action the next tap will take.
        playButton.setOnClickListener(v -> {
            if (isPlaying) {
                isPlaying = false;
                MusicPlayer.Companion.getInstance().pause();
                playButton.setBackgroundResource(R.drawable.chatting_music_play);
            } else {
                isPlaying = true;
                MusicPlayer.Companion.getInstance().resume();
                playButton.setBackgroundResource(R.drawable.chatting_music_pause);
            }
        });

        // With three pages, a limit of 3 keeps every page alive once created, so switching tabs
        // does not rebuild the fragments.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // The upload tab never shows the play bar
                if (position != 2) {
                    if (isPlaying) {
                        playLayout.setVisibility(View.VISIBLE);
                    } else {
                        playLayout.setVisibility(View.GONE);
                    }
                } else {
                    playLayout.setVisibility(View.GONE);

                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        List<String> titles = new ArrayList<String>();
        titles.add("本地音乐");
        titles.add("热门曲库");
        titles.add("上传音乐");
        // These three labels match the three fragments by position; the adapter's own page titles
        // are empty.
        tabLayout.setTitles(titles, viewPager);

        // Nothing has been played yet when the views are set up, so the bar starts hidden until
        // playMusic shows it.
        playLayout.setVisibility(View.GONE);
    }

    @Override
    public void playMusic(MusicBean musicBean) {
        // Shows the bar even if the user is on another page, since the callback does not check the
        // current position.
        playLayout.setVisibility(View.VISIBLE);
        titleText.setText(musicBean.getName());
        artistText.setText(musicBean.getSinger());
        playButton.setBackgroundResource(R.drawable.chatting_music_pause);
        // The pause icon and isPlaying are set together with play, so the next button tap pauses
        // this track.
        MusicPlayer.Companion.getInstance().play(musicBean);
        isPlaying = true;

    }


    public class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance, so the adapter never creates fragments itself and
            // relies on the list being filled before setAdapter.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }

 @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the timed span includes the base class's
        // creation work.
        NBSTraceEngine.startTracing(MusicActivity.class.getName());
    super.onCreate(savedInstanceState);
    NBSAppInstrumentation.activityCreateEndIns();
}
	 @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, MusicActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }
	 @Override
    protected void onRestart() {
        // Each begin and end hook brackets only the superclass call, so the measured time is the
        // framework's restart or resume work.
        NBSAppInstrumentation.activityRestartBeginIns(MusicActivity.class.getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
}
	 @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MusicActivity.class.getName());
    super.onResume();
    NBSAppInstrumentation.activityResumeEndIns();
}
	 @Override
    protected void onStart() {
    NBSApplicationStateMonitor.getInstance().activityStarted(MusicActivity.class.getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
}
	 @Override
    protected void onStop() {
    NBSApplicationStateMonitor.getInstance().activityStopped(MusicActivity.class.getName());
    super.onStop();
}
}
