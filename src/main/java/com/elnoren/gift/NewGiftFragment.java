/*
 * Builds a gift-sending panel with two tabs: one pages through regular gifts whose page count
 * comes from GiftManager, the other through backpack gifts fetched from NetService. It also shows
 * a horizontal receiver list, a quantity picker, the balance, and send and recharge buttons.
 * initView binds views and opens the regular tab. updateTarget then sets the room, fills the
 * receiver list and rebuilds the gift pages. Child page fragments report picks through
 * onGiftChanged, which stores the pick in GiftManager. Send gathers the checked receivers into
 * shared lists, and tabType decides whether give or givePackGift is called; success callbacks
 * update the balance or backpack counts and report each receiver to GiftListener.
 */
package com.elnoren.gift;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnoren.common.utils.CommonConfig;
import com.elnoren.common.utils.ToastUtils;
import com.elnoren.common.bean.DiamondsBean;
import com.elnoren.common.core.BaseFragment;
import com.elnoren.common.core.dialog.MessageDialog;
import com.elnoren.common.net.Callback;
import com.elnoren.gift.adapter.ReceiverAdapter;
import com.elnoren.gift.bean.GiftBean;
import com.elnoren.gift.bean.GiftInfoBean;
import com.elnoren.gift.listener.GiftListener;
import com.elnoren.gift.listener.NumberSelectListener;
import com.elnoren.gift.net.NetService;
import com.elnoren.gift.view.NumberPickerDialog;
import com.elnoren.gift.view.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for its own clicks, for child page picks, for receiver selection changes
 * and for page changes from both indicators.
 */
public class NewGiftFragment extends BaseFragment implements View.OnClickListener, GiftChildFragment.GiftChildListener, ReceiverAdapter.ReceiverSelectListener, ViewPagerIndicator.PageSelectListener {
    private int tabType = 0;// 0: 饵料礼物标签 1：背包礼物标签
    /**
     * Passed as the room argument of both send requests; stays empty until updateTarget sets it.
     */
    private String roomId = "";
    /**
     * Built lazily on the first recharge prompt and reused afterwards.
     */
    private MessageDialog tipDialog;

    @Override
    public int getLayoutId() {
        return R.layout.gift_layout_gift_view;
    }

    @Override
    public void initView(View view) {

        bindViews(view);
        initSumList();
        // 展示饵料礼物标签
        showGiftTab();
    }

    /**
     * Must be called only after initView, since it writes to bound views. rid goes to the send
     * requests, and userId/rn/face pick or create the preselected receiver. Gift pages are rebuilt
     * before showGiftTab resets the tab and page state.
     */
    public void updateTarget(String rid, int userId, String rn, String face) {
        this.roomId = rid;
        refreshReceivers(userId, rn, face);
        setupGiftPages();
        // 展示饵料礼物标签
        showGiftTab();
    }

    public static NewGiftFragment newInstance() {
        return new NewGiftFragment();
    }

    private ImageView packTabIndicator; // 指示器
    private TextView packTabText; // 背包标签
    private ImageView packTabImage; // 背包图标
    private RelativeLayout packTabLayout; // 背包标签

    private ImageView giftTabIcon; // 饵料指示器
    private TextView giftTabText; // 饵料标签
    private ImageView giftTabImage; // 饵料图标
    private RelativeLayout giftTabLayout; // 饵料标签
    private FrameLayout rootView; // 根布局
    private ViewPager giftPager; // 礼物组ViewPager
    private ViewPager packPager; // 背包礼物组ViewPager
    private TextView sendText; // 赠送按钮
    private TextView payText; // 充值按钮
    private TextView moneyText; // 余额
    private TextView allText; // 全部按钮
    private CheckBox allCheckBox; // 全部按钮
    private ImageView selectedIcon;
    private ViewPagerIndicator giftIndicator; // 饵料指示器
    private ViewPagerIndicator packIndicator; // 背包指示器
    private LinearLayout sendAllLayout; // 全部按钮
    private LinearLayout numLayout; // 数量layout
    private TextView sumText; // 数量
    private RecyclerView userList; // 用户列表
    private ReceiverAdapter userAdapter; // 用户列表适配器
    private NumberPickerDialog numberDialog; // 数量选择对话框
    private ImageView packEmptyView; // 空视图
    private List<GiftInfoBean.ListBean> receivers = new ArrayList<>(); // 收礼人列表
    /**
     * Reuses the receiver bean type: nickname holds the label shown in the picker and user_id
     * holds its numeric value.
     */
    private List<GiftInfoBean.ListBean> quantityOptions = new ArrayList<>(); // 礼物数量list
    /**
     * Index in whichever pager is visible; both indicators report into it and each tab switch
     * resets it to 0.
     */
    private int currentPage; // 当前页码
    /**
     * Holds the chosen quantity, not a user id. initSumList and the picker both copy the option's
     * user_id into it. It is sent as the second request argument, multiplied into backpack totals
     * and passed to onGiftSent.
     */
    private int receiverId = 1; // 礼物数量

