/*
 * Renders the signed-in user's profile screen from a MineBean fetched over the network, and sends
 * each settings row to its screen. initView binds the views, creates reusable dialogs, registers
 * for EventBus and wires the clickable rows to onClick. loadMineInfo is the single fetch path. It
 * runs on resume, when the page becomes visible, on pull-to-refresh, after a successful login
 * event and after returns from screens started with request codes 201 or 202. A successful fetch
 * stores the bean in mineBean, redraws through bindMineBean while the fragment is still alive and
 * persists the result in AppConfigStore. Several click handlers read mineBean and do nothing until
 * the first fetch has succeeded.
 */
package com.elnoren.voice.ui.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elnoren.common.utils.AppConfigStore;
import com.elnoren.common.utils.AppVersion;
import com.elnoren.common.utils.ImageLoader;
import com.elnoren.common.utils.TimeUtils;
import com.elnoren.common.bean.LocalUserBean;
import com.elnoren.common.bean.event.LoginEvent;
import com.elnoren.common.core.BaseFragment;
import com.elnoren.common.core.dialog.CommonDialog;
import com.elnoren.common.net.Callback;
import com.elnoren.voice.R;
import com.elnoren.voice.helper.ChatInitializer;
import com.elnoren.voice.bean.MineBean;
import com.elnoren.voice.net.AppNetService;
import com.elnoren.voice.ui.GiftHistoryActivity;
import com.elnoren.voice.ui.InviteCodeActivity;
import com.elnoren.voice.ui.mine.about.AboutActivity;
import com.elnoren.voice.ui.mine.adolescent.AdolescentSetDialog;
import com.elnoren.voice.ui.mine.adolescent.AdolescentVerifyDialog;
import com.elnoren.voice.ui.mine.balance.BalanceActivity;
import com.elnoren.voice.ui.mine.editinfo.EditinfoActivity;
import com.elnoren.voice.ui.mine.feedback.FeedbackActivity;
import com.elnoren.voice.ui.mine.identity_authentication.AuthenticationDetailsActivity;
import com.elnoren.voice.ui.mine.identity_authentication.ExamineActivity;
import com.elnoren.voice.ui.mine.identity_authentication.IdentityAuthenticationActivity;
import com.elnoren.voice.ui.mine.level.LevelActivity;
import com.elnoren.voice.ui.mine.phone_bind.PhoneBindActivity;
import com.elnoren.voice.ui.mine.phone_bind.PhoneChangeActivity;
import com.elnoren.voice.ui.mine.pwd.PwdSettingActivity;
import com.elnoren.voice.ui.mine.user_homepage.UserHomepageActivity;

import java.io.File;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */

public class MineFragment extends BaseFragment implements View.OnClickListener {

