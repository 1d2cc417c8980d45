/*
 * Renders one level page for the session user as an XRecyclerView listing ten level bands. Its
 * header shows the avatar, nickname, level badge, an experience progress bar and a tip. The level
 * type passed to newInstance picks both data and styling: 2 reads the wealth level and uses
 * LevelGXAdapter with entry-effect ids, and 1 reads the charm level and uses LevelMLAdapter.
 * initView does all the work and calls getView(), so it has to run after the fragment's view
 * exists. A scroll listener sums the vertical offset and tells the owner through
 * OnShowToolbarListener whether the list is at its top.
 */
package com.quararen.user.level;

import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quararen.base.BaseFragment;
import com.quararen.base.been.LevelBean;
import com.quararen.base.image.ImageLoader;
import com.quararen.base.user.UserSession;
import com.quararen.base.weigdt.LevelView;
import com.quararen.base.weigdt.xrecyclerview.XRecyclerView;
import com.quararen.user.R;

import java.util.ArrayList;
import java.util.List;

public class LevelFragment extends BaseFragment {

    ImageView faceView;
    TextView nameView;
    LevelView levelView;
    FrameLayout contentLayout;
    TextView tipView;
    XRecyclerView recyclerView;
    LinearLayout jctxLayout;
    /**
     * Read back from arguments in initView. Any value other than 1 or 2 leaves the list without an
     * adapter and the header unfilled.
     */
    private int levelType;
    LinearLayout userInfoLayout;
    TextView sufferView;
    ProgressBar progressBar;
    TextView totalView;
    ImageView levelIcon;

    /**
     * Running sum of dy from onScrolled, where zero means the list is at its top. It is never
     * reset.
     */
    private int scrollY;
    LevelGXAdapter gxAdapter;
    LevelMLAdapter mlAdapter;

    /**
     * Null until the activity sets it; the scroll listener checks for null before calling it.
     */
    private OnShowToolbarListener toolbarListener;

    /**
     * The only place LEVEL_TYPE is put into the arguments. initView reads it back, and
     * getArguments() returns null for an instance created without this factory.
     */
    public static LevelFragment newInstance(int levelType) {
        LevelFragment fragment = new LevelFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("LEVEL_TYPE", levelType);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.user_fragment_level;
    }