    /**
     * Shared by reference with giftPagerAdapter, so clearing and refilling this list changes what
     * the pager shows once notified.
     */
    private List<GiftChildFragment> giftFragments = new ArrayList<>(); // 饵料fragments
    private List<GiftChildFragment> packFragments = new ArrayList<>(); // 背包fragments
    MyViewPagerAdapter giftPagerAdapter; // 饵料adapter
    MyViewPagerAdapter packPagerAdapter; // 背包adapter

    /**
     * Set by refreshReceivers when the requested user was found in GiftManager's receiver list.
     */
    boolean hasTargetReceiver; // 是否包含目标收礼人
    private GiftListener listener; // 事件监听器

    /**
     * 根据用户发起礼物赠送请求
     *
     * @param data 礼物数据
     * @param sum  赠送总数
     */
    private void sendPackGift(GiftBean.DataBean data, int sum) {
        // Captured now, so the count reduction on success hits the page visible when Send was
        // tapped, even if the user swipes before the response.
        final GiftChildFragment fragment = packFragments.get(currentPage);
        // selectedIds.toString() uses the ArrayList format, so receivers 7 and 9 are sent as "[7,
        // 9]". The second argument is the per-receiver quantity.
        NetService.getInstance(getContext()).givePackGift(roomId, receiverId, String.valueOf(data.getPrice()),
                String.valueOf(CommonConfig.INSTANCE.getUserId()), selectedIds.toString(), String.valueOf(data.getId()),
                new Callback<DiamondsBean>() {
                    @Override
                    public void onSuccess(int code, DiamondsBean msg, int sk) {
                        onPackSent(code, msg, sk);
                    }

                    @Override
                    public boolean isAlive() {
                        return true;
                    }

                    @Override
                    public void onError(String msg, Throwable t, int ek) {
                        // Error code 1006 is dropped silently; every other code is forwarded to
                        // the listener when one is set.
                        if (1006 == ek) {
                            return;
                        }
                        if (listener != null) {
                            listener.onError(msg);
                        }
                    }

                    public void onPackSent(int code, DiamondsBean msg, int ek) {
                        // Takes sum, the selected-receiver count times the quantity, off this
                        // gift's stock on the captured page before each receiver is announced.
                        fragment.reducePackCount(data.getId(), sum);
                        notifyReceivers(data);
                    }

                });
    }

    /**
     * 展示饵料礼物
     */
    private void showGiftTab() {
        // Resets paging because the gift pager starts at its first page and the backpack page
        // index no longer applies.
        currentPage = 0;
        // The empty image belongs only to the backpack tab, so it is hidden here; setupPackPages
        // decides whether to show it again.
        packEmptyView.setVisibility(View.GONE);
        giftPager.setVisibility(View.VISIBLE);
        packPager.setVisibility(View.GONE);

        giftIndicator.setVisibility(View.VISIBLE);
        packIndicator.setVisibility(View.GONE);
        // Read by sendSelectedGifts to choose the request, and by the backpack load callback to
        // drop late results.
        tabType = 0;
        giftTabIcon.setVisibility(View.VISIBLE);
        giftTabText.setSelected(true);
        giftTabImage.setSelected(true);

        packTabIndicator.setVisibility(View.GONE);
        packTabText.setSelected(false);
        packTabImage.setSelected(false);

        GiftManager.getInstance().onGiftTabSelected();

    }

