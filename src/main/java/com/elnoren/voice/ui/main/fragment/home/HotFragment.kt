/*
 * Shows a two-column staggered grid of hot rooms beneath a header that holds a scrolling broadcast
 * banner. Room data comes from AppNetService on login, on pull-to-refresh and on EventBus refresh
 * events. A successful refresh caches the list in RoomUtils and replaces the adapter data, while a
 * failed load falls back to that cached list. The banner list msgList is seeded from stored system
 * messages, topped up with fixed tips when it is short, then updated by IM messages from
 * MessageDispatcher. initView registers with EventBus and MessageDispatcher, and onDestroyView
 * unregisters both.
 */
package com.elnoren.voice.ui.main.fragment.home

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.support.v7.widget.StaggeredGridLayoutManager
import com.google.gson.Gson
import com.elnoren.chatting.bean.ChatListBean
import com.elnoren.chatting.ui.MakingFriendsActivity
import com.elnoren.chatting.view.TextBannerView
import com.elnoren.common.util.ConfigStore
import com.elnoren.common.util.ToastUtils
import com.elnoren.common.util.AppConfigStore
import com.elnoren.common.util.LoadHelper
import com.elnoren.common.util.LoginNavigator
import com.elnoren.common.bean.MsgBean
import com.elnoren.common.bean.MsgType
import com.elnoren.common.bean.UserInfo
import com.elnoren.common.bean.event.RefreshEvent
import com.elnoren.common.core.BaseFragment
import com.elnoren.common.core.message.MessageDispatcher
import com.elnoren.common.core.message.MessageListener
import com.elnoren.common.net.Callback
import com.elnoren.common.view.xrecyclerview.XRecyclerView
import com.elnoren.voice.R
import com.elnoren.voice.bean.RoomRefreshBean
import com.elnoren.voice.net.AppNetService
import com.elnoren.voice.util.RoomUtils
import com.elnoren.voice.ui.main.adapter.ChatListAdapter
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import kotlinx.android.synthetic.main.chatting_fragment_hot.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Description : 热门
 */
class HotFragment : BaseFragment(), MessageListener, XRecyclerView.LoadingListener {

    /**
     * Header added to hot_rv in initView; every banner lookup goes through findViewById on this
     * view, so it must be inflated before any banner method runs.
     */
    private lateinit var headView: View

    /**
     * Attached to hot_rv; it gets the callback's page on success and 0 on error.
     */
    private lateinit var loadHelper: LoadHelper

    /**
     * Replaced on refresh and on error, appended to on load more.
     */
    private lateinit var adapter: ChatListAdapter

    // 系统广播消息列表
    private val msgList = ArrayList<MsgBean>()


    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    companion object {

        @JvmStatic
        fun newInstance(): HotFragment {
            return HotFragment()
        }
    }

    /**
     * The header is inflated before initBannerMessages runs because that method writes into the
     * banner inside it. Rooms load only for a logged-in user; otherwise the grid stays empty until
     * a refresh event or a pull.
     */
    override fun initView(view: View) {
        EventBus.getDefault().register(this)
        headView = LayoutInflater.from(context!!).inflate(R.layout.chatting_hot_room_list_head, null)
        headView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        headView.findViewById<LinearLayout>(R.id.making_friends_msg_layout).setOnClickListener {
            startActivity(MakingFriendsActivity.create(context!!))
        }
        adapter = ChatListAdapter(activity!!)
        // Two columns, scrolling vertically.
        hot_rv.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        hot_rv.adapter = adapter
        hot_rv.addHeaderView(headView)
        hot_rv.setLoadingListener(this)
        // Load more starts off, and refreshList and noMore switch it off again.
        hot_rv.setLoadingMoreEnabled(false)
        hot_rv.setPullRefreshEnabled(true)
        loadHelper = LoadHelper()
        loadHelper.attach(hot_rv)
        if (LoginNavigator.isLogin()) {
            refreshList()
        }
        initBannerMessages()
        MessageDispatcher.addListener(this)
    }

