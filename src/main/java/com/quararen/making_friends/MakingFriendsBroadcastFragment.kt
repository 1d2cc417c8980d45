/*
 * Shows the friend-making broadcast feed: the view model's list is loaded once, and
 * FULL_SERVICE_MSG messages from the configured big IM group are appended as they arrive. Each
 * update scrolls to the newest row. The IM handler is registered in initView and unregistered in
 * onDestroyView, so no message touches the list after the view is gone.
 */
package com.quararen.making_friends

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenrinor.vmannotation.vm
import com.quararen.base.BaseFragment
import com.quararen.base.been.im.MsgBean
import com.quararen.base.been.im.MsgType
import com.quararen.base.config.EnvironmentConfig
import com.quararen.im.manager.ImMessageHandler
import kotlinx.android.synthetic.main.chatting_fragment_gift_broadcast.*

/**
 * 交友广播：广场上的交友消息，新发的随时加在后面；点一条进入那个房间
 */
class MakingFriendsBroadcastFragment : BaseFragment() {

    @vm
    lateinit var vm: MakingFriendsVm
    private var friendsAdapter: MakingFriendsAdapter? = null
    private val imHelper = ImMessageHandler()

    override fun getLayoutId(): Int {
        return R.layout.chatting_fragment_gift_broadcast
    }

    override fun initView() {
        friendsAdapter = MakingFriendsAdapter(requireActivity())
        common_msg_rl.adapter = friendsAdapter
        common_msg_rl.layoutManager = LinearLayoutManager(requireContext())
        vm.makeFriendsMsgLiveData.observe(this, Observer {
            // A loaded list replaces the whole content, including any messages appended earlier.
            friendsAdapter!!.replaceFriends(it)
            common_msg_rl.scrollToPosition(it.size - 1)
        })
        // Set before register, so the handler is registered for the configured big group.
        imHelper.groupId = EnvironmentConfig.getInstance().config.imBigGroupID
        imHelper.setCallback(MsgType.FULL_SERVICE_MSG.value) { msg: MsgBean ->
            friendsAdapter!!.appendMessages(arrayListOf(msg))
            common_msg_rl.scrollToPosition(friendsAdapter!!.itemCount - 1)
        }
        imHelper.register()
    }

    override fun initData() {
        vm.loadMakeFriendsList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        imHelper.unregister()
    }
}