    private ConstraintLayout inviteCodeLayout;
    private LinearLayout userInfoLayout;
    private TextView inviteCodeView;//邀请码时间
    private ConstraintLayout phoneBindLayout;//手机绑定
    private ConstraintLayout clearCacheLayout;//清理缓存
    private ConstraintLayout checkUpdateLayout;//检查更新
    private TextView authenticationView;//实名认证
    private TextView aboutView;//关于
    private TextView feedbackView;//意见反馈
    private TextView logoutView;//退出登录
    private TextView diamondsView;//钻石数量
    private TextView diamondsTwoView;//钻石数量粉色
    private LinearLayout cashWithdrawalLayout;//提现
    private TextView userIdView;//用户ID
    /**
     * Shown when the image cache holds at least 1 KB in top-level files, and hidden right after
     * clearing.
     */
    private View cacheDot;
    /**
     * Shown when the server's version code is higher than the installed one.
     */
    private View updateDot;
    private LocalUserBean localUser;
    private CommonDialog clearCacheDialog;
    private CommonDialog pendingDialog;
    private CommonDialog logoutDialog;
    private CommonDialog spareDialog2;
    private SwipeRefreshLayout refreshLayout;
    private ImageView avatarView;
    private TextView userNameView;
    private TextView phoneNumberView;
    /**
     * Latest profile from loadMineInfo; it stays null until the first successful fetch, which is
     * why some click handlers return early.
     */
    private MineBean mineBean;
    private TextView identityAuthView;//认证
    private ImageView goodNumberIcon;
    private TextView pwdSettingView;
    private LinearLayout rechargeLayout;
    private LinearLayout rechargeTwoLayout;
    private TextView homepageView;//主页
    private TextView levelView;//等级
    private TextView familyLevelView; // 家族等级
    private LinearLayout parentLayout;
    private TextView youngView;
    private TextView profitView;//收益
    private CommonDialog spareDialog;
    /**
     * Limits the adolescent-mode dialogs to at most one showing per fragment instance, because
     * bindMineBean runs on every refresh and resume.
     */
    private boolean hasShownYoungDialog = false;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView(View view) {
        // The isRegistered check keeps a repeated initView call from registering twice; onDestroy
        // does the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        goodNumberIcon = (ImageView) view.findViewById(R.id.iv_liang);
        inviteCodeView = (TextView) view.findViewById(R.id.iv_invite_code);//邀请码时间
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_content);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        avatarView = (ImageView) view.findViewById(R.id.iv_user_icon);
        updateDot = view.findViewById(R.id.new_iv);
        cashWithdrawalLayout = (LinearLayout) view.findViewById(R.id.tv_cash_withdrawal);
        diamondsView = (TextView) view.findViewById(R.id.tv_diamonds);
        diamondsTwoView = (TextView) view.findViewById(R.id.tv_diamonds_two);//钻石数量粉色
        rechargeTwoLayout = (LinearLayout) view.findViewById(R.id.tv_recharge_two);
        authenticationView = (TextView) view.findViewById(R.id.tv_authentication);
        phoneNumberView = (TextView) view.findViewById(R.id.tv_phone_number);
        userNameView = (TextView) view.findViewById(R.id.tv_user_name);
        userIdView = (TextView) view.findViewById(R.id.tv_user_id);
        parentLayout = (LinearLayout) view.findViewById(R.id.ll_parent);
        profitView = (TextView) view.findViewById(R.id.tv_profit); //收益
        cacheDot = view.findViewById(R.id.cache_new_iv);
        inviteCodeLayout = (ConstraintLayout) view.findViewById(R.id.rl_Invite_code);//邀请码布局
        userInfoLayout = (LinearLayout) view.findViewById(R.id.rl_user_information);
        identityAuthView = (TextView) view.findViewById(R.id.rl_identity_authentication);//实名认证
        pwdSettingView = (TextView) view.findViewById(R.id.rl_pwd_setting);//设置密码
        levelView = (TextView) view.findViewById(R.id.rl_level);//等级
        familyLevelView = (TextView) view.findViewById(R.id.rl_family_level); // 家族等级
        familyLevelView.setOnClickListener(this);
        phoneBindLayout = (ConstraintLayout) view.findViewById(R.id.rl_phone_bind);
        clearCacheLayout = (ConstraintLayout) view.findViewById(R.id.rl_clear_cache);
        feedbackView = (TextView) view.findViewById(R.id.rl_feedback);
        aboutView = (TextView) view.findViewById(R.id.rl_about);
        checkUpdateLayout = (ConstraintLayout) view.findViewById(R.id.rl_check_update);
        logoutView = (TextView) view.findViewById(R.id.rl_logout);
        youngView = (TextView) view.findViewById(R.id.rl_young);
        homepageView = (TextView) view.findViewById(R.id.iv_homepage); //主页
        localUser = new LocalUserBean();
        // Dialogs are created once and reused; each click sets the title, message and buttons
        // again before showing.
        clearCacheDialog = new CommonDialog(getHostContext());
        pendingDialog = new CommonDialog(getHostContext());
        spareDialog = new CommonDialog(getHostContext());
        logoutDialog = new CommonDialog(getHostContext());
        spareDialog2 = new CommonDialog(getContext());
        rechargeLayout = (LinearLayout) view.findViewById(R.id.tv_recharge);
        rechargeLayout.setOnClickListener(this);
        rechargeTwoLayout.setOnClickListener(this);
        levelView.setOnClickListener(this);
        profitView.setOnClickListener(this);
        inviteCodeLayout.setOnClickListener(this);
        userInfoLayout.setOnClickListener(this);
        identityAuthView.setOnClickListener(this);
        phoneBindLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        feedbackView.setOnClickListener(this);
        aboutView.setOnClickListener(this);
        checkUpdateLayout.setOnClickListener(this);
        logoutView.setOnClickListener(this);
        pwdSettingView.setOnClickListener(this);//设置密码
        cashWithdrawalLayout.setOnClickListener(this);//提现
        homepageView.setOnClickListener(this);//主页
        youngView.setOnClickListener(this); //青少年模式
        view.findViewById(R.id.rl_gift_history).setOnClickListener(this);
        // Pull-to-refresh uses the normal fetch, and both outcomes of loadMineInfo stop the
        // spinner.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMineInfo();
            }
        });
    }

    /**
     * The request codes match the ones onClick uses. 201 reloads only when the screen returned
     * RESULT_OK, while 202 reloads whatever the result. Both skip the reload when no login token
     * is stored, so a signed-out user sends no request.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 201:
                if (resultCode == Activity.RESULT_OK) {
                    if (!AppConfigStore.store.getToken().isEmpty()) {
                        loadMineInfo();
                    }
                }
                break;
            case 202:
                if (!AppConfigStore.store.getToken().isEmpty()) {
                    loadMineInfo();
                }
                break;
        }
    }

    /**
     * 根据个人信息绘制界面
     */
    private void bindMineBean(MineBean bean) {
        // On the first bind only, the adolescent prompts are checked. With no adolescent password
        // (Young_pwd 0), the setup dialog shows unless the stored prompt time is today, and the
        // current time is then saved, so it appears at most once per calendar day even across
        // instances. With a password (1) during the hours TimeUtils.isAdolescentTime accepts, the
        // verify dialog is shown instead.
        if (!hasShownYoungDialog) {
            //未设置青少年密码时每天展示一次引导弹窗
            if (bean.getYoung_pwd() == 0 && !TimeUtils.isToday(new Date(AppConfigStore.store.getYoungDialogTime()))) {
                AdolescentSetDialog adolescentSetDialog = new AdolescentSetDialog(getHostContext());
                adolescentSetDialog.show();
                AppConfigStore.store.setYoungDialogTime(System.currentTimeMillis());
            }
            if (bean.getYoung_pwd() == 1 && TimeUtils.isAdolescentTime()) {
                AdolescentVerifyDialog adolescentVerifyDialog = new AdolescentVerifyDialog(getHostContext());
                adolescentVerifyDialog.show();
            }
            hasShownYoungDialog = true;
        }
        if (bean.getGood_number_state() == 1) {
            goodNumberIcon.setVisibility(View.VISIBLE);
        } else {
            goodNumberIcon.setVisibility(View.GONE);
        }
        // A positive code time shows the invite-code row with the formatted value; zero or a
        // negative value hides the row.
        if (bean.getCode_time() > 0) {
            inviteCodeLayout.setVisibility(View.VISIBLE);
            inviteCodeView.setText(TimeUtils.formatCodeTime(bean.getCode_time()));
        } else {
            inviteCodeLayout.setVisibility(View.GONE);
        }
        userNameView.setText(bean.getNickname());
        userIdView.setText("ID:" + bean.getGood_number());
        diamondsView.setText(bean.getDiamonds() + "");
        diamondsTwoView.setText(bean.getDiamonds() + "");
        profitView.setText(bean.getEarning() + "");//收益
        ImageLoader.holder.loadAvatar(getHostContext(), bean.getFace(), avatarView, R.drawable.common_avter_placeholder);
        //实名认证 0 未认证 1 审核中 2 已认证
        switch (bean.getIdentify_status()){
            case 0:
            case 1:
                cashWithdrawalLayout.setVisibility(View.GONE);
                rechargeLayout.setVisibility(View.GONE);
                rechargeTwoLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                cashWithdrawalLayout.setVisibility(View.VISIBLE);
                rechargeLayout.setVisibility(View.VISIBLE);
                rechargeTwoLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // The bind-phone hint is visible only while the profile's mobile number is empty.
        phoneNumberView.setVisibility(bean.getMobile().isEmpty() ? View.VISIBLE : View.GONE);
        // Sums the lengths of the regular files directly inside the image cache directory;
        // subdirectories are not walked into.
        File file = ImageLoader.holder.getCacheDir(getHostContext());
        if (file.exists() && file.isDirectory()) {
            long size = 0;
            for (File listFile : file.listFiles()) {
                if (listFile.isFile()) {
                    size += listFile.length();
                }
            }
            // 缓存不足1KB时不显示提示
            size = size / 1024;
            // Integer division first cuts the size to whole kilobytes, so the float test passes
            // only from 1 KB up. For example, 500 bytes gives 0 and hides the dot, while 3000
            // bytes gives 2 and shows it.
            cacheDot.setVisibility(size / 1024.0F > 0 ? View.VISIBLE : View.GONE);
        }
        // The version arrives as a string and must parse as a decimal integer, or parseInt throws
        // NumberFormatException. For example, a server value of "12" against an installed code of
        // 11 shows the dot.
        if (Integer.parseInt(bean.getVersion()) > AppVersion.instance.getVersionCode()) {
            updateDot.setVisibility(View.VISIBLE);
        } else {
            updateDot.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the profile for this app's package name. onSuccess always ends the refresh spinner
     * and records the bean, but redraws only while isFragmentAlive holds, since the views may no
     * longer be usable. The adolescent-password flag and the full profile are persisted either
     * way. onError only stops the spinner and leaves the last drawn values on screen.
     */
    private void loadMineInfo() {
        AppNetService.Companion.getInstance(getHostContext()).getMineInfo(getHostContext().getPackageName(), new Callback<MineBean>() {

            @Override
            public void onSuccess(int what, MineBean result, int role) {
                refreshLayout.setRefreshing(false);
                mineBean = result;
                if (isAlive()) {
                    bindMineBean(result);
                }
                AppConfigStore.store.setYoungPwd(result.getYoung_pwd());
                AppConfigStore.store.saveMineInfo(result);
            }

            @Override
            public void onError(String msg, Throwable e, int role) {
                refreshLayout.setRefreshing(false);
            }

            @Override
            public boolean isAlive() {
                return isFragmentAlive();
            }
        });
    }
    /**
     * 清除缓存
     **/

    private void clearCache() {
        // Hides the dot without measuring again; the next bindMineBean recomputes the cache size.
        ImageLoader.holder.clearCache(getHostContext());
        cacheDot.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the destroyed fragment stops receiving
        // LoginEvent.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id. Screens started with startActivityForResult use 201 or 202 so
        // that onActivityResult can refresh the profile on return; plain starts rely on the
        // onResume fetch.
        int viewId = v.getId();
        if (viewId == R.id.tv_profit) {//收益界面
            startActivityForResult(BalanceActivity.getIntent(getHostContext()), 202);
        } else if (viewId == R.id.rl_user_information) {//编辑信息
            startActivityForResult(EditinfoActivity.getIntent(getHostContext()), 201);
        } else if (viewId == R.id.rl_identity_authentication) {//认证
            if (mineBean == null){
                return;
            }
            // The status picks the screen. 0 starts verification with code 201 so the new status
            // is fetched on return, 1 shows the review-pending page and 2 the verified details;
            // other values do nothing.
            switch (mineBean.getIdentify_status()){
                case 0:
                    startActivityForResult(IdentityAuthenticationActivity.getIntent(getHostContext()), 201);
                    break;
                case 1:
                    startActivity(ExamineActivity.getIntent(getHostContext()));
                    break;
                case 2:
                    startActivity(AuthenticationDetailsActivity.getIntent(getHostContext()));
                    break;
                default:
                    break;

            }
        } else if (viewId == R.id.rl_phone_bind) { //手机绑定
            // Chooses between binding and changing a number using the stored user info in
            // AppConfigStore, not mineBean, so it works before the first fetch.
            if (TextUtils.isEmpty(AppConfigStore.store.getUserInfo().getMobile())){
                startActivityForResult(PhoneBindActivity.getIntent(getHostContext()), 201);
            }else {
                startActivityForResult(PhoneChangeActivity.getIntent(getHostContext()), 201);
            }
        }
         else if (viewId == R.id.rl_clear_cache) {//缓存清除
            clearCacheDialog.setTitle("清理缓存");
            clearCacheDialog.setMessage("您确定要清除缓存内容吗？");
            clearCacheDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearCacheDialog.dismiss();
                }
            });
            // Only the positive button clears the image cache; both buttons dismiss the dialog.
            clearCacheDialog.setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearCache();
                    clearCacheDialog.dismiss();
                }
            });
            clearCacheDialog.show();
        } else if (viewId == R.id.rl_feedback) {// 意见反馈
            startActivity(FeedbackActivity.getIntent(getHostContext()));
        } else if (viewId == R.id.rl_about) { //关于
            if (mineBean == null) {
                return;
            }
            // Passes two contact values from the profile, which is why mineBean must be non-null
            // here.
            startActivity(AboutActivity.getIntent(getHostContext(), mineBean.getCustom_service_qq(), mineBean.getFamily_entry_qq()));
        } else if (viewId == R.id.rl_check_update) {//版本更新
            ChatInitializer.instance.checkUpdate(getHostContext(), true);
        } else if (viewId == R.id.rl_logout) {//注销登陆
            logoutDialog.setTitle("退出登录");
            logoutDialog.setMessage("您确定要退出吗？");
            logoutDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logoutDialog.dismiss();
                }
            });
            logoutDialog.setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts a logout event. onLoginSuccess in this class ignores a false status,
                    // so this fragment does not fetch again on logout.
                    EventBus.getDefault().post(new LoginEvent(false));
                    logoutDialog.dismiss();
                }
            });
            logoutDialog.show();
        } else if (viewId == R.id.tv_recharge || viewId == R.id.tv_recharge_two) {//充值
            // The cast requires the host context to be an Activity; navigation is started from it
            // with request code 201.
            ARouter.getInstance().build("/app/pay").navigation((Activity) getHostContext(), 201);
        } else if (viewId == R.id.tv_cash_withdrawal) {//提现
            if (mineBean == null){
                return;
            }
            // Opens the same screen as the profit row, but only once a profile has loaded.
            startActivityForResult(BalanceActivity.getIntent(getHostContext()), 202);
        } else if (viewId == R.id.iv_homepage) { //进入自己的主页展示模式
            startActivity(UserHomepageActivity.getIntent(getHostContext(),
                    AppConfigStore.store.getUserId() + ""));
        } else if (viewId == R.id.rl_pwd_setting) {//密码设置
            // Without a bound mobile number, password setup first sends the user to phone binding,
            // with code 201 so the profile reloads on return.
            if (TextUtils.isEmpty(AppConfigStore.store.getUserInfo().getMobile())){
                startActivityForResult(PhoneBindActivity.getIntent(getHostContext()), 201);
            }else {
                PwdSettingActivity.start(getContext());
            }
        } else if (viewId == R.id.rl_level) { //等级介绍
                LevelActivity.start(getContext());
        } else if (viewId == R.id.rl_family_level) { //家族等级
            ARouter.getInstance().build("/app/dress").navigation();
        } else if (viewId == R.id.rl_gift_history) {
            GiftHistoryActivity.start(getHostContext());
        } else if (viewId == R.id.rl_Invite_code) {//邀请码
            getHostContext().startActivity(new Intent(getHostContext(), InviteCodeActivity.class));
        } else if (viewId == R.id.rl_young) {//青少年模式
            ARouter.getInstance().build("/mine/adolescentModel").navigation();
        }
    }

    /**
     * 登录成功后刷新个人信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginEvent event) {
        // Delivered on the main thread, so loadMineInfo may update views; a false status, as
        // posted by the logout dialog, is ignored.
        if (event.getLoginStatus()) {
            loadMineInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again every time the fragment resumes, including on return from any screen it
        // launched.
        loadMineInfo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Also fetches when a parent pager makes this page visible; together with onResume, one
        // appearance can send two requests.
        if (isVisibleToUser) {
            loadMineInfo();
        }
    }
}