    /**
     * Any RefreshEvent reloads the grid, but only when logged in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshData(bean: RefreshEvent) {
        if (LoginNavigator.isLogin()) {
            refreshList()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(bean: RoomRefreshBean) {
        // Only a RoomRefreshBean with type -1 triggers a reload; other types are ignored here.
        if (LoginNavigator.isLogin() && bean.type == -1) {
            refreshList()
        }
    }

    /**
     * 添加广播消息
     */
    private fun initBannerMessages() {
        // The returned list is reversed in place before filtering, so the ten kept are the last
        // ten qualifying entries in the returned order. For example, with 15 qualifying messages,
        // the final 10 are kept, starting from the last.
        val systemMessages = AppConfigStore.getSystemMessages()
        systemMessages.reverse()
        for (bean in systemMessages) {
            // Only FULL_SERVICE_MSG entries whose type reads "0" qualify, and collection stops at
            // ten.
            if (bean.opt == MsgType.FULL_SERVICE_MSG && msgList.size < 10
                    && bean.type.toString() == "0") {
                msgList.add(bean)
            }
        }
        // 消息不足三条时补充默认提示
        if (msgList.size < 3) {
            msgList.add(MsgBean(MsgType.FULL_SERVICE_MSG, "头条交友，做最靓的仔~", AppConfigStore.getIMDevelop()!!.imBigGroupID, "0", "", Integer.parseInt("0"), 0, 0, null, null, userInfo = UserInfo(nickname = "交友小助手"), toUserInfo = UserInfo()))
            msgList.add(MsgBean(MsgType.FULL_SERVICE_MSG, "不在房间里不能发交友广播的哦~", AppConfigStore.getIMDevelop()!!.imBigGroupID, "0", "", Integer.parseInt("0"), 0, 0, null, null, userInfo = UserInfo(nickname = "交友小助手"), toUserInfo = UserInfo()))
            msgList.add(MsgBean(MsgType.FULL_SERVICE_MSG, "等级越高，广播发送间隔越短~", AppConfigStore.getIMDevelop()!!.imBigGroupID, "0", "", Integer.parseInt("0"), 0, 0, null, null, userInfo = UserInfo(nickname = "交友小助手"), toUserInfo = UserInfo()))
            msgList.add(MsgBean(MsgType.FULL_SERVICE_MSG, "等级为0是不能发送交友广播~", AppConfigStore.getIMDevelop()!!.imBigGroupID, "0", "", Integer.parseInt("0"), 0, 0, null, null, userInfo = UserInfo(nickname = "交友小助手"), toUserInfo = UserInfo()))
            msgList.add(MsgBean(MsgType.FULL_SERVICE_MSG, "收到全服礼物，也会出现在这里~", AppConfigStore.getIMDevelop()!!.imBigGroupID, "0", "", Integer.parseInt("0"), 0, 0, null, null, userInfo = UserInfo(nickname = "交友小助手"), toUserInfo = UserInfo()))
            msgList.add(MsgBean(MsgType.FULL_SERVICE_MSG, "有新的头条时，前一条会被顶掉~", AppConfigStore.getIMDevelop()!!.imBigGroupID, "0", "", Integer.parseInt("0"), 0, 0, null, null, userInfo = UserInfo(nickname = "交友小助手"), toUserInfo = UserInfo()))
            msgList.add(MsgBean(MsgType.FULL_SERVICE_MSG, "头条消息默认显示30分钟~", AppConfigStore.getIMDevelop()!!.imBigGroupID, "0", "", Integer.parseInt("0"), 0, 0, null, null, userInfo = UserInfo(nickname = "交友小助手"), toUserInfo = UserInfo()))

        }
        headView.findViewById<TextBannerView>(R.id.common_msg_tb).setData(msgList, null, 5)
    }

    /**
     * IM消息分发处理
     * @param message IM消息
     */
    override fun handleMessage(message: String): Boolean {
        // Returns false for an empty string, unparsable JSON, a null parse result, a chat other
        // than the big group, or a missing opt. It returns true for any other opt from the big
        // group, even ones the when does not handle.
        if (TextUtils.isEmpty(message)) {
            return false
        }
        var bean: MsgBean? = null
        try {
            bean = Gson().fromJson(message, MsgBean::class.java)
        } catch (e: Exception) {
            return false
        }

        if (null != bean) {
            // 只接受来自交友大厅的消息
            if (bean.chatId != AppConfigStore.getIMDevelop()!!.imBigGroupID) {
                return false
            }
            if (bean.opt == null) {
                return false
            }
            when (bean.opt) {
                MsgType.FULL_SERVICE_MSG -> {
                    // Every full-service message is persisted, so initBannerMessages will see it
                    // after the view is recreated.
                    AppConfigStore.addSystemMessage(bean)
                    // Type "0" goes to the banner front. Any other type is not shown in the banner
                    // and is only saved as JSON under "config_top_msg".
                    if (bean.type.toString() == "0") {
                        msgList.add(0, bean)
                        // Newest sits at index 0 and the tail is dropped. For example, 10 entries
                        // plus 1 gives 11, then removing the last leaves 10.
                        if (msgList.size > 10) {
                            msgList.removeAt(msgList.size - 1)
                        }
                        // The banner may be hidden, so it is shown before the new data is set.
                        if (headView.findViewById<TextBannerView>(R.id.common_msg_tb).visibility != View.VISIBLE) {
                            headView.findViewById<TextBannerView>(R.id.common_msg_tb).visibility = View.VISIBLE
                        }
                        headView.findViewById<TextBannerView>(R.id.common_msg_tb).setData(msgList, null, 5)
                    } else {
                        ConfigStore.putValue("config_top_msg", Gson().toJson(bean).toString())
                    }
                }
                MsgType.BAN_ACCOUNT -> {
                    // 通知被禁用的用户退登
                    if (bean.toUserInfo.user_id == AppConfigStore.getChatUserId()) {
                        LoginNavigator.logout()
                    }
                }
            }
            return true
        }

        return false
    }

