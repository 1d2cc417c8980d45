/*
 * Shows radio rooms in a grid under a banner header. Room pages load through roomVm and banners
 * through bannerVm. On each page change the fragment reloads rooms and passes refreshCall.
 * isRefreshEnabled returns false, so initView starts the first load itself. It attaches the header
 * before that refresh. Banner data arrives later through a lifecycle-wrapped callback that fills
 * the header's banner.
 */
package com.quararen.roomlist

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.RecyclerFragment
import com.quararen.base.been.BannerBean
import com.quararen.base.been.RadioRoomItemBean
import com.quararen.base.commonbz.BannerVm
import com.quararen.base.commonbz.RoomListVm
import com.quararen.base.web.WebActivity
import com.quararen.base.weigdt.banner.Banner
import com.quararen.prouter.RouterHelper
import com.quararen.refresh.SmartRecyclerView
import com.example.module_voice.DensityUtils
import com.quararen.ut.ScreenUtils

class RadioRoomListFragment :
    RecyclerFragment<RadioRoomItemBean>() {

    @vm
    lateinit var bannerVm: BannerVm
    @vm
    lateinit var roomVm: RoomListVm
    override fun getLayoutId(): Int = R.layout.roomlist_fragment_radio
    /**
     * The page index is ignored, so every page request asks for radio rooms again and reports back
     * through refreshCall.
     */
    override val pageChangeListener: (Int) -> Unit = {
        roomVm.loadRadioRooms(refreshCall)
    }

    override fun isRefreshEnabled() = false

    override val adapter: BaseQuickAdapter<RadioRoomItemBean, *> by lazy {
        RadioRoomAdapter()
    }

    override fun initListeners() {
    }
    override fun initView() {
        super.initView()
        requireView().findViewById<ImageButton>(R.id.create_chat_btn)
            .setOnClickListener {
                 // Opens the rank screen with roomType 1 through RouterHelper, which is given the
                 // fragment's context even if it is null.
                 RouterHelper.navigate(context,ARouter.getInstance().build("/rank/rank").withInt("roomType",1))
            }
        requireView().findViewById<ImageButton>(R.id.search_btn)
            .setOnClickListener {
                ARouter.getInstance().build("/search/search").withInt("searchType",3).navigation()
            }
        headView = LayoutInflater.from(context).inflate(R.layout.roomlist_head_radio_list, null, false)
        // Banner spans the screen width minus a small margin, with a third of the width as height
        val layoutParams = FrameLayout.LayoutParams(
            ScreenUtils.screenWidth() - DensityUtils.dpToPx(10f),
            ScreenUtils.screenWidth() / 3
        )
        // Centres the banner so the margin is split evenly. For example, a 1080 px wide screen
        // gives a banner 360 px tall.
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        headView.findViewById<Banner>(R.id.banner).layoutParams = layoutParams
        headView.findViewById<Banner>(R.id.banner).setOnBannerClickListener {
            // Nothing opens while the fragment has no context. The clicked banner item supplies
            // the page's url and title.
            context?.let {  it1 -> WebActivity.start(it1, it.url,it.title) }
        }
        adapter.addHeaderView(headView)
        requireView().findViewById<SmartRecyclerView>(R.id.smartRecycler).startRefresh()
        // Asks for banners at position 0, passing onBannerSuccess wrapped with this fragment's
        // lifecycle.
        bannerVm.loadBannersByPosition(0, LifeCircleCallBack(lifecycle,::onBannerSuccess))
    }
    lateinit var   headView: View
    /**
     * headView is a lateinit set in initView, so reading it before initView runs throws. The
     * banner gets its data before start is called.
     */
    fun onBannerSuccess(list: List<BannerBean>) {
        val banner = headView.findViewById<Banner>(R.id.banner)
        banner.setDatas(list)
        banner.start()
    }
    /**
     * Lays rooms out two per row.
     */
    override fun getLayoutManager(): RecyclerView.LayoutManager =
        GridLayoutManager(activity,2)
    override fun onDestroyView() {
        super.onDestroyView()

    }
    companion object

}
