/*
 * Shows a user's profile page: a cover photo pager, a profile header and a paged gift wall, all in
 * one XRecyclerView whose header is the profile view. initViewData resolves userId, finds the
 * views and sets the listeners, then starts loadUserInfo and loadGiftWall. Their callbacks fill
 * the views through bindUserInfo and GiftAdapter. The loaded profile is kept in userInfo, which
 * onClick and the photo pager read, so most clicks do nothing until the first profile response
 * arrives. Gift paging shares pageNumber and giftWallVisible between loadGiftWall, its loading
 * listener and the gift wall toggle.
 */
package com.quararen.user.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fenrinor.vmannotation.vm;
import com.meldenix.vm.LifeCircleCallBack;
import com.quararen.base.AudioPlayer;
import com.quararen.base.BaseActivity;
import com.quararen.base.been.FollowBean;
import com.quararen.base.been.GiftWallBean;
import com.quararen.base.been.LoveBean;
import com.quararen.base.been.UserHomePageBean;
import com.quararen.base.commonbz.ReportDialog;
import com.quararen.base.commonbz.ReportVm;
import com.quararen.base.commonbz.UserVm;
import com.quararen.base.image.ImageLoader;
import com.quararen.base.image.ToastHelper;
import com.quararen.base.imgpicker.PreviewImgActivity;
import com.quararen.base.user.RoomJoiner;
import com.quararen.base.user.UserSession;
import com.quararen.base.weigdt.ClickViewPager;
import com.quararen.base.weigdt.LevelView;
import com.quararen.base.weigdt.SexAndAgeView;
import com.quararen.base.weigdt.SoundView;
import com.quararen.base.weigdt.xrecyclerview.XRecyclerView;
import com.quararen.gift.view.ViewPagerIndicator;
import com.quararen.prouter.RouterHelper;
import com.quararen.renovace2.ApiException;
import com.quararen.user.EditUserInfoActivity;
import com.quararen.user.R;
import com.quararen.user.level.LevelActivity;
import com.quararen.ut.StatusBarUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

@Route(path = "/userCenter/userhomepage")
public class UserHomepageActivity extends BaseActivity implements View.OnClickListener {
    @vm
    UserHomepageVm homepageVm;
    @vm
    UserVm userVm;
    @vm
    ReportVm reportVm;

    /**
     * Filled from the "user_id" extra by the generated injector; initViewData then reads the extra
     * again and falls back to the session uid when it is empty.
     */
    @Autowired(name = "user_id")
    public String userId = "";

    private View headerView;
    private SoundView soundView;
    private TextView noGiftView;
    private ImageView liangIcon;
    private TextView loveView;
    private TextView giftWallStatusView;
    private ImageView moreIcon;
    private ImageView backIcon;
    private ImageView editIcon;

    private ViewStub noAccountStub;
    private ViewPagerIndicator pagerIndicator;
    /**
     * A new popup is built on every tap of the more icon; the report and block handlers dismiss
     * it, and they can only be reached from the view it shows.
     */
    private PopupWindow morePopup;
    private TextView nicknameView;
    private SexAndAgeView sexAgeView;
    private TextView roomStateView;

    private LinearLayout roomStateLayout;
    private TextView idView;
    private ClickViewPager coverPager;
    private TextView cityView;
    private ImageView nobilityIcon;//显示爵位
    private FrameLayout picContainer;
    private TextView fansView;
    private TextView statusView;
    private TextView autographView;
    private View divisionLine;
    /**
     * Content view of morePopup; it is inflated once in initViewData and reused by each new
     * PopupWindow.
     */
    private View morePopupView;
    private XRecyclerView giftRecycler;
    private LinearLayout bottomLayout;
    private TextView talkView;
    private TextView followView;
    private SimpleDraweeView onlineIcon;//房间在线标志

    private GiftAdapter giftAdapter;
    private LevelView charmLevelView;
    private LevelView wealthLevelView;
    private UserPicPagerAdapter picAdapter;
    /**
     * Whether the gift wall allows load-more paging; the gift wall callback reads it and the
     * status toggle flips it.
     */
    private boolean giftWallVisible = false;
    /**
     * Next gift wall page to request; it is reset to 1 to replace the list, and otherwise set from
     * the response as current page + 1.
     */
    private int pageNumber = 1;

