/*
 * Shows full-service gift broadcasts in a scrolling list. It first fills the list with stored
 * broadcasts from SpConfig, keeping only FULL_SERVICE_GIFT ones, then appends live gift messages
 * from the big IM group. initView builds the list before registering the IM callback, so
 * msgAdapter exists when onGiftReceived runs. onDestroyView unregisters the handler when the view
 * goes away.
 */
package com.quararen.making_friends

import androidx.recyclerview.widget.LinearLayoutManager
import com.quararen.base.BaseFragment
import com.quararen.base.been.im.MsgGiftMsg
import com.quararen.base.been.im.MsgType
import com.quararen.base.config.EnvironmentConfig
import com.quararen.base.config.SpConfig
import com.quararen.im.manager.ImMessageHandler
import com.quararen.im.message.ImMessage
import kotlinx.android.synthetic.main.chatting_fragment_gift_broadcast.*

class GiftBroadcastFragment : BaseFragment() {
    private var msgAdapter: MakingFriendsWordListAdapter? = null
    private val imHelper = ImMessageHandler()

    override fun getLayoutId(): Int {
        return R.layout.chatting_fragment_gift_broadcast
    }

    override fun initView() {

        initMessageList()
        imHelper.groupId = EnvironmentConfig.getInstance().config.imBigGroupID
        imHelper.setCallback(MsgType.FULL_SERVICE_GIFT.value) { msg: MsgGiftMsg -> onGiftReceived(msg) }
        imHelper.register()
    }

    override fun initData() {
    }

    private fun initMessageList() {
        msgAdapter = MakingFriendsWordListAdapter(requireActivity())
        common_msg_rl.adapter = msgAdapter
        common_msg_rl.layoutManager = LinearLayoutManager(requireContext())
        //大溢出广播
        val msgList = ArrayList<ImMessage>()
        SpConfig.getBroadcastMsgs().forEach {
            if (it.opt == MsgType.FULL_SERVICE_GIFT) {
                msgList.add(it)
            }
        }
        msgAdapter!!.messages = msgList
        // Scrolls to the last stored message, for example index 4 when five messages were kept.
        common_msg_rl.scrollToPosition(msgList.size - 1)
    }


    private fun onGiftReceived(msg: MsgGiftMsg) {
        // Depends on initMessageList having set msgAdapter first, or the !! throws.
        msgAdapter!!.addMessages(arrayListOf<ImMessage>(msg))
        common_msg_rl.scrollToPosition(msgAdapter!!.itemCount - 1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters so gift callbacks stop once the view and common_msg_rl are gone.
        imHelper.unregister()
    }
}
