/*
 * Runs a swipeable stack of voice cards: a RecyclerView laid out by SlideLayoutManager and dragged
 * through an ItemTouchHelper built on SlideCallBack, while the front card's voice clip plays
 * through the shared AudioPlayer. A drag, or a tap on a card's like or dislike button, removes the
 * front card. It then plays a heart overlay animation whose end reports the outcome through
 * resultCallback, and moves playback to the next card. A like also follows that user when needed
 * and opens chat. Cards arrive page by page from VoiceVm, pageIndex wraps to 1 after the last
 * page, and a new page is requested whenever the adapter runs empty. initData wires the list,
 * touch helper and SlideConfig, and starts the Lottie intro that the loaded avatars are drawn
 * into.
 */
package com.example.module_voice

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.res.Resources
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.example.module_voice.adapter.VoiceMatchAdapter
import com.example.module_voice.glide.AvatarTransformation
import com.example.module_voice.layoutmanager.OnSlideListener
import com.example.module_voice.layoutmanager.SlideCallBack
import com.example.module_voice.layoutmanager.SlideConfig
import com.example.module_voice.layoutmanager.SlideLayoutManager
import com.example.module_voice.vm.VoiceVm
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.AudioPlayer
import com.quararen.base.BaseFragment
import com.quararen.base.been.FollowBean
import com.quararen.base.been.VoiceHeartBean
import com.quararen.base.been.VoiceHeartCard
import com.quararen.base.commonbz.UserVm
import com.quararen.base.util.im.chat.ChatHelper
import com.quararen.prouter.PRouter
import kotlinx.android.synthetic.main.fragment_voice.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VoiceFragment : BaseFragment() {
    /**
     * Receives true after the like heart animation and false after the dislike one, both from
     * dispatchDirection; while null the outcome goes nowhere.
     */
    var resultCallback: ((love: Boolean) -> Unit)? = null

    @vm
    lateinit var voiceVm: VoiceVm

    @vm
    lateinit var userVm: UserVm

    lateinit var layoutManager: SlideLayoutManager
    lateinit var itemTouchHelper: ItemTouchHelper

    /**
     * Full screen width in pixels from the system display metrics, not the fragment's own width;
     * it drives the heart offsets and the distance a card flies off.
     */
    private val parentWidth: Int by lazy {
        Resources.getSystem().displayMetrics.widthPixels
    }

    /**
     * Next page to request; each response sets it to page.current + 1 and wraps it to 1 once that
     * passes page.last.
     */
    var pageIndex = 1

    private val mAdapter by lazy {
        return@lazy VoiceMatchAdapter(null).apply {
            // Tapping a card body opens chat with that card's user.
            setOnItemClickListener { adapter, view, position ->
                val chatUserInfo = data[position]
                openChat(chatUserInfo)
            }
            setOnItemChildClickListener { adapter, view, position ->
                val itemView = recycle_voiceMatch.findViewHolderForAdapterPosition(position)?.itemView
                        ?: return@setOnItemChildClickListener
                when (view.id) {
                    R.id.img_loveww -> {
                        // Both buttons are disabled so a second tap cannot start another swipe on
                        // the same card; animateSwipe's end listener enables them again.
                        view.isEnabled = false
                        itemView.findViewById<ImageView>(R.id.img_dislike).isEnabled = false
                        animateSwipe(itemView, position, 1)
                    }
                    R.id.img_dislike -> {
                        view.isEnabled = false
                        itemView.findViewById<ImageView>(R.id.img_loveww).isEnabled = false
                        animateSwipe(itemView, position, -1)
                    }
                }
            }
        }
    }
    /**
     * Bridges drag gestures to the overlays: while dragging, the like or dislike icon follows the
     * drag, and when a swipe completes, the heart animation is dispatched and playback or follow
     * handling runs.
     */
    val slideCallback by lazy {
        SlideCallBack(
                recycle_voiceMatch,
                mAdapter,
                object : OnSlideListener<VoiceHeartCard> {
                    override fun onSlideFinished() {}

                    override fun onSliding(viewHolder: RecyclerView.ViewHolder?, ratio: Float, direction: Int) {
                        // The drag ratio is used directly as the icon's alpha, so the icon grows
                        // more opaque as the card moves further; swipingNone hides both icons.
                        if (direction == SlideConfig.swipingDislike()) {
                            img_love.visibility = View.INVISIBLE
                            img_unlove.visibility = View.VISIBLE
                            img_unlove.alpha = ratio
                        } else if (direction == SlideConfig.swipingLike()) {
                            img_love.visibility = View.VISIBLE
                            img_unlove.visibility = View.INVISIBLE
                            img_love.alpha = ratio
                        } else if (direction == SlideConfig.swipingNone()) {
                            img_love.visibility = View.INVISIBLE
                            img_unlove.visibility = View.INVISIBLE
                        }
                    }

                    override fun onSlided(viewHolder: RecyclerView.ViewHolder?, t: VoiceHeartCard?, nextT: VoiceHeartCard?, direction: Int) {
                        viewHolder?.itemView?.setOnTouchListener(null)
                        dispatchDirection(direction)
                        if (direction == SlideConfig.swipedDislike()) {
                            // After a dislike the next card's clip plays; with no next card, an
                            // empty path only stops the player.
                            if (nextT == null) {
                                //最后一个条
                                playVoice("")
                            } else {
                                //播放下一个音频
                                playVoice(nextT!!.voice_url)
                            }

                            //没有数据的时候刷新
                            if (mAdapter.data.size == 0) {
                                // An empty adapter after the swipe loads the page held in
                                // pageIndex.
                                loadCards()
                            }
                        } else if (direction == SlideConfig.swipedLike()) {
                            // A like stops playback and hands the swiped card to handleFollow,
                            // which follows if needed and opens chat.
                            playVoice("")
                            t?.let {
                                handleFollow(it)
                            }
                        }
                    }
                })
    }

    /**
     * Like-icon fade-in for the button path; when it ends, it runs the same like dispatch a drag
     * swipe does, so resultCallback fires only after the icon is fully shown.
     */
    private val obImgLoveAlpha by lazy {
        ObjectAnimator.ofFloat(img_love, "alpha", 0f, 1f).apply {
            duration = 400
            addListener(object : OnAnimationEndListener {
                override fun onAnimationEnd(animator: Animator?) {
                    dispatchDirection(SlideConfig.swipedLike())
                }
            })

        }
    }


    /**
     * Dislike counterpart of obImgLoveAlpha, ending in the dislike dispatch and
     * resultCallback(false).
     */
    private val obImgDisLoveAlpha by lazy {
        ObjectAnimator.ofFloat(img_unlove, "alpha", 0f, 1f).apply {
            duration = 400
            addListener(object : OnAnimationEndListener {
                override fun onAnimationEnd(animator: Animator?) {
                    dispatchDirection(SlideConfig.swipedDislike())
                }
            })

        }
    }


    private fun dispatchDirection(direction: Int) {
        // Example with width 1080 and dp2px(60f) returning 180: pading is 216, and the like offset
        // is 216 + 108 - 90 = 234; pading / 2 here is integer division.
        val pading = (parentWidth / 5)
        val transitionX: Float
        transitionX = pading + pading / 2 - DensityUtil.dp2px(60f) / 2f
        // Same example for dislike: 1080 / 2 - 108 - 90 = 342, which places the dislike heart
        // further right than the like heart.
        if (direction == SlideConfig.swipedDislike()) {
            img_unlove.playHeartAnimation(
                (parentWidth / 2f) - pading / 2f - (DensityUtil.dp2px(60f) / 2),
                {
                    resultCallback?.invoke(false)
                }
            )

        } else if (direction == SlideConfig.swipedLike()) {
            img_love.playHeartAnimation(transitionX, { resultCallback?.invoke(true) })
        }
    }

    /**
     * Button-driven swipe: direction 1 is like and -1 is dislike; any other value shows no icon,
     * rotates and moves by zero, yet still removes the front card when the animation ends.
     */
    private fun animateSwipe(itemView: View, position: Int, direction: Int) {
        when (direction) {
            -1 -> {
                // 向左滑动
                img_love.visibility = View.INVISIBLE
                img_unlove.visibility = View.VISIBLE
                obImgDisLoveAlpha.start()

            }
            1 -> {
                // 向右滑动
                // 显示爱心动画
                img_love.visibility = View.VISIBLE
                img_unlove.visibility = View.INVISIBLE
                obImgLoveAlpha.start()
            }
            else -> {
                // 不滑动
            }
        }
        // Rotation and offset take their sign from direction; with width 1080 and a 900 px card,
        // the offset is (1080 - 90) + 100 = 1090, enough to clear the screen.
        itemView.animate().rotation(direction * SlideConfig.rotateDegree())
                .translationX(((parentWidth - (parentWidth - itemView.width) / 2f) + 100f) * direction)
                .apply {
                    duration = 1000
                    setListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator?) {

                        }

                        override fun onAnimationEnd(animation: Animator?) {
                            itemView.findViewById<ImageView>(R.id.img_dislike).isEnabled = true
                            itemView.findViewById<ImageView>(R.id.img_loveww).isEnabled = true

                            // The front card is always index 0; the size check keeps an already
                            // empty list from throwing.
                            if (mAdapter.data.size > 0) {
                                mAdapter.data.removeAt(0)
                                mAdapter.notifyItemRemoved(0)
                            }

                            // Clears the sliding state in slideCallback once the card has been
                            // removed.
                            slideCallback.setSliding(false)
                            // Playback is handled on the main dispatcher after removal: an empty
                            // list stops audio and loads the next page, otherwise the new front
                            // card's clip plays.
                            lifecycleScope.launch(Dispatchers.Main) {
                                //滑动的时候播放下一个音频
                                //数据播放完成 重新刷新
                                if (mAdapter.data.size <= 0) {
                                    playVoice("")
                                    loadCards()
                                } else {
                                    playVoice(mAdapter.data[0].voice_url)
                                }
                            }


                        }

                        override fun onAnimationCancel(animation: Animator?) {

                        }

                        override fun onAnimationStart(animation: Animator?) {

                        }

                    })
                }

    }

    /**
     * Becoming visible with no cards loads page 1; becoming visible with cards resumes the front
     * clip; becoming hidden stops audio.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (mAdapter.data.size == 0) {
                voiceVm.getHeartCards(1, LifeCircleCallBack(requireActivity().lifecycle, {
                    // Example: page.current 3 and page.last 3 give 4, which is past the last page,
                    // so the next request starts again at page 1.
                    pageIndex = it.page.current + 1
                    //如果当前便是最后一页
                    if (pageIndex > it.page.last) {
                        pageIndex = 1
                    }
                    //预留 出来过度，和粒子动画播放
                    lifecycleScope.launch(Dispatchers.Main) {

                        // Holds the results for 1.5 seconds so the Lottie intro keeps playing
                        // first; then the card container fades in over 500 ms and the Lottie view
                        // is hidden.
                        kotlinx.coroutines.delay(1500L)

                        // addData appends to the current list, unlike loadCards, which replaces it
                        // with setNewData.
                        mAdapter.addData(it.list)
                        mAdapter.notifyDataSetChanged()
                        content_result_container.visibility = View.VISIBLE
                        val alphaAnimationView = AlphaAnimation(0f, 1f).apply {
                            duration = 500
                        }
                        content_result_container.startAnimation(alphaAnimationView)
                        lottieAnimationView.a()
                        lottieAnimationView.visibility = View.GONE

                        if (mAdapter.data.size > 0) {
                            playVoice(mAdapter.data[0].voice_url)
                        }
                    }


                }))
            } else {
                if (mAdapter.data.size > 0) {
                    playVoice(mAdapter.data[0].voice_url)
                }
            }
        } else {
            playVoice("")
        }
    }

    /**
     * Requests pageIndex and replaces the adapter's list with the result; startVoice false would
     * load without sound, though every call here uses the default.
     */
    private fun loadCards(startVoice: Boolean = true) {
        voiceVm.getHeartCards(pageIndex, LifeCircleCallBack(requireActivity().lifecycle, {
            pageIndex = it.page.current + 1
            //如果当前便是最后一页
            if (pageIndex > it.page.last) {
                pageIndex = 1
            }
            mAdapter.setNewData(it.list)
            it.list.forEach {
                Log.i("Dev", "数据大小" + it.nickname)
            }
            mAdapter.notifyDataSetChanged()

            if (mAdapter.data.size > 0) {
                if (startVoice) playVoice(mAdapter.data[0].voice_url)

            }
        }))
    }

    /**
     * 打开聊天界面
     */
    private fun openChat(userInfo: VoiceHeartCard) {
        // Prepares the chat session for the user id, then routes to /c2cmsg/chat with id, nickname
        // and face as extras through PRouter.
        ChatHelper.prepareChat(userInfo.user_id.toString())
        val postcard: Postcard = ARouter.getInstance()
                .build("/c2cmsg/chat")
                .withString("chatId", userInfo.user_id.toString())
                .withString("username", userInfo.nickname)
                .withString("fromUserAvter", userInfo.face)
        PRouter.navigate(requireContext(), postcard)

    }

    /**
     * 关注后打开聊天界面
     */
    private fun handleFollow(userInfo: VoiceHeartCard, viewHolderView: View? = null) {
        // follow_status 1 skips the follow request and opens chat at once; otherwise chat opens
        // only when the result's is_follow is non-zero. In both branches an empty adapter triggers
        // loadCards.
        if (userInfo.follow_status != 1) {

            userVm.follow(true, userInfo.user_id.toString(), LifeCircleCallBack(requireActivity().lifecycle, { result: FollowBean ->

                if (mAdapter.data.size == 0) {
                    loadCards()
                }
                if (result.is_follow != 0) {
                    //关注成功  跳入 私聊界面
                    openChat(userInfo)
                }
            }))
        } else {
            if (mAdapter.data.size == 0) {
                loadCards()
            }
            openChat(userInfo)
        }
    }

    override fun onLazyLoad() {

    }

    /**
     * Avatar requests start first, the Lottie intro then begins looping, and the list and swipe
     * helpers are wired last.
     */
    override fun initData() {
        loadAvatars()
        playLottie(lottieAnimationView, "data.json", "images")
        initRecyclerView()
    }

    private fun loadAvatars() {
        // Sixteen slot names, image_1 to image_8 twice; avatar i goes to slot i, so the ninth
        // avatar targets image_1 again, and whichever of the two loads finishes last stays there.
        val locationString = arrayOf(
                "image_1",
                "image_2",
                "image_3",
                "image_4",
                "image_5",
                "image_6",
                "image_7",
                "image_8",
                "image_1",
                "image_2",
                "image_3",
                "image_4",
                "image_5",
                "image_6",
                "image_7",
                "image_8",

                )
        voiceVm.getHeartAvatars(LifeCircleCallBack<VoiceHeartBean>(requireActivity().lifecycle, {

            // A list longer than 16 loads no avatars at all; 16 or fewer map one-to-one onto the
            // slots.
            if (it.list.size <= locationString.size) {
                it.list.forEachIndexed { index, voiceAvatar ->
                    Glide.with(this@VoiceFragment)
                            .asBitmap()
                            .load(voiceAvatar.face)
                            .transform(AvatarTransformation(10, requireContext().resources.getColor(R.color.color_FFFFFF), locationString[index]))
                            .into(object : SimpleTarget<Bitmap>() {
                                // Each transformed bitmap replaces the Lottie image asset whose id
                                // is the slot name.
                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    lottieAnimationView.updateBitmap(
                                            locationString[index], resource)


                                }

                            }
                            )

                }
            }

        }))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_voice
    }

    private fun initRecyclerView() {
        //初始化 滑动工具
        itemTouchHelper = ItemTouchHelper(slideCallback)
        // The helper is attached before the adapter and layout manager are set.
        itemTouchHelper.attachToRecyclerView(recycle_voiceMatch)
        recycle_voiceMatch.adapter = mAdapter

        //实现recycleView布局
        layoutManager = SlideLayoutManager(recycle_voiceMatch, itemTouchHelper)
        // SlideLayoutManager receives the same ItemTouchHelper, so the stack layout and the drag
        // handling share one helper.
        recycle_voiceMatch.layoutManager = layoutManager

        // A zero change duration makes notifyDataSetChanged swap cards without a change animation;
        // the !! relies on the list still having its default item animator.
        recycle_voiceMatch.itemAnimator!!.changeDuration = 0
        SlideConfig.init(requireContext())

    }

    /**
     * Gates onResume and replayVoice; it starts as true and is not changed here.
     */
    private var shouldPlayVoice = true
    /**
     * Any current playback stops first; an empty path means stop only, used when no card or clip
     * should play.
     */
    private fun playVoice(voicePath: String) {
        if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().stop()
        }
        if (voicePath == "") {
            Log.i("dev", "他没有音频")
            return
        }
        AudioPlayer.getInstance().play((voicePath), true) { }
    }

    override fun onResume() {
        super.onResume()
        // Restarts the front clip only while this fragment is also the visible page.
        if (shouldPlayVoice && userVisibleHint) {
            replayVoice()
        }

    }

    /**
     * Stops the shared player whenever the fragment pauses, so no clip keeps playing in the
     * background.
     */
    override fun onPause() {
        super.onPause()
        if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().stop()
        }
    }

    /**
     * Plays the front card's clip and calls itself again whenever the player's callback reports
     * true, which repeats the same clip.
     */
    fun replayVoice() {
        if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().stop()
        }
        if (shouldPlayVoice && mAdapter.data.size > 0) {
            AudioPlayer.getInstance().play((mAdapter.data[0].voice_url), true) {
                if (it) {
                    replayVoice()
                }
            }
        }
    }

    /**
     * 初始化动画
     */
    private fun playLottie(lottieAnimalView: LottieAnimationView, mLottieJson: String, mLottieFile: String) {
        // Shows the view, loads the JSON from assets with its images from the given folder, and
        // sets repeatCount to -1 so the animation repeats indefinitely.
        lottieAnimalView.apply {
            visibility = View.VISIBLE
            setAnimation(mLottieJson)
            imageAssetsFolder = mLottieFile
            repeatCount = -1
            d()
            stopNestedScroll()
        }

    }


}
