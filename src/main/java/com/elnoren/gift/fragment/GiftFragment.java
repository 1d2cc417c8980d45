/*
 * Runs the gift-sending panel. It shows either the list of on-mic receivers or a single
 * target-user card, three gift tabs, a balance line and a count picker, and it sends the chosen
 * gift through NetService. initViews binds the views, fills the receiver list from GiftManager and
 * opens the luck tab. selectTab keeps currentTab, giftCount, countOptions and the balance display
 * in step, and both the tab clicks and the pager call it. A send goes from sendGift to one of
 * sendLuckGift, sendDiamondGift or sendPackGift. Their success callbacks update GiftManager
 * balances and report each receiver to the GiftActionListener.
 */
package com.elnoren.gift.fragment;

import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnoren.common.utils.AppConfigStore;
import com.elnoren.common.utils.ImageLoader;
import com.elnoren.common.utils.ToastUtils;
import com.elnoren.common.bean.DiamondsBean;
import com.elnoren.common.core.BaseFragment;
import com.elnoren.common.core.dialog.CommonDialog;
import com.elnoren.common.net.Callback;
import com.elnoren.gift.R;
import com.elnoren.gift.GiftManager;
import com.elnoren.gift.listener.CountSelectListener;
import com.elnoren.gift.listener.GiftActionListener;
import com.elnoren.gift.adapter.GiftViewPagerAdapter;
import com.elnoren.gift.adapter.ReceiverAdapter;
import com.elnoren.gift.bean.GiftBean;
import com.elnoren.gift.bean.GiftInfoBean;
import com.elnoren.gift.bean.GiftLuckBean;
import com.elnoren.gift.net.NetService;
import com.elnoren.gift.view.GiftCountPopup;
import com.elnoren.gift.view.LuckGiftSendButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftFragment extends BaseFragment implements View.OnClickListener,
    LuckGiftSendButton.LuckSendListener {

  private LinearLayout contentLayout;
  private ImageView faceImage;
  private TextView nickNameText;
  private LinearLayout micLayout;
  private LinearLayout userInfoLayout;
  private RecyclerView receiverRecycler;
  private ViewPager viewPager;
  private LinearLayout numLayout;
  private TextView sumText;
  private LuckGiftSendButton luckSendButton;
  private TextView moneyText;
  private TextView payText;
  private TextView luckTab;
  private TextView commonTab;
  private TextView packTab;
  private TextView rewardHistoryText;
  private TextView packTotalText;
  private TextView explainText;
  private TextView sendText;
  private TextView allSelectedView;

  /**
   * Optional host callback. Every use below is null-checked, so without it sends still happen but
   * no recharge, exchange, error or sent events are reported.
   */
  private GiftActionListener listener;

  public void setListener(GiftActionListener listener) {
    this.listener = listener;
  }

  /**
   * Tab code, not pager position: 2 is the luck tab (page 0), 0 is the common diamond tab (page
   * 1), 1 is the pack tab (page 2). sendGift and GiftManager.getSelectedGift are keyed by this
   * code.
   */
  private int currentTab;

  /**
   * Gifts per receiver. selectTab resets it to 1. The value -1 marks the "全部" option, which
   * sendGift turns into the selected gift's getNumber().
   */
  private int giftCount;

  /**
   * Receivers on display. The selected flag on each entry is what getSelectedReceivers and
   * buildReceiverJson read when sending.
   */
  private List<GiftInfoBean.ListBean> giftList = new ArrayList<>();
  /**
   * Entries offered by GiftCountPopup. selectTab replaces them on every tab change.
   */
  private List<String> countOptions = new ArrayList<>();
  private ReceiverAdapter receiverAdapter;

  /**
   * Pack-tab page that sendPackGift tells to deduct sent items. It is set from outside through
   * setChildFragment.
   */
  private BaseChildFragment childFragment;
  /**
   * Buffer that getSelectedReceivers clears and refills in place on each call.
   */
  private List<GiftInfoBean.ListBean> selectedReceivers = new ArrayList<>();


  @Override
  public int getLayoutId() {
    return R.layout.gift_layout_gift_all;
  }

  @Override
  public void initViews(View view) {
    sumText = view.findViewById(R.id.tv_sum);
    numLayout = view.findViewById(R.id.ll_num);
    payText = view.findViewById(R.id.tv_pay);
    receiverRecycler = view.findViewById(R.id.rv_user);
    viewPager = view.findViewById(R.id.vp_fragment);
    moneyText = view.findViewById(R.id.tv_money);
    luckTab = view.findViewById(R.id.tv_tab_luck);
    commonTab = view.findViewById(R.id.tv_tab_common);
    packTab = view.findViewById(R.id.tv_tab_pack);
    sendText = view.findViewById(R.id.tv_send);
    allSelectedView = view.findViewById(R.id.iv_all_selected);
    micLayout = view.findViewById(R.id.ll_mic);
    userInfoLayout = view.findViewById(R.id.ll_user_info);
    faceImage = view.findViewById(R.id.iv_face);
    nickNameText = view.findViewById(R.id.tv_nick_name);
    contentLayout = view.findViewById(R.id.ll_content);
    luckSendButton = view.findViewById(R.id.bt_luck_send);
    rewardHistoryText = view.findViewById(R.id.tv_reward_history);
    packTotalText = view.findViewById(R.id.tv_pack_total);
    explainText = view.findViewById(R.id.tv_explain);

    explainText.setOnClickListener(this);
    rewardHistoryText.setOnClickListener(this);
    allSelectedView.setOnClickListener(this);
    payText.setOnClickListener(this);
    luckTab.setOnClickListener(this);
    commonTab.setOnClickListener(this);
    packTab.setOnClickListener(this);
    sendText.setOnClickListener(this);

    //接收者列表
    receiverAdapter = new ReceiverAdapter(getContext());
    // Keeps the select-all toggle in sync with the adapter after each individual tap. It is
    // selected only while the adapter reports that every receiver is selected.
    receiverAdapter.setSelectListener(new ReceiverAdapter.ReceiverSelectListener() {
      @Override
      public void onSelectionChanged(List<GiftInfoBean.ListBean> list) {
        if (receiverAdapter.isAllSelected()) {
          allSelectedView.setSelected(true);
        } else {
          allSelectedView.setSelected(false);
        }
      }
    });

    // A limit of 3 keeps the neighbouring gift pages alive, so they are not rebuilt when switching
    // between tabs.
    viewPager.setOffscreenPageLimit(3);

    receiverRecycler
        .setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,
            false));
    // The adapter is created and attached before refreshGiftList runs, because that method may
    // hand the adapter its data.
    receiverRecycler.setAdapter(receiverAdapter);

    //是否在麦上
    refreshGiftList();

    viewPager.setAdapter(new GiftViewPagerAdapter(getChildFragmentManager()));

    numLayout.setOnClickListener(this);

    //默认选中幸运礼物
    selectTab(2);

    // Maps swipes back to tab codes (page 0 to 2, page 1 to 0, page 2 to 1), the reverse of the
    // mapping used in onClick. This keeps the highlighted tab and the count options in step with
    // the visible page.
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        if (position == 0) {
          selectTab(2);
        }
        if (position == 1) {
          selectTab(0);
        }
        if (position == 2) {
          selectTab(1);
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });

  }

  /**
   * Looks for GiftManager's target user id in giftList and reports whether it was found. As a side
   * effect, the matching entry is pre-selected when GiftManager says the target is selected.
   */
  private boolean isSelfInList() {
    for (int i = 0; i < giftList.size(); i++) {
      if (giftList.get(i).getUser_id() == GiftManager.getInstance().getTargetUserId()) {
        if (GiftManager.getInstance().isTargetSelected()) {
          giftList.get(i).setSelected(true);
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Rebuilds the receivers from GiftManager's mic users. If the target is among them, the mic list
   * is shown. Otherwise the list is replaced by one synthetic entry for the target and the user
   * card is shown.
   */
  private void refreshGiftList() {
    giftList.clear();
    giftList.addAll(GiftManager.getInstance().getMicUsers());

    if (isSelfInList()) {
      contentLayout.setSelected(false);
      micLayout.setVisibility(View.VISIBLE);
      userInfoLayout.setVisibility(View.GONE);
      //去掉自己
      for (GiftInfoBean.ListBean listBean : giftList) {
        // Drops the entry whose id equals the logged-in user's id. The break matters: removing
        // inside a for-each and then continuing would throw ConcurrentModificationException on the
        // next step.
        if (listBean.getUser_id() == AppConfigStore.INSTANCE.getUser().getUser_id()) {
          giftList.remove(listBean);
          break;
        }
      }
      receiverAdapter.setData(giftList);
    } else {
      contentLayout.setSelected(true);
      ImageLoader.INSTANCE
          .loadImage(getHostContext(), GiftManager.getInstance().getTargetFace(), faceImage,
              R.drawable.common_avter_placeholder);
      nickNameText.setText(GiftManager.getInstance().getTargetNickname());
      userInfoLayout.setVisibility(View.VISIBLE);
      micLayout.setVisibility(View.GONE);
      GiftInfoBean.ListBean userBean = new GiftInfoBean.ListBean();
      userBean.setSelected(true);
      userBean.setNickname(GiftManager.getInstance().getTargetNickname());
      userBean.setUser_id(GiftManager.getInstance().getTargetUserId());
      userBean.setFace(GiftManager.getInstance().getTargetFace());
      // Type 9 becomes this receiver's JSON key in buildReceiverJson and is sent as the user type
      // for luck gifts.
      userBean.setType(9);
      giftList.clear();
      giftList.add(userBean);
    }

    ImageLoader.INSTANCE
        .loadImage(getHostContext(), GiftManager.getInstance().getTargetFace(), faceImage,
            R.drawable.common_avter_placeholder);
    nickNameText.setText(GiftManager.getInstance().getTargetNickname());

  }

  private void selectTab(int index) {

    currentTab = index;

    if (index == 2) {
      luckTab.setSelected(true);
      commonTab.setSelected(false);
      packTab.setSelected(false);

      // The luck tab shows the gold exchange icon and the luck balance. Bounds must be set by hand
      // because setCompoundDrawables draws with the drawable's current bounds.
      Drawable drawable = getContext().getResources().getDrawable(R.drawable.gift_exchange_icon_gold);
      drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
      moneyText.setCompoundDrawables(drawable, null, null, null);
      // This label is compared in onClick to decide between onExchange and onRecharge, so the two
      // texts must match exactly.
      payText.setText("兑换>");

      sumText.setText("1");
      giftCount = 1;
      // The count picker is hidden on the luck tab, so giftCount stays at 1 for luck gifts.
      numLayout.setVisibility(View.GONE);
      moneyText.setText(String.valueOf(GiftManager.getInstance().getLuckBalance()));
      countOptions.clear();
      countOptions.addAll(Arrays.asList("1", "10", "38", "66", "99", "188", "520", "1314"));

      rewardHistoryText.setVisibility(View.VISIBLE);
      packTotalText.setVisibility(View.GONE);

    }
    if (index == 0) {
      luckTab.setSelected(false);
      commonTab.setSelected(true);
      packTab.setSelected(false);

      Drawable drawable = getContext().getResources().getDrawable(R.drawable.gift_icon_pay_diamonds);
      drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
      moneyText.setCompoundDrawables(drawable, null, null, null);
      payText.setText("充值>");

      numLayout.setVisibility(View.VISIBLE);
      luckSendButton.setVisibility(View.GONE);
      moneyText.setText(String.valueOf(GiftManager.getInstance().getDiamondBalance()));
      sumText.setText("1");
      giftCount = 1;

      countOptions.clear();
      countOptions.addAll(Arrays.asList("1", "10", "38", "66", "99", "188", "520", "1314"));

      rewardHistoryText.setVisibility(View.GONE);
      packTotalText.setVisibility(View.GONE);

    }
    if (index == 1) {
      luckTab.setSelected(false);
      commonTab.setSelected(false);
      packTab.setSelected(true);

      Drawable drawable = getContext().getResources().getDrawable(R.drawable.gift_icon_pay_diamonds);
      drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
      moneyText.setCompoundDrawables(drawable, null, null, null);
      payText.setText("充值>");

      numLayout.setVisibility(View.VISIBLE);
      luckSendButton.setVisibility(View.GONE);
      moneyText.setText(String.valueOf(GiftManager.getInstance().getDiamondBalance()));
      sumText.setText("1");
      giftCount = 1;

      countOptions.clear();
      // The pack tab drops "38" and adds "全部" at the end, which is the only way giftCount becomes
      // -1.
      countOptions.addAll(Arrays.asList("1", "10", "66", "99", "188", "520", "1314", "全部"));

      rewardHistoryText.setVisibility(View.GONE);
      packTotalText.setVisibility(View.VISIBLE);

    }

  }

  /**
   * total must be a decimal integer string, because Integer.valueOf throws otherwise. The parsed
   * value goes to GiftManager and the raw text goes into the label.
   */
  public void setPackTotal(String total) {
    GiftManager.getInstance().setPackTotalValue(Integer.valueOf(total));
    packTotalText.setText(String.format("背包礼物总价值：%s钻", total));
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.ll_num) {
      // The chosen entry is shown as-is. Every option except "全部" is numeric, so Integer.valueOf
      // accepts it.
      new GiftCountPopup(getContext(), countOptions, new CountSelectListener() {
        @Override
        public void onCountSelected(String content) {
          sumText.setText(content);
          if (content.equals("全部")) {
            giftCount = -1;
          } else {
            giftCount = Integer.valueOf(content);
          }
        }
      }).show(numLayout);
    }
    if (id == R.id.tv_send) {
      // Sends with whichever tab code selectTab last stored.
      sendGift(currentTab);
    }
    if (id == R.id.tv_tab_luck) {
      selectTab(2);
      // The tab click sets the tab state first and then moves the pager. The page listener then
      // calls selectTab again with the same code.
      viewPager.setCurrentItem(0);
    }
    if (id == R.id.tv_tab_common) {
      selectTab(0);
      viewPager.setCurrentItem(1);
    }
    if (id == R.id.tv_tab_pack) {
      selectTab(1);
      viewPager.setCurrentItem(2);
    }
    if (id == R.id.iv_all_selected) {
      // Toggles all receivers through the adapter and updates the toggle's own state directly,
      // because the adapter callback only fires on individual taps.
      if (allSelectedView.isSelected()) {
        receiverAdapter.unselectAll();
        allSelectedView.setSelected(false);
      } else {
        receiverAdapter.selectAll();
        allSelectedView.setSelected(true);
      }

    }
    if (id == R.id.tv_pay) {
      if (listener != null) {
        // Chooses the action from the label that selectTab last wrote: "充值>" on the common and
        // pack tabs, the exchange label on the luck tab.
        if (payText.getText().toString().equals("充值>")) {
          listener.onRecharge();
        } else {
          listener.onExchange();
        }
      }

    }
    if (id == R.id.tv_reward_history) {
      if (listener != null) {
        listener.onRewardHistory();
      }
    }
    if (id == R.id.tv_explain) {
      // The dialog is referenced from its own confirm handler so the button can dismiss it.
      CommonDialog dialog = new CommonDialog(getHostContext());
      dialog.setTitleText("幸运礼物玩法");
      dialog.setContentText(
          "1、用户每送一次幸运礼物，礼物价值的50%会上房间贡献榜与魅力榜，同时可抽一次奖\n2、幸运礼物中奖后，会得到相应中奖金额的钻石\n3、幸运礼物最大中奖金额20万钻石");
      dialog.setConfirmButton("知道了", new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          dialog.dismiss();
        }
      });
      dialog.show();
    }

  }

  public void setChildFragment(BaseChildFragment childFragment) {
    this.childFragment = childFragment;
  }

  private void sendGift(int tab) {
    // Teenager mode set to 1 blocks every send before any receiver or gift check.
    if (AppConfigStore.INSTANCE.getTeenagerMode() == 1) {
      ToastUtils.INSTANCE.showToast(getHostContext(), "您当前处于青少年模式，无法进行该操作");
      return;
    }
    List<GiftInfoBean.ListBean> selectedReceivers = getSelectedReceivers();
    if (selectedReceivers.size() == 0) {
      ToastUtils.INSTANCE.showToast(getHostContext(), "请选择收礼人");
      return;
    }

    GiftBean.DataBean currentGift = GiftManager.getInstance().getSelectedGift(tab);
    if (currentGift == null) {
      ToastUtils.INSTANCE.showToast(getHostContext(), "请选择礼物");
      return;
    }

    // Example: on the pack tab with "全部" chosen, giftCount is -1, so a gift whose getNumber() is 5
    // sends 5 per receiver. Otherwise the picked count is used unchanged.
    int num = giftCount == -1 ? currentGift.getNumber() : giftCount;

    // The tab code picks the request, and each request has its own endpoint and callback handling.
    if (tab == 2) {
      //发送幸运礼物
      sendLuckGift(currentGift, num, selectedReceivers);
    }

    if (tab == 0) {
      sendDiamondGift(currentGift, num, selectedReceivers);
    }

    if (tab == 1) {
      sendPackGift(currentGift, num, selectedReceivers);
    }

  }

  private void sendLuckGift(GiftBean.DataBean currentGift, int num,
      List<GiftInfoBean.ListBean> selectedReceivers) {
    // Luck gifts take exactly one receiver, so only the first entry is used after this check.
    if (selectedReceivers.size() > 1) {
      ToastUtils.INSTANCE.showToast(getHostContext(), "不支持给多个人送礼");
      return;
    }
    // Registers this fragment so the button's start and reset events come back to onLuckSendStart
    // and onLuckSendReset.
    luckSendButton.setListener(this);

    GiftInfoBean.ListBean user = selectedReceivers.get(0);
    NetService.getInstance(getHostContext()).giveLuckGift(num, String.valueOf(user.getType()),
        GiftManager.getInstance().getRoomId(),
        String.valueOf(AppConfigStore.INSTANCE.getUser().getUser_id()),
        String.valueOf(user.getUser_id()),
        String.valueOf(currentGift.getId()),
        new Callback<GiftLuckBean>() {
          @Override
          public void onSuccess(int code, GiftLuckBean data, int msgId) {
            // The new luck balance arrives as a string. It is parsed for GiftManager and shown
            // unparsed in the balance line.
            GiftManager.getInstance().setLuckBalance(Integer.valueOf(data.getLucky_balance()));
            moneyText.setText(data.getLucky_balance());

            // A positive is_lucky means a prize was won. That value is passed on as mul together
            // with lucky_money. Otherwise the plain sent event is reported.
            if (data.getIs_lucky() > 0) {
              GiftManager.getInstance().setLuckyMoney(String.valueOf(data.getLucky_money()));
              notifyLuckyGiftSent(2, currentGift, num, data.getIs_lucky(), data.getLucky_money(),
                  selectedReceivers);
            } else {
              notifyGiftSent(2, currentGift, num, selectedReceivers);
            }

          }

          @Override
          public void onError(String msg, Throwable e, int code) {
            if (listener != null) {
              listener.onSendError(msg);
            }
          }

          @Override
          public boolean isAlive() {
            return true;
          }
        });

  }

  private void sendPackGift(GiftBean.DataBean gift, int num,
      List<GiftInfoBean.ListBean> selectedReceivers) {
    // Copies childFragment and the receiver count now, so the callback deducts from the page and
    // count that were current when the request started.
    BaseChildFragment child = childFragment;
    int size = selectedReceivers.size();
    NetService.getInstance(getHostContext()).givePackGift(
        GiftManager.getInstance().getRoomId(),
        num,
        String.valueOf(AppConfigStore.INSTANCE.getUserId()),
        buildReceiverJson(selectedReceivers),
        String.valueOf(gift.getId()),
        new Callback<DiamondsBean>() {
          @Override
          public void onSuccess(int code, DiamondsBean data, int msgId) {
            // The deduction is per receiver. For example, 10 gifts each to 3 receivers removes 30
            // items from the pack.
            child.reducePackGift(gift.getId(), num * size, gift.getPrice());
            notifyGiftSent(1, gift, num, selectedReceivers);
          }

          @Override
          public void onError(String msg, Throwable e, int code) {
            // Error code 1006 ends the callback without reporting anything. Every other code goes
            // to onSendError.
            if (1006 == code) {
              return;
            }

            if (listener != null) {
              listener.onSendError(msg);
            }
          }

          @Override
          public boolean isAlive() {
            return true;
          }
        });

  }


  /**
   * Collects the selected entries of giftList in display order into the shared buffer. It returns
   * an empty list when nothing is selected, which sendGift rejects.
   */
  private List<GiftInfoBean.ListBean> getSelectedReceivers() {
    selectedReceivers.clear();
    for (GiftInfoBean.ListBean listBean : giftList) {
      if (listBean.isSelected()) {
        selectedReceivers.add(listBean);
      }
    }
    return selectedReceivers;
  }


  /**
   * Builds an object that maps the receiver type (as a string) to the user id, for example
   * {"9":1234} for an off-mic target. JSONObject.put replaces existing keys, so of several
   * selected receivers with the same type only the last one is kept.
   */
  private String buildReceiverJson(List<GiftInfoBean.ListBean> receivers) {
    JSONObject object = new JSONObject();
    for (GiftInfoBean.ListBean user : receivers) {
      // Only selected entries are written, even though callers already pass a selected-only list.
      if (user.isSelected()) {
        try {
          //9不在麦上用户
          object.put(String.valueOf(user.getType()), user.getUser_id());
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }
    return object.toString();
  }

  private void sendDiamondGift(GiftBean.DataBean gift, int num,
      List<GiftInfoBean.ListBean> users) {
    NetService.getInstance(getHostContext()).give(GiftManager.getInstance().getRoomId(), num,
        String.valueOf(AppConfigStore.INSTANCE.getUserId()), buildReceiverJson(users),
        String.valueOf(gift.getId()),
        new Callback<DiamondsBean>() {
          @Override
          public void onSuccess(int code, DiamondsBean data, int msgId) {
            GiftManager.getInstance().setDiamondBalance(Integer.valueOf(data.getBalance()));
            moneyText.setText(data.getBalance());

            notifyGiftSent(0, gift, num, users);

          }

          @Override
          public void onError(String msg, Throwable e, int code) {
            // Error code 1004 is routed to onBalanceNotEnough instead of the generic error, and
            // 1006 is ignored. Every other code reaches onSendError.
            if (1004 == code) {
              if (listener != null) {
                listener.onBalanceNotEnough();
              }
              return;
            }

            if (1006 == code) {
              return;
            }

            if (listener != null) {
              listener.onSendError(msg);
            }
          }

          @Override
          public boolean isAlive() {
            return true;
          }
        });

  }

  /**
   * Reports one onGiftSent per receiver. Each call carries the per-receiver count, not a total.
   */
  private void notifyGiftSent(int type, GiftBean.DataBean gift, int num,
      List<GiftInfoBean.ListBean> users) {
    if (listener != null) {
      for (GiftInfoBean.ListBean user : users) {
        listener.onGiftSent(type, gift, user.getNickname(), user.getUser_id(), user.getFace(), num);
      }
    }
  }

  /**
   * Same per-receiver fan-out for a winning luck gift. Each call carries the is_lucky value as mul
   * and the prize amount.
   */
  private void notifyLuckyGiftSent(int type, GiftBean.DataBean gift, int num, int mul,
      int luckyMoney, List<GiftInfoBean.ListBean> users) {
    if (listener != null) {
      for (GiftInfoBean.ListBean user : users) {
        listener.onLuckyGiftSent(type, gift, user.getNickname(), user.getUser_id(), user.getFace(),
            num, mul, luckyMoney);
      }
    }
  }


  /**
   * A press on the luck send button sends through the same path as the send text, using the
   * current tab.
   */
  @Override
  public void onLuckSendStart(FrameLayout v) {
    sendGift(currentTab);
  }

  /**
   * Makes the send text visible again when the luck button resets.
   */
  @Override
  public void onLuckSendReset(FrameLayout v) {
    sendText.setVisibility(View.VISIBLE);
  }
}
