/*
 * Lists stranger conversations on top of CommonRecyclerActivity, and every reload goes through
 * C2CMsgVm.loadConversations for page 0 with the base class's refresh callback. A reload happens
 * when a new IM message arrives, when a position change is reported, after a conversation is
 * deleted and after a user is blocked. The activity registers itself as an ImMessageListener in
 * initViewData and unregisters in onDestroy. It starts a refresh in initViewData and again in
 * every onResume.
 */
package com.quararen.c2cmsg

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.CommonRecyclerActivity
import com.quararen.base.been.BaseBean
import com.quararen.base.been.ConversationBean
import com.quararen.base.chat.ImManager
import com.quararen.base.commonbz.UserVm
import com.quararen.base.dialog.CommonDialogListener
import com.quararen.base.dialog.TipDialogBuilder
import com.quararen.base.weigdt.CommonEmptyView
import com.quararen.c2cmsg.conversation.StrangerConversationAdapter
import com.quararen.im.manager.ImMessageListener
import com.quararen.im.message.ImMessage2
import com.quararen.refresh.EmptyStateView
import com.quararen.ut.HandlerUtils

/**
 * 陌生人消息
 */
class StrangerConversationActivity : CommonRecyclerActivity<ConversationBean>(),
    ImMessageListener {
    /**
     * StrangerConversationActivity_vmBinding.bind assigns both view models, and that must happen
     * before any reload, which reads c2CMsgVm.
     */
    @vm
    lateinit var c2CMsgVm: C2CMsgVm

    @vm
    lateinit var userVm: UserVm

    /**
     * This is assigned only inside createEmptyView, so reading it before the base class asks for
     * the empty view throws.
     */
    lateinit var commonEmptyView: CommonEmptyView

    private fun registerChatListener() {
        ImMessageListener.register(this)
    }

    private fun unregisterChatListener() {
        ImMessageListener.unRegister(this)
    }

    override val layoutManager: RecyclerView.LayoutManager by lazy { LinearLayoutManager(this) }


    override val adapter: BaseQuickAdapter<ConversationBean, *> by lazy {
        StrangerConversationAdapter()
    }

    /**
     * Any position change discards the current list and reloads from page 0.
     */
    override val positionChangeListener: (Int) -> Unit = {
        c2CMsgVm.loadConversations(0, getRefreshCall())
    }


    /**
     * Paging is off, so every load asks for page 0 only.
     */
    override fun isLoadMoreEnabled(): Boolean {
        return false
    }

    override fun onDataLoaded(t: List<ConversationBean>) {
        super.onDataLoaded(t)
        // After the base handling of an empty result, it calls finishLoad a second time with an
        // empty list after 1000 ms.
        if (t.isEmpty()) {
            HandlerUtils.postDelayed(Runnable {
                smartRecyclerView.finishLoad(emptyList<ConversationBean>(), false)
            }, 1000)
        }
    }

    override fun createEmptyView(): EmptyStateView? {
        commonEmptyView = CommonEmptyView(this)
        commonEmptyView.setEmptyIcon(R.drawable.empty_img_message)
        commonEmptyView.setEmptyTips("没有任何消息～")
        return commonEmptyView
    }

    override fun onNewMessage(msg: ImMessage2): Boolean {
        // Each incoming message reloads the whole list rather than updating a single row.
        c2CMsgVm.loadConversations(0, getRefreshCall())
        return true
    }


    override fun initViewData() {
        // Registration happens before the base setup and the first refresh, and onDestroy undoes
        // it.
        registerChatListener()
        super.initViewData()
        // The lazy adapter is always a StrangerConversationAdapter, so this check always passes
        // and the delete listener is set.
        if (adapter is StrangerConversationAdapter) {
            (adapter as StrangerConversationAdapter).setDeleteListener(object : TextConfirmListener {
                override fun onAccept(uid: String) {
                    // deleteConversation returns a Boolean: true reloads the list, false only
                    // shows a failure toast and leaves the list unchanged.
                    if (ImManager.deleteConversation(uid)) {
                        c2CMsgVm.loadConversations(0, getRefreshCall())
                    } else {
                        Toast.makeText(this@StrangerConversationActivity, "删除失败", Toast.LENGTH_SHORT).show()
                    }
                }

                // On reject, the user sees a confirmation dialog first, and the block request is
                // sent only from onConfirm.
                override fun onReject(uid: String) {
                    TipDialogBuilder().apply {
                        setTitle("提示")
                        setContent("拉黑后对方将不能与你私聊，进入你的房间，你可在房间设置黑名单中取消拉黑")
                        setContext(this@StrangerConversationActivity)
                        setLeftText("取消")
                        setConfirmText("确定")
                        setListener(object : CommonDialogListener {
                            override fun onConfirm() {
                                // The callback is tied to this activity's lifecycle, and on
                                // success it reloads from page 0.
                                userVm.blockUserWithCallback("", uid, LifeCircleCallBack<BaseBean>(this@StrangerConversationActivity.lifecycle, {
                                    c2CMsgVm.loadConversations(page = 0, paginationCall = getRefreshCall())
                                }))
                            }
                        })
                    }.build().show()
                }
            })
        }
        // This is the initial load, and onResume starts another one.
        smartRecyclerView.startRefresh()
    }

    override fun onResume() {
        super.onResume()
        smartRecyclerView.startRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterChatListener()
    }


    override fun getLayoutId(): Int {
        return R.layout.msgc2c_stranger_activity
    }

    override fun observeLiveData() {

    }


    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, StrangerConversationActivity::class.java)
            context.startActivity(intent)
        }
    }
}
