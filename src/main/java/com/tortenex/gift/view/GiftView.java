/*
 * Gift panel that lets the user pick a gift, one or more recipients and a quantity, then sends the
 * gift and reports the result to a GiftSendListener. setRoom must be called first: it fetches the
 * balance, page count and room users, builds an empty gift list, a GiftPageAdapter and a grid view
 * for each page, picks a default recipient and loads the first page from the server. Each page
 * switch reported by the indicator reloads that page's gifts, and the first gift of the latest
 * loaded page becomes the selection until the user taps another. sendGift checks the shown balance
 * against recipients × quantity × price before calling NetService.give, and the sending flag
 * blocks overlapping requests.
 */
package com.tortenex.gift.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortenex.common.util.CommonInfo;
import com.tortenex.common.util.LoadHelper;
import com.tortenex.common.util.ToastUtils;
import com.tortenex.common.bean.DiamondsBean;
import com.tortenex.common.core.dialog.CommonDialog;
import com.tortenex.common.net.Callback;
import com.tortenex.common.view.GridSpacingDecoration;
import com.tortenex.gift.R;
import com.tortenex.gift.adapter.GiftPageAdapter;
import com.tortenex.gift.bean.GiftBean;
import com.tortenex.gift.bean.GiftInfoBean;
import com.tortenex.gift.listener.GiftSelectListener;
import com.tortenex.gift.listener.GiftSendListener;
import com.tortenex.gift.listener.NumberSelectListener;
import com.tortenex.gift.net.NetService;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物面板：选择礼物、接收人和数量后赠送
 */

public class GiftView extends FrameLayout implements View.OnClickListener, GiftSelectListener, ViewPagerIndicator.PageChangeListener {
    /**
     * Attached to rootView in init. showState is given 0 after each successful load and 1000 after
     * each failed one.
     */
    private LoadHelper loader;
    private GiftSendListener giftListener;
    private LinearLayout numLayout, spinnerLayout;
    private FrameLayout rootView;
    private ViewPagerIndicator indicator;
    private TextView sendButton, moneyText, spinnerText, payButton, sumText;
    private ViewPager viewPager;
    private GiftPageAdapter giftAdapter;
    private UserListPopup numberSpinner, userSpinner;
    private Context context;
    /**
     * Gift that sendGift will send. It is set by the grid through onGiftSelected and overwritten
     * with the first gift of every page that finishes loading.
     */
    private GiftBean.ListBean.DataBean selectedGift;
    private String roomId;
    /**
     * Three parallel per-page lists indexed by page number: giftLists.get(i) is handed to
     * adapters.get(i), which backs pageViews.get(i). All three are rebuilt together in
     * loadGiftInfo.
     */
    private List<View> pageViews = new ArrayList<>();
    private List<List<GiftBean.ListBean.DataBean>> giftLists = new ArrayList<>();
    private List<GiftPageAdapter> adapters = new ArrayList<>();
    /**
     * Current recipients. selectUser and the user popup replace them as a whole, and sendGift
     * copies them before a request starts.
     */
    List<GiftInfoBean.ListBean> selectedUsers = new ArrayList<>();

    /**
     * Room users from the server plus a trailing 全麦 entry with user_id -1; this same list object
     * is given to the user popup.
     */
    private List<GiftInfoBean.ListBean> users = new ArrayList<>();
    /**
     * Quantity choices stored as ListBean objects: nickname holds the label and user_id holds the
     * count.
     */
    private List<GiftInfoBean.ListBean> numberOptions = new ArrayList<>();
    private int giftNum = 1;//赠送礼物的数量
    private CommonDialog alertDialog;
    /**
     * True while a give request is in flight. It is reset in both callbacks and on the
     * insufficient-balance exit.
     */
    private boolean sending;
    private View contentView;


    public GiftView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public GiftView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GiftView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Must be called before the panel is usable: it stores the room for later give calls and
     * starts the load that builds the pages. A non-zero id preselects that user as recipient under
     * the given name.
     */
    public void setRoom(String roomId, String name, int id) {
        this.roomId = roomId;
        loadGiftInfo(roomId, name, id);
    }

    public void setOnGiftListener(GiftSendListener listener) {
        giftListener = listener;
    }

