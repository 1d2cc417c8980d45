/*
 * Luck gift page that takes its page count from the shared GiftManager for gift type 2 and
 * registers itself with the parent GiftFragment when its view is set up.
 */
package com.quararen.gift.fragment;

import android.os.Bundle;

import com.quararen.gift.GiftManager;

public class LuckGiftFragment extends BaseChildFragment {

  public static LuckGiftFragment newInstance() {
    LuckGiftFragment fragment = new LuckGiftFragment();
    Bundle bundle = new Bundle();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void initView() {
    super.initView();
    if (getParentFragment() != null) {
      ((GiftFragment) getParentFragment()).setLuckFragment(this);
    }
  }

  @Override
  protected int getGiftCount() {
    // Key 2 matches getGiftType, so the count reflects whatever list GiftManager holds for type 2.
    return GiftManager.getInstance().getPageCount(2);
  }

  @Override
  protected boolean isEmptyVisible() {
    return false;
  }

  @Override
  protected int getGiftType() {
    return 2;
  }

  @Override
  protected boolean isCustomLoad() {
    return false;
  }
}
