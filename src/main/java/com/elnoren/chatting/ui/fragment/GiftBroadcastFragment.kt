package com.elnoren.chatting.ui.fragment

import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import com.elnoren.chatting.R
import com.elnoren.chatting.ui.adapter.GiftBroadcastAdapter
import com.elnoren.common.util.AppConfigStore
import com.elnoren.common.bean.MsgBean
import com.elnoren.common.bean.MsgType
import com.elnoren.common.core.BaseFragment
import com.elnoren.common.core.message.MessageDispatcher
import com.elnoren.common.core.message.MessageListener
import kotlinx.android.synthetic.main.chatting_fragment_gift_broadcast.*

class GiftBroadcastFragment : BaseFragment(), MessageListener {
    private var msgAdapter: GiftBroadcastAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.chatting_fragment_gift_broadcast
    }

    override fun initView(view: View) {

        initMessageList()
        MessageDispatcher.register(this)
    }

    private fun initMessageList() {
        msgAdapter = GiftBroadcastAdapter(activity!!)
        common_msg_rl.adapter = msgAdapter
        common_msg_rl.layoutManager = LinearLayoutManager(context!!)
        //大溢出广播
        val msgList = ArrayList<MsgBean>()
        AppConfigStore.getMessages().forEach {
            if (it.opt == MsgType.FULL_SERVICE_GIFT) {
                msgList.add(it)
            }
        }
        msgAdapter!!.setData(msgList)
        common_msg_rl.scrollToPosition(msgList.size - 1)
    }


    override fun onTextReceived(text: String): Boolean {
        if (TextUtils.isEmpty(text)) {
            return false
        }
        var msg: MsgBean? = null
        try {
            //非法的消息
            msg = Gson().fromJson(text, MsgBean::class.java)
        } catch (e: Exception) {
        }
        if (msg == null) {
            return false
        }
        if (msg.chatId!=AppConfigStore.getDevelopBean()!!.imBigGroupID) {
            //不是大群消息
            return false
        }
        if (null == msg.opt) {
            //非法的消息
            return false
        }
        when (msg.opt) {
            MsgType.FULL_SERVICE_GIFT -> {
                msgAdapter!!.addData(mutableListOf(msg))
                common_msg_rl.scrollToPosition(msgAdapter!!.itemCount - 1)
            }
            else -> {
            }
        }
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        MessageDispatcher.unregister(this)
    }
}
