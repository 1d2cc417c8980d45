/*
 * Shows a paged list of person rooms in a vertical linear layout. The base recycler fragment calls
 * pageChangeListener with a page action. That listener updates the page counter and asks roomVm
 * for that page. The list is then handed to refreshCall, or the load is marked as failed.
 */
package com.quararen.audioliving.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.RecyclerFragment
import com.quararen.base.been.HttpPageDataBean
import com.quararen.base.been.room.PersonRoomItemBean
import com.quararen.base.commonbz.RoomListVm
import com.quararen.roomlist.PersonRoomAdapter

class PersonRoomFragment : RecyclerFragment<PersonRoomItemBean>() {
    override val adapter: BaseQuickAdapter<PersonRoomItemBean, *> by lazy {
        PersonRoomAdapter();
    }

    override fun initListeners() {
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    /**
     * This holds the last page requested. It starts at 1 and is changed only inside
     * pageChangeListener.
     */
    private var page: Int = 1
    override val pageChangeListener: (pageAction: Int) -> Unit = {
        when (it) {
            // Action 0 resets to the first page. Any other value moves one page on, so from page 2
            // a non-zero action requests page 3.
            0 -> {
                page = 1
            }
            else -> {
                page = page + 1
            }
        }
        roomVm.loadPersonRooms(page, LifeCircleCallBack<HttpPageDataBean<PersonRoomItemBean>>(lifecycle, {
            // On success, only the item list of the page bean is passed on. The lifecycle is given
            // to the callback along with both handlers.
            refreshCall.onSuccess(it.list)
        }, {
            // On failure the page counter keeps the value set above, so the next non-zero action
            // requests the page after it.
            smartRecycler.finishLoadWithError()
        }))
    }

    /**
     * PersonRoomFragment_vmBinding.bind assigns this field. If pageChangeListener runs before
     * that, the lateinit access throws.
     */
    @vm
    lateinit var roomVm: RoomListVm

    companion object Factory {
        fun createInstance(): PersonRoomFragment = PersonRoomFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