    /**
     * 初始化
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // Inflated without a parent and added to this FrameLayout at the end of init.
        contentView = LayoutInflater.from(context).inflate(R.layout.gift_layout_gift_view, null);
        rootView = (FrameLayout) contentView.findViewById(R.id.root_view);
        viewPager = (ViewPager) contentView.findViewById(R.id.vp_gift);
        sendButton = (TextView) contentView.findViewById(R.id.tv_send);
        spinnerText = (TextView) contentView.findViewById(R.id.tv_spinner);
        moneyText = (TextView) contentView.findViewById(R.id.tv_money);
        indicator = (ViewPagerIndicator) contentView.findViewById(R.id.vpi_gift);
        spinnerLayout = (LinearLayout) contentView.findViewById(R.id.ll_spinner);
        sumText = (TextView) contentView.findViewById(R.id.tv_sum);
        numLayout = (LinearLayout) contentView.findViewById(R.id.ll_num);
        numLayout.setOnClickListener(this);
        spinnerLayout.setOnClickListener(this);
        indicator.setOnSelectedPageListener(this);
        payButton = (TextView) contentView.findViewById(R.id.tv_pay);
        payButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        // Shows the giftNum default of 1 until a number is picked.
        sumText.setText(String.valueOf(giftNum));
        loader = new LoadHelper();
        loader.attach(rootView);
        initNumberOptions();
        addView(contentView);
    }

    /**
     * 加载礼物面板信息（余额、页数、用户列表）
     */
    private void loadGiftInfo(String roomId, final String anchorName, final int anchorId) {
        NetService.getInstance(context).getGiftInfo(roomId, String.valueOf(CommonInfo.info.getUserId()), new Callback<GiftInfoBean>() {

            @Override
            public void onSuccess(int code, GiftInfoBean bean, int flag) {
                loader.showState(0);

                moneyText.setText(String.valueOf(bean.getMoney()));
                // The indicator is sized to the server's page count first; the pager adapter is
                // set only at the end of this callback, once the page views exist.
                indicator.setup(viewPager, bean.getTotal());
                giftLists.clear();
                adapters.clear();
                pageViews.clear();

                // Each page starts with an empty list, and its gifts arrive later from
                // loadGiftList. The adapter must be added before createPageView runs, because
                // createPageView looks it up by index.
                for (int i = 0; i < bean.getTotal(); i++) {
                    //create gift list

                    giftLists.add(new ArrayList<GiftBean.ListBean.DataBean>());
                    giftAdapter = new GiftPageAdapter(context, giftLists.get(i));
                    giftAdapter.setPage(i);
                    giftAdapter.setListener(GiftView.this);
                    adapters.add(giftAdapter);
                    View page = createPageView(context, i);
                    pageViews.add(page);
                }
                users.clear();
                users.addAll(bean.getList());
                // The 全麦 entry is appended after the server's users, so users is never empty at
                // this point. With no server users, the default recipient becomes this -1 entry.
                GiftInfoBean.ListBean all = new GiftInfoBean.ListBean();
                all.setNickname("全麦");
                all.setUser_id(-1);
                users.add(all);
                if (users.size() > 0) {
                    // For example, setRoom(room, "host", 25) selects user 25 under the name "host"
                    // without checking that 25 is in users. With id 0, the first listed user is
                    // chosen.
                    if (anchorId != 0) {
                        spinnerText.setText(anchorName);
                        selectUser(anchorId, anchorName);
                    } else {
                        spinnerText.setText(users.get(0).getNickname());
                        selectUser(users.get(0).getUser_id(), users.get(0).getNickname());
                    }

                }
                MyPagerAdapter pageAdapter = new MyPagerAdapter(context, pageViews);
                viewPager.setAdapter(pageAdapter);
                // Only pager page 0 is fetched now, requested as "1"; other pages load when they
                // are selected.
                loadGiftList(0);
            }

            @Override
            public void onError(String msg, Throwable t, int code) {
                loader.showState(1000);

            }

            @Override
            public boolean isAlive() {
                return true;
            }
        });
    }

