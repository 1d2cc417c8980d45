/*
 * Shows a home screen with a collapsing header, a banner carousel, a two-column user grid, and a
 * header list of hot parties and friends. initData wires the lists and click handlers, starts the
 * first homepage and banner loads, and starts an hourly reload timer. A one-shot global layout
 * callback records the starting layout, then attaches an app bar offset listener that scales,
 * fades and moves the header views by collapse fraction. loadHomepage shares offset, pageType and
 * the ticker text list between pull-to-refresh, load-more and the timer. The banners list caches
 * the first non-empty banner result for later reuse.
 */
package com.quararen.audioliving.fragment

import android.os.CountDownTimer
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.fenrinor.vmannotation.VmCreateMode
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.audioliving.HomepageVm
import com.quararen.audioliving.adapter.HomeFriendAdapter
import com.quararen.audioliving.adapter.HomeMeetingAdapter
import com.quararen.audioliving.adapter.HotPartyAdapter
import com.quararen.base.AudioPlayer
import com.quararen.base.BaseFragment
import com.quararen.base.been.BannerBean
import com.quararen.base.been.HomepageBean
import com.quararen.base.been.HotPartyBean
import com.quararen.base.commonbz.BannerVm
import com.quararen.base.commonbz.UserVm
import com.quararen.base.config.SpConfig
import com.quararen.base.image.EventCenter
import com.quararen.base.image.ImageLoader
import com.quararen.base.image.TimeFormatter
import com.quararen.base.user.RoomJoiner
import com.quararen.base.user.UserSession
import com.quararen.base.web.WebActivity
import com.quararen.base.weigdt.banner.BannerClickListener
import com.quararen.base.weigdt.xrecyclerview.XRecyclerView
import com.quararen.living.dialog.FirstChargeDialog
import com.quararen.prouter.RouterHelper
import com.quararen.ut.ScreenUtils
import com.scwang.smartrefresh.layout.util.DensityUtil.dp2px
import com.tt.voice.R
import kotlinx.android.synthetic.main.fragment_new_meeting.*
import kotlinx.android.synthetic.main.head_new_meeting.view.*
import java.util.Date
import kotlin.math.abs

/**
 * Implements OnGlobalLayoutListener so the collapse animation can read view positions only after
 * the first layout has finished.
 */
class NewMeetingFragment : BaseFragment(), ViewTreeObserver.OnGlobalLayoutListener {

    @vm
    lateinit var homepageVm: HomepageVm

    @vm
    lateinit var bannerVm: BannerVm

    @vm(vmType = VmCreateMode.FROM_ACTIVITY)
    lateinit var userVm: UserVm

    /**
     * The grid adapter is created lazily on first use, which happens in setupRecyclerViews, as are
     * the two header adapters below.
     */
    private val adapter by lazy(::HomeMeetingAdapter)

    private val hotPartyAdapter by lazy(::HotPartyAdapter)

    private val friendAdapter by lazy(::HomeFriendAdapter)

    //偏移量
    private var offset = 0

    //计时器回调
    private var countDownTimer: CountDownTimer? = null

    //头部View
    private lateinit var headView: View

    //下拉刷新类型
    private var pageType: Int = 0

    //上拉加载类型
    private val firstPage: Int = 1

    /**
     * 跑马灯文字
     */
    private val faces = ArrayList<String>()

    /**
     * Cache of the last non-empty banner result, reused by loadBanners and when the app bar
     * returns to fully expanded.
     */
    private val banners = arrayListOf<BannerBean>()


    /**
     * Becomes false once the close icon is tapped and is never set back, so the first-recharge
     * entry stays hidden for the life of this fragment.
     */
    private var firstChargeVisible = true

    override fun getLayoutId(): Int {
        return R.layout.fragment_new_meeting
    }