    /**
     * 加载热门直播间
     */
    private fun loadHotChats(type: Int) {
        // `type` is never sent; it only decides below whether results replace or append.
        AppNetService.getInstance(getFragmentContext()!!).getHotChats(context!!.getString(R.string.banner_type), object : Callback<Any> {
            override fun onSuccess(what: Int, obj: Any?, page: Int) {
                this.onChatsLoaded(what, obj as ArrayList<ChatListBean>, page)
            }

            /**
             * 房间数据加载完毕
             */
            private fun onChatsLoaded(what: Int, obj: ArrayList<ChatListBean>, page: Int) {
                loadHelper.setState(page)
                // Only refresh results are cached, so the error fallback always shows the last
                // successful refresh.
                if (type == getRefreshType()) {
                    RoomUtils.setChatListBeanList(obj)
                    adapter.setData(obj)
                    if (hot_rv != null) {
                        hot_rv?.refreshComplete()
                    }
                } else if (type == getLoadMoreType()) {
                    adapter.addData(obj)
                    if (hot_rv != null) {
                        hot_rv?.loadMoreComplete()
                    }
                }
                setPage(what)
            }

            /**
             * 没有更多数据
             */
            override fun noMore() {
                // Switches off load more when the service reports no further data.
                hot_rv?.setLoadingMoreEnabled(false)
            }

            /**
             * 数据加载失败
             * @param e 异常信息
             */
            override fun onError(msg: String, e: Throwable, code: Int) {
                // On any error, including a load-more error, the grid is replaced by the cached
                // list and the refresh spinner is stopped.
                loadHelper.setState(0)
                if (hot_rv != null) {
                    hot_rv?.refreshComplete()
                }
                // 使用上次保存的房间数据
                val defaultList = RoomUtils.getChatListBeanList()
                adapter.setData(defaultList)
                // A toast appears only for a non-empty message while the fragment still has a
                // context.
                if (!TextUtils.isEmpty(msg) && getFragmentContext() != null) {
                    ToastUtils.show(getFragmentContext()!!, msg)
                }
            }

            // Liveness is taken from the fragment's isOnline().
            override fun isAlive(): Boolean {
                return this@HotFragment.isOnline()
            }
        })
    }

    /**
     * 刷新列表
     */
    override fun refreshList() {
        // Resets paging to 1 and disables load more before requesting, so a refresh always starts
        // from the first page.
        setPage(1)
        if (hot_rv != null) {
            hot_rv?.setLoadingMoreEnabled(false)
        }
        loadHotChats(getRefreshType())
    }

    /**
     * 加载更多
     */
    override fun loadMore() {
        // Results are appended to the adapter rather than replacing it.
        loadHotChats(getLoadMoreType())
    }

    /**
     * The banner animates only while the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        headView.findViewById<TextBannerView>(R.id.common_msg_tb).startViewAnimator()
    }

    override fun onStop() {
        super.onStop()
        headView.findViewById<TextBannerView>(R.id.common_msg_tb).stopViewAnimator()
    }

    /**
     * Undoes the registrations made in initView, so no IM or EventBus callback reaches a destroyed
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        timer?.cancel()
        timerTask?.cancel()
        MessageDispatcher.removeListener(this)
        EventBus.getDefault().unregister(this)
    }

    /**
     * This layout provides hot_rv through the synthetic import.
     */
    override fun getLayoutId(): Int {
        return R.layout.chatting_fragment_hot
    }

}