    @Override
    public void initView() {

        // Inflated without a parent, so explicit layout params are set to make the header match
        // the list's width and wrap its height.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.user_head_level_fragment, null, false);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        headView.setLayoutParams(layoutParams);
        levelType = getArguments().getInt("LEVEL_TYPE");
        faceView = headView.findViewById(R.id.iv_face);
        nameView = headView.findViewById(R.id.tv_name);
        levelView = headView.findViewById(R.id.iv_level);
        contentLayout = headView.findViewById(R.id.fl_content);
        tipView = headView.findViewById(R.id.tv_tip);
        jctxLayout = headView.findViewById(R.id.ll_jctx);
        // The list is the only view taken from the fragment's own layout; every other view lives
        // in the inflated header.
        recyclerView = getView().findViewById(R.id.level_rv);
        userInfoLayout = headView.findViewById(R.id.ll_userinfo);
        sufferView = headView.findViewById(R.id.tv_suffer);
        progressBar = headView.findViewById(R.id.progress_bar);
        totalView = headView.findViewById(R.id.tv_total);
        levelIcon = headView.findViewById(R.id.iv_levle);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Load-more and pull-to-refresh are both disabled because the list is fixed and built
        // locally below.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.addHeaderView(headView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                // dy is positive when scrolling down and negative when scrolling up, so the sum
                // returns to 0 at the top. For example, +120 then -120 gives 0 and reports the
                // toolbar as hidden.
                scrollY += dy;
                if (toolbarListener != null) {
                    if (scrollY == 0) {
                        toolbarListener.onToolbarVisible(false);
                    } else {
                        toolbarListener.onToolbarVisible(true);
                    }
                }
            }
        });


        nameView.setText(UserSession.INSTANCE.getUserInfo().getNickname());
        ImageLoader.instance.loadNoCache(getContext(), UserSession.INSTANCE.getUserInfo().getFace(), faceView);
        // Wealth branch. The header views get selected=true here and false in the charm branch,
        // and the entry-effects section is shown only here.
        if (2 == levelType) {
            levelIcon.setSelected(true);
            gxAdapter = new LevelGXAdapter(getContext());
            recyclerView.setAdapter(gxAdapter);
            contentLayout.setSelected(true);
            tipView.setSelected(true);
            userInfoLayout.setSelected(true);
            levelView.setWealthLevel(UserSession.INSTANCE.getUserInfo().getWealth_level().getGrade());
            tipView.setText("等级说明：每1点贡献值=1经验值。");
            jctxLayout.setVisibility(View.VISIBLE);
            sufferView.setText("距下一等级差: " + UserSession.INSTANCE.getUserInfo().getWealth_level().getSuffer() + "经验");
            // Share of the way through the current level, computed as total / (suffer + total).
            // For example, total 300 and suffer 700 give 0.3. The float cast forces float division
            // so the ratio is not truncated to 0.
            float rate = UserSession.INSTANCE.getUserInfo().getWealth_level().getTotal() / ((float) UserSession.INSTANCE.getUserInfo().getWealth_level().getSuffer() + UserSession.INSTANCE.getUserInfo().getWealth_level().getTotal());

            totalView.setText(UserSession.INSTANCE.getUserInfo().getWealth_level().getTotal() + "");
            // Slides the total label along the bar by rate times a width of 200 dp minus 5 dp per
            // character, so longer numbers travel less. For "300" that is 185 dp, converted by
            // dp2px and then multiplied by 0.3.
            totalView.setTranslationX(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px((200 - (totalView.getText().length() * 5))) * rate);
            // The cast requires the bar's progress drawable to be a LayerDrawable. Its progress
            // layer is replaced by a solid-color ClipDrawable clipped from the start edge, so the
            // filled width follows the progress value.
            LayerDrawable layerDrawable = (LayerDrawable) progressBar.getProgressDrawable();
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor("#FFC04E"));
            ClipDrawable clipDrawable = new ClipDrawable(gradientDrawable, Gravity.START, ClipDrawable.HORIZONTAL);
            layerDrawable.setDrawableByLayerId(android.R.id.progress, clipDrawable);
            // Max is suffer + total and progress is total, matching rate: with total 300 and
            // suffer 700 the bar shows 300 of 1000.
            progressBar.setMax((int) (UserSession.INSTANCE.getUserInfo().getWealth_level().getSuffer() + UserSession.INSTANCE.getUserInfo().getWealth_level().getTotal()));
            progressBar.setProgress((int) UserSession.INSTANCE.getUserInfo().getWealth_level().getTotal());

            List<LevelBean> list = new ArrayList<>();
            // Ten level bands. levels holds each band's first level for its badge, and
            // entryEffectsIs holds each band's effect id. All three arrays are indexed together,
            // so they must keep the same length.
            String[] levelStrs = {"Lv.1-Lv.5", "Lv.6-Lv.11", "Lv.12-Lv.17", "Lv.18-Lv.26", "Lv.27-Lv.35",
                    "Lv.36-Lv.44", "Lv.45-Lv.49", "Lv.50-Lv.59", "Lv.60-Lv.69", "Lv.70-Lv.100"};
            Integer[] levels = {1, 6, 12, 18, 27, 36, 45, 50, 60, 70};

            Integer[] entryEffectsIs = {50, 51, 52, 53, 54, 55, 56, 57, 58, 59};
            for (int i = 0; i < levelStrs.length; i++) {
                LevelBean levelBean = new LevelBean();
                levelBean.setName(levelStrs[i]);
                levelBean.setIconLevel(levels[i]);
                levelBean.setEntryEffectsId(entryEffectsIs[i]);
                list.add(levelBean);

            }
            gxAdapter.setData(list);

        }
        // Charm branch. It mirrors the wealth branch but uses charm data, a different fill color,
        // a hidden entry-effects section and no effect ids on the list items.
        if (1 == levelType) {
            levelIcon.setSelected(false);
            mlAdapter = new LevelMLAdapter(getContext());
            recyclerView.setAdapter(mlAdapter);
            userInfoLayout.setSelected(false);
            contentLayout.setSelected(false);
            tipView.setSelected(false);
            levelView.setCharmLevel(UserSession.INSTANCE.getUserInfo().getCharm_level().getGrade());
            tipView.setText("等级说明：每1点魅力值=1经验值。");
            jctxLayout.setVisibility(View.GONE);
            sufferView.setText("距下一等级差: " + UserSession.INSTANCE.getUserInfo().getCharm_level().getSuffer() + "经验");
            float rate = UserSession.INSTANCE.getUserInfo().getCharm_level().getTotal() / ((float) UserSession.INSTANCE.getUserInfo().getCharm_level().getSuffer() + UserSession.INSTANCE.getUserInfo().getCharm_level().getTotal());
            totalView.setText(UserSession.INSTANCE.getUserInfo().getCharm_level().getTotal() + "");
            totalView.setTranslationX(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px((200 - (totalView.getText().length() * 5))) * rate);

            LayerDrawable layerDrawable = (LayerDrawable) progressBar.getProgressDrawable();
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor("#FF6196"));
            ClipDrawable clipDrawable = new ClipDrawable(gradientDrawable, Gravity.START, ClipDrawable.HORIZONTAL);
            layerDrawable.setDrawableByLayerId(android.R.id.progress, clipDrawable);
            progressBar.setMax((int) (UserSession.INSTANCE.getUserInfo().getCharm_level().getSuffer() + UserSession.INSTANCE.getUserInfo().getCharm_level().getTotal()));
            progressBar.setProgress((int) UserSession.INSTANCE.getUserInfo().getCharm_level().getTotal());

            List<LevelBean> list = new ArrayList<>();
            String[] levelStrs = {"Lv.1-Lv.5", "Lv.6-Lv.11", "Lv.12-Lv.17", "Lv.18-Lv.26", "Lv.27-Lv.35",
                    "Lv.36-Lv.44", "Lv.45-Lv.49", "Lv.50-Lv.59", "Lv.60-Lv.69", "Lv.70-Lv.100"};
            Integer[] levels = {1, 6, 12, 18, 27, 36, 45, 50, 60, 70};

            for (int i = 0; i < levelStrs.length; i++) {
                LevelBean levelBean = new LevelBean();
                levelBean.setName(levelStrs[i]);
                levelBean.setIconLevel(levels[i]);
                list.add(levelBean);

            }
            mlAdapter.setData(list);
        }


    }

    @Override
    public void initData() {

    }


    /**
     * Implemented by the owning activity to tint its toolbar; isVisible is true while the list is
     * away from its top.
     */
    public interface OnShowToolbarListener {
        void onToolbarVisible(boolean isVisible);
    }


    public void setOnShowToolbarListener(OnShowToolbarListener listener) {
        this.toolbarListener = listener;
    }
}