    /**
     * Builds a new entry instead of reusing the one in users, and makes it the only recipient.
     */
    private void selectUser(int id, String name) {
        GiftInfoBean.ListBean selectedUser = new GiftInfoBean.ListBean();
        selectedUser.setUser_id(id);
        selectedUser.setNickname(name);
        selectedUser.setSelected(true);
        selectedUsers.clear();
        selectedUsers.add(selectedUser);
    }

    /**
     * 赠送礼物
     */
    private void sendGift() {
        if (selectedGift == null) {
            ToastUtils.instance.show(context, "请选择礼物");
            return;
        }
        // A tap while a request is pending is refused with a toast, and nothing is sent.
        if (sending) {
            ToastUtils.instance.show(context, "送礼失败");
            return;
        }
        sending = true;
        // Snapshot of the recipients, so changes made in the popup while the request runs do not
        // change who the success loop reports.
        final List<GiftInfoBean.ListBean> selected = new ArrayList<>();
        selected.addAll(selectedUsers);
        // Total cost is checked against the balance shown on screen. For example, 2 recipients ×
        // 10 gifts × price 5 = 100 needs a shown balance of at least 100.
        if (Integer.valueOf(moneyText.getText().toString()) < selected.size() * giftNum * selectedGift.getPrice()) {
            sending = false;
            ToastUtils.instance.show(context, "余额不足");
            showRechargeDialog("余额不足");
            return;
        }

        // Recipient ids are sent in the list's toString form, so ids 12 and 34 become "[12, 34]".
        List<String> userIds = new ArrayList<>();
        for (GiftInfoBean.ListBean listBean : selected) {
            userIds.add(String.valueOf(listBean.getUser_id()));
        }
        NetService.getInstance(context).give(roomId, giftNum,
                String.valueOf(selectedGift.getPrice()), String.valueOf(CommonInfo.info.getUserId()),
                userIds.toString(), String.valueOf(selectedGift.getId()), new Callback<DiamondsBean>() {
                    @Override
                    public void onSuccess(int code, DiamondsBean result, int flag) {
                        // On success, the shown balance is replaced by the server's value. The
                        // listener is called once per recipient, each time with the full quantity.
                        sending = false;
                        moneyText.setText(result.getBalance());
                        if (giftListener != null) {
                            for (GiftInfoBean.ListBean listBean : selected) {
                                giftListener.onSendGift(selectedGift, listBean.getNickname(), listBean.getUser_id(), giftNum);
                            }
                        }
                    }

                    @Override
                    public void onError(String msg, Throwable t, int code) {
                        sending = false;
                        if (giftListener != null) {
                            giftListener.onSendError(msg);
                        }
                        // Error code 1000 also opens the recharge dialog.
                        if (1000 == code) {
                            showRechargeDialog(msg);
                        }
                    }

                    @Override
                    public boolean isAlive() {
                        return true;
                    }
                });
    }

    /**
     * 获取礼物列表
     */
    private void loadGiftList(final int page) {
        // Server page numbers start at 1, so pager page 0 is requested as "1".
        NetService.getInstance(context).getGiftList(String.valueOf(page + 1), new Callback<GiftBean>() {

            @Override
            public void onSuccess(int code, GiftBean result, int flag) {
                loader.showState(0);
                // The page's list is cleared and refilled, and then its adapter is notified.
                giftLists.get(page).clear();
                giftLists.get(page).addAll(result.getList().getData());
                // The first gift of the freshly loaded page becomes selected, replacing any gift
                // chosen on another page. An empty page leaves the previous selection in place.
                if (giftLists.get(page).size() > 0) {
                    giftLists.get(page).get(0).setSelected(true);
                    selectedGift = giftLists.get(page).get(0);
                }
                adapters.get(page).notifyDataSetChanged();
            }

            @Override
            public void onError(String msg, Throwable t, int code) {
                loader.showState(1000);
            }

            @Override
            public boolean isAlive() {
                return true;
            }
        });
    }

