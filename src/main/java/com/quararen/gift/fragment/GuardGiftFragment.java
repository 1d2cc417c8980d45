/*
 * A gift page of type 3 that loads its own list. On load it registers with the parent GiftFragment
 * and calls refreshData, which fetches the room's gifts and rebuilds the pages.
 */
package com.quararen.gift.fragment;

import android.os.Bundle;

import com.fenrinor.vmannotation.vm;
import com.meldenix.vm.LifeCircleCallBack;
import com.quararen.base.been.GiftItemBean;
import com.quararen.gift.GetGifListVm;
import com.quararen.gift.GiftManager;

import java.util.List;

import kotlin.Unit;

/**
 * 守护礼物（电台房）：进页面和送出后取房间的守护礼物列表
 */
public class GuardGiftFragment extends BaseChildFragment {

    @vm
    GetGifListVm giftVm;

    public static GuardGiftFragment newInstance() {
        GuardGiftFragment fragment = new GuardGiftFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected void getLoadingDialog2() {
        if (getParentFragment() != null) {
            ((GiftFragment) getParentFragment()).setGuardFragment(this);
        }
        refreshData();
    }

    /** 重新取守护礼物列表 */
    public void refreshData() {
        // The list is saved under this page's type, then the pages are built; returning
        // Unit.INSTANCE satisfies the Kotlin function type from Java.
        giftVm.loadRoomGifts(new LifeCircleCallBack<List<GiftItemBean>>(getLifecycle(), (List<GiftItemBean> list) -> {
            GiftManager.getInstance().saveGiftList2(getGiftType(), list);
            initPages(getGiftType(), getGiftCount());
            return Unit.INSTANCE;
        }));
    }

    @Override
    protected int getGiftType() {
        return 3;
    }

    @Override
    protected boolean isCustomLoad() {
        return true;
    }
}