    override fun initData() {
        // Runs onGlobalLayout once the title has been laid out, so the starting content_ll
        // position is measured rather than zero.
        title_tv.viewTreeObserver.addOnGlobalLayoutListener(this)

        setupRecyclerViews()
        bindClickListeners()

        loadHomepage(pageType, 0)
        loadBanners()

        // Interval and total are both one hour, so onTick reloads the first page about hourly, and
        // onFinish restarts the timer to keep the cycle going until onDestroy cancels it.
        countDownTimer = object : CountDownTimer(1000 * 60 * 60L, 1000 * 60 * 60L) {
            override fun onFinish() {
                countDownTimer!!.start()
            }

            override fun onTick(millisUntilFinished: Long) {
                loadHomepage(pageType, 0)
            }
        }
        countDownTimer!!.start()
    }

    override fun initView() {
        // Runs on every user info update and decides the first-recharge entry, the anti-addiction
        // prompt, and the header line geometry that depends on that prompt.
        userVm.getUserLiveData2().observe(this, Observer { userInfo ->
            if (first_recharge_fl.visibility == View.VISIBLE) {
                first_recharge_fl.visibility =
                    if (userInfo.is_first == 1) View.VISIBLE else View.GONE
            } else {
                // Shows the entry at most once per calendar day: it needs is_first == 1, no close
                // tap this session, and a last-shown time that is not today. Showing it stores the
                // current time.
                if (userInfo.is_first == 1 && firstChargeVisible
                    && !TimeFormatter.isToday(Date(SpConfig.getFirstRechargeMills()))
                ) {
                    first_recharge_fl.visibility = View.VISIBLE
                    SpConfig.setFirstRechargeMills(System.currentTimeMillis())
                } else {
                    first_recharge_fl.visibility = View.GONE
                }
            }

            val layoutParams = line_view.layoutParams as FrameLayout.LayoutParams
            // The prompt shows only when certification is 1 and identify_status is not 2. Its
            // extra height moves line_view down to 100dp with a 20dp height and raises the minimum
            // header height from 44dp to 95dp.
            if (userInfo.certification == 1 && userInfo.identify_status != 2) {
                attestation_fl.visibility = View.VISIBLE
                attestation_diamonds_tv.text = Html.fromHtml(
                    "点击填写防沉迷认证信息，立即领取<font color='#FFEF2C'>${userInfo.certification_send_diamonds}</font>钻石！"
                )
                layoutParams.topMargin = dp2px(100f)
                layoutParams.height = dp2px(20f)
                line_view.setBackgroundResource(R.drawable.home_meeting_top_line_big)
                line_view.layoutParams = layoutParams
                parent_rl.minimumHeight = dp2px(95f)
            } else {
                attestation_fl.visibility = View.GONE
                layoutParams.topMargin = dp2px(49f)
                layoutParams.height = dp2px(10f)
                line_view.setBackgroundResource(R.drawable.home_meeting_top_line)
                line_view.layoutParams = layoutParams
                parent_rl.minimumHeight = dp2px(44f)
            }
        })
    }

    private fun bindClickListeners() {
        // Routes by identify_status: 1 opens the examine page. Any other value, or no stored user
        // info, opens the identity authentication page.
        attestation_fl.setOnClickListener {
            UserSession.getUserInfo()?.run {
                if (identify_status == 1) {
                    RouterHelper.navigate(context, "/userCenter/examine")
                } else {
                    RouterHelper.navigate(context, "/userCenter/identityAuthentication")
                }
            } ?: let {
                RouterHelper.navigate(context, "/userCenter/identityAuthentication")
            }
        }
        //关闭首次充值活动
        close_iv.setOnClickListener {
            firstChargeVisible = false
            first_recharge_fl.visibility = View.GONE
        }

        first_recharge_iv.setOnClickListener {
            FirstChargeDialog().show(childFragmentManager)
        }

        broadcast_rl.setOnClickListener {
            RouterHelper.navigate(context, "/broadcast/makingFriends")
        }

        search_iv.setOnClickListener {
            RouterHelper.navigate(it.context, "/search/search")
        }

        task_iv.setOnClickListener {
            RouterHelper.navigate(it.context, "/userCenter/welfare")
        }

        small_circle_rl.setOnClickListener {
            RouterHelper.navigate(it.context, "/circle/smallCircle")
        }

        // Checks the banner URL in order: a router path with the xxh prefix, then a room link,
        // then any other URL opened in WebActivity.
        banner_view.bannerClickListener = object : BannerClickListener {
            override fun onBannerClick(bannerBean: BannerBean) {
                if (bannerBean.url.startsWith("xxh")) {
                    ARouter.getInstance().build(bannerBean.url).navigation()
                    return
                }

                if (bannerBean.url.startsWith("ml_room")) {
                    // The room id is the text between the 7-character ml_room prefix and the first
                    // '?'. For example "ml_room123?a=1" gives "123". With no '?' after the prefix,
                    // indexOf is -1 or 7 and nothing is joined.
                    if (bannerBean.url.indexOf("?") > 7) {
                        val roomId =
                            bannerBean.url.substring(7, bannerBean.url.indexOf("?"))
                        RoomJoiner.joinRoom(requireContext(), roomId)
                    }
                    return
                }

                context?.let { mContext ->
                    WebActivity.start(mContext, bannerBean.url, bannerBean.title)
                }
            }
        }
    }

