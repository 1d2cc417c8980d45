/*
 * A gift page that only sets gift type 0 and, through newInstance, an empty arguments bundle; the
 * rest comes from BaseChildFragment.
 */
package com.quararen.gift.fragment;

import android.os.Bundle;

/**
 * 普通礼物：礼物列表由 GetGifListVm 存入 GiftManager
 */
public class CommonGiftFragment extends BaseChildFragment {

    public static CommonGiftFragment newInstance() {
        CommonGiftFragment fragment = new CommonGiftFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getGiftType() {
        return 0;
    }
}
