/*
 * A gift page of type 7 that loads its own list. On load it fetches with loadRoomChestGifts,
 * stores the list under its type in GiftManager and builds the pages.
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
 * 贵族礼物：进页面时按房间取贵族礼物列表
 */
public class NobleGiftFragment extends BaseChildFragment {

    @vm
    GetGifListVm giftVm;

    public static NobleGiftFragment newInstance() {
        NobleGiftFragment fragment = new NobleGiftFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected void getLoadingDialog2() {
        // Returning Unit.INSTANCE satisfies the Kotlin function type the callback takes from Java.
        giftVm.loadRoomChestGifts(new LifeCircleCallBack<List<GiftItemBean>>(getLifecycle(), (List<GiftItemBean> list) -> {
            GiftManager.getInstance().saveGiftList2(getGiftType(), list);
            initPages(getGiftType(), getGiftCount());
            return Unit.INSTANCE;
        }));
    }

    @Override
    protected int getGiftType() {
        return 7;
    }

    @Override
    protected boolean isCustomLoad() {
        return true;
    }
}
