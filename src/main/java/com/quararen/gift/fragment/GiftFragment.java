/*
 * Runs the gift panel of an audio room. It builds a tabbed pager of gift pages, a horizontal strip
 * of recipients, and a bottom bar that shows the balance and the send controls. Switching pages
 * maps the tab position to a gift type code, and applyGiftType rebuilds the bottom bar for that
 * code. Sending goes through SendGiftVm.sendGift, and its callbacks write the new diamond, luck
 * coin and pack totals into UserSession and onto the bar. The host calls setMicUsers or
 * showSingleUser to set recipients, and setChildFragment, setGuardFragment and setLuckFragment to
 * attach the pages that the callbacks reach back into.
 */
package com.quararen.gift.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenrinor.asbroom.audiolive.AudioRoomManager;
import com.fenrinor.vmannotation.vm;
import com.meldenix.vm.LifeCircleCallBack;
import com.quararen.base.BaseFragment;
import com.quararen.base.been.ChestGiftBean;
import com.quararen.base.been.FrozenDiamondsBean;
import com.quararen.base.been.GiftItemBean;
import com.quararen.base.been.GiftLuckBean;
import com.quararen.base.been.UserInfo;
import com.quararen.base.been.balance.DiamondsBean;
import com.quararen.base.commonbz.UserVm;
import com.quararen.base.config.EnvironmentConfig;
import com.quararen.base.dialog.CommonDialogListener;
import com.quararen.base.dialog.TipDialogBuilder;
import com.quararen.base.image.ImageLoader;
import com.quararen.base.user.UserSession;
import com.quararen.base.web.WebActivity;
import com.quararen.base.weigdt.DCBTextView;
import com.quararen.gift.R;
import com.quararen.gift.SendGiftVm;
import com.quararen.gift.adapter.PartyGiftViewPagerAdapter;
import com.quararen.gift.adapter.RadioGiftViewPagerAdapter;
import com.quararen.gift.adapter.UserListAdapter;
import com.quararen.gift.listener.GiftActionListener2;
import com.quararen.gift.listener.GiftSendListener;
import com.quararen.gift.listener.TextListener;
import com.quararen.gift.view.ChestGiftSendButton;
import com.quararen.gift.view.GiftTabLayout;
import com.quararen.gift.view.LuckGiftSendButton;
import com.quararen.gift.view.NumSelectPopWindow;
import com.quararen.ut.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Acts as the click listener for its own bottom-bar views and as the SendButtonListener for both
 * the luck and the chest send button, so presses on those buttons come back here through
 * onSendClicked.
 */
public class GiftFragment extends BaseFragment implements View.OnClickListener, LuckGiftSendButton.SendButtonListener, ChestGiftSendButton.SendButtonListener {
    private LinearLayout sendLayout;
    private LinearLayout luckOperateLayout;
    private LuckGiftSendButton luckSendButton;
    private TextView rewardHistoryText;
    private ChestGiftSendButton chestSendButton;
    private TextView packTotalText;
    private ImageView explainView;
    private TextView luckRankText;
    /**
     * Holds the current gift type code set by applyGiftType. Matching the tab titles against
     * onPageSelected gives 2 for 幸运, 0 for 普通, 3 for 守护, 4 for 宝箱, 7 for 贵族 and 1 for 背包.
     */
    private int giftType;
    private TextView sumText;
    private TextView allSelectedText;
    private TextView moneyText;
    private TextView payText;
    private TextView sendText;
    private LinearLayout contentLayout;
    private TextView nickNameText;
    private LinearLayout micLayout;
    private LinearLayout userInfoLayout;
    private ImageView faceImage;

    private FrameLayout effectContainer;

    private ViewPager viewPager;
    private GiftTabLayout tabLayout;
    private RecyclerView userRecyclerView;
    private TextView frozenMoneyText;

    private GuardGiftFragment guardFragment;

    /**
     * Both values are filled by the frozen-diamond load in onResume and stay 0 until it returns.
     * The case balance == 0 with frozenDiamonds > 0 blocks sending and exchanging in onClick.
     */
    private long balance;
    private int frozenDiamonds;

    /* 适配器 */
    private UserListAdapter userListAdapter;