    /**
     * 初始化 RecyclerViews
     */
    private fun setupRecyclerViews() {

        content_rv.setPullRefreshEnabled(true)
        content_rv.setLoadingMoreEnabled(false)

        // Inflated with no parent because XRecyclerView attaches it as a header view when
        // addHeaderView runs.
        headView = LayoutInflater.from(context).inflate(R.layout.head_new_meeting, null, false)

        context?.let {
            ImageLoader
                .loadImage(it, R.drawable.base_icon_room_online, headView.iv_online)
        }

        headView.rv_hot_party.adapter = hotPartyAdapter
        headView.rv_hot_party.layoutManager = LinearLayoutManager(context)

        headView.rv_friend.adapter = friendAdapter
        headView.rv_friend.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        content_rv.addHeaderView(headView)
        // Two columns for the user grid. The header views hold their own vertical hot-party list
        // and horizontal friend list.
        content_rv.setLayoutManager(GridLayoutManager(context, 2))
        content_rv.adapter = adapter

        content_rv.defaultRefreshHeaderView.setDarkColorTheme(true)

        // Pull-to-refresh reloads page 0 and replaces the grid. Load-more sends the stored offset
        // with firstPage, so loadHomepage appends.
        content_rv.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                loadHomepage(pageType, 0)
            }

