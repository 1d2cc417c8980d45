/*
 * Shows the pending mic requests held by RoomVm in a bottom dialog, with agree and deny buttons on
 * each row. initView sets up the list and asks RoomVm to load it. The result arrives through
 * applyListLiveData, which replaces the list contents. Each button calls handleMicApply and drops
 * that user once the callback fires. The observer uses adapter, so it relies on initView having
 * run first.
 */
package com.quararen.living.dialog

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenrinor.vmannotation.VmCreateMode
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.BaseBottomDialog
import com.quararen.base.been.UserInfo
import com.quararen.living.R
import com.quararen.living.RoomVm
import com.quararen.living.adapter.ApplyListAdapter
import kotlinx.android.synthetic.main.chatting_dialog_apply_list.*

class ApplyListDialog : BaseBottomDialog() {

    @vm(vmType = VmCreateMode.FROM_ACTIVITY)
    lateinit var roomVm: RoomVm

    private lateinit var adapter: ApplyListAdapter
    // The adapter is given this same list, so every change is made in place and followed by
    // notifyDataSetChanged.
    private val applyList = ArrayList<UserInfo>()

    override fun getLayoutRes(): Int = R.layout.chatting_dialog_apply_list

    override fun initView() {
        apply_rv.let {
            it.layoutManager = LinearLayoutManager(context)
            adapter = ApplyListAdapter(applyList)
            it.adapter = adapter
        }
        // 0 agrees to the mic request, 1 denies it
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.agree_btn) {
                val user = applyList[position]
                roomVm.handleMicApply(0, user, LifeCircleCallBack(lifecycle) {
                    // Removes by user_id, not position, because the position may be stale when the
                    // callback fires; duplicates of that user go too.
                    applyList.removeAll { it.user_id == user.user_id }
                    adapter.notifyDataSetChanged()
                })
            } else if (view.id == R.id.deny_btn) {
                val user = applyList[position]
                roomVm.handleMicApply(1, user, LifeCircleCallBack(lifecycle) {
                    applyList.removeAll { it.user_id == user.user_id }
                    adapter.notifyDataSetChanged()
                })
            }
        }
        // The loaded list reaches the dialog only through applyListLiveData.
        roomVm.loadApplyList()
    }

    override fun observeViewModel() {
        roomVm.applyListLiveData.observe(this, Observer {
            applyList.clear()
            applyList.addAll(it)
            adapter.notifyDataSetChanged()
        })
    }
}
