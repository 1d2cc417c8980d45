/*
 * Builds a two-page home screen whose page order depends on a Boolean from
 * roomCutVm.loadRoomCutState. When it is true, the party list comes first and PersonRoomFragment
 * second; otherwise the order is reversed, and the tab labels are swapped to match. The Boolean is
 * kept in swapTabs, and all tab, banner and pager setup runs inside that callback, so the pager
 * has no adapter until the callback arrives. The fragment registers itself in
 * ListenerHub.listeners so that onUpdate, which RefreshClick can trigger, moves the pager to the
 * PersonRoomFragment page in either order. The create-chat and search buttons are wired outside
 * the callback and work at once.
 */
package com.quararen.audioliving.fragment

import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.audioliving.ListenerHub
import com.quararen.audioliving.R
import com.quararen.base.BaseFragment
import com.quararen.base.commonbz.BannerVm
import com.quararen.base.commonbz.RoomCutVm
import com.quararen.base.web.WebActivity
import com.quararen.base.weigdt.HomeTablayout
import com.quararen.base.weigdt.banner.Banner
import com.quararen.prouter.RouterHelper
import com.example.module_voice.DensityUtils
import com.quararen.ut.ScreenUtils
import kotlin.jvm.JvmStatic

class HomeFragment : BaseFragment(), ListenerHub.ChangeListener {
    /**
     * Must be assigned before initData runs, because initData calls it straight away.
     */
    @vm
    lateinit var roomCutVm: RoomCutVm
    override fun getLayoutId(): Int {
        return com.tt.voice.R.layout.fragment_home
    }

    override fun initData() {
        ListenerHub.listeners.add(this)
        // Filled inside the callback and captured by the pager adapter, so it holds both pages
        // before the adapter is set.
        val fragmentList = ArrayList<Fragment>()
        roomCutVm.loadRoomCutState(LifeCircleCallBack(lifecycle) {
            // Kept so that onPageSelected and onUpdate can tell which index holds which page.
            swapTabs = it
            if (it) {
                with(requireView().findViewById<HomeTablayout>(R.id.tab_layout)) {
                    setTv1("派对")
                    setTv2("小圈")
                }
                fragmentList.add(
                    HomeChildFragment.createInstance(HomeChildFragment.partyType)
                )
                fragmentList.add(
                    PersonRoomFragment.createInstance()
                )
            } else {
                with(requireView().findViewById<HomeTablayout>(R.id.tab_layout)) {
                    setTv1("小圈")
                    setTv2("派对")
                }
                fragmentList.add(
                    PersonRoomFragment.createInstance()
                )
                fragmentList.add(
                    HomeChildFragment.createInstance(HomeChildFragment.partyType)
                )
            }

            // The banner is the screen width minus 30dp wide and a third of the screen width tall;
            // on a 1080 px screen where dpToPx(30F) gives 90, it is 990 by 360 px.
            val layoutParams = CollapsingToolbarLayout.LayoutParams(
                ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(30F),
                ScreenUtils.getScreenWidth() / 3
            )
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL
            with(requireView().findViewById<Banner>(R.id.banner)) {
                this.layoutParams = layoutParams
            }
            // A banner tap opens its page in the web view
            requireView().findViewById<Banner>(R.id.banner).setBannerClickListener {
                context?.apply {
                    WebActivity.start(
                        this,
                        it.url,
                        it.title
                    )
                }
            }
            if (swapTabs) {
                requireView().findViewById<Banner>(R.id.banner).visibility = View.GONE
            } else {
                requireView().findViewById<Banner>(R.id.banner).visibility = View.GONE
            }
            with(requireView().findViewById<ViewPager>(R.id.content_vp)) {
                // With only two pages, this keeps both pages alive rather than rebuilding one on
                // each swipe.
                offscreenPageLimit = 2
            }
            // childFragmentManager nests the pages under this fragment; getCount and getItem read
            // fragmentList, so the pager has exactly two pages.
            requireView().findViewById<ViewPager>(R.id.content_vp).adapter = object :
                FragmentPagerAdapter(childFragmentManager) {
                override fun getCount(): Int {
                    return fragmentList.size
                }

                override fun getItem(position: Int): Fragment {
                    return fragmentList[position]
                }

            }
            requireView().findViewById<ViewPager>(R.id.content_vp).addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    if (swapTabs) {
                        if (position == 1) {
                            requireView().findViewById<Banner>(R.id.banner).visibility =
                                View.GONE
                        } else {
                            requireView().findViewById<Banner>(R.id.banner).visibility =
                                View.GONE
                        }
                    } else {
                        if (position == 0) {
                            requireView().findViewById<Banner>(R.id.banner).visibility =
                                View.GONE
                        } else {
                            requireView().findViewById<Banner>(R.id.banner).visibility =
                                View.GONE
                        }
                    }

                }

            })
            // The tab layout is linked last, after the pager has its adapter and page listener.
            requireView().findViewById<HomeTablayout>(R.id.tab_layout)
                .setViewPager(requireView().findViewById<ViewPager>(R.id.content_vp));
        })
        // Opens the /rank/rank route with roomType 0 through RouterHelper.
        requireView().findViewById<ImageButton>(R.id.create_chat_btn).setOnClickListener {
            RouterHelper.navigate(
                context,
                ARouter.getInstance().build("/rank/rank").withInt("roomType", 0)
            )
        }
        requireView().findViewById<ImageButton>(R.id.search_btn).setOnClickListener(SearchClick)
    }

    companion object {
        @JvmStatic
        fun createInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    override fun initView() {

    }

    @vm
    lateinit var bannerVm: BannerVm

    /**
     * Stays false until loadRoomCutState delivers; when true, the party page sits at index 0.
     */
    var swapTabs = false

    /**
     * Always lands on PersonRoomFragment: with swapTabs true the list is [party, PersonRoom], so
     * index 1; with false it is [PersonRoom, party], so index 0. The view?. call does nothing when
     * the fragment has no view.
     */
    override fun onUpdate() {
        view?.findViewById<ViewPager>(R.id.content_vp)?.currentItem = if (swapTabs) 1 else 0
    }

}
