/*
 * Shows the message tab: a row per conversation with relation 1, and one combined row for all
 * others that opens StrangerConversationActivity. The list reloads on every resume and, while
 * resumed, whenever ImManager reports a new unread total. The listener added in initView is
 * removed in onDestroyView.
 */
package com.quararen.c2cmsg.conversation

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.BaseFragment
import com.quararen.base.chat.ImManager
import com.quararen.base.commonbz.UserVm
import com.quararen.c2cmsg.C2CMsgVm
import com.quararen.c2cmsg.R
import com.quararen.c2cmsg.StrangerConversationActivity
import com.quararen.base.image.TimeFormatter
import com.quararen.prouter.RouterHelper
import kotlinx.android.synthetic.main.msgc2c_fragment_conversation.*

/**
 * 消息：系统消息和陌生人消息的入口，和我关注的人的私聊会话列表，回到页面或未读数变了就刷新
 */
class ConversationFragment : BaseFragment(), ImManager.UnReadListener {
    @vm
    lateinit var msgVm: C2CMsgVm

    @vm
    lateinit var userVm: UserVm

    private val adapter = ConversationAdapter()

    override fun getLayoutId(): Int = R.layout.msgc2c_fragment_conversation

    override fun initData() {}

    // The title is hidden only when the showTitle argument is present and false; missing arguments
    // show it.
    override fun initView() {
        // 房间里的消息弹窗有自己的标签栏，不显示标题
        tv_title.visibility = if (arguments?.getBoolean(KEY_SHOW_TITLE, true) != false) View.VISIBLE else View.GONE
        rv_conversation.layoutManager = LinearLayoutManager(context)
        rv_conversation.adapter = adapter
        ImManager.addUnReadListener(this)
        tv_system_msg.setOnClickListener { RouterHelper.navigate(context, "/c2cmsg/system") }
        rl_stranger.setOnClickListener { StrangerConversationActivity.start(requireContext()) }
    }

    override fun onResume() {
        super.onResume()
        loadConversations()
    }

    override fun onUnReadCountChanged(total: Int) {
        if (isResumed) loadConversations()
    }

    private fun loadConversations() {
        // onlyStrangers = false fetches every conversation, so the split into friends and
        // strangers is done here.
        msgVm.loadConversations(0, LifeCircleCallBack(lifecycle, { conversations ->
            // 我关注的人的会话逐条列出，陌生人的合成一条，点开是陌生人消息
            val (friends, strangers) = conversations.partition { it.relation == 1 }
            adapter.setNewData(friends)
            // The empty text shows only when there are no conversations of either kind.
            tv_empty?.visibility = if (conversations.isEmpty()) View.VISIBLE else View.GONE
            rl_stranger?.visibility = if (strangers.isEmpty()) View.GONE else View.VISIBLE
            // The view model sorts newest first, so the first stranger is the latest. The stranger
            // badge shows the sum of unread counts (2 and 3 give 5) and hides when all are 0.
            strangers.firstOrNull()?.let { latest ->
                tv_content_stranger.text = latest.nickname + "：" + latest.content
                tv_time_stranger.text = TimeFormatter.formatTime(latest.time)
                tv_unread_stranger.text = strangers.sumOf { it.unReadNum }.toString()
                tv_unread_stranger.visibility = if (strangers.any { it.unReadNum > 0 }) View.VISIBLE else View.GONE
            }
        }), onlyStrangers = false)
    }

    override fun onDestroyView() {
        ImManager.removeUnReadListener(this)
        super.onDestroyView()
    }

    companion object {
        private const val KEY_SHOW_TITLE = "showTitle"

        fun newInstance(showTitle: Boolean): ConversationFragment = ConversationFragment().apply {
            arguments = Bundle().apply { putBoolean(KEY_SHOW_TITLE, showTitle) }
        }
    }
}
