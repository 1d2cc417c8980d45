/*
 * Two-tab screen: the titles "关注" and "粉丝" sit above a ViewPager holding FriendFragment pages
 * created with 0 and 1. initViewData wires the back button, builds both page fragments, sets the
 * pager adapter, builds the title strip, binds strip and pager, and opens the second page when
 * isSelectFans is true. The lifecycle overrides only wrap their superclass calls with tracing
 * hooks.
 */
package com.quararen.user.friend;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.quararen.base.BaseActivity;
import com.quararen.user.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

@Route(path = "/userCenter/friend")
@NBSInstrumented
public class FriendActivity extends BaseActivity {
    MagicIndicator magicIndicator;
    @Autowired
    public boolean isSelectFans;
    private ViewPager viewPager;
    /**
     * Index i of titles labels index i of fragments: 0 is FriendFragment 0 under "关注", 1 is
     * FriendFragment 1 under "粉丝".
     */
    private List<String>titles=new ArrayList<>();
    private List<Fragment>fragments=new ArrayList<>();

    @Override
    public void observeLiveData() {

    }

    @Override
    public void initViewData() {
        super.initViewData();
        isSelectFans=getIntent().getBooleanExtra("isSelectFans",false);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        magicIndicator = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.vp_friend);
        // Both fragments must be in the list before the adapter is set, since getCount and getItem
        // read it directly.
        fragments.add(FriendFragment.newInstance(0));
        fragments.add(FriendFragment.newInstance(1));
        viewPager .setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));
        // The title strip needs magicIndicator, found above, and must exist before bind links it
        // to the pager.
        getLoadingDialog3();
        // bind makes the titles follow swipes; title taps go the other way through setCurrentItem.
        ViewPagerHelper.bind(magicIndicator,viewPager);
        if (isSelectFans){
            // Page 1 is FriendFragment 1, shown under the "粉丝" title.
            viewPager.setCurrentItem(1);
        }
    }


    /**
     * Adds both titles and installs a navigator on magicIndicator; each call appends the titles
     * again.
     */
    private void getLoadingDialog3() {
        titles.add("关注");
        titles.add("粉丝");
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // Selected titles are opaque white and the rest the same white at alpha 0x80, the
                // only current-tab cue since no indicator is drawn.
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                simplePagerTitleView.setNormalColor(Color.parseColor("#80ffffff"));
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        viewPager.setCurrentItem(index);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null gives the navigator no indicator to draw under the titles.
                return null;
            }
        });
        // Adjust mode spreads the two titles evenly across the strip's width.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
    }


    @Override
    public int getLayoutId() {
        return R.layout.user_activity_friend;
    }

    /**
     * Starts a trace named after this class before the superclass creates the screen, and marks
     * its end afterward.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(FriendActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, FriendActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(FriendActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(FriendActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(FriendActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(FriendActivity.class.getName());
        super.onStop();
    }

    /**
     * Serves the same fragment instances held in the fragments list instead of creating new ones
     * per position.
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
        @Nullable
        public CharSequence getPageTitle(int position) {
            // Empty on purpose: the visible titles come from the navigator's titles list.
            return "";
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


    
}
