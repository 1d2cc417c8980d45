/*
 * Renders one level page, wealth or charm as chosen by the LEVEL_TYPE argument, as a static list
 * whose header shows the user's avatar, name, grade and experience progress. newInstance stores
 * the type in the arguments, and initView reads it back, fills the header from the locally stored
 * user and loads ten fixed level-range rows into the adapter for that type. While the list
 * scrolls, the fragment adds up its offset and tells an optional ScrollListener whether the list
 * sits at the top, which the host uses to tint its toolbar.
 */
package com.elnoren.voice.ui.mine.level;

import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elnoren.common.util.AppConfigStore;
import com.elnoren.common.util.DensityUtil;
import com.elnoren.common.util.ImageLoader;
import com.elnoren.common.core.BaseFragment;
import com.elnoren.common.view.LevelView;
import com.elnoren.common.view.xrecyclerview.XRecyclerView;
import com.elnoren.voice.R;
import com.elnoren.voice.bean.LevelBean;

import java.util.ArrayList;
import java.util.List;

public class LevelFragment extends BaseFragment {

    // 经验滚动条
    ProgressBar progressBar;
    // 即将升级经验
    TextView sufferText;
    // 经验总数
    TextView totalText;
    // 头像
    ImageView avatar;
    // 用户名
    TextView nameText;
    // 等级
    LevelView levelView;
    // 背景
    FrameLayout contentLayout;
    // 提示语
    TextView tipText;
    LinearLayout jctxLayout;

    WealthLevelAdapter wealthAdapter;
    CharmLevelAdapter charmAdapter;
    XRecyclerView levelRecycler;
    LinearLayout userInfoLayout;

    /**
     * 2 for wealth, 1 for charm; any other value runs neither branch of initView, leaving only
     * name and avatar in the header and no adapter.
     */
    private int levelType;

    // RecyclerView 滚动距离
    private int scrollOffset;
    // 通知列表是否离开顶端
    private ScrollListener scrollListener;

    /**
     * Putting the type in the arguments lets initView read it back, including when the system
     * recreates the fragment from its saved arguments.
     */
    public static LevelFragment newInstance(int levelType) {
        LevelFragment levelFragment = new LevelFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("LEVEL_TYPE", levelType);
        levelFragment.setArguments(bundle);
        return levelFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_level;
    }

