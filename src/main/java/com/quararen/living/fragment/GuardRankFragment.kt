/*
 * Shows a live room's guard ranking, plus a personal row for the current user below it.
 * newInstance stores the room id in the arguments, and initView reads it back, builds the adapter
 * with the host flag and asks guardVm to fetch the ranking. The observer set up in initData then
 * fills the list and the personal row on each emission. Hosts see submit_tv instead of the
 * personal row. Clicking a ranked user passes that user's id to UserInfoDispatcher and closes the
 * enclosing bottom dialog.
 */
package com.quararen.living.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.fenrinor.vmannotation.vm
import com.quararen.base.BaseBottomDialog
import com.quararen.base.BaseFragment
import com.quararen.base.been.UserInfo
import com.quararen.base.image.ImageLoader
import com.quararen.base.user.UserSession
import com.quararen.guard.GuardVm
import com.quararen.living.R
import com.quararen.living.RoomVm
import com.quararen.living.adapter.GuardRankAdapter
import com.quararen.living.callback.UserInfoDispatcher
import com.quararen.living.dialog.GiftDialog
import com.quararen.living.dialog.InputDialog
import com.quararen.prouter.RouterHelper

class GuardRankFragment : BaseFragment(), GuardRankAdapter.OnUserClickListener {

    /**
     * Created in initView; it must exist before the observer reaches setData on a non-empty list.
     */
    private lateinit var adapter: GuardRankAdapter
    /**
     * Stays empty until initView reads the argument.
     */
    private var roomId:String = ""
    @vm
    lateinit var guardVm: GuardVm
    private val giftDialog: GiftDialog by lazy { GiftDialog() }
    private val inputDialog: InputDialog by lazy { InputDialog() }

