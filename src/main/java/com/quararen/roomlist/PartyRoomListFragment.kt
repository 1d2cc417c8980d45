/*
 * Shows a two-column grid of party rooms for one roomType read from the fragment arguments. The
 * base RecyclerFragment requests data through pageChangeListener. That listener ignores its page
 * argument and calls getLoadingDialog, which picks the RoomListVm query by roomType: "-1" loads
 * paged party rooms using currentPage(), "-2" loads default rooms, and any other value is passed
 * on as a label. Refresh is enabled and load-more is disabled. roomVm is filled in by
 * PartyRoomListFragment_vmBinding.
 */
package com.quararen.roomlist

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenrinor.vmannotation.vm
import com.quararen.base.RecyclerFragment
import com.quararen.base.been.PartyRoomItemBean
import com.quararen.base.commonbz.RoomListVm
import com.quararen.base.weigdt.CommonEmptyView
import com.quararen.refresh.EmptyStateView

class PartyRoomListFragment : RecyclerFragment<PartyRoomItemBean>() {

    override fun isRefreshEnabled(): Boolean {
        return true;
    }

    fun onEmpty() {
    }


    private var roomType = "-1";


    @vm
    lateinit var roomVm: RoomListVm

    /**
     * Because this is lazy, the adapter takes the roomType in effect at its first access, and
     * later changes to roomType do not reach it.
     */
    private val partyAdapter: BaseQuickAdapter<PartyRoomItemBean, *> by lazy { PartyRoomAdapter(this.roomType) }


    private val gridLayoutManager: RecyclerView.LayoutManager by lazy {
        GridLayoutManager(
            activity,
            2
        )
    }

    /**
     * The page number handed in is dropped; getLoadingDialog reads currentPage() itself, and only
     * the "-1" branch uses it.
     */
    private val pageFetcher: (Int) -> Unit = {
        getLoadingDialog()
    }

    private fun getLoadingDialog() {

        if ("-1" == roomType) {
            roomVm.loadPartyRooms(currentPage(), refreshCall)
        } else if ("-2" == roomType) {
            roomVm.loadDefaultRooms(refreshCall)
        } else {
            roomVm.loadRoomsByLabel(roomType, refreshCall)
        }
    }

    override fun createEmptyView(): EmptyStateView? {
        commonEmptyView = CommonEmptyView(context)
        (commonEmptyView as CommonEmptyView).setEmptyTipsColor("#ffe0e0e0")
        // Only the "-2" list gets this extra tip text on its empty view.
        if (roomType == "-2") {
            (commonEmptyView as CommonEmptyView).setEmptyTips("还没有自己感兴趣的房间？\n快去热门聊天室看看吧～")
        }
        return commonEmptyView
    }


    override fun initViewData() {
        arguments?.let {
            // Falls back to "-1" when the argument is missing. roomType is set before
            // super.initViewData runs.
            roomType = it.getString("roomType", "-1")
        }
        super.initViewData()
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return gridLayoutManager

    }


    override val adapter: BaseQuickAdapter<PartyRoomItemBean, *>
        get() = partyAdapter

    override val pageChangeListener: (Int) -> Unit
        get() = pageFetcher

    override fun isLoadMoreEnabled(): Boolean {
        return false
    }

    lateinit var commonEmptyView: CommonEmptyView

    companion object {
        /**
         * roomType is stored in the arguments Bundle so that initViewData can read it back.
         */
        fun newInstance(roomType: String): PartyRoomListFragment {
            val fragment = PartyRoomListFragment().apply {
                val bundle = Bundle().apply {
                    putString("roomType", roomType)
                }
                arguments = bundle
            }
            return fragment
        }
    }
}
