package com.elnoren.gift.fragment;

import android.os.Bundle;

import com.elnoren.gift.GiftManager;

public class LuckGiftFragment extends BaseChildFragment {

  public static LuckGiftFragment newInstance() {
    LuckGiftFragment fragment = new LuckGiftFragment();
    Bundle bundle = new Bundle();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  void loadData() {
    GiftManager.getInstance().loadGiftList(2);
  }

  @Override
  int getDisplayCount() {
    return GiftManager.getInstance().getDisplayCount(2);
  }

  @Override
  boolean isPackMode() {
    return false;
  }

  @Override
  int getTabType() {
    return 2;
  }

  @Override
  boolean isBatchSendEnabled() {
    return false;
  }
}
