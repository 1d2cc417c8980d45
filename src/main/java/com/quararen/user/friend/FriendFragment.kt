/*
 * Lists either followed users or fans, chosen by the FRIEND_TYPE argument set in newInstance. The
 * base class asks for pages through pageChangeListener. That goes through pageCallback to loadPage
 * and friendVm.fetchPage, and each page's list is handed to refreshCall. The header search box
 * sends a keyword through friendVm.searchFriends, and its results reach the same refreshCall.
 * friendType and currentPage are shared between these paths.
 */
package com.quararen.user.friend

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.CommonRecyclerFragment
import com.quararen.base.been.FriendsBean
import com.quararen.base.been.HttpPageDataBean
import com.quararen.base.weigdt.CommonEmptyView
import com.quararen.base.weigdt.SearchView
import com.quararen.refresh.EmptyStateView
import com.quararen.user.R
import kotlinx.android.synthetic.main.user_head_fragment_friend.view.*

class FriendFragment : CommonRecyclerFragment<FriendsBean>() {

    // Holds 1 (TYPE_FANS) until initViewData reads the argument.
    private var friendType = 1
    // A 1-based page counter, changed only by pageCallback.
    private var currentPage = 1
    lateinit var commonEmptyView: CommonEmptyView
    // Assigned by FriendFragment_vmBinding.bind. It must be bound before any load or search, or
    // reading this lateinit field throws.
    @vm
    lateinit var friendVm: FriendVm

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(activity)
    }

    override val adapter: BaseQuickAdapter<FriendsBean, *> by lazy { FriendAdapter() }

    override fun createEmptyView(): EmptyStateView? {

        commonEmptyView = CommonEmptyView(context)
        // Only the follow list (0) gets its own icon and tip. The fans list keeps the
        // CommonEmptyView defaults.
        if (friendType == 0) {
            commonEmptyView.setEmptyIcon(R.drawable.empty_img_attention)
            commonEmptyView.setEmptyTips("快去关注几个感兴趣的小伙伴吧～")
        }
        return commonEmptyView
    }

    // The getter reads pageCallback when it is called, after construction, even though that
    // property is declared further down.
    override val pageChangeListener: (Int) -> Unit
        get() = pageCallback

    fun observeData() {
    }


    override fun initViewData() {

        // This is set before super.initViewData(), so overridden hooks reached from there see the
        // requested type. requireArguments() throws if there are no arguments, and a missing key
        // reads as 0, which is the follow list.
        friendType = requireArguments().getInt(FRIEND_TYPE)

        super.initViewData()

    }

    override fun onTopLayoutCreated(container: FrameLayout) {
        val headView = LayoutInflater.from(context)
            .inflate(R.layout.user_head_fragment_friend, container, true)
        // 设置搜索监听器
        headView.sv_search.setOnSearchListener(object : SearchView.OnSearchListener {
            override fun onSearch(keyword: String) {
                search(keyword)
            }
        })

        // 搜索
        headView.tv_search.setOnClickListener {
            search(headView.sv_search.keyword)
        }
        headView.sv_search.setHint("请输入用户昵称或ID")
    }

    // 0 reloads from the first page, any other value loads the next page
    private val pageCallback: (Int) -> Unit = { idx ->
        if (idx == 0) {
            // For example, after pages 1 to 3 have loaded, idx 0 sets currentPage back to 1, while
            // a non-zero idx moves it to 4.
            currentPage = 1
        } else {
            currentPage++
        }
        loadPage(currentPage)

    }


    // The callback is tied to the fragment's lifecycle and passes only the page's list on to
    // refreshCall.
    private fun loadPage(page: Int) {
        val friendLifeCircleCallBack: LifeCircleCallBack<HttpPageDataBean<FriendsBean>>
        friendLifeCircleCallBack =
            LifeCircleCallBack<HttpPageDataBean<FriendsBean>>(lifecycle) { friendsBeanHttpPageDataBean ->
                refreshCall.onSuccess(friendsBeanHttpPageDataBean.list)
            }
        friendVm.fetchPage(friendType, page, friendLifeCircleCallBack)
    }

    private fun search(keyword: String) {
        val searchLifeCircleCallBack: LifeCircleCallBack<List<FriendsBean>>
        searchLifeCircleCallBack =
            LifeCircleCallBack<List<FriendsBean>>(lifecycle) { friendsBeans ->

                refreshCall.onSuccess(friendsBeans)
            }
        // friendType is passed as the second argument, which FriendVm.searchFriends declares as
        // page.
        friendVm.searchFriends(keyword,  friendType ,searchLifeCircleCallBack)
    }


    companion object {
        private const val FRIEND_TYPE = "FRIEND_TYPE"

        const val TYPE_FOLLOW = 0
        const val TYPE_FANS = 1

        /**
         * Callers pick TYPE_FOLLOW or TYPE_FANS, and initViewData reads that value back.
         */
        @JvmStatic
        fun newInstance(type: Int): FriendFragment {
            val args = Bundle()
            args.putInt(FRIEND_TYPE, type)
            val fragment = FriendFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
