/*
 * Hosts a two-page pager (a matching page and a voice page) under a tab strip, and plays
 * big-reward gift animations that arrive over IM one after another. initView builds the pager,
 * then the indicator, then binds them so swipes and title clicks stay in sync; after that it
 * registers the IM client and subscribes to big-reward messages. Gifts are queued in bigLuckQueue:
 * the subscriber starts playback only when the queue was empty and nothing is playing, and the
 * play-end listener drains the rest one at a time. The voice page's autoPlay flag is set both by
 * the parent's page changes and by tab clicks.
 */
package com.example.module_voice

import android.content.Context
import android.graphics.Color
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.quararen.base.BaseFragment
import com.quararen.base.been.im.MsgGiftMsg
import com.quararen.base.been.im.MsgType
import com.quararen.base.config.EnvironmentConfig
import com.quararen.base.image.ImageLoader
import com.quararen.base.weigdt.BigLuckGiftView
import com.quararen.gift.view.ScaleTransitionPagerTitleView
import com.quararen.im.manager.ImMessageHandler
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.android.synthetic.main.fragment_heartbeat.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class HeartBeatFragment : BaseFragment() {

    /**
     * Receives the voice page's swipe results, forwarded unchanged by the swipeListener set in
     * voiceFragmentDelegate; it stays null until setCallback is called, and swipes before then are
     * dropped.
     */
    private var callback: ((Boolean) -> Unit)? = null

    fun setCallback(callback: (Boolean) -> Unit) {
        this.callback = callback
    }

    /**
     * Index of the selected page in content_vp, kept current by onPageSelected; 1 is the voice
     * page.
     */
    private var currentPosition = 0

    private val imClient = ImMessageHandler()

    private val bigLuckQueue = LinkedBlockingQueue<MsgGiftMsg>()

    private val tabTitles = arrayOf("匹配", "声音")

    /**
     * Lazy, so one voice page and its listener are built on first access (initViewPager at the
     * latest) and shared by the pager and every autoPlay toggle.
     */
    private val voiceFragmentDelegate = lazy {
        VoiceFragment_2().apply {
            swipeListener = {
                callback?.invoke(it)
            }
        }
    }

    private val voiceFragment: VoiceFragment_2 by voiceFragmentDelegate

    override fun getLayoutId(): Int {
        return R.layout.fragment_heartbeat
    }

    /**
     * autoPlay is on only when the parent is on index 1, and playback restarts only if this pager
     * already shows the voice page. For example, parentPosition 1 with currentPosition 0 enables
     * autoPlay without playing anything.
     */
    fun onParentPageSelected(parentPosition: Int) {
        voiceFragment.autoPlay = parentPosition == 1
        if (currentPosition == 1) {
            voiceFragment?.playFirstVoice()
        }
    }

    override fun initView() {
        initViewPager()
        initIndicator()
        // Must come after initViewPager and initIndicator, since it links the adapter and
        // navigator they set.
        ViewPagerHelper.bind(
            title_tab,
            content_vp
        )
        imClient.register()
        // Falls back to a fixed group id when the config instance, its config or the id is null.
        imClient.secondaryGroupId =
            EnvironmentConfig.getInstance()?.getConfig()?.imBigGroupID ?: "@TGS#bTE3MI7FP"
        subscribeBigReward()

        content_vp.currentItem = 0
        content_vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                //no operation
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                currentPosition = position
            }
        })

        // Each finished animation pulls the next queued gift; an empty queue ends the chain until
        // the subscriber starts it again.
        big_luck_lv.setOnPlayEndListener(object : BigLuckGiftView.OnPlayEndListener {
            override fun onPlayEnd() {
                if (mBigLuckQueue.peek() == null) {
                    return
                }
                big_luck_lv.play(mBigLuckQueue.poll())
            }
        })
    }

    override fun initData() {
        //no operation
    }

    /**
     * Gifts arriving while another activity is on top are dropped, not queued.
     */
    private fun subscribeBigReward() {
        imClient.setCallback<MsgGiftMsg>(MsgType.FULL_SERVICE_BIG_REWARD.value) { message ->
            if (com.blankj.utilcode.util.ActivityUtils.getTopActivity() == activity) {
                mBigLuckQueue.add(message as MsgGiftMsg)
                // Start playing only when this is the sole queued gift and nothing is playing yet
                if (mBigLuckQueue.size == 1 && !big_luck_lv.isPlaying()) {
                    big_luck_lv.play(mBigLuckQueue.poll())
                }
            }
        }
    }

    private fun initIndicator() {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getIndicator(context: Context?): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at lineWidth (18dp) rather than at the title's
                // width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 18.0).toFloat()
                indicator.lineHeight = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 3.0).toFloat()
                indicator.roundRadius = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 1.5).toFloat()
                indicator.setColors(Color.parseColor("#7D72F1"))
                return indicator
            }

            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                val pagerTitleView = ScaleTransitionPagerTitleView(context)
                pagerTitleView.normalColor = Color.parseColor("#99FFFFFF")
                pagerTitleView.selectedColor = Color.parseColor("#FFFFFF")
                pagerTitleView.textSize = 19f
                pagerTitleView.text = tabTitles[index]
                pagerTitleView.setPadding(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(11f), 0, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(11f), 0)

                // Switches pages and sets autoPlay; only the voice tab (index 1) starts playback
                // right away.
                pagerTitleView.setOnClickListener {
                    content_vp.currentItem = index
                    if (index == 1) {
                        this@HeartBeatFragment.voiceFragment.autoPlay = true
                        this@HeartBeatFragment.voiceFragment?.playFirstVoice()
                    } else {
                        this@HeartBeatFragment.voiceFragment.autoPlay = false
                    }
                }

                return pagerTitleView
            }
        }
        commonNavigator.isAdjustMode = false
        title_tab.navigator = commonNavigator
    }

    private fun initViewPager() {
        // Order must match tabTitles and the index-1 checks elsewhere: matching at 0, voice at 1.
        val fragments = arrayListOf(MatchingFragment(), this.voiceFragment)

        val adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return tabTitles[position]
            }


        }
        content_vp.adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops IM callbacks that would otherwise touch big_luck_lv after the view is gone.
        imClient.unregister()
        ImageLoader.instance
            .release(this)
    }

    /**
     * Shared view of the queue used by both the subscriber and the play-end listener.
     */
    val mBigLuckQueue: BlockingQueue<MsgGiftMsg>
        get() = bigLuckQueue
}
