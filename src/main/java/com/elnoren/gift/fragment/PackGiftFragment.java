package com.elnoren.gift.fragment;

import android.os.Bundle;
import android.view.View;

import com.elnoren.common.net.Callback;
import com.elnoren.gift.GiftManager;
import com.elnoren.gift.bean.MyPackBean;
import com.elnoren.gift.net.NetService;

public class PackGiftFragment extends BaseChildFragment {

  public static PackGiftFragment newInstance() {
    PackGiftFragment fragment = new PackGiftFragment();
    Bundle bundle = new Bundle();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  void loadData() {
    if (getParentFragment() != null) {
      ((GiftFragment) getParentFragment()).setChildFragment(this);
    }
    loadPackGifts();
  }

  private void loadPackGifts() {
    NetService.getInstance(getHostContext()).getAllPack(new Callback<MyPackBean>() {
      @Override
      public void onSuccess(int code, MyPackBean data, int msgId) {
        if (isAlive()) {
          if (data.getData().size() > 0) {
            emptyView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);

            assert getParentFragment() != null;
            ((GiftFragment) getParentFragment()).setPackTotal(data.getTotal());

            GiftManager.getInstance().setGiftList(1, data.getData());

            int m = GiftManager.getInstance().getDisplayCount(1);
            PackGiftFragment.this.showGifts(1, m);
          } else {
            emptyView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
          }
        }
      }

      @Override
      public void onError(String msg, Throwable e, int code) {

      }

      @Override
      public boolean isAlive() {
        return isFragmentAlive();
      }
    });
  }


  @Override
  boolean isPackMode() {
    return true;
  }

  @Override
  int getTabType() {
    return 1;
  }

  @Override
  int getDisplayCount() {
    return 0;
  }

  @Override
  boolean isBatchSendEnabled() {
    return false;
  }
}