    /* 数据 */
    private int giftNum;
    /**
     * Recipient list given to adapter.replaceUsers and passed whole to sendGiftVm.sendGift. Each
     * entry's selected flag carries the selection.
     */
    private List<UserInfo> userList = new ArrayList<>();
    /**
     * Quantity choices for the count popup. applyGiftType rebuilds it, and it stays empty for the
     * chest type 4 because that branch adds nothing.
     */
    private List<String> numberOptions = new ArrayList<>();
    /**
     * Kept as a copy of the adapter's selection by the select-all listener. showSingleUser appends
     * to it, and setMicUsers prunes it.
     */
    private List<UserInfo> selectedUserList = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();

    //礼物模块事件监听
    private GiftActionListener2 giftListener;
    /**
     * Used without a null check when pack gifts are consumed, so setChildFragment must be called
     * before a pack send succeeds.
     */
    private BaseChildFragment childFragment;
    private LuckGiftFragment luckFragment;

    /**
     * True while the single target user chosen in showSingleUser has type 9. addMicUser clears it
     * once that user also appears among the mic users.
     */
    private boolean isNoble = false;

    /**
     * Dereferenced in initView, sendGift and onResume, so both view-model fields must be non-null
     * by the time the view is set up.
     */
    @vm
    SendGiftVm sendGiftVm;
    @vm
    UserVm userVm;

