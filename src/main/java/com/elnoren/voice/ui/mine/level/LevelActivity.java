/*
 * Shows the user's wealth and charm levels as two swipeable pages under a tab indicator. initView
 * wires the back and level-explanation buttons, then loadChatLevel fetches the current levels.
 * Only on success does it write them into the stored local user, build the two LevelFragment pages
 * and attach the pager adapter and indicator. The fragments read their figures back from that
 * stored user, so the save must come before they are created. Each page reports its list's scroll
 * state back here to tint the shared toolbar.
 */
package com.elnoren.voice.ui.mine.level;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elnoren.common.util.AppConfigStore;
import com.elnoren.common.bean.LocalUserBean;
import com.elnoren.common.core.BaseActivity;
import com.elnoren.common.net.Callback;
import com.elnoren.common.view.DeltaIndicator;
import com.elnoren.voice.R;
import com.elnoren.voice.bean.ChatLevelBean;
import com.elnoren.voice.net.AppNetService;

import java.util.ArrayList;
import java.util.List;

/**
 * 等级页面
 */
public class LevelActivity extends BaseActivity {

    // 选项卡
    private DeltaIndicator indicator;
    private ViewPager viewPager;
    // tab
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles indexed by pager position; their order must match the order pages are added to
     * fragments, wealth first and charm second.
     */
    private String[] titles = new String[]{"财富等级", "魅力等级"};
    ImageView levelListBtn;
    // 等级详情界面
    private LevelFragment wealthFragment;
    private LevelFragment charmFragment;

    // 回退按钮
    ImageView backBtn;
    // toolbar
    private FrameLayout toolbar;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LevelActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_level;
    }

    @Override
    public void initView() {
        setStatusBar(false, false);
        levelListBtn = (ImageView) findViewById(R.id.level_list_btn);
        toolbar = (FrameLayout) findViewById(R.id.fl_toolbar);
        backBtn = (ImageView) findViewById(R.id.iv_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 等级说明
        levelListBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LevelSugguestActivity.start(LevelActivity.this);
            }
        });

        indicator = (DeltaIndicator) findViewById(R.id.tl_level);
        viewPager = (ViewPager) findViewById(R.id.vp_level);

        // The pager has no adapter until this request succeeds, so no pages show before then or
        // after a failure.
        loadChatLevel();
    }

    private void loadChatLevel() {
        AppNetService.Companion.getInstance(LevelActivity.this).getChatLevel(new Callback<ChatLevelBean>() {

            @Override
            public boolean isAlive() {
                return isActivityAlive();
            }

            @Override
            public void onSuccess(int statusCode, ChatLevelBean baseBean, int requestId) {
                // Copies the fetched charm and wealth levels into the stored local user before any
                // page exists, because LevelFragment.initView reads grade, suffer and total from
                // AppConfigStore, not from this response.
                LocalUserBean userBean = AppConfigStore.INSTANCE.getLocalUser();
                userBean.setCharm_level(baseBean.getCharm_level());
                userBean.setWealth_level(baseBean.getWealth_level());
                AppConfigStore.INSTANCE.saveLocalUser(userBean);

                // Argument 2 selects the wealth branch in LevelFragment.initView and 1 the charm
                // branch.
                wealthFragment = LevelFragment.newInstance(2);
                wealthFragment.setScrollListener(new LevelFragment.ScrollListener() {
                    @Override
                    public void onTopStateChanged(boolean isScrollUp) {
                        // The two colors differ only in the alpha byte: FF makes the toolbar
                        // opaque once the wealth list leaves its top, and 00 makes it fully
                        // transparent when the offset is back at 0.
                        if (isScrollUp) {
                            toolbar.setBackgroundColor(Color.parseColor("#FFFFA32A"));
                        } else {
                            toolbar.setBackgroundColor(Color.parseColor("#00FFA32A"));
                        }
                    }
                });
                charmFragment = LevelFragment.newInstance(1);
                charmFragment.setScrollListener(new LevelFragment.ScrollListener() {
                    @Override
                    public void onTopStateChanged(boolean isScrollUp) {
                        if (isScrollUp) {
                            toolbar.setBackgroundColor(Color.parseColor("#FFFF537A"));
                        } else {
                            toolbar.setBackgroundColor(Color.parseColor("#00FF537A"));
                        }
                    }
                });
                // Added in the same order as titles, so position 0 is wealth and position 1 is
                // charm.
                fragments.add(wealthFragment);
                fragments.add(charmFragment);

                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // empty implementation
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Clears the toolbar to transparent on every page switch; the new page's
                        // scroll offset is not consulted, so the toolbar stays clear until that
                        // list scrolls again.
                        toolbar.setBackgroundColor(Color.parseColor("#00000000"));
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // empty implementation
                    }
                });
                viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));
                indicator.setViewPager(viewPager);
            }

            // A failed request leaves the pager empty and the stored levels unchanged.
            @Override
            public void onError(String msg, Throwable e, int requestId) {
                // empty implementation
            }
        });

    }

    /**
     * Serves pages straight from the fragments list; getCount is 0 until onSuccess fills it, and
     * getPageTitle relies on position staying below the two titles.
     */
    public class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