    /**
     * Builds an intent with the same "user_id" key that the injector and initViewData read.
     */
    public static Intent newIntent(Context context, String userId) {
        Intent intent = new Intent(context, UserHomepageActivity.class);
        intent.putExtra("user_id", userId);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_homepage;
    }

    /**
     * Last profile from loadHomepage; it stays null until the first success, and onClick returns
     * early while it is null, except for back.
     */
    private UserHomePageBean userInfo;

    @Override
    public void initViewData() {
        StatusBarUtil.setTranslucent(this, true);
        // Runs the generated injector for userId; the extra is then read directly again below.
        ARouter.getInstance().inject(this);
        userId = getIntent().getStringExtra("user_id");
        // An empty or missing id means the page shows the current session user.
        if (TextUtils.isEmpty(userId)) {
            userId = UserSession.INSTANCE.getUid();
        }
        picContainer = findViewById(R.id.fl_img);
        // Inflated without a parent because it is added to giftRecycler as a header further down,
        // so the profile scrolls together with the gift grid.
        headerView = LayoutInflater.from(this).inflate(R.layout.user_head_userhome_page, null);
        soundView = headerView.findViewById(R.id.sv_sound);
        giftWallStatusView = headerView.findViewById(R.id.tv_giftwall_status);
        onlineIcon = headerView.findViewById(R.id.iv_online);
        noAccountStub = findViewById(R.id.no_account);
        moreIcon = findViewById(R.id.iv_more);
        liangIcon = headerView.findViewById(R.id.iv_liang);
        loveView = findViewById(R.id.tv_zan);
        backIcon = findViewById(R.id.iv_back);
        editIcon = findViewById(R.id.iv_edit);
        pagerIndicator = findViewById(R.id.view_paget_indicator);
        nicknameView = headerView.findViewById(R.id.tv_nickname);
        sexAgeView = headerView.findViewById(R.id.tv_sex);
        roomStateView = headerView.findViewById(R.id.tv_room_state);
        roomStateLayout = headerView.findViewById(R.id.ll_room_state);
        // Hidden until bindUserInfo decides from the profile whether a room is shown.
        roomStateLayout.setVisibility(View.GONE);
        idView = headerView.findViewById(R.id.tv_id);
        coverPager = findViewById(R.id.vp_cover);
        cityView = headerView.findViewById(R.id.tv_city);
        fansView = headerView.findViewById(R.id.tv_fans);
        statusView = headerView.findViewById(R.id.tv_status);
        autographView = headerView.findViewById(R.id.tv_autograph);
        noGiftView = headerView.findViewById(R.id.tv_no_gift);
        nobilityIcon = headerView.findViewById(R.id.nobility_iv);
        divisionLine = headerView.findViewById(R.id.division_line);
        morePopupView = getLayoutInflater().inflate(R.layout.user_homepage_popupwindow_more, null);
        morePopupView.findViewById(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReportDialog();
            }
        });
        morePopupView.findViewById(R.id.tv_addblack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLoadingDialog3();
            }
        });
        giftRecycler = findViewById(R.id.rv_gift);
        bottomLayout = findViewById(R.id.ll_bottom);
        talkView = findViewById(R.id.tv_talk);
        followView = findViewById(R.id.tv_follow);
        charmLevelView = headerView.findViewById(R.id.iv_meili);
        wealthLevelView = headerView.findViewById(R.id.iv_gongxian);
        giftWallStatusView.setOnClickListener(this);
        moreIcon.setOnClickListener(this);
        roomStateLayout.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        fansView.setOnClickListener(this);
        editIcon.setOnClickListener(this);
        followView.setOnClickListener(this);
        talkView.setOnClickListener(this);
        headerView.findViewById(R.id.id_copy_tv).setOnClickListener(this);
        findViewById(R.id.tv_send_gift).setOnClickListener(this);
        // Ties the dot indicator to the cover pager; bindUserInfo sets its count only when there
        // are two or more photos.
        pagerIndicator.setViewPager(coverPager);
        loveView.setOnClickListener(this);
        giftAdapter = new GiftAdapter(this);
        // Five gifts per row.
        giftRecycler.setLayoutManager(new GridLayoutManager(this, 5));
        // Pull refresh is never enabled here; load more starts off and is turned on by the first
        // gift wall response.
        giftRecycler.setPullRefreshEnabled(false);
        giftRecycler.setLoadingMoreEnabled(false);
        giftRecycler.setAdapter(giftAdapter);
        giftRecycler.addHeaderView(headerView);
        bottomLayout.setVisibility(View.GONE);
        // userInfo is read without a null check; the pager has no pages until bindUserInfo sets
        // the adapter data, and that happens right after userInfo is assigned.
        coverPager.setOnItemClickListner(new ClickViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startActivity(
                        PreviewImgActivity.newIntentWithBeans(
                                UserHomepageActivity.this,
                                position,
                                userId,
                                userInfo.getImg_url_list()));
            }
        });
        // onRefresh restarts at page 1; onLoadMore requests pageNumber, which the previous
        // response advanced.
        giftRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                loadGiftWall();
            }

            @Override
            public void onLoadMore() {
                loadGiftWall();
            }
        });
        // Shows a nickname passed by the caller right away, so the header is not blank while the
        // profile loads; only the nickname is applied.
        applyNickname(getIntent().getStringExtra("user_name"),
                getIntent().getStringExtra("user_face"));
        // Both level badges open the same LevelActivity.
        charmLevelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LevelActivity.start(UserHomepageActivity.this);
            }
        });
        wealthLevelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LevelActivity.start(UserHomepageActivity.this);
            }
        });
        picAdapter = new UserPicPagerAdapter();
        coverPager.setAdapter(picAdapter);
        // Both loads start together; giftWallVisible is set before the gift response returns, so
        // that response enables load more unless it is the last page.
        pageNumber = 1;
        loadUserInfo();
        giftWallVisible = true;
        giftWallStatusView.setSelected(true);
        loadGiftWall();
    }

    private void applyNickname(String nickname, String faceUrl) {
        if (!TextUtils.isEmpty(nickname)) {
            nicknameView.setText(nickname);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the voice playback that bindUserInfo may have started, whenever the activity
        // pauses.
        soundView.stop();
    }

    @Override
    public void observeLiveData() {

    }

    /*
     * 显示举报窗口
     * */
    private void showReportDialog() {
        // Both report and cancel close the dialog and the more menu; morePopup is already set here
        // because this dialog opens only from inside that popup.
        ReportDialog dialog = new ReportDialog(this, 0, new ReportDialog.ReportDialogListener() {
            @Override
            public void onReport(@NotNull ReportDialog dialog, int type) {
                // Sends the report for the shown user, with the chosen type converted to a string.
                reportVm.report(userId, "1", String.valueOf(type));
                morePopup.dismiss();
                dialog.dismiss();
            }

            @Override
            public void onCancel(@NotNull ReportDialog dialog) {
                morePopup.dismiss();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Called from the block entry in the more menu: it asks userVm to block the shown user, then
     * closes the menu without waiting for the result.
     */
    private void getLoadingDialog3() {
        userVm.blockUser("", userId);
        morePopup.dismiss();
    }

    /**
     * Pushes the profile fields into the header, cover pager and bottom bar; it runs on each
     * successful loadHomepage, so the branches set visibility both ways and a later reload updates
     * views that are already shown.
     */
    private void bindUserInfo(final UserHomePageBean userHomePageBean) {
        // good_number_state 1 shows liangIcon; any other value hides it.
        if (userHomePageBean.getGood_number_state() == 1) {
            liangIcon.setVisibility(View.VISIBLE);
        } else {
            liangIcon.setVisibility(View.GONE);
        }
        // is_light_love 0 means not yet liked; the same flag gates giveLove in onClick.
        if (userHomePageBean.getIs_light_love() == 0) {
            loveView.setSelected(false);
        } else {
            loveView.setSelected(true);
        }
        loveView.setText(String.valueOf(userHomePageBean.getLove()));
        fansView.setText("粉丝：" + userHomePageBean.getFans_number());
        if (!TextUtils.isEmpty(userHomePageBean.getMedal())) {
            nobilityIcon.setVisibility(View.VISIBLE);
            ImageLoader.instance.loadNoCache(this,
                    userHomePageBean.getMedal(), nobilityIcon);
        } else {
            nobilityIcon.setVisibility(View.GONE);
        }
        // The followed state (1) shows only the followed background with no text; toggleFollow
        // uses the same two styles.
        if (userHomePageBean.getFollow_status() == 1) {
            followView.setText("");
            followView.setBackgroundResource(R.drawable.user_followed);
        } else {
            followView.setText("关注");
            followView.setBackgroundResource(R.drawable.user_chat_bg);
        }
        nicknameView.setText(userHomePageBean.getNickname());
        sexAgeView.setAgeAndGender(
                userHomePageBean.getAge(),
                userHomePageBean.getGender() == 1);
        // Your own profile hides the more menu, bottom bar and room row and shows edit; the room
        // check below runs afterwards and sets the room row's final visibility.
        if (isSelf()) {
            bottomLayout.setVisibility(View.GONE);
            moreIcon.setVisibility(View.GONE);
            editIcon.setVisibility(View.VISIBLE);
            roomStateLayout.setVisibility(View.GONE);
        } else {
            roomStateLayout.setVisibility(View.VISIBLE);
            moreIcon.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            editIcon.setVisibility(View.GONE);
        }
        // enter_room_id 0 hides the room row; otherwise the row shows the room name and loads the
        // online GIF into onlineIcon.
        if (userHomePageBean.getEnter_room_id() == 0) {
            roomStateLayout.setVisibility(View.GONE);
        } else {
            roomStateLayout.setVisibility(View.VISIBLE);
            ImageLoader.instance.loadResourceGif(this,
                    R.drawable.icon_room_online_play,
                    onlineIcon,
                    Integer.MAX_VALUE,
                    null);
            roomStateView.setText(userHomePageBean.getRoom_name());
        }
        idView.setText("ID:" + userHomePageBean.getGood_number());
        // An empty city or the text 未设置 (not set) hides both the city and its divider.
        if (TextUtils.equals(userHomePageBean.getCity(), "") || TextUtils.equals(userHomePageBean.getCity(), "未设置")) {
            cityView.setVisibility(View.GONE);
            divisionLine.setVisibility(View.GONE);
        } else {
            cityView.setVisibility(View.VISIBLE);
            divisionLine.setVisibility(View.VISIBLE);
            cityView.setText(userHomePageBean.getCity());
        }
        // on_state 2 shows the online label with selected styling; otherwise the last login text
        // is shown, or the view is hidden when that text is empty.
        if (userHomePageBean.getOn_state() == 2) {
            statusView.setText("在线");
            statusView.setSelected(true);
        } else {
            if (TextUtils.equals(userHomePageBean.getLogin_time(), "")) {
                statusView.setVisibility(View.GONE);
            } else {
                statusView.setVisibility(View.VISIBLE);
                statusView.setText(userHomePageBean.getLogin_time());
            }
            statusView.setSelected(false);
        }
        if (!TextUtils.isEmpty(userHomePageBean.getSignature())) {
            autographView.setText(userHomePageBean.getSignature());
        }
        // A voice intro is prepared and auto-played only when AudioPlayer reports that nothing is
        // playing.
        if (!TextUtils.isEmpty(userHomePageBean.getVoice_url())) {
            soundView.setVisibility(View.VISIBLE);
            soundView.setPath(userHomePageBean.getVoice_url());
            soundView.setDuration(userHomePageBean.getVoice_time());
            soundView.prepare();
            if (!AudioPlayer.getInstance().isPlaying()) {
                soundView.play();
            }
        } else {
            soundView.setVisibility(View.GONE);
        }
        // getImg_url_list must be non-null here. With 3 photos the pager goes back to the first
        // and the indicator gets a count of 3; with 0 or 1 photos the indicator is hidden.
        picAdapter.setData(userHomePageBean.getImg_url_list());
        if (userHomePageBean.getImg_url_list().size() > 1) {
            coverPager.setCurrentItem(0);
            pagerIndicator.setVisibility(View.VISIBLE);
            pagerIndicator.setCount(userHomePageBean.getImg_url_list().size());
        } else {
            pagerIndicator.setVisibility(View.GONE);
        }
        // Both charm_level and wealth_level must be present, or the grade lookup fails.
        charmLevelView.setCharmLevel(userHomePageBean.getCharm_level().getGrade());
        wealthLevelView.setWealthLevel(userHomePageBean.getWealth_level().getGrade());
    }

    /**
     * Requests page pageNumber of the shown user's gift wall. Page 1 replaces the adapter's gifts;
     * an empty first page only shows the empty label and leaves the adapter as it is. Later pages
     * append. Example: a response with current 2 and last 4 sets pageNumber to 3 and keeps load
     * more on while the wall is visible; current 4 with last 4 turns it off.
     */
    private void loadGiftWall() {
        homepageVm.loadGiftWall(userId, pageNumber, new LifeCircleCallBack<GiftWallBean>(getLifecycle(), new Function1<GiftWallBean, Unit>() {
            @Override
            public Unit invoke(GiftWallBean giftWallBean) {
                giftRecycler.refreshComplete();
                if (pageNumber == 1) {
                    giftRecycler.setLoadingMoreEnabled(true);
                    if (giftWallBean.getList().size() == 0) {
                        noGiftView.setVisibility(View.VISIBLE);
                    } else {
                        noGiftView.setVisibility(View.GONE);
                        giftAdapter.replaceGifts(giftWallBean.getList());
                    }
                } else {
                    noGiftView.setVisibility(View.GONE);
                    giftAdapter.addGifts(giftWallBean.getList());
                }
                // The next request comes from the server's page, not from the old pageNumber.
                pageNumber = giftWallBean.getPage().getCurrent() + 1;
                if (giftWallVisible) {
                    giftRecycler.setLoadingMoreEnabled(true);
                } else {
                    giftRecycler.setLoadingMoreEnabled(false);
                }
                // On the last page, load more is turned off whatever giftWallVisible says.
                if (giftWallBean.getPage().getCurrent() == giftWallBean.getPage().getLast()) {
                    giftRecycler.setLoadingMoreEnabled(false);
                }
                return null;
            }
        }));
    }

    /**
     * Does nothing for an empty id. On success it stores the profile in userInfo before binding,
     * so click handlers see the same data as the views; a failure changes no view.
     */
    private void loadUserInfo() {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        homepageVm.loadHomepage(userId, new LifeCircleCallBack<UserHomePageBean>(getLifecycle(), new Function1<UserHomePageBean, Unit>() {
            @Override
            public Unit invoke(UserHomePageBean userHomePageBean) {
                userInfo = userHomePageBean;
                bindUserInfo(userHomePageBean);
                return null;
            }
        }, new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable throwable) {
                boolean isApiError = throwable instanceof ApiException;
                return null;
            }
        }));
    }

    /**
     * Compares the session uid with userId; bindUserInfo and giveLove both call it.
     */
    private boolean isSelf() {
        if (UserSession.INSTANCE.getUid().equals(userId)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Refuses to like your own profile and shows a tip; otherwise, on success, it shows the new
     * like count and marks loveView selected.
     */
    private void giveLove() {
        if (isSelf()) {
            ToastHelper.instance.showTip(this, "不能给自己点赞");
        } else {
            userVm.loadLoveInfo(userId, new LifeCircleCallBack<LoveBean>(getLifecycle(), new Function1<LoveBean, Unit>() {
                @Override
                public Unit invoke(LoveBean loveBean) {
                    loveView.setText(String.valueOf(loveBean.getLove()));
                    loveView.setSelected(true);
                    return null;
                }
            }));
        }
    }

    /**
     * Always passes true as the first argument; the button's look follows is_follow from the
     * response, where 1 means followed.
     */
    private void toggleFollow() {
        userVm.followUser(true, userId, new LifeCircleCallBack<FollowBean>(getLifecycle(), new Function1<FollowBean, Unit>() {
            @Override
            public Unit invoke(FollowBean bean) {
                if (bean.getIs_follow() == 1) {
                    followView.setText("");
                    followView.setBackgroundResource(R.drawable.user_followed);
                } else {
                    followView.setText("关注");
                    followView.setBackgroundResource(R.drawable.user_chat_bg);
                }
                return null;
            }
        }));
    }

    /**
     * Back is handled before the userInfo check, so it works while the profile is still loading;
     * every other id needs a loaded profile.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
        if (userInfo == null) {
            return;
        }
        if (id == R.id.iv_edit) {
            EditUserInfoActivity.start(UserHomepageActivity.this, userInfo.getVoice_url(), userInfo.getVoice_time(), userInfo.getImg_url_list(), userInfo.getVoice_limit_time());
        } else if (id == R.id.tv_follow) {
            toggleFollow();
        } else if (id == R.id.tv_talk) {
            // Opens the chat route with the user id, plus the nickname and face from the loaded
            // profile.
            ARouter.getInstance().build("/c2cmsg/chat")
                    .withString("chatId", String.valueOf(userId))
                    .withString("username", userInfo.getNickname())
                    .withString("fromUserAvter", userInfo.getFace())
                    .navigation();
        } else if (id == R.id.ll_room_state) {
            // Picks the room to join. With state 1, enter_room_id wins unless it is 0; with any
            // other state, room_id wins unless it is 0. Example: state 1, room_id 10,
            // enter_room_id 0 gives 10; state 2, room_id 0, enter_room_id 7 gives 7.
            int roomId;
            if (userInfo.getState()==1){
                if (userInfo.getEnter_room_id() == 0) {
                    roomId=userInfo.getRoom_id();
                }else {
                    roomId=userInfo.getEnter_room_id();
                }
            }else {
                if (userInfo.getRoom_id() != 0) {
                    roomId=userInfo.getRoom_id();
                }else {
                    roomId=userInfo.getEnter_room_id();
                }
            }
            RoomJoiner.INSTANCE.joinRoomFromFollow(this, String.valueOf(roomId), userInfo.getUser_id() + "",
                    userInfo.getNickname(), com.fenrinor.asbroom.FollowPath.FOLLOW_PATH_PERSONAL_HOME);
            // The profile page closes once the join has started.
            finish();
        } else if (id == R.id.tv_family) {
            // No navigation when the profile has no family id.
            if (!TextUtils.isEmpty(userInfo.getFamily_id())) {
                ARouter.getInstance().build("/app/familyCenter")
                        .withString("FAMILY_ID", userInfo.getFamily_id())
                        .navigation(this);
            }
        } else if (id == R.id.tv_zan) {
            // Only a profile that is not yet liked can be liked from here.
            if (userInfo.getIs_light_love() == 0) {
                giveLove();
            }
        } else if (id == R.id.iv_more) {
            // A new focusable 90×82 dp popup is built each time and stored in morePopup, so the
            // report and block handlers can dismiss it; outside touches also close it.
            morePopup = new PopupWindow(morePopupView, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(90), com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(82), true);
            morePopup.setOutsideTouchable(true);
            morePopup.showAsDropDown(v);
        } else if (id == R.id.tv_giftwall_status) {
            // Turning the wall off resets to page 1 and reloads, so the response replaces the list
            // and, with giftWallVisible false, leaves load more off. Turning it on reloads from
            // pageNumber as it stands.
            if (giftWallVisible) {
                giftWallVisible = false;
                giftWallStatusView.setSelected(false);
                pageNumber = 1;
                loadGiftWall();
            } else {
                giftWallVisible = true;
                giftWallStatusView.setSelected(true);
                loadGiftWall();
            }
        } else if (id == R.id.tv_send_gift) {
            // The gift dialog targets the shown user id.
            SendPersonGiftDialog dialog =
                    new SendPersonGiftDialog(userId);
            dialog.show(getSupportFragmentManager());
        }else if (id==R.id.id_copy_tv){
            // Copies good_number, the same value shown after "ID:" in the header.
            ClipboardManager cm = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", ""+userInfo.getGood_number());
            cm.setPrimaryClip(mClipData);
            ToastHelper.instance.showNotice(this, "ID复制成功");
        }else if (id==R.id.tv_fans){
            // Opens the friend route with isSelectFans set to true.
            RouterHelper.navigate(this,
                    ARouter.getInstance()
                            .build("/userCenter/friend")
                            .withBoolean("isSelectFans", true));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 2001 reloads the profile and rebinds the views through
        // loadUserInfo.
        if (requestCode == 2001) {
            loadUserInfo();
        }
    }
}