    private void showRechargeDialog(String msg) {
        // Built only on the first call and reused afterwards, so setMessage runs only with that
        // first message.
        if (alertDialog == null) {
            alertDialog = new CommonDialog(context).setTitle("提示")
                    .setMessage(msg)
                    .setNegativeButton("取消", new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    })
                    .setPositiveButton("去充值", new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Closes the dialog first, then hands off to the listener's
                            // onRecharge, as the pay button does.
                            alertDialog.dismiss();
                            if (giftListener != null) {
                                giftListener.onRecharge();
                            }
                        }
                    });
        }
        alertDialog.show();
    }

    private void initNumberOptions() {
        // Each label is parsed into user_id below, so every entry must be a whole number; "520"
        // gives a count of 520.
        String[] numbers = new String[]{"1", "10", "38", "66", "99", "188", "520", "1314"};
        for (String number : numbers) {
            GiftInfoBean.ListBean bean = new GiftInfoBean.ListBean();
            bean.setNickname(number);
            bean.setUser_id(Integer.valueOf(number));
            numberOptions.add(bean);
        }

    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.ll_spinner) {
            // users is filled only by a successful loadGiftInfo, so before that the popup is not
            // opened.
            if (users.size() <= 0) {
                ToastUtils.instance.showWarning(context, "用户列表为空");
                return;
            }

            // Created once around the users list. Later reloads refill that same list object
            // instead of assigning a new one.
            if (userSpinner == null) {
                userSpinner = new UserListPopup(context, users, new UserListPopup.SelectionListener() {
                    @Override
                    public void onSelectionChanged(List<GiftInfoBean.ListBean> selectedUsers) {
                        GiftView.this.selectedUsers.clear();
                        GiftView.this.selectedUsers.addAll(selectedUsers);
                        // The label shows the count for several recipients (for example 3人), the
                        // nickname for one, and nothing for none. With no recipients, sendGift
                        // checks against a cost of 0 and sends "[]" as get_id.
                        if (selectedUsers.size() > 1) {
                            spinnerText.setText(selectedUsers.size() + "人");
                        } else if (selectedUsers.size() == 1) {
                            spinnerText.setText(selectedUsers.get(0).getNickname());
                        } else {
                            spinnerText.setText("");
                        }
                    }
                });
            }
            userSpinner.show(spinnerLayout);
        }
        if (i == R.id.ll_num) {
            if (numberSpinner == null) {
                // The same popup class serves quantities: the picked entry's user_id becomes
                // giftNum, and its label becomes the shown count.
                numberSpinner = new UserListPopup(context, numberOptions, new NumberSelectListener() {
                    @Override
                    public void onNumberSelected(GiftInfoBean.ListBean listBean) {
                        sumText.setText(listBean.getNickname());
                        giftNum = listBean.getUser_id();
                    }
                });
            }
            numberSpinner.show(numLayout);
        }
        if (i == R.id.tv_send) {
            sendGift();

        }
        if (i == R.id.tv_pay) {
            if (giftListener != null) {
                giftListener.onRecharge();
            }

        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * The list is fetched again even for pages already loaded, so revisiting a page resets the
     * selection to its first gift.
     */
    @Override
    public void onPageSelected(int page) {
        //每次选中的礼物页变化时，加载对应页的礼物列表
        loadGiftList(page);
    }

    /**
     * Called by the page adapters registered in loadGiftInfo when the user taps a gift.
     */
    @Override
    public void onGiftSelected(GiftBean.ListBean.DataBean gift) {
        selectedGift = gift;
    }

    /**
     * Reads adapters.get(i), so the adapter for page i must already be in adapters. Grids show
     * four gifts per row with spacing 20.
     */
    private View createPageView(Context context, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.gift_item_viewpager, null, false);
        RecyclerView giftRecycler = (RecyclerView) view.findViewById(R.id.gift_rv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        giftRecycler.addItemDecoration(new GridSpacingDecoration(4, 20, false));
        giftRecycler.setLayoutManager(gridLayoutManager);
        giftRecycler.setAdapter(adapters.get(i));
        return view;
    }

    /**
     * Pages are the prebuilt views in the given list. Each is added to the container when
     * instantiated and removed when destroyed.
     */
    public class MyPagerAdapter extends PagerAdapter {
        private List<View> viewLists;
        private Context context;

        public MyPagerAdapter(Context context, List<View> lists) {
            this.context = context;
            this.viewLists = lists;
        }

        @Override
        public int getCount() {
            return viewLists.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewLists.get(position));
            return viewLists.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // An identity check is enough because instantiateItem returns the page view itself as
            // the key.
            return arg0 == arg1;
        }

    }
}
