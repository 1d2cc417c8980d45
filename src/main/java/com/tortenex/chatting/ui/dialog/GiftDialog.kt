/*
 * Bottom dialog that hosts a GiftView for the current chat. A gift chosen there is sent as a GIFT
 * chat message, and the dialog then closes. Callers open it with show or showForNickname, which
 * store a nickname and a gift count. onViewStateRestored later passes these to the GiftView
 * through setRoom, along with the chat id. Choosing to recharge closes the dialog and routes to
 * the pay screen.
 */
package com.tortenex.chatting.ui.dialog

import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.tortenex.chatting.ChatService
import com.tortenex.chatting.R
import com.tortenex.chatting.manager.ChatManager
import com.tortenex.chatting.bean.MsgGiftBean
import com.tortenex.chatting.bean.MsgType
import com.tortenex.chatting.bean.UserInfo
import com.tortenex.common.util.ToastUtils
import com.tortenex.common.core.dialog.BaseBottomDialog
import com.tortenex.gift.bean.GiftBean
import com.tortenex.gift.listener.GiftSendListener
import com.tortenex.gift.view.GiftView

class GiftDialog : BaseBottomDialog() {

    private lateinit var giftLayout: GiftView //  礼物界面

    private lateinit var mChatId: String
    private lateinit var mChatHelper: ChatService

    private var giftCount = 0
    private var nickName = ""


    override fun getLayoutId(): Int {
        return R.layout.chatting_dialog_gift
    }

    override fun initViews(v: View) {
        // The chat id is read once each time the views are built, so a later chat change is only
        // seen when the dialog is recreated.
        mChatId = ChatManager.getInstance().chatId
        mChatHelper = ChatManager.getInstance()
        giftLayout = v.findViewById(R.id.gift_layout)
        giftLayout.setOnGiftListener(object : GiftSendListener {
            override fun onSendGift(bean: GiftBean.ListBean.DataBean, username: String, receiverId: Int, num: Int) {
                // The message text is the count, the literal 个 and the gift name, for example 3
                // and Rose give 3个Rose. The receiver's name and id travel in the UserInfo.
                mChatHelper.sendMessage(MsgType.GIFT, num.toString() + "个" + bean.name, mChatId, gift = MsgGiftBean(bean.id, num, bean.svg_url, bean.icon), userInfo = UserInfo(nickName = username, userId = receiverId))
                dismiss()
            }

            override fun onMessage(msg: String) {
                ToastUtils.show(v.context, msg)
            }

            override fun onRecharge() {
                dismiss()
                ARouter.getInstance().build("/app/pay").navigation()
            }

        })
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Reads fields that are assigned just after super.show returns, so this depends on the
        // view being restored after that call.
        giftLayout.setRoom(mChatId, nickName, giftCount)
    }

    override fun show(manager: FragmentManager) {
        super.show(manager)
        // Resets the values so a plain show does not reuse a nickname or count left over from an
        // earlier showForNickname.
        nickName = ""
        giftCount = 0
    }

    fun showForNickname(nickName: String, giftCount: Int, manager: FragmentManager) {
        super.show(manager)
        this.nickName = nickName
        this.giftCount = giftCount
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
