/*
 * Shows the session user's level progress on two pages, each a LevelFragment in a ViewPager with a
 * tab indicator above and a toolbar whose background follows the current page's scroll.
 * initViewData binds the views, wires the back and level-info buttons, and then calls
 * viewModel.loadLevel. The pager is built only inside the getLevelData observer that
 * observeLiveData registers, so every view that observer touches must already be bound when the
 * LiveData emits. Each fragment reports through a callback whether its list has scrolled away from
 * the top, and the activity tints the toolbar in that page's own color.
 */
package com.quararen.user.level;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenrinor.vmannotation.vm;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.quararen.base.BaseActivity;
import com.quararen.base.been.ChatLevelBean;
import com.quararen.base.weigdt.DeltaIndicator;
import com.quararen.user.R;
import com.quararen.ut.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path, so other modules can open the screen by path as well as
 * through start.
 */
@Route(path = "/userCenter/level")
@NBSInstrumented
public class LevelActivity extends BaseActivity {

    @vm
    LevelVm viewModel;
    ImageView levelListBtn;
    ImageView backButton;
    private FrameLayout toolbarLayout;
    private ViewPager viewPager;
    private DeltaIndicator tabIndicator;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles by page index. getPageTitle indexes this array directly, so it needs one entry
     * per fragment, in the order the fragments are added: the wealth page first, the charm page
     * second.
     */
    private String[] titles = {"财富等级", "魅力等级"};

    /**
     * Page 0, created with level type 2, which LevelFragment renders from the user's wealth level.
     */
    private LevelFragment gxFragment;
    /**
     * Page 1, created with level type 1, which LevelFragment renders from the user's charm level.
     */
    private LevelFragment mlFragment;


    public static void start(Context context) {
        Intent intent = new Intent(context, LevelActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.user_activity_level;
    }

    /**
     * Only triggers viewModel.loadLevel. The result reaches the screen through the getLevelData
     * observer, not through a return value.
     */
    private void getLoadingDialog3() {
        viewModel.loadLevel();
    }


    @Override
    public void observeLiveData() {

        // The emitted ChatLevelBean is not read here. Each emission creates both fragments,
        // appends them to fragments and sets a new adapter, so the pager appears only after the
        // first emission.
        viewModel.getLevelData().observe(this, new Observer<ChatLevelBean>() {
            @Override
            public void onChanged(ChatLevelBean chatLevelBean) {


                gxFragment = LevelFragment.newInstance(2);
                // Receives true while this page's list is scrolled away from its top, and false
                // once it is back at zero.
                gxFragment.setOnShowToolbarListener(new LevelFragment.OnShowToolbarListener() {
                    @Override
                    public void onToolbarVisible(boolean isShow) {
                        // Both colors share the same RGB and differ only in the alpha byte of
                        // #AARRGGBB: FF is opaque and 00 is fully transparent, so the hue never
                        // changes.
                        if (isShow) {
                            toolbarLayout.setBackgroundColor(Color.parseColor("#FFFFA32A"));
                        } else {
                            toolbarLayout.setBackgroundColor(Color.parseColor("#00FFA32A"));
                        }
                    }
                });

                mlFragment = LevelFragment.newInstance(1);
                mlFragment.setOnShowToolbarListener(new LevelFragment.OnShowToolbarListener() {
                    @Override
                    public void onToolbarVisible(boolean isShow) {
                        if (isShow) {
                            toolbarLayout.setBackgroundColor(Color.parseColor("#FFFF537A"));
                        } else {
                            toolbarLayout.setBackgroundColor(Color.parseColor("#00FF537A"));
                        }
                    }
                });
                fragments.add(gxFragment);
                fragments.add(mlFragment);

                // Only page selection is handled. Switching tabs clears the toolbar to fully
                // transparent, and it regains color on the new page's next scroll event, even if
                // that page was left scrolled down.
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        NBSActionInstrumentation.onPageSelectedEnter(position, this);
                        toolbarLayout.setBackgroundColor(Color.parseColor("#00000000"));
                        NBSActionInstrumentation.onPageSelectedExit();
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                // The adapter reads fragments and titles when the pager asks for them, so both
                // fragments must be added before this line.
                viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));
                tabIndicator.setViewPager(viewPager);
            }
        });
    }


    @Override
    public void initViewData() {
        StatusBarUtil.setStatusBarMode(this, true);


        levelListBtn = findViewById(R.id.level_list_btn);
        // toolbarLayout, tabIndicator and viewPager must be assigned in this method before the
        // level data emits, because the observer uses all three.
        toolbarLayout = findViewById(R.id.fl_toolbar);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        levelListBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                LevelSugguestActivity.start(LevelActivity.this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        tabIndicator = findViewById(R.id.tl_level);
        viewPager = findViewById(R.id.vp_level);

        // Called last, after every view the observer touches has been found.
        getLoadingDialog3();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate, so the time spent in the base class's onCreate
        // falls inside the traced span.
        NBSTraceEngine.startTracing(LevelActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press, then returns the base class's result unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, LevelActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(LevelActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(LevelActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(LevelActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(LevelActivity.class.getName());
        super.onStop();
    }

    /**
     * Serves pages straight from the activity's fragments list and titles array. As an inner class
     * it sees their current contents, so the count always follows fragments.size().
     */
    public class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {

            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Throws ArrayIndexOutOfBoundsException for any position past the two titles, so
            // titles must grow whenever fragments does.
            return titles[position];
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
