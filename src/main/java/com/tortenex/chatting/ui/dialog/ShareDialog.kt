/*
 * Shows a bottom sheet of five share buttons and a cancel button. Each share button calls
 * ShareManager.share with the view's context, its own number from 1 to 5, and the content from
 * CommonInfo. Only the cancel button dismisses the dialog.
 */
package com.tortenex.chatting.ui.dialog

import android.view.View
import android.widget.TextView
import com.tortenex.chatting.R
import com.tortenex.common.utils.CommonInfo
import com.tortenex.common.core.dialog.BaseBottomDialog
import com.tortenex.share.manager.ShareManager

class ShareDialog : BaseBottomDialog() {
    override fun getLayoutId(): Int {
        return R.layout.chatting_dialog_share
    }

    override fun initViews(v: View) {

        // The share content is read at click time, so each tap uses the current value from
        // CommonInfo.
        v.findViewById<TextView>(R.id.wx_share).setOnClickListener {
            ShareManager.share(v.context, 1, CommonInfo.getShareContent())
        }
        v.findViewById<TextView>(R.id.circle_share).setOnClickListener {
            ShareManager.share(v.context, 2, CommonInfo.getShareContent())
        }
        v.findViewById<TextView>(R.id.qq_share).setOnClickListener {
            ShareManager.share(v.context, 3, CommonInfo.getShareContent())
        }
        v.findViewById<TextView>(R.id.qzone_share).setOnClickListener {
            ShareManager.share(v.context, 4, CommonInfo.getShareContent())
        }
        v.findViewById<TextView>(R.id.weibo_share).setOnClickListener {
            ShareManager.share(v.context, 5, CommonInfo.getShareContent())
        }
        // The share buttons leave the dialog open; this button is the only one here that closes
        // it.
        v.findViewById<TextView>(R.id.cancel_share_btn).setOnClickListener {
            dismiss()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