    /**
     * 展示背包礼物
     */
    private void showPackTab() {
        // Does not touch packEmptyView; its state is set once loadPackGifts finishes in
        // setupPackPages.
        currentPage = 0;
        giftPager.setVisibility(View.GONE);
        packPager.setVisibility(View.VISIBLE);

        giftIndicator.setVisibility(View.GONE);
        packIndicator.setVisibility(View.VISIBLE);
        tabType = 1;
        giftTabIcon.setVisibility(View.GONE);
        giftTabText.setSelected(false);
        giftTabImage.setSelected(false);

        packTabIndicator.setVisibility(View.VISIBLE);
        packTabText.setSelected(true);
        packTabImage.setSelected(true);
        // Backpack contents are fetched again on every switch to this tab, so counts reflect the
        // server after sends.
        loadPackGifts();
    }

    private void loadPackGifts() {
        // 背包礼物
        NetService.getInstance(getContext()).getAllPack(new Callback<List<GiftBean.DataBean>>() {
            @Override
            public void onSuccess(int code, List<GiftBean.DataBean> data, int extra) {
                onPacksLoaded(code, data, extra);
            }

            @Override
            public boolean isAlive() {
                // A response is wanted only while the backpack tab is still open; after switching
                // back to regular gifts it is ignored.
                return tabType == 1;
            }

            public void onPacksLoaded(int code, List<GiftBean.DataBean> data, int extra) {
                // Checks isAlive itself, so pages are not rebuilt even if the callback is
                // delivered after the tab changed.
                if (isAlive()) {
                    setupPackPages(data);
                }
            }

            @Override
            public void onError(String msg, Throwable t, int ek) {
            }
        });

    }

    /**
     * 绑定视图
     *
     * @param view 视图
     */
    private void bindViews(View view) {
        packEmptyView = (ImageView) view.findViewById(R.id.iv_pack_empty);

        giftTabIcon = (ImageView) view.findViewById(R.id.iv_type_gift_tab);
        giftTabText = (TextView) view.findViewById(R.id.tv_type_gift);
        giftTabImage = (ImageView) view.findViewById(R.id.iv_type_gift);
        giftTabLayout = (RelativeLayout) view.findViewById(R.id.rl_type_gift);
        giftTabLayout.setOnClickListener(this);

        packTabIndicator = (ImageView) view.findViewById(R.id.iv_type_pack_tab);
        packTabText = (TextView) view.findViewById(R.id.tv_type_pack);
        packTabImage = (ImageView) view.findViewById(R.id.iv_type_pack);
        packTabLayout = (RelativeLayout) view.findViewById(R.id.rl_type_pack);
        packTabLayout.setOnClickListener(this);
        rootView = (FrameLayout) view.findViewById(R.id.root_view);
        giftPager = (ViewPager) view.findViewById(R.id.vp_gift);
        packPager = (ViewPager) view.findViewById(R.id.vp_pack);
        sendText = (TextView) view.findViewById(R.id.tv_send);
        moneyText = (TextView) view.findViewById(R.id.tv_money);
        allCheckBox = (CheckBox) view.findViewById(R.id.iv_all_selected);
        allText = (TextView) view.findViewById(R.id.tv_all_seleted);
        selectedIcon = (ImageView) view.findViewById(R.id.iv_selected);
        giftIndicator = (ViewPagerIndicator) view.findViewById(R.id.vpi_gift);
        packIndicator = (ViewPagerIndicator) view.findViewById(R.id.vpi_pack);
        sendAllLayout = (LinearLayout) view.findViewById(R.id.ll_send_all);
        sumText = (TextView) view.findViewById(R.id.tv_sum);
        numLayout = (LinearLayout) view.findViewById(R.id.ll_num);
        userList = (RecyclerView) view.findViewById(R.id.rv_user);

        sendAllLayout.setOnClickListener(this);
        numLayout.setOnClickListener(this);
        allCheckBox.setOnClickListener(this);

        giftIndicator.setOnSelectedPageListener(this);
        packIndicator.setOnSelectedPageListener(this);
        payText = (TextView) view.findViewById(R.id.tv_pay);
        payText.setOnClickListener(this);
        sendText.setOnClickListener(this);

        // Shows the default quantity 1 until initSumList replaces it with the first option.
        sumText.setText(String.valueOf(receiverId));

        userAdapter = new ReceiverAdapter(getContext());
        userAdapter.setSelectListener(this);
        // Receivers scroll horizontally in a single row.
        userList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        userList.setAdapter(userAdapter);
        // Only the regular-gift adapter is made here; the backpack adapter is recreated on each
        // load in setupPackPages.
        giftPagerAdapter = new MyViewPagerAdapter(getChildFragmentManager(), giftFragments);
        giftPager.setAdapter(giftPagerAdapter);
    }

