/*
 * A bottom dialog that hosts the gift panel fragment built by GiftManager and turns the panel's
 * callbacks into chat actions. Sending a gift becomes a GIFT message through ChatManager. The
 * message carries a MsgGiftBean and a UserInfo filled only with username, face and roomId. The
 * record, shortage, recharge and confirm callbacks first dismiss this dialog, then open a record
 * dialog, a tip dialog or the pay route. showGift is the entry point. It stores face, type,
 * nickname and luck flag on the GiftManager singleton before showDialog, then sets the user id.
 */
package com.elnoren.chatting.ui.dialog

import android.support.v4.app.FragmentManager
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.elnoren.chatting.R
import com.elnoren.chatting.ChatManager
import com.elnoren.common.utils.ToastUtil
import com.elnoren.common.bean.MsgGiftBean
import com.elnoren.common.bean.MsgType
import com.elnoren.common.bean.UserInfo
import com.elnoren.common.core.dialog.BaseBottomDialog
import com.elnoren.common.core.dialog.CommonDialog
import com.elnoren.gift.GiftManager
import com.elnoren.gift.bean.GiftBean
import com.elnoren.gift.listener.GiftActionListener

/**
 * 礼物/充值
 */
class GiftDialog : BaseBottomDialog() {
    /**
     * Read from ChatManager in initView and sent as the sender id of each gift message.
     */
    private lateinit var userId: String

    override fun getLayoutId(): Int {
        return R.layout.chatting_dialog_gift
    }

    override fun initView(view: View) {
        userId = ChatManager.getUserId()

        val fragment = GiftManager.getInstance().createFragment(object : GiftActionListener {

            // Builds a UserInfo whose other fields are zero, false or null, and sends a GIFT
            // message whose text is the count followed by the gift name.
            override fun onSendGift(type: Int, bean: GiftBean.DataBean, username: String, roomId: Int, face: String, num: Int) {
                if (type == 2) {
                    val info = UserInfo(0, 0, username, 0, 0, 0, face, 0, 0, 0, 0, null,
                            roomId, 0, 0, 0, null, false, 0, 0, null, null, null, 0, 0, 0, 0, 0)
                    ChatManager.sendMessage(MsgType.GIFT, "$num" + "" + bean.name, userId,
                            null, MsgGiftBean(bean.id, num, bean.svg_url, bean.icon, bean.price, bean.name, type),
                            null, info)
                } else {
                    val info = UserInfo(0, 0, username, 0, 0, 0, face, 0, 0, 0, 0, null,
                            roomId, 0, 0, 0, null, false, 0, 0, null, null, null, 0, 0, 0, 0, 0)
                    ChatManager.sendMessage(MsgType.GIFT, "$num" + "" + bean.name, userId,
                            null, MsgGiftBean(bean.id, num, bean.svg_url, bean.icon, bean.price, bean.name, type),
                            null, info)
                }
            }

            // Acts only when type is 2 and sends nothing otherwise. The message text is built from
            // rwardAmount, and MsgGiftBean here also carries coin and rwardAmount.
            override fun onGiftSent(type: Int, bean: GiftBean.DataBean, username: String, roomId: Int, face: String?, num: Int, coin: Int, rwardAmount: Int) {
                if (type == 2) {
                    val info = UserInfo(0, 0, username, 0, 0, 0, face!!, 0, 0, 0, 0, null,
                            roomId, 0, 0, 0, null, false, 0, 0, null, null, null, 0, 0, 0, 0, 0)
                    ChatManager.sendMessage(MsgType.GIFT, "" + rwardAmount + "", userId,
                            null, MsgGiftBean(bean.id, num, bean.svg_url, bean.icon, bean.price, bean.name, type, coin, rwardAmount),
                            null, info)
                }
            }

            // Closes this dialog, then opens LuckRecordDialog on the same fragmentManager.
            override fun onRecordClick() {
                dismiss()
                LuckRecordDialog().showDialog(fragmentManager)
            }

            override fun onNotEnough() {
                dismiss()
                // GiftTipDialog takes the context because it is shown after this dialog is
                // dismissed.
                GiftTipDialog(context!!).show()
            }

            override fun onRechargeClick() {
                dismiss()
                ARouter.getInstance().build("/app/pay").navigation()
            }

            // Asks for confirmation in a CommonDialog: the left button only closes it, and the
            // right button closes it and opens the pay route. The context check skips the dialog
            // once the fragment is detached.
            override fun onShowConfirm() {
                dismiss()
                if (context != null) {
                    val dialog = CommonDialog(context!!)
                    dialog.setTitle("")
                    dialog.setContent("")
                    dialog.setLeftButton("", View.OnClickListener { dialog.dismiss() })
                    dialog.setRightButton("", View.OnClickListener {
                        dialog.dismiss()
                        ARouter.getInstance().build("/app/pay").navigation()
                    })
                    dialog.show()
                }
            }

            override fun onError(msg: String) {
                // Uses the context of the view passed to initView.
                ToastUtil.showToast(view.context, msg)
            }
        })
        // Puts the panel into this dialog's content container through the child manager, so it is
        // removed with the dialog's view.
        childFragmentManager.beginTransaction().add(R.id.content, fragment).commit()

    }

    /**
     * nickName, type, face and isRed are stored on GiftManager first, so they are already set when
     * showDialog starts the dialog.
     */
    fun showGift(nickName: String, type: Int, face: String, isRed: Boolean, fm: FragmentManager) {
        GiftManager.getInstance().setFace(face)
        GiftManager.getInstance().setType(type)
        GiftManager.getInstance().setNickName(nickName)
        GiftManager.getInstance().setLuck(isRed)
        super.showDialog(fm)
        // The user id is set only after showDialog has been called.
        GiftManager.getInstance().setUserId(ChatManager.getUserId())
    }


    private var viewCache: java.util.HashMap<Any, Any>? = null

    fun clearCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
