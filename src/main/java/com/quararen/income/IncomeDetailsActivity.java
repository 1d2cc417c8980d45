/*
 * Shows income records as two swipeable pages: a ViewPager fed by the inner TabAdapter and a
 * TabLayout that mirrors those pages as tabs. initViewData finds both views, attaches the adapter
 * and then links the tabs to the pager. The lifecycle overrides wrap each superclass call in
 * tracing hooks that mark when that step begins or ends.
 */
package com.quararen.income;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.quararen.base.BaseToolbarActivity;

@NBSInstrumented
public class IncomeDetailsActivity extends BaseToolbarActivity {

    private com.google.android.material.tabs.TabLayout tabLayout;

    private androidx.viewpager.widget.ViewPager viewPager;

    com.quararen.income.IncomeDetailsActivity.TabAdapter adapter;

    /**
     * Opens the screen from any Context with a plain Intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, IncomeDetailsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.income_activity_income_detail;
    }

    @Override
    public void observeLiveData() {

    }

    @Override
    public void initViewData() {
        // The base class setup runs first, then the inherited title view gets this screen's fixed
        // title.
        super.initViewData();
        mTitleTextView.setText("收益明细");
        viewPager = (androidx.viewpager.widget.ViewPager) this.findViewById(R.id.view_pager);
        tabLayout = (com.google.android.material.tabs.TabLayout) this.findViewById(R.id.tabLayout);

        adapter = new com.quararen.income.IncomeDetailsActivity.TabAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // The tabs are built from the adapter's count and page titles, giving one tab per page.
        // Selecting a tab switches the page.
        tabLayout.setupWithViewPager(viewPager);
        // Every callback is empty, so this listener adds no behaviour beyond what
        // setupWithViewPager already wires.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing begins before super.onCreate and ends after it, so the measured span includes
        // the base class's create work.
        NBSTraceEngine.startTracing(IncomeDetailsActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, IncomeDetailsActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(IncomeDetailsActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(IncomeDetailsActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The app-state monitor is told about the start before the superclass runs. onStop reports
        // the matching stop the same way.
        NBSApplicationStateMonitor.getInstance().activityStarted(IncomeDetailsActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(IncomeDetailsActivity.class.getName());
        super.onStop();
    }

    /**
     * With the single-argument constructor, fragments created here are kept by the fragment
     * manager, and getItem is called only when no fragment exists yet for a position.
     */
    class TabAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives IncomeDetailsFragment. Any other position gives
            // OtherIncomeFragment, but getCount limits positions to 0 and 1.
            if (position == 0) {
                return new IncomeDetailsFragment();
            } else {
                return new OtherIncomeFragment();
            }
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same position split as getItem, so each tab label matches its
            // page.
            if (position == 0) {
                return "直播";
            } else {
                return "其他";
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