    /**
     * 初始化数量选择项
     */
    private void initSumList() {
        // Cleared first so repeated calls do not duplicate the eight options.
        quantityOptions.clear();
        String[] sumList = new String[]{
                "1", "10", "38", "66", "99", "188", "520", "1314"
        };
        for (String s : sumList) {
            GiftInfoBean.ListBean bean = new GiftInfoBean.ListBean();
            bean.setNickname(s);
            // Integer.valueOf parses each label, so every entry in sumList must be a decimal
            // number.
            bean.setUser_id(Integer.valueOf(s));
            quantityOptions.add(bean);
        }
        // The first option, 1, becomes the initial label and quantity.
        sumText.setText(quantityOptions.get(0).getNickname());
        receiverId = quantityOptions.get(0).getUser_id();
    }

    /**
     * 刷新用户列表
     *
     * @param id 指定用户id
     */
    private void refreshReceivers(int id, String nn, String face) {
        // Covers four cases. An empty list from GiftManager leaves nothing selected and ignores
        // id. A nonzero id found in the list marks that receiver selected. A nonzero id not found
        // replaces the list with one bean of type -1 built from id, nn and face. An id of 0
        // selects the first receiver.
        hasTargetReceiver = false;
        moneyText.setText(String.valueOf(GiftManager.getInstance().getBalance()));
        receivers.clear();
        receivers.addAll(GiftManager.getInstance().getReceivers());
        if (receivers.size() > 0) {
            if (id != 0) {
                for (GiftInfoBean.ListBean bean : receivers) {
                    if (bean.getUser_id() == id) {
                        bean.setSelected(true);
                        hasTargetReceiver = true;
                        break;
                    }
                }
                // For example, with receivers 3 and 5 and id 8, the list becomes the single
                // synthesized receiver 8, already selected.
                if (!hasTargetReceiver) {
                    GiftInfoBean.ListBean bean = new GiftInfoBean.ListBean();
                    bean.setType(-1);
                    bean.setFace(face);
                    bean.setNickname(nn);
                    bean.setUser_id(id);
                    bean.setSelected(true);
                    receivers.clear();
                    receivers.add(bean);
                }
            } else {
                receivers.get(0).setSelected(true);
            }
        }
        userAdapter.setData(receivers);
    }

    public void setListener(GiftListener listener) {
        this.listener = listener;
    }

    /**
     * 加载饵料礼物列表
     */
    private void setupGiftPages() {
        // The page count is read from GiftManager; each page fragment gets type 0 and its index.
        int count = GiftManager.getInstance().getGiftPageCount();
        giftFragments.clear();
        // The indicator is bound before the fragments are added, using the same count.
        giftIndicator.bindViewPager(giftPager, count);
        for (int i = 0; i < count; i++) {
            GiftChildFragment fragment = GiftChildFragment.newInstance(0, i);
            fragment.setListener(this);
            giftFragments.add(fragment);
        }
        giftPagerAdapter.notifyDataSetChanged();
        // Keeps up to count pages on each side attached, so refresh() in onGiftChanged reaches
        // fragments that are not on screen.
        giftPager.setOffscreenPageLimit(count);
        giftPager.setCurrentItem(0);
    }

