/*
 * Shows a bottom dialog that embeds the private gift fragment for one target id; when that
 * fragment reports a sent gift, the dialog shows a tip with the count and name, then closes
 * itself.
 */
package com.quararen.user.home;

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

    /**
     * Stays null when the no-argument constructor is used, and is passed to the fragment either
     * way.
     */
    public SendPersonGiftDialog(String targetId){
        this.targetId = targetId;
    }

    public SendPersonGiftDialog() {
    }

    @Override
    protected boolean getHoldsCallerCallback() {
        return true; // and its user, not kept either
    }

    @Override
    public void initView() {
        PrivateGiftFragment fragment = PrivateGiftFragment.newInstance(targetId);
        fragment.setGiftSelectListener(new PrivateGiftFragment.GiftSelectListener() {
            @Override
            public void onGiftSent(GiftItemBean gift) {
                ToastHelper.instance.showTip(getActivity(), "送出" + gift.getNumber() + "个【" + gift.getName() + "】");
                // Closes after the first gift sent, so each opening covers one send.
                dismiss();
            }
        });

        // The child fragment manager ties the embedded fragment's lifecycle to this dialog.
        getChildFragmentManager().beginTransaction()
                .add(R.id.content, fragment)
                .commit();
    }
    @Override
    public int getLayoutRes() {
        return R.layout.dialog_send_person_gift;
    }
}