    override fun initData() {
        // Every emission redraws both the list and the personal row, so the row always reflects
        // the latest list.
        guardVm.guardRankListLiveData.observe(this, Observer {
            // With an empty list, only the empty placeholder and the personal row change;
            // adapter.setData is not called.
            if(it.isEmpty()){
                val stub = view?.findViewById<ViewStub>(R.id.no_data)
                // A ViewStub removes itself once inflated, so the safe call lets this branch run
                // again without failing.
                stub?.inflate()
                if (! AudioRoomManager.isRoomHost()) {
                    view?.findViewById<LinearLayout>(R.id.guard_info_layout)?.visibility = View.VISIBLE
                    view?.findViewById<TextView>(R.id.tv_number)?.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.chatting_no_join_guard_rank,0,0, 0);
                    view?.findViewById<TextView>(R.id.join_guard_tv)?.visibility = View.VISIBLE
                    view?.findViewById<TextView>(R.id.tv_relation)?.visibility = View.GONE
                    view?.findViewById<TextView>(R.id.tv_surplus)?.visibility = View.GONE
                    view?.findViewById<ImageView>(R.id.iv_level)?.visibility = View.GONE
                    // Both !! require stored user info and a tv_icon view; if either is missing,
                    // this throws a NullPointerException.
                    ImageLoader.loadCircle(requireContext(),UserSession.getUserInfo()!!.face, view?.findViewById<ImageView>(R.id.tv_icon)!!)
                    view?.findViewById<TextView>(R.id.tv_name)?.text = UserSession.getUserInfo()!!.nickname
                }else{
                    view?.findViewById<LinearLayout>(R.id.guard_info_layout)?.visibility = View.GONE
                }
                return@Observer
            }
            // Non-empty lists go to the adapter whole, and the personal row is then derived from
            // the same list.
            adapter.setData(it)
            if (! AudioRoomManager.isRoomHost()) {
                view?.findViewById<LinearLayout>(R.id.guard_info_layout)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.submit_tv)?.visibility = View.GONE
                // Becomes true only if the current uid appears somewhere in the list.
                var isGuard = false
                // The shown rank is index + 1, so a user at index 2 sees "3". If the uid appears
                // more than once, the last match's values stay on screen.
                it.forEachIndexed { index, guardWeekRankBean ->
                    if (guardWeekRankBean.user_id == UserSession.getUid()) {
                        isGuard = true
                        view?.findViewById<TextView>(R.id.tv_number)?.text = (index + 1).toString()
                        view?.findViewById<TextView>(R.id.tv_relation)?.text = guardWeekRankBean.intimacy.toString() + "亲密度"
                        view?.findViewById<ImageView>(R.id.iv_level)?.setImageLevel(guardWeekRankBean.grade)
                        // The rank text colour is chosen by list position.
                        when (index) {
                            1 -> view?.findViewById<TextView>(R.id.tv_number)?.setTextColor(Color.parseColor("#DEA710"))
                            2 -> view?.findViewById<TextView>(R.id.tv_number)?.setTextColor(Color.parseColor("#BC9D62"))
                            else -> view?.findViewById<TextView>(R.id.tv_number)?.setTextColor(Color.parseColor("#9F9F9F"))
                        }
                    }
                }
                view?.findViewById<TextView>(R.id.tv_name)?.setTextColor(Color.parseColor("#1E1E1E"))
                view?.findViewById<TextView>(R.id.tv_relation)?.setTextColor(Color.parseColor("#9F9F9F"))
                view?.findViewById<TextView>(R.id.tv_surplus)?.setTextColor(Color.parseColor("#9F9F9F"))
                // A user missing from a non-empty list gets the same "not joined" layout as in the
                // empty case.
                if(!isGuard){
                    view?.findViewById<TextView>(R.id.tv_number)?.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.chatting_no_join_guard_rank,0,0, 0);
                    view?.findViewById<TextView>(R.id.join_guard_tv)?.visibility = View.VISIBLE
                    view?.findViewById<TextView>(R.id.tv_relation)?.visibility = View.GONE
                    view?.findViewById<TextView>(R.id.tv_surplus)?.visibility = View.GONE
                    view?.findViewById<ImageView>(R.id.iv_level)?.visibility = View.GONE
                }else{
                    view?.findViewById<TextView>(R.id.join_guard_tv)?.visibility = View.GONE
                    view?.findViewById<TextView>(R.id.tv_relation)?.visibility = View.VISIBLE
                    view?.findViewById<TextView>(R.id.tv_surplus)?.visibility = View.VISIBLE
                    view?.findViewById<ImageView>(R.id.iv_level)?.visibility = View.VISIBLE
                }
                ImageLoader.loadCircle(requireContext(),UserSession.getUserInfo()!!.face, view?.findViewById<ImageView>(R.id.tv_icon)!!)
                view?.findViewById<TextView>(R.id.tv_name)?.text = UserSession.getUserInfo()!!.nickname
            }else{
                // For the host, the personal row is hidden and submit_tv is shown instead.
                view?.findViewById<TextView>(R.id.submit_tv)?.visibility = View.VISIBLE
                view?.findViewById<LinearLayout>(R.id.guard_info_layout)?.visibility = View.GONE
            }
        })
    }

    override fun getLayoutId(): Int  = R.layout.chatting_fragment_guard_rank

    override fun initView() {
        // If the argument is absent, getString returns null and toString turns it into the text
        // "null"; with no arguments bundle at all, requireArguments throws.
        roomId = requireArguments().getString("roomId").toString()
        // The host flag is read once here, so the adapter keeps it for the fragment's lifetime.
        adapter = GuardRankAdapter(context, AudioRoomManager.isRoomHost())
            adapter.setOnUserClickListener(this)
        view?.findViewById<RecyclerView>(R.id.rv_rank)?.adapter = adapter
        view?.findViewById<RecyclerView>(R.id.rv_rank)
            ?.layoutManager = LinearLayoutManager(
            context
        )
        // The result arrives through guardRankListLiveData and is handled by the observer in
        // initData.
        loadGuardRank()
        view?.findViewById<TextView>(R.id.join_guard_tv)?.setOnClickListener {
            // Opens the guard page for this room so a non-guard user can join.
            RouterHelper.navigate(context, ARouter.getInstance().build("/guard/guard").withString("room_id",roomId))
        }
    }

    private fun loadGuardRank() {
        guardVm.fetchGuardRank(roomId)
    }

    companion object Factory {
        /**
         * Use this rather than the constructor, because initView requires the "roomId" argument.
         */
        fun newInstance(roomId: String): GuardRankFragment {
            val args = Bundle()
            args.putString("roomId", roomId)
            val fragment = GuardRankFragment()
            fragment.arguments = args
            return fragment
        }

    }

    fun setRoomVm(roomVm: RoomVm) {
        // RoomVm 由绑定代码创建，此页面不保存它
    }

    /**
     * Only user_id is copied into a fresh UserInfo. A null userInfo throws, and the parent
     * fragment must be a BaseBottomDialog or the cast fails.
     */
    override fun onUserClick(userInfo: com.quararen.base.been.UserInfo?) {
        UserInfoDispatcher.notifyListeners(UserInfo().apply {
            user_id = userInfo!!.user_id
        })
        (requireParentFragment() as BaseBottomDialog).dismiss()
    }
}
