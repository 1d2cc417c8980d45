package com.quararen.user.home;

import android.os.Bundle;

import com.quararen.base.BaseBottomDialog;
import com.quararen.base.been.GiftItemBean;
import com.quararen.base.image.ToastHelper;
import com.quararen.gift.fragment.PrivateGiftFragment;
import com.quararen.user.R;

/**
 * DESCRIPTION : 送礼
 */
public class SendPersonGiftDialog extends BaseBottomDialog {
    private String targetId;

    public SendPersonGiftDialog(String targetId){
        this.targetId = targetId;
    }

    public SendPersonGiftDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // made again by the system (rotation, a restored process): the user and the gift panel's listener are gone, so it closes
        if (savedInstanceState != null) dismiss();
    }

    @Override
    public void initView() {
        PrivateGiftFragment fragment = PrivateGiftFragment.newInstance(targetId);
        fragment.setGiftSelectListener(new PrivateGiftFragment.GiftSelectListener() {
            @Override
            public void onGiftSent(GiftItemBean gift) {
                ToastHelper.instance.showTip(getActivity(), "送出" + gift.getNumber() + "个【" + gift.getName() + "】");
                dismiss();
            }
        });

        getChildFragmentManager().beginTransaction()
                .add(R.id.content, fragment)
                .commit();
    }
    @Override
    public int getLayoutRes() {
        return R.layout.dialog_send_person_gift;
    }
}
