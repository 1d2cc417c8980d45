/*
 * Shows a deck of swipeable voice cards, each of whose voice clip plays through the shared
 * AudioPlayer singleton. When the page first becomes visible, it fetches page 1 of cards while a
 * looping Lottie intro plays with up to eight avatar bitmaps patched into it; 1.5 s later it swaps
 * the intro for the deck. A swipe, whether by drag through the SlideCardLayoutManager callback or
 * by animateCardSwipe, removes the head of allListData, follows the user on a right swipe, then
 * plays the next card or fetches the next page once the list is empty. The autoPlay and
 * canPlayVoice flags gate playback; tapping a card to expand its media toggles them.
 */
package com.example.module_voice

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.example.module_voice.adapter.VoiceMatchAdapter
import com.example.module_voice.layoutmanager.CardSwipeListener
import com.example.module_voice.layoutmanager.Direction
import com.example.module_voice.layoutmanager.LayoutConfig
import com.example.module_voice.layoutmanager.SlideCardLayoutManager
import com.example.module_voice.vm.VoiceVm
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.AudioPlayer
import com.quararen.base.BaseFragment
import com.quararen.base.been.VoiceHear
import com.quararen.base.been.VoiceHeartBean
import com.quararen.base.been.VoiceHeartCard
import com.quararen.base.chat.ImManager
import com.quararen.base.commonbz.UserVm
import com.quararen.prouter.RouterHelper
import com.quararen.renovace2.f.LogUtil
import com.quararen.ut.ScreenUtils
import kotlinx.android.synthetic.main.fragment_voice.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VoiceFragment_2 : BaseFragment() {
  @vm
  lateinit var voiceVm: VoiceVm

  @vm
  lateinit var userVm: UserVm
  /**
   * Next page to request. After each load it becomes page.current + 1 and wraps to 1 once past
   * page.last; e.g. current 3, last 3 gives 4 > 3, so it wraps to 1.
   */
  var currentPage = 1
  /**
   * Index 0 is always the top card, and both swipe paths remove index 0; the adapter is handed
   * this same list through setNewData.
   */
  var allListData: ArrayList<VoiceHeartCard> = ArrayList()
  /**
   * Screen width in px, used for the fly-out distance and the swipe feedback positions.
   */
  private val parentWidth: Int by lazy { ScreenUtils.getScreenWidth() }

  //拿到的滑动图片集合
  val bitmapArrayList = ArrayList<Bitmap>()

  //是否自动播放
  var autoPlay = true

  //声音能否被播放
  internal var canPlayVoice = true

  /**
   * Assigned in setupRecyclerView; onItemClick reads it to find the expanded top view.
   */
  lateinit var layoutManager: SlideCardLayoutManager

  /**
   * Image asset ids inside the intro animation; loadHeadBitmaps puts avatar i into imageNames[i],
   * so at most eight avatars can be placed.
   */
  val imageNames = arrayOf(
    "image_1",
    "image_2",
    "image_3",
    "image_4",
    "image_5",
    "image_6",
    "image_7",
    "image_8"
  )

  internal val mAdapter: VoiceMatchAdapter by lazy(VoiceMatchAdapterFactory(this))


  /**
   * Lazy, so img_love is looked up only when the first right-swipe feedback starts; after its 400
   * ms fade-in it runs the right-swipe feedback.
   */
  private val obImgLoveAlpha: ObjectAnimator by lazy {
    ObjectAnimator.ofFloat(img_love, "alpha", 0f, 1f).apply {
      duration = 400
      addListener(object : ExtendedAnimatorListener {
        override fun onAnimationEnd(animator: Animator?) {
          showSwipeFeedback(LayoutConfig.rightState)
        }
      })
    }
  }
  /**
   * Left-swipe counterpart that fades img_unlove in and then runs the left-swipe feedback.
   */
  private val obImgDisLoveAlpha: ObjectAnimator by lazy {
    ObjectAnimator.ofFloat(img_unlove, "alpha", 0f, 1f).apply {
      duration = 400
      addListener(object : ExtendedAnimatorListener {
        override fun onAnimationEnd(animator: Animator?) {
          showSwipeFeedback(LayoutConfig.leftState)
        }
      })
    }
  }

  override fun initData() {}

  /**
   * There are three cases: visible with no cards fetches page 1 behind the intro, visible with
   * cards replays the top card, and hidden passes "" to playVoice, which only pauses.
   */
  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    if (isVisibleToUser && allListData.size == 0) {
      voiceVm.loadVoiceHeartCards(
        1,
        LifeCircleCallBack(requireActivity().lifecycle) {
          // The paging rule matches loadCards. Only when the wrap happens does an empty page show
          // img_getcardempty.
          currentPage = it.page.current + 1

          if (currentPage > it.page.last) {
            currentPage = 1
            if (it.list.size == 0) {
              img_getcardempty.visibility = View.VISIBLE
            } else {
              img_getcardempty.visibility = View.GONE
            }
          } else {
            img_getcardempty.visibility = View.GONE
          }
          // The 1.5 s delay keeps the intro on screen before the deck replaces it with a 500 ms
          // fade-in.
          lifecycleScope.launch(Dispatchers.Main) {
            delay(1500)
            allListData.clear()
            allListData.addAll(it.list)
            mAdapter.setNewData(allListData)
            content_result_container.visibility = View.VISIBLE
            val alphaAnimationView = AlphaAnimation(0F, 1F)
            alphaAnimationView.setDuration(500)
            content_result_container.startAnimation(alphaAnimationView)

            // The intro is cancelled and hidden in this block, and the avatar bitmaps are recycled
            // here. The list is not cleared, so onDestroy's isRecycled check skips these bitmaps.
            lottieAnimationView.cancelAnimation()
            if (bitmapArrayList.isNotEmpty()) {
              for (bitmap: Bitmap? in bitmapArrayList) {
                if (bitmap != null && !bitmap!!.isRecycled()) {
                  LogUtil.debug("")
                  bitmap.recycle()
                }
              }
            }
            lottieAnimationView.run { visibility = View.GONE }
            //播放第一条数据的声音
            if (allListData.size > 0 && autoPlay) {
              playVoice(allListData.get(0).voice_url)

            }


          }
        }
      )
    } else if (isVisibleToUser && allListData.size != 0) {
      playVoice(allListData[0].voice_url)
    } else {
      // Hidden page: playVoice("") pauses the current clip and plays nothing.
      playVoice("")
    }
  }


  /**
   * Replays the top card on return only when auto play is on, no card is expanded, and the page is
   * the visible one.
   */
  override fun onResume() {
    super.onResume()
    if (autoPlay && canPlayVoice && userVisibleHint) {
      playFirstVoice()
    }
  }

  override fun onPause() {
    super.onPause()
    if (AudioPlayer.getInstance().isPlaying()) {
      AudioPlayer.getInstance().pause()
    }
  }

  /**
   * Unlike playVoice, this also respects autoPlay and canPlayVoice, so an expanded card stays
   * silent.
   */
  fun playFirstVoice() {
    if (AudioPlayer.getInstance().isPlaying()) {
      AudioPlayer.getInstance().pause()
    }
    //最顶层数据播放
    if (autoPlay && allListData.size > 0 && canPlayVoice) {
      AudioPlayer.getInstance()
          .play(
            allListData.get(0).voice_url,
            true
          ) { }
    }
  }

  /**
   * Avatar requests start before the intro begins; each result is patched into lottieAnimationView
   * when it arrives.
   */
  override fun initView() {
    //加载拿到的图片集合
    loadHeadBitmaps()
    playLottie(lottieAnimationView, "data.json", "images")
    setupRecyclerView()
  }

  /**
   * Marks the user's conversation as read, then routes to the chat screen with the card's id,
   * nickname and face as extras.
   */
  internal fun enterChatRoom(userInfo: VoiceHeartCard) {
    ImManager.markAsRead(userInfo.user_id.toString())
    var postcard = ARouter.getInstance()
        .build("/c2cmsg/chat")
        .withString("chatId", userInfo.user_id.toString())
        .withString("username", userInfo.nickname)
        .withString(
          "fromUserAvter",
          userInfo.face
        )
    RouterHelper.navigate(requireContext(), postcard)
  }

  /**
   * For a user not yet followed (follow_status != 1), a follow request goes out first, and chat
   * opens only if the reply has is_follow != 0. Otherwise chat opens directly. The right-swipe
   * path passes shouldGoRoom = false, so it only follows.
   */
  internal fun followAndEnterRoom(userInfo: VoiceHeartCard, shouldGoRoom: Boolean) {
    if (userInfo.follow_status != 1) {
      var userId = userInfo.user_id.toString()
      userVm.followUser(
        true, userId, LifeCircleCallBack(requireActivity().lifecycle)
        {
          // The deck may have emptied while the request was pending, so it is refilled here.
          if (allListData.size == 0) {
            this.loadCards()
          }
          if (it.is_follow != 0){
            if (shouldGoRoom) {
              enterChatRoom(userInfo)
            }
          }
        }
      )

    } else {
      if (allListData.size == 0) {
        this.loadCards()
      }
      if (shouldGoRoom) {
        enterChatRoom(userInfo)
      }
    }
  }

  /**
   * 加载滑动图片
   */
  private fun loadHeadBitmaps() {
    // If the reply has more entries than imageNames, no avatar is applied. Each face is loaded
    // without memory or disk cache, then center-cropped and circle-cropped to 100×100.
    val callback = LifeCircleCallBack<VoiceHeartBean>(requireActivity().lifecycle) {
      if (it.list.size <= imageNames.size) {
        for ((index, value: VoiceHear) in it.list.withIndex()) {
          Glide
            .with(this)
            .asBitmap()
            .load(value.face)
            .transforms(CenterCrop(), CircleCrop())
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .override(100, 100)
            .into(object : SimpleTarget<Bitmap>() {
              override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
              ) {
                // The copy is a bitmap this fragment owns, so recycling it later leaves Glide's
                // resource untouched; it is kept in bitmapArrayList for that.
                val bitmap = resource.copy(resource.config, false)
                lottieAnimationView.updateBitmap(imageNames[index], bitmap)
                bitmapArrayList.add(bitmap)
              }
            })
        }
      }
    }
    voiceVm.loadVoiceHeart(callback)
  }

  override fun getLayoutId() = R.layout.fragment_voice

  /**
   * Sizes the views, attaches the adapter, then installs the layout manager whose callback handles
   * drag swipes and taps.
   */
  private fun setupRecyclerView() {
    adjustCardSizes()
    recycle_voiceMatch.setAdapter(mAdapter)
    layoutManager = SlideCardLayoutManager(object : CardSwipeListener<String> {
      override fun onCardSwiped(
        targetView: View,
        currentPosition: Int?,
        t: String,
        direction: Int
      ) {
        // A swipe ends any expanded state, so voice may play again.
        canPlayVoice = true
        //展开收起的图片
        if (targetView.findViewById<ImageView>(R.id.imgMedia).visibility == View.VISIBLE && currentPosition != null) {
          mAdapter.notifyItemRangeRemoved(0, currentPosition + 1)
          targetView.findViewById<ImageView>(R.id.imgMedia).visibility = View.GONE
        }
        // This runs before removeAt(0), so index 0 is still the swiped card whose user is
        // followed.
        if (direction == Direction.D_RIGHT.value) {
          swipeListener?.invoke(true)
          var userinfo = allListData.get(0)
          followAndEnterRoom(userInfo = userinfo, shouldGoRoom = false)
        }
        // A null position removes nothing, and the next card played is then the same head.
        if (currentPosition != null && allListData.size > 0) {
          allListData.removeAt(0)
        }
        // Posted to the main thread after the list update; the isAdded check skips playback and
        // loading once the fragment is detached.
        GlobalScope.launch(Dispatchers.Main) {
          if (!isAdded) return@launch // the page was left before the card went
          //停止上一个播放的数据
          if (allListData.size == 0) {
            this@VoiceFragment_2.playVoice("")
            this@VoiceFragment_2.loadCards()
          } else {
            this@VoiceFragment_2.playVoice(allListData[0].voice_url)
          }
        }
      }

      // Toggles the top card between expanded and collapsed. Expanding shows imgMedia, turns both
      // voice flags off, pauses audio and stops the card's animation; collapsing reverses each
      // step and resumes audio.
      override fun onItemClick(currentPosition: Int) {
        //收起列表
        mAdapter.notifyItemRangeRemoved(0, currentPosition)
        //获取展开的view
        val topView = layoutManager.findViewByPosition(currentPosition)
        if (topView != null) {
          val imgMedia = topView.findViewById<ImageView>(R.id.imgMedia)
          val lottieAnimalView = topView.findViewById<View>(R.id.lottieAnimationView) as LottieAnimationView
          if (imgMedia.visibility == View.GONE) {
            imgMedia.visibility = View.VISIBLE
            autoPlay = false
            canPlayVoice = false
            AudioPlayer.getInstance().pause()
            lottieAnimalView.cancelAnimation()
          } else {
            imgMedia.visibility = View.GONE
            autoPlay = true
            canPlayVoice = true
            AudioPlayer.getInstance().resume()
            lottieAnimalView.playAnimation()
          }
        }
      }
    })

    // A change duration of 0 makes item change updates apply without an animated transition.
    recycle_voiceMatch.layoutManager = layoutManager
    (recycle_voiceMatch.itemAnimator!!).changeDuration = 0

  }

  /**
   * 调整卡片布局
   */
  private fun adjustCardSizes() {
    // Cards are 90% of screen width and 1.4× as tall as wide. For a 1080 px screen that is
    // 972×1360 px, with img1 at 1025 px wide and img2 at 1001 px, so the two backing layers stick
    // out at different widths.
    val parentWidth = ScreenUtils.getScreenWidth().toFloat()
    resizeView(parentWidth, recycle_voiceMatch)
    resizeView(parentWidth, img_getcard)
    resizeView(parentWidth, img_getcardempty)
    val cardWidth = parentWidth * 0.9f
    val cardHeight = cardWidth * 1.4f
    img1.apply {
      val layoutParams = layoutParams as ConstraintLayout.LayoutParams
      layoutParams.width = (cardWidth * 1.055).toInt()
      layoutParams.height = cardHeight.toInt()
      this.layoutParams = layoutParams
    }
    img2.apply {
      val layoutParams = layoutParams as ConstraintLayout.LayoutParams
      layoutParams.width = (cardWidth * 1.03).toInt()
      layoutParams.height = cardHeight.toInt()
      this.layoutParams = layoutParams
    }
  }

  /**
   * 调整布局
   */
  private fun resizeView(parentWidth: Float, targetView: View) {
    // Same 0.9 and 1.4 ratios as the cards, applied to the given view's ConstraintLayout params.
    val targetWidth = parentWidth * 0.9f
    val targetHeight = targetWidth * 1.4f
    targetView.let {
      val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
      layoutParams.width = targetWidth.toInt()
      layoutParams.height = targetHeight.toInt()
      it.layoutParams = layoutParams
    }
  }

  /**
   * 动画效果
   */
  internal fun animateCardSwipe(itemView: View, position: Int, direction: Int, startAnimal: Boolean) {
    //播放动画
    if (startAnimal) {
      // -1 means left (dislike) and 1 means right (like). Other values skip the feedback, but the
      // card still flies out.
      when (direction) {
        -1 -> {
          img_love.visibility = View.INVISIBLE
          img_unlove.visibility = View.VISIBLE
          obImgDisLoveAlpha.start()
        }
        1 -> {
          img_love.visibility = View.VISIBLE
          img_unlove.visibility = View.INVISIBLE
          obImgLoveAlpha.start()
        }
      }
    }
    // The card rotates by maxRotation times direction and slides fully off screen. E.g.
    // parentWidth 1080 and a 972 px card give 1080 + 150 − 54 + 100 = 1276 px.
    val animator = itemView.animate()
      .rotation((LayoutConfig.maxRotation * direction).toFloat())
      .translationX(
        direction * (parentWidth + 150 - (parentWidth - itemView.width) / 2f + 100)
      )

    animator.duration = 1000
    animator.setListener(object : Animator.AnimatorListener {
      override fun onAnimationRepeat(animation: Animator?) {
      }

      // Re-enables the like and dislike buttons, collapses an expanded card, and removes the head
      // whenever the list is non-empty, unlike onCardSwiped, which also needs a position.
      override fun onAnimationEnd(animation: Animator?) {

        canPlayVoice = true
        itemView.findViewById<ImageView>(R.id.img_dislike).isEnabled = true
        itemView.findViewById<ImageView>(R.id.img_loveww).isEnabled = true
        //直接删除，展开状态为1
        if (itemView.findViewById<ImageView>(R.id.imgMedia).visibility == View.VISIBLE) {
          mAdapter.notifyItemRangeRemoved(0, position + 1)
          itemView.findViewById<ImageView>(R.id.imgMedia).visibility = View.GONE
        }
        if (allListData.size > 0) {
          allListData.removeAt(0)
        }
        // Same follow-up as a drag swipe: play the new top card, or reload when the deck is empty.
        GlobalScope.launch(Dispatchers.Main) {
          if (!isAdded) return@launch // the page was left before the card went
          //停止上一个播放的数据
          if (allListData.size == 0) {
            this@VoiceFragment_2.playVoice("")
            this@VoiceFragment_2.loadCards()
          } else {
            this@VoiceFragment_2.playVoice(allListData[0].voice_url)
          }
        }
      }

      override fun onAnimationCancel(animation: Animator?) {

      }

      override fun onAnimationStart(animation: Animator?) {
      }
    })
  }


  /**
   * 切换页面的监听
   */
  var swipeListener: ((Boolean) -> Unit)? = null


  /**
   * parentViewWidth is an Int fifth of the width. With 1080 px and 60 dp = 180 px, the right
   * offset is 108 + 216 − 90 = 234 and the left offset is 540 − 108 − 90 = 342; each animation's
   * end callback reports the direction to swipeListener.
   */
  internal fun showSwipeFeedback(swipeDirection: Int) {
    var parentViewWidth = parentWidth / 5
    val translationX =
      (parentViewWidth / 2) + parentViewWidth - DensityUtils.dpToPx(60F) / 2f
    when (swipeDirection) {
      LayoutConfig.leftState -> {
        img_unlove.playAnimation(parentWidth / 2f - parentViewWidth / 2f - DensityUtils.dpToPx(60F) / 2) {
          swipeListener?.invoke(false)
        }
      }
      LayoutConfig.rightState -> {
        img_love.playAnimation(translationX) {
          swipeListener?.invoke(true)
        }
      }
    }
  }


  /**
   * Fetches currentPage with the same wrap rule as the first load, but replaces the deck at once
   * with no intro. startVoice = false leaves audio untouched.
   */
  fun loadCards(
    startVoice: Boolean = true
  ) {
    voiceVm.loadVoiceHeartCards(
      currentPage,
      LifeCircleCallBack(requireActivity().lifecycle) {
        currentPage = it.page.current + 1
        //如果加载完成，就需要重新刷新
        if (currentPage > it.page.last) {
          currentPage = 1
          if (it.list.size == 0) {
            img_getcardempty.visibility = View.VISIBLE
          } else {
            img_getcardempty.visibility = View.GONE
          }
        } else {
          img_getcardempty.visibility = View.GONE
        }
        allListData.clear()
        allListData.addAll(it.list)
        mAdapter.setNewData(allListData)
        if (allListData.size > 0 && startVoice) {
          //播放第一条数据的声音
          playVoice(allListData.get(0).voice_url)
        }
      }
    )
  }


  /**
   * Pauses any clip that is playing first, so only one clip plays at a time; an empty path stops
   * there.
   */
  internal fun playVoice(voicePath: String) {
    if (AudioPlayer.getInstance().isPlaying()) {
      AudioPlayer.getInstance().pause()
    }
    if (voicePath == "") {
      return
    }
    AudioPlayer.getInstance()
        .play(voicePath, true) { }
  }


  /**
   * A repeat count of -1 loops the intro until it is cancelled; images are read from the given
   * assets folder.
   */
  private fun playLottie(
    lottieAnimationView: LottieAnimationView,
    mLottieJson: String,
    mLottieFile: String
  ) {
    lottieAnimationView.visibility = View.VISIBLE
    lottieAnimationView.setCacheComposition(false)
    lottieAnimationView.setAnimation(mLottieJson)
    lottieAnimationView.setImageAssetsFolder(mLottieFile)
    lottieAnimationView.setRepeatCount(-1)
    lottieAnimationView.playAnimation()
    lottieAnimationView.stopNestedScroll()
  }

  /**
   * The view may already be gone, hence the ?. call. Bitmaps already recycled when the deck
   * appeared are skipped.
   */
  override fun onDestroy() {
    super.onDestroy()
    lottieAnimationView?.cancelAnimation()
    if (!bitmapArrayList.isEmpty()) {
      for (bitmap: Bitmap? in bitmapArrayList) {
        if (bitmap != null && !bitmap.isRecycled()) {
          bitmap.recycle()
        }
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

}