    @Override
    public void initView(View view) {
        // Inflated with no parent, so the XML root's layout params are dropped; the explicit
        // params below make the header span the list width and wrap its height.
        View header = LayoutInflater.from(getHostContext())
                .inflate(R.layout.level_head, null, false);
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 等级类型
        levelType = getArguments().getInt("LEVEL_TYPE");
        // 初始化 View
        avatar = header.findViewById(R.id.iv_face);
        nameText = header.findViewById(R.id.tv_name);
        levelView = header.findViewById(R.id.iv_level);
        contentLayout = header.findViewById(R.id.fl_content);
        tipText = header.findViewById(R.id.tv_tip);
        jctxLayout = header.findViewById(R.id.ll_jctx);
        levelRecycler = view.findViewById(R.id.level_rv);
        userInfoLayout = header.findViewById(R.id.ll_userinfo);
        sufferText = header.findViewById(R.id.tv_suffer);
        progressBar = header.findViewById(com.tt.voice.R.id.progress_bar);
        totalText = header.findViewById(R.id.tv_total);

        // 初始化 XRecyclerView
        levelRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        levelRecycler.setLoadingMoreEnabled(false);
        levelRecycler.setPullRefreshEnabled(false);
        // The header carries all user info and scrolls along with the level rows.
        levelRecycler.addHeaderView(header);

        levelRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 滚动的距离
                scrollOffset += dy;
                if (scrollListener != null) {
                    // Fires on every scroll event, not only on change: false only while the
                    // accumulated offset is exactly 0, true otherwise.
                    if (scrollOffset == 0) {
                        scrollListener.onTopStateChanged(false);
                    }else {
                        scrollListener.onTopStateChanged(true);
                    }
                }
            }
        });

        // 更新数据
        // 姓名
        nameText.setText(AppConfigStore.INSTANCE.getLocalUser().getNickname());
        // 头像
        ImageLoader.INSTANCE.loadImage(getContext(), AppConfigStore.INSTANCE.getLocalUser().getFace(), avatar, R.drawable.common_avter_placeholder);
        // 财富等级
        if (2 == levelType) {
            wealthAdapter = new WealthLevelAdapter(getContext());
            levelRecycler.setAdapter(wealthAdapter);
            contentLayout.setSelected(true);
            tipText.setSelected(true);
            userInfoLayout.setSelected(true);
            levelView.setWealthLevel(AppConfigStore.INSTANCE.getLocalUser().getWealth_level().getGrade());
            tipText.setText("等级说明：每1点贡献值=1经验值。");
            jctxLayout.setVisibility(View.VISIBLE);
            sufferText.setText("距下一等级差: " + AppConfigStore.INSTANCE.getLocalUser().getWealth_level().getSuffer() + "经验");
            // Share of the way to the next grade, total / (suffer + total) in float; for total 300
            // and suffer 700 it is 0.3.
            float precent = AppConfigStore.INSTANCE.getLocalUser().getWealth_level().getTotal() * 1f / (AppConfigStore.INSTANCE.getLocalUser().getWealth_level().getSuffer() + AppConfigStore.INSTANCE.getLocalUser().getWealth_level().getTotal()) * 1f;
            totalText.setText("" + AppConfigStore.INSTANCE.getLocalUser().getWealth_level().getTotal());
            // Slides the total label along the bar by that share of a width that shrinks by 5 per
            // label character; for the label "300" the base is 200 - 15 = 185 before dip2px, and
            // the offset is 0.3 of the result.
            totalText.setTranslationX(precent * DensityUtil.INSTANCE.dip2px(getContext(), 200 - (5 * totalText.getText().length())));
            // Swaps the progress layer for a solid color clipped horizontally from the start edge,
            // so the filled part grows with progress / max.
            LayerDrawable drawable = (LayerDrawable) progressBar.getProgressDrawable();
            GradientDrawable gd2 = new GradientDrawable();
            gd2.setColor(Color.parseColor("#FFC04E"));
            ClipDrawable clipDrawable2 = new ClipDrawable(gd2, Gravity.START, ClipDrawable.HORIZONTAL);
            drawable.setDrawableByLayerId(android.R.id.progress, clipDrawable2);
            // max = suffer + total and progress = total, so the fill matches precent, e.g. 300 of
            // 1000.
            progressBar.setMax(AppConfigStore.INSTANCE.getLocalUser().getWealth_level().getSuffer() + AppConfigStore.INSTANCE.getLocalUser().getWealth_level().getTotal());
            progressBar.setProgress(AppConfigStore.INSTANCE.getLocalUser().getWealth_level().getTotal());
            List<LevelBean> levelBeans = new ArrayList<>();
            // Ten row labels; each levelIconRes value is the first level of the matching label's
            // range (Lv.6-Lv.11 gets 6), and the loop bound 10 matches all three arrays' lengths.
            String[] nameArr = new String[]{"Lv.1-Lv.5", "Lv.6-Lv.11", "Lv.12-Lv.17", "Lv.18-Lv.26", "Lv.27-Lv.35", "Lv.36-Lv.44", "Lv.45-Lv.49", "Lv.50-Lv.59", "Lv.60-Lv.69", "Lv.70-Lv.100"};
            Integer[] levelIconRes = new Integer[]{1, 6, 12, 18, 27, 36, 45, 50, 60, 70};
            // One entry effects id per wealth row, set only in this branch; charm rows leave it
            // unset.
            Integer[] mountsIconRes = new Integer[]{50, 51, 52, 53, 54, 55, 56, 57, 58, 59};

            for (int i = 0; i < 10; i++) {
                LevelBean levelBean = new LevelBean();
                levelBean.setName(nameArr[i]);
                levelBean.setIconLevel(levelIconRes[i]);
                levelBean.setEntryEffectsId(mountsIconRes[i]);
                levelBeans.add(levelBean);
            }
            wealthAdapter.setData(levelBeans);
        }
        // 魅力等级
        if (1 == levelType) {
            charmAdapter = new CharmLevelAdapter(getContext());
            levelRecycler.setAdapter(charmAdapter);
            userInfoLayout.setSelected(false);
            contentLayout.setSelected(false);
            tipText.setSelected(false);
            levelView.setCharmLevel(AppConfigStore.INSTANCE.getLocalUser().getCharm_level().getGrade());
            tipText.setText("等级说明：每1点魅力值=1经验值。");
            jctxLayout.setVisibility(View.GONE);
            sufferText.setText("距下一等级差: " + AppConfigStore.INSTANCE.getLocalUser().getCharm_level().getSuffer() + "经验");
            float precent = AppConfigStore.INSTANCE.getLocalUser().getCharm_level().getTotal() * 1f / (AppConfigStore.INSTANCE.getLocalUser().getCharm_level().getSuffer() + AppConfigStore.INSTANCE.getLocalUser().getCharm_level().getTotal()) * 1f;
            totalText.setText("" + AppConfigStore.INSTANCE.getLocalUser().getCharm_level().getTotal());
            totalText.setTranslationX(precent * DensityUtil.INSTANCE.dip2px(getContext(), 200 - (5 * totalText.getText().length())));
            LayerDrawable drawable = (LayerDrawable) progressBar.getProgressDrawable();
            GradientDrawable gd2 = new GradientDrawable();
            gd2.setColor(Color.parseColor("#FF6196"));
            ClipDrawable clipDrawable2 = new ClipDrawable(gd2, Gravity.START, ClipDrawable.HORIZONTAL);
            drawable.setDrawableByLayerId(android.R.id.progress, clipDrawable2);
            progressBar.setMax(AppConfigStore.INSTANCE.getLocalUser().getCharm_level().getSuffer() + AppConfigStore.INSTANCE.getLocalUser().getCharm_level().getTotal());
            progressBar.setProgress(AppConfigStore.INSTANCE.getLocalUser().getCharm_level().getTotal());
            List<LevelBean> levelBeans = new ArrayList<>();
            String[] nameArr = new String[]{"Lv.1-Lv.5", "Lv.6-Lv.11", "Lv.12-Lv.17", "Lv.18-Lv.26", "Lv.27-Lv.35", "Lv.36-Lv.44", "Lv.45-Lv.49", "Lv.50-Lv.59", "Lv.60-Lv.69", "Lv.70-Lv.100"};
            Integer[] levelIconRes = new Integer[]{1, 6, 12, 18, 27, 36, 45, 50, 60, 70};

            for (int i = 0; i < 10; i++) {
                LevelBean levelBean = new LevelBean();
                levelBean.setName(nameArr[i]);
                levelBean.setIconLevel(levelIconRes[i]);
                levelBeans.add(levelBean);
            }
            charmAdapter.setData(levelBeans);
        }
    }

    /**
     * Must be set before the list scrolls; LevelActivity sets it right after newInstance, before
     * the pager attaches the fragment.
     */
    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * isScrollUp is true whenever the list's accumulated offset is non-zero.
     */
    public interface ScrollListener {
        void onTopStateChanged(boolean isScrollUp);
    }
}
