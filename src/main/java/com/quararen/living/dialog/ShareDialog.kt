/*
 * Offers invite sharing from a bottom dialog. Each platform button passes the current user's uid
 * from UserSession to ShareHelper.shareInvite together with a fixed Platform value. The circle,
 * QQ, Qzone and weibo buttons close the dialog after sharing, and the cancel button only closes
 * it.
 */
package com.quararen.living.dialog

import com.quararen.base.BaseBottomDialog
import com.quararen.base.image.ShareHelper
import com.quararen.base.user.UserSession
import com.quararen.living.R
import com.quararen.share.Platform
import kotlinx.android.synthetic.main.chatting_dialog_share.*

class ShareDialog : BaseBottomDialog() {

    override fun getLayoutRes() = R.layout.chatting_dialog_share

    override fun initView() {
        wx_share.setOnClickListener {
            ShareHelper.shareInvite(Platform.Wechat, UserSession.getUid())
        }
        circle_share.setOnClickListener {
            ShareHelper.shareInvite(Platform.Wechat_Circle, UserSession.getUid())
            dismiss()
        }
        qq_share.setOnClickListener {
            ShareHelper.shareInvite(Platform.QQ, UserSession.getUid())
            dismiss()
        }
        qzone_share.setOnClickListener {
            ShareHelper.shareInvite(Platform.QZONE, UserSession.getUid())
            dismiss()
        }
        weibo_share.setOnClickListener {
            ShareHelper.shareInvite(Platform.Wechat, UserSession.getUid())
            dismiss()
        }
        cancel_share_btn.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