    /**
     * 加载背包礼物列表
     */
    private void setupPackPages(List<GiftBean.DataBean> data) {
        // Stored in GiftManager first, since getPackPageCount and the child fragments read from
        // it.
        GiftManager.getInstance().setPackGifts(data);
        // A new adapter is set on every load. It wraps the same packFragments list, which is
        // cleared and refilled afterwards, so notifyDataSetChanged must follow.
        packPagerAdapter = new MyViewPagerAdapter(getChildFragmentManager(), packFragments);
        packPager.setAdapter(packPagerAdapter);
        packFragments.clear();
        int count = GiftManager.getInstance().getPackPageCount();
        if (data.size() > 0) {
            packEmptyView.setVisibility(View.GONE);
            packIndicator.bindViewPager(packPager, count);
            for (int i = 0; i < count; i++) {
                GiftChildFragment fragment = GiftChildFragment.newInstance(1, i);
                fragment.setListener(this);
                packFragments.add(fragment);
            }
            packPagerAdapter.notifyDataSetChanged();
            packPager.setCurrentItem(0);
        } else {
            packPagerAdapter.notifyDataSetChanged();
            packEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // The ids checked below are distinct, so each click runs at most one branch.
        int id = view.getId();
        if (id == R.id.rl_type_gift) {
            // 展示饵料礼物
            showGiftTab();
        }
        if (id == R.id.rl_type_pack) {
            // 展示背包礼物
            showPackTab();
        }
        if (id == R.id.ll_send_all || id == R.id.iv_all_selected) {
            // Toggles on the checkbox's selected state, not its checked state, matching what
            // onSelectionChanged sets.
            if (allCheckBox.isSelected()) {
                userAdapter.unselectAll();
                allCheckBox.setSelected(false);
                selectedIcon.setVisibility(View.GONE);
                allText.setSelected(false);
            } else {
                userAdapter.selectAll();
                allCheckBox.setSelected(true);
                selectedIcon.setVisibility(View.VISIBLE);
                allText.setSelected(true);
            }
        }
        if (id == R.id.ll_num) {
            // 选择数量
            if (numberDialog == null) {
                numberDialog = new NumberPickerDialog(getContext(), quantityOptions, new NumberSelectListener() {
                    @Override
                    public void onSelected(GiftInfoBean.ListBean bean) {
                        sumText.setText(bean.getNickname());
                        receiverId = bean.getUser_id();
                    }
                });
            }
            numberDialog.showAt(numLayout);
        }
        if (id == R.id.tv_send) {
            // 赠送礼物
            sendSelectedGifts();
        }
        if (id == R.id.tv_pay) {
            // 充值

            if (listener != null) {
                listener.onRecharge();
            }
        }
    }

    private List<GiftInfoBean.ListBean> selectedReceivers = new ArrayList<>();
    private List<String> selectedIds = new ArrayList<>();

    /**
     * 向勾选的收礼人发送礼物
     */
    private void sendSelectedGifts() {
        // Both lists are fields because the send callbacks read selectedIds and selectedReceivers
        // later; a new send replaces them before an earlier response arrives.
        selectedReceivers.clear();
        selectedIds.clear();
        for (GiftInfoBean.ListBean bean : receivers) {
            if (bean.isSelected()) {
                selectedReceivers.add(bean);
                selectedIds.add(String.valueOf(bean.getUser_id()));
            }
        }
        // With nothing checked, the user sees a toast asking them to choose a receiver and nothing
        // is sent.
        if (selectedReceivers.size() == 0) {
            ToastUtils.INSTANCE.showToast(getContext(), "请选择收礼人");
            return;
        }
        if (tabType == 0) {
            GiftBean.DataBean data = GiftManager.getInstance().getSelectedGift();
            // If no gift is picked on the current tab, the send stops without a message.
            if (data == null) {
                return;
            }
            sendGift(data);
        } else {
            GiftBean.DataBean data = GiftManager.getInstance().getSelectedPackGift();
            if (data == null) {
                return;
            }
            // The backpack total counts every receiver: 3 receivers with quantity 10 gives 30, the
            // amount taken from stock on success.
            int total = selectedIds.size() * receiverId;
            sendPackGift(data, total);
        }
    }

    /**
     * 展示提示框
     */
    private void showRechargeDialog(String msg) {
        // The message is set only when the dialog is first built; later calls show it again with
        // that first message.
        if (tipDialog == null) {
            tipDialog = new MessageDialog(getContext())
                    .setTitleText("提示")
                    .setMessageText(msg)
                    .setCancelButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tipDialog.dismiss();
                        }
                    })
                    .setConfirmButton("去充值", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is dismissed before recharge is requested from the
                            // listener.
                            tipDialog.dismiss();
                            if (listener != null) {
                                listener.onRecharge();
                            }
                        }
                    });
        }
        tipDialog.show();
    }

    /**
     * 通告礼物给收礼人
     *
     * @param data 礼物
     */
    private void notifyReceivers(GiftBean.DataBean data) {
        if (listener != null) {
            // One callback per receiver, each with the full quantity: 2 receivers at quantity 10
            // give two calls, each with 10.
            for (GiftInfoBean.ListBean bean : selectedReceivers) {
                listener.onGiftSent(data, bean.getNickname(), bean.getUser_id(), bean.getFace(), receiverId);
            }
        }
    }

    /**
     * 根据用户发起礼物赠送请求
     *
     * @param data 礼物数据
     */
    private void sendGift(final GiftBean.DataBean data) {
        // Uses the same argument order as the backpack request, but on success it updates the
        // balance instead of stock.
        NetService.getInstance(getContext()).give(roomId, receiverId, String.valueOf(data.getPrice()),
                String.valueOf(CommonConfig.INSTANCE.getUserId()), selectedIds.toString(), String.valueOf(data.getId()),
                new Callback<DiamondsBean>() {
                    @Override
                    public void onSuccess(int code, DiamondsBean msg, int sk) {
                        onGiftSent(code, msg, sk);
                    }

                    @Override
                    public boolean isAlive() {
                        return true;
                    }

                    @Override
                    public void onError(String msg, Throwable t, int ek) {
                        // Error code 1004 opens the recharge prompt with the server message
                        // instead of reporting an error; 1006 is dropped silently.
                        if (1004 == ek) {
                            showRechargeDialog(msg);
                            return;
                        }
                        if (1006 == ek) {
                            return;
                        }
                        if (listener != null) {
                            listener.onError(msg);
                        }
                    }

                    public void onGiftSent(int code, DiamondsBean msg, int ek) {
                        // getBalance must be a decimal integer string, since Integer.valueOf
                        // throws otherwise. The same string is shown in moneyText.
                        GiftManager.getInstance().setBalance(Integer.valueOf(msg.getBalance()));
                        moneyText.setText(msg.getBalance());
                        notifyReceivers(data);
                    }
                });
    }

    /**
     * 用户选择事件
     *
     * @param selectedReceivers 被选的用户
     */
    @Override
    public void onSelectionChanged(List<GiftInfoBean.ListBean> selectedReceivers) {
        // Ignores the passed list and asks the adapter, so the select-all controls mirror the
        // adapter's full state.
        if (userAdapter.isAllSelected()) {
            allCheckBox.setSelected(true);
            selectedIcon.setVisibility(View.VISIBLE);
            allText.setSelected(true);
        } else {
            allCheckBox.setSelected(false);
            selectedIcon.setVisibility(View.GONE);
            allText.setSelected(false);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // 记录当前页码
        currentPage = position;
    }

    @Override
    public void onGiftChanged(int type, GiftBean.DataBean data) {
        // Type 0 is the regular tab. The pick is stored in GiftManager, then every page on that
        // tab refreshes to show one selection across pages.
        if (type == 0) {
            GiftManager.getInstance().setSelectedGift(data);
            for (GiftChildFragment f : giftFragments) {
                f.refresh();
            }
        } else {
            GiftManager.getInstance().setSelectedPackGift(data);
            for (GiftChildFragment f : packFragments) {
                f.refresh();
            }
        }
    }

    /**
     * Serves fragments straight from the list passed in, read on each call, so edits to that list
     * show after notifyDataSetChanged.
     */
    public class MyViewPagerAdapter extends FragmentPagerAdapter {
        private List<GiftChildFragment> fragments = new ArrayList<>();

        public MyViewPagerAdapter(FragmentManager fm, List<GiftChildFragment> fragmentList) {
            super(fm);
            this.fragments = fragmentList;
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
            // Pages have no titles; the custom indicators do the page display.
            return "";
        }
    }
}
