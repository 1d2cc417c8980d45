/*
 * Hosts the gift panel as a bottom sheet: initView builds a GiftFragment through GiftManager,
 * places it in the layout's content container, and turns the fragment's action callbacks into
 * navigation, follow-up dialogs or a low-balance prompt. Callers pass users to the fragment
 * through sendGiftToUser and setRoomUsers, which need initView to have run first because fragment
 * is lateinit. A GiftDialogListener, if set, receives the sheet's height after its first layout
 * and is notified when the sheet closes.
 */
package com.quararen.living.dialog

import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.quararen.base.BaseBottomDialog
import com.quararen.base.been.UserInfo
import com.quararen.base.dialog.CommonDialogListener
import com.quararen.base.dialog.TipDialogBuilder
import com.quararen.gift.GiftManager
import com.quararen.gift.fragment.GiftFragment
import com.quararen.gift.listener.GiftActionListener2
import com.quararen.living.R
import com.quararen.prouter.RouterHelper

class GiftDialog : BaseBottomDialog() {
    lateinit var fragment: GiftFragment
    private var listener: GiftDialogListener? = null
    private var cachedViews: HashMap<Int, View>? = null
    /**
     * True while the low-balance tip dialog is open. onInsufficientBalance sets it and that
     * dialog's dismiss listener clears it, so repeated callbacks show only one prompt.
     */
    private var balanceAlertShown = false

    fun setListener(listener: GiftDialogListener?) {
        this.listener = listener
    }

    fun getGiftDialogListener(): GiftDialogListener? {
        return listener
    }
    
    fun setBalanceAlertShown(shown: Boolean) {
        balanceAlertShown = shown
    }
    
    fun isBalanceAlertShown(): Boolean {
        return balanceAlertShown
    }

    override fun initView() {
        fragment = GiftManager.getInstance().createFragment(object : GiftActionListener2 {
            override fun onNobleClick() {
                dismiss()
                ARouter.getInstance().build("/userCenter/nobleCenter").navigation()
            }

            override fun onRechargeClick() {
                dismiss()
                RouterHelper.navigate(context, "/app/pay")

            }

            override fun onExchangeClick() {
                dismiss()

                var exchangeDialogDialog = ExchageDialogDialog()
                exchangeDialogDialog.show(fragmentManager)
            }


            // Unlike the other actions, this opens the rank dialog without dismissing the gift
            // sheet, so both stay stacked.
            override fun onLuckRankClick() {
                val luckRankDialog = LuckGiftRankDialog()
                luckRankDialog.show(fragmentManager)
            }

            override fun onLuckRecordClick() {
                dismiss()
                var dialog = LuckRecordDialog()
                dialog.show(fragmentManager)
            }

            override fun onInsufficientBalance() {
                // 防止重复弹出提示框
                if (balanceAlertShown) {
                    return
                }
                
                balanceAlertShown = true
                
                val builder = TipDialogBuilder()
                builder.setTitle("提示")
                builder.setContent("余额不足")
                builder.setContext(context)
                builder.setLeftText("取消")
                builder.setConfirmText("去充值")
                builder.setListener(object : CommonDialogListener {
                    // Confirm closes the gift sheet before routing to the pay screen.
                    override fun onConfirm() {
                        dismiss()
                        RouterHelper.navigate(context, "/app/pay")
                    }

                })
                val dialog = builder.build()
                
                // 设置dialog的dismiss监听器来重置状态
                dialog.setOnDismissListener {
                    // Reset whenever the tip closes so a later shortfall can prompt again; without
                    // it the flag would stay true and block every later prompt.
                    balanceAlertShown = false
                }
                
                dialog.show()
            }
        })
        // Added through childFragmentManager so the gift fragment lives and dies with this
        // dialog's view.
        childFragmentManager.beginTransaction().add(R.id.content, fragment).commit()
    }

    fun sendGiftToUser(user: UserInfo) {
        // The passed UserInfo is modified in place: a type-0 user whose user_id, as a string,
        // differs from the room session's hostUid becomes type 9, while the host keeps type 0. The
        // `!!` means a room session must exist or this throws.
        if (user.type == 0 && user.user_id.toString() != AudioRoomManager.getRoomSession()!!.hostUid) {
            user.type = 9
        }
        fragment.showSingleUser(user)
    }

    interface GiftDialogListener {
        fun onDismiss()
        fun onHeightMeasured(height: Int)
    }

    fun setRoomUsers(hostInfo: UserInfo, users: List<UserInfo>) {

        fragment.setMicUsers(hostInfo, users)
    }


    override fun show(fragmentManager: FragmentManager?) {
        super.show(fragmentManager)
        // Report the dialog height once after the first layout pass
        requireView().viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {

                // Without this removal, onHeightMeasured would fire again on every later layout
                // change of the view.
                requireView().viewTreeObserver.removeOnGlobalLayoutListener(this)
                listener?.onHeightMeasured(requireView().measuredHeight)
            }
        })
    }

    override fun dismiss() {
        super.dismiss()
        // onDestroyView also calls onDismiss, so a listener can hear it twice for one close and
        // should tolerate repeats.
        listener?.onDismiss()
    }

    override fun getLayoutRes(): Int {
        return R.layout.room_dialog_gift
    }

    override fun onDestroyView() {
        super.onDestroyView()
        listener?.onDismiss()
        clearCachedViews()
    }

    fun clearCachedViews() {
        cachedViews?.clear()
    }
}
