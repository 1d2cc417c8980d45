/*
 * Shows radio rooms in a two-column grid, with a banner header above the list. initViewData sets
 * up the back, rank and search buttons, inflates the header and sizes its banner, then adds the
 * header to the adapter. After that it starts the list refresh and requests banners, which
 * onBannerSuccess loads into the banner and starts. Paging and refresh go through
 * positionChangeListener, which reloads rooms from roomVm. roomVm and bannerVm are lateinit and
 * are filled by RadioStationActivity_vmBinding, so reading them before bind throws.
 */
package com.quararen.roomlist

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.RecyclerActivity
import com.quararen.base.been.BannerBean
import com.quararen.base.been.RadioRoomItemBean
import com.quararen.base.commonbz.BannerVm
import com.quararen.base.commonbz.RoomListVm
import com.quararen.base.web.WebActivity
import com.quararen.base.weigdt.banner.Banner
import com.quararen.base.weigdt.banner.BannerClickListener
import com.quararen.prouter.RouterHelper
import com.quararen.refresh.SmartRecyclerView
import com.quararen.ut.ScreenUtils
import com.quararen.ut.StatusBarUtil
import com.example.module_voice.DensityUtils

@Route(path = "/roomlist/radio")
class RadioStationActivity : RecyclerActivity<RadioRoomItemBean>() {

    /**
     * The adapter is built on the first read of adapter, and every later read returns that same
     * instance.
     */
    private val adapterDelegate = lazy(AdapterFactory)

    @vm
    lateinit var roomVm: RoomListVm

    @vm
    lateinit var bannerVm: BannerVm

    /**
     * Assigned in initViewData, and onBannerSuccess reads it, so a banner result arriving before
     * inflation would throw.
     */
    lateinit var headView: View

    private val layoutManagerDelegate = lazy {
        GridLayoutManager(this, 2)
    }

    override fun isToolBarEnable(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.roomlist_fragment_radio
    }

    /**
     * Auto refresh is off because initViewData starts the refresh itself, after the header is
     * attached.
     */
    override fun isAutoRefresh(): Boolean {
        return false
    }

    /**
     * The position argument is ignored, and roomVm is only read when the lambda runs, so it does
     * not need to be bound while the activity is being constructed.
     */
    override val positionChangeListener: (Int) -> Unit =
        { roomVm.loadRadioRooms(getRefreshCall()) }

    override fun observeLiveData() {

    }

    override fun initViewData() {
        StatusBarUtil.setStatusBarMode(this, true)
        super.initViewData()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<ImageButton>(R.id.create_chat_btn).setOnClickListener {
            // Opens the rank screen with roomType set to 1.
            val postcard = ARouter.getInstance().build("/rank/rank")
                .withInt("roomType", 1)
            RouterHelper.navigate(this, postcard)
        }
        findViewById<ImageButton>(R.id.search_btn).setOnClickListener(SearchClickListener)

        // Inflated with no parent, so the banner's size and gravity are set explicitly below.
        headView =
            LayoutInflater.from(this).inflate(R.layout.roomlist_head_radio_list, null, false)
        // Banner spans the screen width minus 30dp, its height a third of the screen width
        val width = ScreenUtils.getScreenWidth().minus(DensityUtils.dpToPx(30f))
        // Both values use integer pixels, so a 1080px screen at 3x density gives a banner 990px
        // wide and 360px tall.
        val height = ScreenUtils.getScreenWidth().div(3)
        val layoutParams = FrameLayout.LayoutParams(width, height)
        // Centering the shortened width leaves a 15dp gap on each side.
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        headView.findViewById<Banner>(R.id.banner).layoutParams = layoutParams
        headView.findViewById<Banner>(R.id.banner).setBannerClickListener(object : BannerClickListener {
            override fun onBannerClick(it: BannerBean) {
                // A tapped banner opens its url in WebActivity, with the banner's title.
                WebActivity.start(this@RadioStationActivity, it.url, it.title)
            }
        })
        // The header must be added before the refresh starts, so that it sits above the first page
        // of rooms.
        adapter.addHeaderView(headView)
        findViewById<SmartRecyclerView>(R.id.smartRecycler).startRefresh()
        // Requests the banners for position 0, passing the activity lifecycle and onBannerSuccess
        // as the result handler.
        bannerVm.loadBannersByPosition(
            0, LifeCircleCallBack(
                lifecycle, ::onBannerSuccess
            )
        )
    }

    fun onBannerSuccess(list: List<BannerBean>) {
        // The banner data is set first, and then the banner is started.
        headView.findViewById<Banner>(R.id.banner).apply {
            setDatas(list)
            start()
        }
    }

    override val adapter: BaseQuickAdapter<RadioRoomItemBean, *>
        get() = adapterDelegate.value

    override val layoutManager: RecyclerView.LayoutManager
        get() = layoutManagerDelegate.value

}
