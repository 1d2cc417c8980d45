/*
 * A gift page that only sets gift type 4 and, through newInstance, an empty arguments bundle; the
 * rest comes from BaseChildFragment.
 */
package com.quararen.gift.fragment;

import android.os.Bundle;

/**
 * 宝箱礼物：礼物列表由 GetGifListVm 存入 GiftManager
 */
public class ChestGiftFragment extends BaseChildFragment {

    public static ChestGiftFragment newInstance() {
        ChestGiftFragment fragment = new ChestGiftFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getGiftType() {
        return 4;
    }
}