            override fun onLoadMore() {
                loadHomepage(firstPage, offset)
            }
        })
    }

    override fun onGlobalLayout() {
        // Removing the listener first makes this setup run only once, even though later layouts
        // would fire it again.
        title_tv.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // Starting Y of content_ll, captured once. Every later frame moves it from this baseline
        // rather than from its current position.
        val contentY = content_ll.y

        var lastOffset = -1
        val lp = content_ll.layoutParams

        val flp = attestation_fl.layoutParams as RelativeLayout.LayoutParams

        // percent is |verticalOffset| / totalScrollRange, 0 when fully expanded and 1 when fully
        // collapsed. Example: a range of 200px and an offset of -100 gives 0.5, so title alpha and
        // scale are 1 - 2*0.5 = 0, content_ll height is 80 - 25 = 55dp, and banner scale is 1 -
        // 0.65 = 0.35.
        app_bar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (lastOffset == verticalOffset) {
                return@OnOffsetChangedListener
            }
            app_bar.minimumHeight = dp2px(44f)
            val positionPresent = abs(verticalOffset)
            val percent = positionPresent.toFloat().div(appBarLayout.totalScrollRange)
            lastOffset = verticalOffset
            if (percent > 1) {
                return@OnOffsetChangedListener
            }
            // The divider line appears only at exactly full collapse.
            line_view.visibility = if (percent == 1f) View.VISIBLE else View.GONE
            title_tv.pivotX = dp2px(10f).toFloat()
            title_tv.pivotY = dp2px(10f).toFloat()
            title_tv.alpha = 1f.minus(2f.times(percent))
            title_tv.scaleX = 1f.minus(2f.times(percent))
            title_tv.scaleY = 1f.minus(2f.times(percent))

            // The title and the two top icons move down by the scrolled distance, so they stay
            // fixed on screen while the app bar scrolls.
            title_tv.y = positionPresent.toFloat()
            task_iv.y = positionPresent.toFloat()
            search_iv.y = positionPresent.toFloat()

            lp.height = dp2px(80 - 50 * percent)
            // Width shrinks linearly from screen width minus 20dp at percent 0 to exactly 200dp at
            // percent 1.
            lp.width =
                (ScreenUtils.getScreenWidth() - dp2px(20f) - ((ScreenUtils.getScreenWidth()
                    .toFloat()) - dp2px(20f) - dp2px(200f)) * percent).toInt()
            content_ll.layoutParams = lp
            // Moves from contentY toward 10dp below task_iv. At percent 1 it sits at task_iv.y +
            // 10dp.
            content_ll.y =
                contentY - ((contentY - task_iv.y - dp2px(10f)) * percent)

            flp.topMargin = dp2px(15f - 10 * percent)
            attestation_fl.layoutParams = flp

            //banner伸缩动画
            banner_view.scaleX = 1f.minus(percent.times(1.3f))
            banner_view.scaleY = 1f.minus(percent.times(1.3f))
            banner_view.alpha = 1f.minus(percent.times(1.3f))
            banner_view.pivotX = 0f
            banner_view.pivotY = 0f

            // At full expansion the banner restarts from the cached list, so the carousel resumes
            // after it was scaled away.
            if (percent == 0f) {
                showBanners(banners)
            }

            broadcast_sv.alpha = 1f.minus(percent.times(1.5f))
            iv_broadcast.alpha = 1f.minus(percent.times(1.5f))

            circle_sv.alpha = 1f.minus(percent.times(1.5f))
            iv_circle.alpha = 1f.minus(percent.times(1.5f))

            small_circle_sv.alpha = 1f.minus(percent.times(1.5f))

            // Label text goes from 17 to 12 while the labels slide right by 15dp and up by 4dp,
            // for a compact collapsed row.
            broadcast_tv.textSize = 17f.minus(5.times(percent))
            circle_tv.textSize = 17f.minus(5.times(percent))
            broadcast_tv.y = dp2px(11f.minus(4.times(percent))).toFloat()
            broadcast_tv.x = dp2px(17f.plus(15.times(percent))).toFloat()
            circle_tv.y = dp2px(11f.minus(4 * percent)).toFloat()
            circle_tv.x = dp2px(17f.plus(15.times(percent))).toFloat()

            tbv_msg.alpha = 1f.minus(percent.times(1.5f))
            tbv_msg.scaleX = 1f.minus(percent.times(1.5f))
            tbv_msg.scaleY = 1f.minus(percent.times(1.5f))
            tbv_msg.pivotX = 0f
            tbv_msg.pivotY = 0f

            tbv_msg.y = dp2px(45f - 20 * percent).toFloat()

            // The small icons fade and scale in only over the last fifth of the collapse: (percent
            // - 0.8) * 5 gives 0 at 0.8, 0.5 at 0.9 and 1 at 1.
            if (percent >= 0.8) {
                broadcast_iv.visibility = View.VISIBLE
                broadcast_iv.scaleX = (percent - 0.8).times(5).toFloat()
                broadcast_iv.scaleY = (percent - 0.8).times(5).toFloat()
                broadcast_iv.alpha = (percent - 0.8).times(5).toFloat()

                circle_iv.visibility = View.VISIBLE
                circle_iv.scaleX = (percent - 0.8).times(5).toFloat()
                circle_iv.scaleY = (percent - 0.8).times(5).toFloat()
                circle_iv.alpha = (percent - 0.8).times(5).toFloat()
            } else {
                broadcast_iv.visibility = View.GONE
                circle_iv.visibility = View.GONE
            }
        })
    }

    /**
     * 加载首页
     */
    private fun loadHomepage(type: Int, mPage: Int) {

        // Both success and failure are wrapped in LifeCircleCallBack with this fragment's
        // lifecycle.
        homepageVm.loadHomepage(
            UserSession.getLoginToken(),
            mPage,
            LifeCircleCallBack(lifecycle, {
                offset = it.offset
                //先加载出跑马灯文案
                if (faces.isEmpty()) {
                    for (index in 0 until it.users.size) {
                        faces.add(it.users[index].face)
                    }
                    tbv_msg.setData(faces, null, 5)
                }

                // A returned offset of 0 is treated as no further page, so the load-more footer is
                // turned off.
                if (offset == 0) {
                    content_rv.setLoadingMoreEnabled(false)
                } else {
                    content_rv.setLoadingMoreEnabled(true)
                }
                // A match with pageType (refresh, first load, timer) replaces the grid users and
                // ends the refresh spinner. A mismatch (load-more) appends and ends the load-more
                // footer.
                if (type == pageType) {
                    adapter.setUsers(it.users as ArrayList<HomepageBean.UsersBean>)
                    content_rv.refreshComplete()
                } else {
                    adapter.addUsers(it.users as ArrayList<HomepageBean.UsersBean>)
                    content_rv.loadMoreComplete()
                }
            }) {
                // On failure both refresh and load-more are completed, since this callback does
                // not know which one started the request.
                content_rv.refreshComplete()
                content_rv.loadMoreComplete()
            }
        )

        // Hot parties, the online count and the friend row reload with every homepage request,
        // load-more included.
        homepageVm.loadHotParty(LifeCircleCallBack(lifecycle, { hotParty ->
            headView.tv_online_num.text = hotParty.total_num.toString() + "人在线"
            hotPartyAdapter.setRoomList(hotParty.room_list as ArrayList<HotPartyBean.RoomListBean>)
            friendAdapter.userList = hotParty.user_list as ArrayList<HotPartyBean.UserListBean>
        }))

    }

    private fun showBanners(list: ArrayList<BannerBean>) {
        // Shared by loadBanners and the full-expansion restart. getBannerSuccess repeats the same
        // three steps on its own.
        banner_view.setDelayTime(16)
        banner_view.setImages(list)
        banner_view.start()
    }


    /**
     *加载轮播图
     */
    private fun loadBanners() {
        // Uses the cache when it has entries, so banners are requested at most until one non-empty
        // result arrives.
        if (banners.size > 0) {
            showBanners(banners)
            return
        }

        // The banner_type string resource must hold an integer, because toInt throws
        // NumberFormatException on anything else.
        val bannerType = getString(R.string.banner_type)

        bannerVm.loadBannersByType(bannerType.toInt(), LifeCircleCallBack(lifecycle, ::getBannerSuccess))
    }


    /**
     * 显示轮播图片
     */
    private fun getBannerSuccess(list: List<BannerBean>) {
        // A null or empty result leaves the cached banners and the carousel unchanged.
        if (!list.isNullOrEmpty()) {
            banners.clear()
            banners.addAll(list)
            banner_view.setDelayTime(16)
            banner_view.setImages(banners)
            banner_view.start()
        }
    }

    override fun onPause() {
        super.onPause()

        // Stops any playing audio when the fragment pauses.
        if (AudioPlayer.getInstance().isPlaying) {
            AudioPlayer.getInstance().pause()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // The synthetic view reference is null when the view does not exist, which this check
        // covers, since setUserVisibleHint can run outside the view's lifetime.
        if (broadcast_sv != null) {
            if (isVisibleToUser) {
                // broadcast_sv's state stands for all four animations: they are started together
                // only when it is not already running, and paused together only when it is.
                if (!broadcast_sv.isAnimating) {
                    ImageLoader
                        .playLottie(broadcast_sv, "home_love.json", "home/love/images")
                    ImageLoader
                        .playLottie(circle_sv, "home_circle.json", "home/circle/images")
                    ImageLoader
                        .playLottie(small_circle_sv, "home_small_circle.json", "home/smallCircle/images")
                    ImageLoader
                        .playLottie(headView.lottie_friend, "home_friend.json", "home/friend/images")
                }
            } else {
                if (broadcast_sv.isAnimating) {
                    broadcast_sv.pauseAnimation()
                    circle_sv.pauseAnimation()
                    small_circle_sv.pauseAnimation()
                    headView.lottie_friend.pauseAnimation()
                }
            }
        }

        // Audio is paused on every visibility change, whether the fragment is being shown or
        // hidden.
        if (AudioPlayer.getInstance().isPlaying) {
            AudioPlayer.getInstance().pause()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the hourly reload timer before the fragment goes away.
        countDownTimer!!.cancel()
        EventCenter.get().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
