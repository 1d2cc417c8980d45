/*
 * Pack gift page that loads the user's pack through the injected GetGifListVm and saves the list
 * in GiftManager under type 1. It then builds pages from the resulting count, or shows the empty
 * image instead of the pager when the pack is empty.
 */
package com.quararen.gift.fragment;

import android.os.Bundle;
import android.view.View;

import com.fenrinor.vmannotation.vm;
import com.meldenix.vm.LifeCircleCallBack;
import com.quararen.base.been.MyPackBean;
import com.quararen.gift.GetGifListVm;
import com.quararen.gift.GiftManager;

import kotlin.Unit;

public class PackGiftFragment extends BaseChildFragment {

  @vm
  GetGifListVm giftVm;

  public static PackGiftFragment newInstance() {
    PackGiftFragment fragment = new PackGiftFragment();
    Bundle bundle = new Bundle();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected void getLoadingDialog2() {
    // Registering with the parent before loading means the parent already holds this page when the
    // pack total arrives.
    if (getParentFragment() != null) {
      ((GiftFragment) getParentFragment()).setChildFragment(this);
    }
    loadPackGifts();
  }

  private void loadPackGifts() {
    // The callback is bound to this fragment's lifecycle and returns Unit.INSTANCE, as the Kotlin
    // function type requires.
    giftVm.loadMyPack(new LifeCircleCallBack<MyPackBean>(getLifecycle(), (MyPackBean data) -> {
      if (data.getList().size() > 0) {
        emptyImage.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);

        if (getParentFragment() != null) {
          ((GiftFragment) getParentFragment()).setPackTotal2(data.getTotal());
        }

        // The list must be saved before getPageCount(1), because the page count is read back from
        // the saved type-1 list.
        GiftManager.getInstance().saveGiftList2(1, data.getList());

        int m = GiftManager.getInstance().getPageCount(1);
        PackGiftFragment.this.initPages(1, m);
      } else {
        emptyImage.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
      }
      return Unit.INSTANCE;
    }));
  }

  @Override
  protected boolean isEmptyVisible() {
    return true;
  }

  @Override
  protected int getGiftType() {
    return 1;
  }

  @Override
  protected boolean isCustomLoad() {
    return true;
  }
}