    /**
     * 设置礼物模块回调监听器
     * @param listener 事件监听器
     */
    public void setGiftListener(GiftActionListener2 listener) {
        this.giftListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.gift_layout_gift_all;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        ScreenUtils.init();

        // Every lookup goes through getView(), so initView must run after the fragment's view
        // exists.
        sumText = getView().findViewById(R.id.tv_sum);
        luckOperateLayout = getView().findViewById(R.id.ll_luck_gift_oprate);
        payText = getView().findViewById(R.id.tv_pay);
        frozenMoneyText = getView().findViewById(R.id.tv_dj_money);
        luckRankText = getView().findViewById(R.id.tv_luck_rank);
        tabLayout = getView().findViewById(R.id.title_git_type);
        userRecyclerView = getView().findViewById(R.id.rv_user);
        viewPager = getView().findViewById(R.id.vp_fragment);
        chestSendButton = getView().findViewById(R.id.bt_chest_send);
        moneyText = getView().findViewById(R.id.tv_money);
        sendText = getView().findViewById(R.id.tv_send);
        allSelectedText = getView().findViewById(R.id.iv_all_selected);
        micLayout = getView().findViewById(R.id.ll_mic);
        userInfoLayout = getView().findViewById(R.id.ll_user_info);
        faceImage = getView().findViewById(R.id.iv_face);
        nickNameText = getView().findViewById(R.id.tv_nick_name);
        contentLayout = getView().findViewById(R.id.ll_content);
        luckSendButton = getView().findViewById(R.id.bt_luck_send);
        rewardHistoryText = getView().findViewById(R.id.tv_reward_history);
        packTotalText = getView().findViewById(R.id.tv_pack_total);
        explainView = getView().findViewById(R.id.tv_explain);
        effectContainer = getView().findViewById(R.id.fl_content);
        sendLayout = getView().findViewById(R.id.ll_send);

        // All these views share this fragment's onClick, which dispatches on the view id.
        getView().findViewById(R.id.iv_open_noble).setOnClickListener(this);
        explainView.setOnClickListener(this);
        luckRankText.setOnClickListener(this);
        rewardHistoryText.setOnClickListener(this);
        allSelectedText.setOnClickListener(this);
        payText.setOnClickListener(this);
        sendText.setOnClickListener(this);
        sumText.setOnClickListener(this);

        // 选择用户列表
        userListAdapter = new UserListAdapter(getContext());
        // Replaces selectedUserList with the adapter's current selection. It also syncs the
        // select-all toggle's selected state, which onClick reads to decide between selectAll and
        // deselectAll.
        userListAdapter.setOnAllSelectedListener(new UserListAdapter.OnAllSelectedListener() {
            @Override
            public void onAllSelected(List<UserInfo> seletedList) {
                selectedUserList.clear();
                selectedUserList.addAll(seletedList);
                if (userListAdapter.isAllSelected()) {
                    allSelectedText.setSelected(true);
                } else {
                    allSelectedText.setSelected(false);
                }
            }
        });
        // Shows recipients as a horizontal, non-reversed strip.
        userRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.HORIZONTAL, false));
        userRecyclerView.setAdapter(userListAdapter);

        tabTitles.clear();
        // Room type 2 gets six tabs including 守护 (guard) and the radio adapter. Other rooms get
        // five tabs and the party adapter. onPageSelected uses the same room-type test, so the
        // titles, the adapter and the position mapping must change together.
        if (AudioRoomManager.INSTANCE.getRoomSession().getRoomType() == 2) {
            tabTitles.add("幸运");
            tabTitles.add("普通");
            tabTitles.add("守护");
            tabTitles.add("宝箱");
            tabTitles.add("贵族");
            tabTitles.add("背包");
            viewPager.setAdapter(new RadioGiftViewPagerAdapter(getChildFragmentManager()));
        } else {
            tabTitles.add("幸运");
            tabTitles.add("普通");
            tabTitles.add("宝箱");
            tabTitles.add("贵族");
            tabTitles.add("背包");
            viewPager.setAdapter(new PartyGiftViewPagerAdapter(getChildFragmentManager()));
        }

        // An offscreen limit equal to the tab count keeps every page alive. Item 1 is 普通 in both
        // layouts, which matches applyGiftType(0) below.
        tabLayout.setupWithViewPager(viewPager, tabTitles);
        viewPager.setOffscreenPageLimit(tabTitles.size());
        viewPager.setCurrentItem(1);

        // Needed because the page listener is added only after setCurrentItem(1), so it never
        // fires for the initial page.
        applyGiftType(0);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps the position to a type code. For example, position 2 gives 3 (guard) in
                // room type 2 but 4 (chest) elsewhere, because the guard tab is missing there.
                // Positions outside the range leave the bar unchanged.
                if (AudioRoomManager.INSTANCE.getRoomSession().getRoomType() == 2) {
                    if (position == 0) {
                        applyGiftType(2);
                    }
                    if (position == 1) {
                        applyGiftType(0);
                    }
                    if (position == 2) {
                        applyGiftType(3);
                    }
                    if (position == 3) {
                        applyGiftType(4);
                    }
                    if (position == 4) {
                        applyGiftType(7);
                    }
                    if (position == 5) {
                        applyGiftType(1);
                    }
                } else {
                    if (position == 0) {
                        applyGiftType(2);
                    }
                    if (position == 1) {
                        applyGiftType(0);
                    }
                    if (position == 2) {
                        applyGiftType(4);
                    }
                    if (position == 3) {
                        applyGiftType(7);
                    }
                    if (position == 4) {
                        applyGiftType(1);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Stores the parsed balance in the session's gift info and shows the raw string.
        // Long.parseLong throws if the string is empty or not numeric.
        sendGiftVm.fetchBalance(new LifeCircleCallBack<DiamondsBean>(getLifecycle(), new Function1<DiamondsBean, Unit>() {
            @Override
            public Unit invoke(DiamondsBean result) {
                UserSession.INSTANCE.getGiftInfo().setAccountBalance(Long.parseLong(result.getBalance()));
                moneyText.setText(result.getBalance());
                return null;
            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume. When frozen diamonds exist, the frozen amount is shown and
        // moneyText is made INVISIBLE, keeping its space, instead of GONE. applyGiftType repeats
        // this visibility rule from the cached frozenDiamonds.
        userVm.loadFrozenDiamonds(new LifeCircleCallBack<FrozenDiamondsBean>(getLifecycle(), new Function1<FrozenDiamondsBean, Unit>() {
            @Override
            public Unit invoke(FrozenDiamondsBean frozenDiamondsBean) {
                frozenDiamonds = frozenDiamondsBean.getFrozen_diamonds();
                balance = frozenDiamondsBean.getBalance();
                if (frozenDiamondsBean.getFrozen_diamonds() > 0) {
                    frozenMoneyText.setVisibility(View.VISIBLE);
                    moneyText.setVisibility(View.INVISIBLE);
                    frozenMoneyText.setText(String.valueOf(frozenDiamondsBean.getFrozen_diamonds()));
                } else {
                    frozenMoneyText.setVisibility(View.GONE);
                    moneyText.setVisibility(View.VISIBLE);
                }
                return null;
            }
        }));
    }

    /**
     * Switches the header to single-recipient mode: it shows the avatar and nickname, hides the
     * mic strip and records whether the user has type 9.
     */
    public void showSingleUser(UserInfo info) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            contentLayout.setBackground(getContext().getDrawable(R.drawable.gift_bg_gift_single));
        }

        isNoble = info.getType() == 9;

        ImageLoader.INSTANCE.loadAvatar(getContext(),
                info.getFace(),
                faceImage);
        nickNameText.setText(info.getNickname());
        userInfoLayout.setVisibility(View.VISIBLE);
        micLayout.setVisibility(View.GONE);


        // Builds a fresh selected copy so the caller's object is not changed. userList is replaced
        // by it, but selectedUserList is appended to and not cleared, so repeated calls add up.
        UserInfo user = new UserInfo();
        user.setSelected(true);
        user.setNickname(info.getNickname());
        user.setUser_id(info.getUser_id());
        user.setFace(info.getFace());
        user.setMystery(info.getMystery());
        user.setType(info.getType());
        userList.clear();
        userList.add(user);
        selectedUserList.add(user);
    }

    /**
     * 设置麦上用户列表
     * @param host 主持人
     * @param userlist 麦上用户列表
     */
    public void setMicUsers(UserInfo host, List<UserInfo> userlist) {
        // Rebuilds userList from the host and the mic users, keeping earlier selections that are
        // still present, then hands it to the adapter.
        userList.clear();
        // In single-user mode with a noble target, that target is put first. addMicUser relies on
        // it being at index 0.
        if (userInfoLayout.getVisibility() == View.VISIBLE && isNoble && selectedUserList.size() != 0) {
            userList.add(selectedUserList.get(0));
        }
        // The host is added unless it is the current user. Unlike mic users, it does not go
        // through the id <= 0 check.
        if (host.getUser_id() != UserSession.INSTANCE.getUserInfo().getUser_id()) {
            userList.add(host);
        }
        for (UserInfo item : userlist) {
            // Skips the current user and any id <= 0, so neither can receive a gift from the
            // strip.
            if (item.getUser_id() == UserSession.INSTANCE.getUserInfo().getUser_id()) {
                //不保留自己
                continue;
            }
            if(item.getUser_id() <= 0){
                continue;
            }
            // Marks mic users chosen earlier as selected so the adapter shows them as chosen after
            // the refresh.
            for (UserInfo selectItem : selectedUserList) {
                if (item.getUser_id() == selectItem.getUser_id()) {
                    item.setSelected(true);
                }
            }
            addMicUser(userList, item);
        }
        // Drops selections no longer on the list. For example, selected {A, B} with a new list
        // {host, A, C} leaves {A}.
        retainSelectedUsers(selectedUserList, userList);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            contentLayout.setBackground(getContext().getDrawable(R.drawable.gift_bg_gift_mic));
        }
        // The mic strip is shown only when the single-user header is not visible, so single-user
        // mode keeps its header.
        if (userInfoLayout.getVisibility() != View.VISIBLE) {
            micLayout.setVisibility(View.VISIBLE);
            userInfoLayout.setVisibility(View.GONE);
        }
        userListAdapter.replaceUsers(userList);
    }

    /**
     * 保留麦上受赠用户
     * @param seletedList 受赠用户列表
     * @param userlist 麦上用户列表
     */
    private void retainSelectedUsers(List<UserInfo> seletedList, List<UserInfo> userlist) {
        // Walks userlist in order and collects the matching selected objects, so the result
        // follows list order and keeps the selected instances rather than the list items. A
        // selected id that appears twice is collected twice. Example: list [C, A], selected [A, C]
        // gives [C, A].
        List<UserInfo> newList = new ArrayList<>();
        for (UserInfo item : userlist) {
            for (UserInfo selectItem : seletedList) {
                if (item.getUser_id() == selectItem.getUser_id()) {
                    newList.add(selectItem);
                }
            }
        }
        seletedList.clear();
        seletedList.addAll(newList);
    }

    /**
     * 添加用户
     * @param userlist 用户列表
     * @param item 用户对象
     */
    private void addMicUser(List<UserInfo> userlist, UserInfo item) {
        // If the pinned noble target also arrives as a mic user, the pinned copy at index 0 is
        // removed and isNoble is cleared, so the user appears once at their mic position. Later
        // mic users then skip this check. Example: pinned [N], mic user N gives [N at the end].
        if (userInfoLayout.getVisibility() == View.VISIBLE && isNoble) {
            for (UserInfo userInfo : userlist) {
                if (userInfo.getUser_id() == item.getUser_id()) {
                    isNoble = false;
                    userlist.remove(0);
                    break;
                }
            }
        }
        userlist.add(item);
    }

    /**
     * 展示礼物类型（普通、幸运、守护等）
     * @param type 礼物类型
     */
    private void applyGiftType(int type) {
        // Resets the bar to defaults (diamond balance, 充值> label, count 1, no luck panel) before
        // the branch for the type overrides it. Any type without a branch keeps only these
        // defaults.
        giftType = type;
        moneyText.setSelected(false);
        moneyText.setText(String.valueOf(UserSession.INSTANCE.getGiftInfo().getAccountBalance()));
        payText.setText("充值>");
        giftNum = 1;
        sumText.setText("1");
        numberOptions.clear();
        luckOperateLayout.setVisibility(View.GONE);
        // Resource 0 removes the background. Only types 7, 3, 0 and 1 set one again.
        sendLayout.setBackgroundResource(0);

        // Uses the frozenDiamonds cached by the last onResume load, or 0 before it returns.
        if (frozenDiamonds == 0) {
            frozenMoneyText.setVisibility(View.GONE);
            moneyText.setVisibility(View.VISIBLE);
        } else {
            frozenMoneyText.setVisibility(View.VISIBLE);
            moneyText.setVisibility(View.INVISIBLE);
        }

        if (type == 2) {
            // Users without authorize status see their luck coin balance and a 兑换> label. onClick
            // compares the label with 充值> to choose recharge or exchange, so these strings drive
            // behaviour.
            if (!UserSession.INSTANCE.getUserInfo().getAuthorize_status()) {
                payText.setText("兑换>");
                moneyText.setSelected(false);
                moneyText.setText(String.valueOf(UserSession.INSTANCE.getGiftInfo().getAccountLuckCoin()));
            } else {
                moneyText.setSelected(true);
            }
            // The luck send button's visibility is not set here. onLuckyGiftResult shows it after
            // a send, and the luck page's selection listener hides it again.
            sumText.setVisibility(View.GONE);
            chestSendButton.setVisibility(View.GONE);
            numberOptions.addAll(Arrays.asList("1", "10", "38", "66", "99", "188", "520", "1314"));
            packTotalText.setVisibility(View.GONE);
            explainView.setVisibility(View.GONE);
            luckOperateLayout.setVisibility(View.VISIBLE);
            sendText.setVisibility(View.VISIBLE);
        }

        if (type == 7) {
            sendLayout.setBackgroundResource(R.drawable.gift_bg_home_bottom);
            explainView.setVisibility(View.GONE);
            moneyText.setSelected(true);
            sumText.setVisibility(View.VISIBLE);
            luckSendButton.setVisibility(View.GONE);
            chestSendButton.setVisibility(View.GONE);
            numberOptions.addAll(Arrays.asList("1", "10", "38", "66", "99", "188", "520", "1314"));
            packTotalText.setVisibility(View.GONE);
            sendText.setVisibility(View.VISIBLE);
        }

        if (type == 3) {
            sendLayout.setBackgroundResource(R.drawable.gift_bg_home_bottom);
            explainView.setVisibility(View.GONE);
            moneyText.setSelected(true);
            sumText.setVisibility(View.GONE);
            luckSendButton.setVisibility(View.GONE);
            chestSendButton.setVisibility(View.GONE);
            numberOptions.addAll(Arrays.asList("1", "10", "38", "66", "99", "188", "520", "1314"));
            packTotalText.setVisibility(View.GONE);
            sendText.setVisibility(View.VISIBLE);
        }

        if (type == 0) {
            sendLayout.setBackgroundResource(R.drawable.gift_bg_home_bottom);
            explainView.setVisibility(View.GONE);
            moneyText.setSelected(true);
            sumText.setVisibility(View.VISIBLE);
            luckSendButton.setVisibility(View.GONE);
            chestSendButton.setVisibility(View.GONE);
            numberOptions.addAll(Arrays.asList("1", "10", "38", "66", "99", "188", "520", "1314"));
            packTotalText.setVisibility(View.GONE);
            sendText.setVisibility(View.VISIBLE);
        }

        if (type == 1) {
            sendLayout.setBackgroundResource(R.drawable.gift_bg_home_bottom);
            explainView.setVisibility(View.GONE);
            moneyText.setSelected(true);
            sumText.setVisibility(View.VISIBLE);
            luckSendButton.setVisibility(View.GONE);
            chestSendButton.setVisibility(View.GONE);
            // Only the pack type offers 全部, which onClick turns into giftNum = -1.
            numberOptions.addAll(Arrays.asList("1", "10", "66", "99", "188", "520", "1314", "全部"));
            packTotalText.setVisibility(View.VISIBLE);
            sendText.setVisibility(View.VISIBLE);
        }

        // The chest type shows the rule icon and the chest button and adds no quantity options.
        if (type == 4) {
            explainView.setVisibility(View.VISIBLE);
            moneyText.setSelected(true);
            sumText.setVisibility(View.GONE);
            luckSendButton.setVisibility(View.GONE);
            chestSendButton.setVisibility(View.VISIBLE);
            packTotalText.setVisibility(View.GONE);
            sendText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Independent id checks. Each view id matches at most one branch, and the send and pay
        // branches can return early.
        int id = view.getId();
        if (id == R.id.tv_sum) {
            // 全部 maps to -1, and every other option is parsed as an int. Every option in
            // numberOptions is either numeric or 全部, so parseInt does not fail here.
            NumSelectPopWindow selectPopWindow = new NumSelectPopWindow(getContext(), numberOptions, new TextListener() {
                @Override
                public void onResult(String text) {
                    sumText.setText(text);
                    if (text.equals("全部")) {
                        giftNum = -1;
                    } else {
                        giftNum = Integer.parseInt(text);
                    }
                }
            });
            selectPopWindow.showAbove(sumText);
        }
        if (id == R.id.tv_luck_rank) {
            if(giftListener != null){
                giftListener.onLuckRankClick();
            }
        }
        if (id == R.id.tv_send) {
            // Blocks sending when the whole balance is frozen and offers a route to /app/pay.
            // Before onResume's load returns, both values are 0, so the check does not block.
            if (balance == 0 && frozenDiamonds > 0) {
                TipDialogBuilder dialogBuilder = new TipDialogBuilder();
                dialogBuilder.setTitle("提示");
                dialogBuilder.setContent("新手礼包奖励钻石需累计充值10元后使用，请完成10元充值");
                dialogBuilder.setContext(getContext());
                dialogBuilder.setLeftText("取消");
                dialogBuilder.setConfirmText("去充值");
                dialogBuilder.setListener(new CommonDialogListener() {
                    @Override
                    public void onConfirm() {
                        CommonDialogListener.super.onConfirm();
                        ARouter.getInstance().build("/app/pay")
                                .withTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out)
                                .navigation();
                    }
                });
                dialogBuilder.build().show();
                return;
            }
            // Sends with the current type and giftNum, which is reset to 1 whenever the tab
            // changes.
            sendGift(giftType);
        }
        if (id == R.id.iv_all_selected) {
            // Toggles based on the view's selected state, which the adapter listener also updates.
            if (allSelectedText.isSelected()) {
                userListAdapter.deselectAll();
                allSelectedText.setSelected(false);
            } else {
                userListAdapter.selectAll();
                allSelectedText.setSelected(true);
            }
        }
        if (id == R.id.tv_pay) {
            if (giftListener != null) {
                // The label set by applyGiftType picks the action: 充值> means recharge, and
                // anything else means exchange after the frozen-balance check.
                if (payText.getText().toString().equals("充值>")) {
                    giftListener.onRechargeClick();
                } else {
                    // Same frozen-balance block as for sending, applied before the exchange
                    // action.
                    if (balance == 0 && frozenDiamonds > 0) {
                        TipDialogBuilder dialogBuilder = new TipDialogBuilder();
                        dialogBuilder.setTitle("提示");
                        dialogBuilder.setContent("新手礼包奖励钻石需累计充值10元后使用，请完成10元充值");
                        dialogBuilder.setContext(getContext());
                        dialogBuilder.setLeftText("取消");
                        dialogBuilder.setConfirmText("去充值");
                        dialogBuilder.setListener(new CommonDialogListener() {
                            @Override
                            public void onConfirm() {
                                CommonDialogListener.super.onConfirm();
                                ARouter.getInstance().build("/app/pay")
                                        .withTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out)
                                        .navigation();
                            }
                        });
                        dialogBuilder.build().show();
                        return;
                    }
                    giftListener.onExchangeClick();
                }
            }
        }
        if (id == R.id.tv_reward_history) {
            if (giftListener != null) {
                giftListener.onLuckRecordClick();
            }
        }
        if (id == R.id.tv_explain) {
            // 宝箱规则
            WebActivity.start(getContext(),
                    EnvironmentConfig.getInstance().getConfig().getNew_main() + "/html/activity/box_rule", "宝箱规则");
        }
        if (id == R.id.iv_open_noble) {
            if (giftListener != null) {
                giftListener.onNobleClick();
            }
        }
    }

    /**
     * 设置儿子
     * @param fragment BaseChildFragment
     */
    public void setChildFragment(BaseChildFragment fragment) {
        this.childFragment = fragment;
    }

    /**
     * 设置守护页面Fragment
     * @param fragment GuardGiftFragment
     */
    public void setGuardFragment(GuardGiftFragment fragment) {
        this.guardFragment = fragment;
    }

    /**
     * 设置幸运礼物页面Fragment
     * @param fragment LuckGiftFragment
     */
    public void setLuckFragment(LuckGiftFragment fragment) {
        // Registers a listener on the luck page, so the fragment passed must be non-null. When the
        // chosen luck gift changes, the combo button is released and hidden and the plain send
        // text comes back.
        this.luckFragment = fragment;
        luckFragment.setOnGiftSelectedListener(new BaseChildFragment.OnGiftSelectedListener() {
            @Override
            public void onSelectionChanged() {
                luckSendButton.release();
                luckSendButton.setVisibility(View.GONE);
                sendText.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 送礼物：更新钻石余额，清理礼物列表，开始动画等
     * @param giftType 礼物类型
     */
    private void sendGift(int giftType) {
        // Passes the whole userList, not selectedUserList, together with the current count. The
        // callbacks below update balances and pages.
        sendGiftVm.sendGift(giftType, giftNum, userList, new GiftSendListener() {
            @Override
            public void onLuckyGiftResult(GiftItemBean bean, GiftLuckBean result) {
                // Reads the field giftType at callback time, not the parameter, so a tab switch
                // during the request changes which of these branches runs.
                if (GiftFragment.this.giftType == 2) {
                    luckSendButton.startWithListener(GiftFragment.this);
                    sendText.setVisibility(View.GONE);
                }

                //清理背包礼物
                if (GiftFragment.this.giftType == 1) {
                    // Removes one gift's price from the pack total. Example: total 500 and price
                    // 20 give 480.
                    Long ret = UserSession.INSTANCE.getGiftInfo().getPackTotal() - bean.getPrice();
                    UserSession.INSTANCE.getGiftInfo().setPackTotal(ret);
                    packTotalText.setText(String.format("背包礼物总价值：%s钻", ret));
                    childFragment.consumeGift(bean.getId(), 1, bean.getPrice());
                }

                // A positive is_lucky flag triggers the floating +amount animation.
                if (result.getIs_lucky() > 0) {
                    showLuckMoneyAnimation(result.getLucky_money());
                }
                // lucky_balance is written to the diamond balance or the luck coin balance
                // according to authorize status, matching which balance applyGiftType shows on the
                // luck tab.
                if (UserSession.INSTANCE.getUserInfo().getAuthorize_status()) {
                    UserSession.INSTANCE.getGiftInfo().setAccountBalance(Long.parseLong(result.getLucky_balance()));
                } else {
                    UserSession.INSTANCE.getGiftInfo().setAccountLuckCoin(Integer.parseInt(result.getLucky_balance()));
                }
                moneyText.setText(result.getLucky_balance());
            }

            @Override
            public void onDiamondsDeducted(DiamondsBean result) {
                // An empty balance is ignored, which also keeps Long.parseLong from seeing an
                // empty string.
                if (!TextUtils.isEmpty(result.getBalance())) {
                    UserSession.INSTANCE.getGiftInfo().setAccountBalance(Long.parseLong(result.getBalance()));
                    moneyText.setText(result.getBalance());
                }
            }

            @Override
            public void onBalanceChanged(int giftId, DiamondsBean result) {
                // Only refreshes the guard page, if one was attached.
                if (guardFragment != null) {
                    guardFragment.refreshData();
                }
            }

            @Override
            public void onDiamondsReceived(DiamondsBean result) {
                if (!TextUtils.isEmpty(result.getBalance())) {
                    UserSession.INSTANCE.getGiftInfo().setAccountBalance(Long.parseLong(result.getBalance()));
                    moneyText.setText(result.getBalance());
                }
            }

            @Override
            public void onChestGiftOpened(ChestGiftBean result) {
                // Starts the chest button with this fragment as listener, so its onSendClicked
                // sends again.
                chestSendButton.startWithListener(GiftFragment.this);
                UserSession.INSTANCE.getGiftInfo().setAccountBalance(result.getBalance());
                moneyText.setText(String.valueOf(result.getBalance()));
            }

            @Override
            public void onGiftSent(int num, GiftItemBean gift, DiamondsBean result) {
                // Removes num × price from the pack total. Example: 500 − 3 × 20 = 440.
                // childFragment must be set for the consume call.
                Long ret = UserSession.INSTANCE.getGiftInfo().getPackTotal() - gift.getPrice() * num;
                UserSession.INSTANCE.getGiftInfo().setPackTotal(ret);
                packTotalText.setText(String.format("背包礼物总价值：%s钻", ret));
                childFragment.consumeGift(gift.getId(), num, gift.getPrice());
            }

            @Override
            public void onGiftSendStart() {
                // Forwarded without a null check, so setGiftListener must have been called.
                giftListener.onInsufficientBalance();
            }
        });
    }

    /**
     * 设置背包总价值显示
     * @param packTotal 背包总价值
     */
    public void setPackTotal2(String packTotal) {
        // Long.valueOf parses the value for the session, while the text shows the raw string.
        UserSession.INSTANCE.getGiftInfo().setPackTotal(Long.valueOf(packTotal));
        packTotalText.setText(String.format("背包礼物总价值：%s钻", packTotal));
    }

    // 发送按钮回调

    /**
     * 点击发送按钮
     * @param attachFrameLayout FrameLayout
     */
    @Override
    public void onSendClicked(FrameLayout attachFrameLayout) {
        // The luck and chest buttons resend with the current type and count, so each press issues
        // another sendGift.
        sendGift(giftType);
    }

    /**
     * 幸运礼物倒计时完毕后回调
     * @param attachFrameLayout FrameLayout
     */
    @Override
    public void onCountdownFinished(FrameLayout attachFrameLayout) {
        // Brings back the send text that onLuckyGiftResult hid when the luck button started.
        sendText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSendComplete() {

    }

    /**
     * 中奖时动画显示
     * @param number 中奖钻石
     */
    private void showLuckMoneyAnimation(int number) {
        // Adds a temporary label to effectContainer. It animates y from dp2px(280) to dp2px(230),
        // 50 dp upward, while alpha goes from 1 to 0 over 900 ms. The end listener removes the
        // label so repeated wins don't leave views behind.
        DCBTextView mNumberImg= new DCBTextView(getContext());
        mNumberImg.setText("   +"+number);
        mNumberImg.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mNumberImg.setTextColor(Color.parseColor("#FFB700"));
        mNumberImg.setTextSize(20);
        effectContainer.addView(mNumberImg);
        //第一个动画 从下至上
        PropertyValuesHolder inAnim1 = PropertyValuesHolder.ofFloat("y", com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(365 - 85), com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(365 - 135));
        //第二个动画 渐变
        PropertyValuesHolder inAnim2 = PropertyValuesHolder.ofFloat("alpha", 1f,0);
        //将所有的动画效果组合
        ObjectAnimator animEnd = ObjectAnimator.ofPropertyValuesHolder(mNumberImg, inAnim1, inAnim2);
        //动画监听
        animEnd.addListener(new AnimatorListenerAdapter() {
            //动画结束时移除文字
            @Override
            public void onAnimationEnd(Animator animation) {
                mNumberImg.setText("");
                effectContainer.removeView(mNumberImg);
            }
        });
        animEnd.setDuration(900).start();
    }
}
