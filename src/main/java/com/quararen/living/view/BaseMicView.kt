/*
 * Draws and updates an eight-seat microphone panel for an audio room, with one group of child
 * views per seat found in a layout that the subclass supplies through getLayoutId. Seat i on
 * screen always matches micList[i]. setData replaces the list and repaints every seat through
 * updateItemMike and updateItem. Message handlers (updateMike, updateOwnMike, fillVacantSeat,
 * resetSeat) change single entries and their charm labels. The seat whose own_mike is highest and
 * above zero gets a hat icon. A coroutine started at construction runs until the view is detached,
 * and the guide overlay appears when followUserId matches a seated user.
 */
package com.quararen.living.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.drawee.view.SimpleDraweeView
import com.fenrinor.asbroom.PkStatus
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.quararen.base.been.UserInfo
import com.quararen.base.been.im.EmojiItemBean
import com.quararen.base.been.im.MikeMsg
import com.quararen.base.image.DimensionUtils
import com.quararen.base.image.HatAddressCache
import com.quararen.base.image.ImageLoader
import com.quararen.base.image.StringUtil
import com.quararen.base.image.TimeFormatter
import com.quararen.base.weigdt.DCBTextView
import com.quararen.living.R
import com.quararen.living.animation.BallAnimation
import com.quararen.living.animation.CoinAnimation
import com.quararen.living.animation.DiceAnimation
import com.quararen.living.animation.GameNumberAnimation
import com.quararen.living.animation.MicNumberAnimation
import com.quararen.living.callback.UserItemClickListener
import com.quararen.living.pk.PkLevelLottieView
import com.quararen.living.pk.PkManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseMicView : FrameLayout {

    /**
     * Each view array below holds exactly eight entries, and index i is seat i, the same index as
     * micList. Each seat's type field is i + 1.
     */
    private lateinit var mBigEmojis: Array<SimpleDraweeView>
    private lateinit var mIcons: Array<ImageView>
    private lateinit var mStopwatchs: Array<TextView>
    private lateinit var mEmojis: Array<SimpleDraweeView>
    private lateinit var mTexts: Array<TextView>
    private lateinit var mMicLayouts: Array<ConstraintLayout>
    private lateinit var mMicSeats: Array<SimpleDraweeView>
    private lateinit var mMicLocks: Array<ImageView>
    private lateinit var mWaterWaveViews: Array<ImageView>
    private lateinit var mMicStatus: Array<TextView>
    /**
     * Shows each seat's charm value, which is mike or own_mike depending on the room's charmType.
     */
    internal lateinit var mMicCharmTvs: Array<DCBTextView>/*魅力值*/
    internal lateinit var mMicCaps: Array<ImageView>
    lateinit var mMicCharmBg: Array<LinearLayout>
    lateinit var mMicMvps: Array<ImageView>
    lateinit var mMicPkLevel: Array<PkLevelLottieView>
    private lateinit var mBtnShapeCircle: Array<TextView>
    /**
     * Root view inflated from getLayoutId() and added as this frame's only child at the end of
     * inflateLayout.
     */
    lateinit var view: View
    /**
     * Seat clicks call this with !!, so it must be set through setListener before any seat that
     * has data can be tapped.
     */
    internal var listener: UserItemClickListener? = null
    /**
     * Countdown coroutine launched in the init block and cancelled in onDetachedFromWindow.
     * Nothing else restarts it, so a view that is detached and then re-attached has no countdown.
     */
    private var job: Job? = null
    /**
     * Context kept from inflateLayout and used for image loading and for building the guide
     * overlay.
     */
    private var hostContext: Context? = null

    /**
     * Kotlin runs this block before the property initializers declared below it (micList,
     * sortedMicList, defaultAvatars, followUserId). So inflateLayout and getLayoutId must not read
     * those properties directly; the click listeners only read micList later, when they are
     * tapped.
     */
    init {
        inflateLayout(context)
        startCountdown()
    }

    /**
     * Seat data by index; the list is replaced as a whole by setData, and updateItem replaces
     * single entries. A user_id of 0 marks an empty seat, -1 a locked seat, and a value above zero
     * a seated user.
     */
    internal var micList: ArrayList<UserInfo> = ArrayList()/*麦上用户数据*/
    /**
     * Work list that is cleared, filled and sorted by own_mike in descending order; element 0 then
     * decides which seat shows the hat.
     */
    internal val sortedMicList: MutableList<UserInfo> = ArrayList()/*麦上用户数据*/
    /**
     * One fallback avatar per seat, indexed by seat position, used when a seat has no face image
     * or no real user.
     */
    internal val defaultAvatars = listOf(
        R.drawable.chatting_room_mic_default_1, R.drawable.chatting_room_mic_default_2,
        R.drawable.chatting_room_mic_default_3, R.drawable.chatting_room_mic_default_4,
        R.drawable.chatting_room_mic_default_5, R.drawable.chatting_room_mic_default_6,
        R.drawable.chatting_room_mic_default_7, R.drawable.chatting_room_mic_default_8
    )
    /**
     * Compared with user_id.toString() in updateItem. When a seat's user matches, the guide
     * overlay is shown on that seat; fillVacantSeat sets it back to empty.
     */
    var followUserId: String = ""//麦位引导展示用户ID

    /**
     * All three constructors go to FrameLayout, and the shared init block then inflates the layout
     * and starts the countdown.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    /**
     * Returns the avatar view of the first seat whose user_id matches, or null if no seat matches.
     * The return inside run {} leaves the whole function, because a lambda passed to an inline
     * function allows a non-local return.
     */
    fun findIconByUserId(userId: Int): ImageView? {
        for (i in micList.indices) {
            run {
                if (userId == micList[i].user_id) {
                    return mIcons[i]
                }
            }
        }
        return null
    }

    /**
     * Called from init, so it runs before any subclass constructor body. getLayoutId() therefore
     * has to return a constant that does not depend on subclass state. The layout must contain all
     * eight ids of every group; the lookups ending in !! throw at once if one is missing.
     */
    open fun inflateLayout(context: Context) {
        this.hostContext = context
        // Inflating with a null parent drops the root's layout_* attributes. addView below then
        // attaches the view with default FrameLayout parameters.
        view = LayoutInflater.from(context).inflate(getLayoutId(), null)
        mMicCharmBg = arrayOf<LinearLayout>(
            view.findViewById(R.id.mic_charm_1_layout)!!,
            view.findViewById(R.id.mic_charm_2_layout)!!,
            view.findViewById(R.id.mic_charm_3_layout)!!,
            view.findViewById(R.id.mic_charm_4_layout)!!,
            view.findViewById(R.id.mic_charm_5_layout)!!,
            view.findViewById(R.id.mic_charm_6_layout)!!,
            view.findViewById(R.id.mic_charm_7_layout)!!,
            view.findViewById(R.id.mic_charm_8_layout)!!
        )

        mMicCaps = arrayOf(
            view.findViewById(R.id.mic_1_cap)!!,
            view.findViewById(R.id.mic_2_cap)!!,
            view.findViewById(R.id.mic_3_cap)!!,
            view.findViewById(R.id.mic_4_cap)!!,
            view.findViewById(R.id.mic_5_cap)!!,
            view.findViewById(R.id.mic_6_cap)!!,
            view.findViewById(R.id.mic_7_cap)!!,
            view.findViewById(R.id.mic_8_cap)!!
        )
        mMicPkLevel = arrayOf(
            view.findViewById(R.id.mic_1_pk_level)!!,
            view.findViewById(R.id.mic_2_pk_level)!!,
            view.findViewById(R.id.mic_3_pk_level)!!,
            view.findViewById(R.id.mic_4_pk_level)!!,
            view.findViewById(R.id.mic_5_pk_level)!!,
            view.findViewById(R.id.mic_6_pk_level)!!,
            view.findViewById(R.id.mic_7_pk_level)!!,
            view.findViewById(R.id.mic_8_pk_level)!!
        )
        mStopwatchs = arrayOf(
            view.findViewById(R.id.stopwatch_1_tv)!!,
            view.findViewById(R.id.stopwatch_2_tv)!!,
            view.findViewById(R.id.stopwatch_3_tv)!!,
            view.findViewById(R.id.stopwatch_4_tv)!!,
            view.findViewById(R.id.stopwatch_5_tv)!!,
            view.findViewById(R.id.stopwatch_6_tv)!!,
            view.findViewById(R.id.stopwatch_7_tv)!!,
            view.findViewById(R.id.stopwatch_8_tv)!!
        )
        mMicCharmTvs = arrayOf(
            view.findViewById(R.id.mic_charm_1_tv)!!,
            view.findViewById(R.id.mic_charm_2_tv)!!,
            view.findViewById(R.id.mic_charm_3_tv)!!,
            view.findViewById(R.id.mic_charm_4_tv)!!,
            view.findViewById(R.id.mic_charm_5_tv)!!,
            view.findViewById(R.id.mic_charm_6_tv)!!,
            view.findViewById(R.id.mic_charm_7_tv)!!,
            view.findViewById(R.id.mic_charm_8_tv)!!
        )

        mMicSeats = arrayOf(
            view.findViewById(R.id.mic_1_seat)!!,
            view.findViewById(R.id.mic_2_seat)!!,
            view.findViewById(R.id.mic_3_seat)!!,
            view.findViewById(R.id.mic_4_seat)!!,
            view.findViewById(R.id.mic_5_seat)!!,
            view.findViewById(R.id.mic_6_seat)!!,
            view.findViewById(R.id.mic_7_seat)!!,
            view.findViewById(R.id.mic_8_seat)!!
        )
        mMicLocks = arrayOf(
            view.findViewById(R.id.mic_1_lock)!!,
            view.findViewById(R.id.mic_2_lock)!!,
            view.findViewById(R.id.mic_3_lock)!!,
            view.findViewById(R.id.mic_4_lock)!!,
            view.findViewById(R.id.mic_5_lock)!!,
            view.findViewById(R.id.mic_6_lock)!!,
            view.findViewById(R.id.mic_7_lock)!!,
            view.findViewById(R.id.mic_8_lock)!!
        )
        mBtnShapeCircle = arrayOf<TextView>(
            view.findViewById(R.id.btn1_shape_circle)!!,
            view.findViewById(R.id.btn2_shape_circle)!!,
            view.findViewById(R.id.btn3_shape_circle)!!,
            view.findViewById(R.id.btn4_shape_circle)!!,
            view.findViewById(R.id.btn5_shape_circle)!!,
            view.findViewById(R.id.btn6_shape_circle)!!,
            view.findViewById(R.id.btn7_shape_circle)!!,
            view.findViewById(R.id.btn8_shape_circle)!!
        )

        mBigEmojis = arrayOf<SimpleDraweeView>(
            view.findViewById(R.id.big_emoji_1_icon)!!,
            view.findViewById(R.id.big_emoji_2_icon)!!,
            view.findViewById(R.id.big_emoji_3_icon)!!,
            view.findViewById(R.id.big_emoji_4_icon)!!,
            view.findViewById(R.id.big_emoji_5_icon)!!,
            view.findViewById(R.id.big_emoji_6_icon)!!,
            view.findViewById(R.id.big_emoji_7_icon)!!,
            view.findViewById(R.id.big_emoji_8_icon)!!
        )
        mTexts = arrayOf<TextView>(
            view.findViewById(R.id.mic_1_text),
            view.findViewById(R.id.mic_2_text),
            view.findViewById(R.id.mic_3_text),
            view.findViewById(R.id.mic_4_text),
            view.findViewById(R.id.mic_5_text),
            view.findViewById(R.id.mic_6_text),
            view.findViewById(R.id.mic_7_text),
            view.findViewById(R.id.mic_8_text)
        )

        mMicLayouts = arrayOf<ConstraintLayout>(
            view.findViewById(R.id.mic_1_layout),
            view.findViewById(R.id.mic_2_layout),
            view.findViewById(R.id.mic_3_layout),
            view.findViewById(R.id.mic_4_layout),
            view.findViewById(R.id.mic_5_layout),
            view.findViewById(R.id.mic_6_layout),
            view.findViewById(R.id.mic_7_layout),
            view.findViewById(R.id.mic_8_layout)
        )


        mWaterWaveViews = arrayOf<ImageView>(
            view.findViewById(R.id.mic_1_water),
            view.findViewById(R.id.mic_2_water),
            view.findViewById(R.id.mic_3_water),
            view.findViewById(R.id.mic_4_water),
            view.findViewById(R.id.mic_5_water),
            view.findViewById(R.id.mic_6_water),
            view.findViewById(R.id.mic_7_water),
            view.findViewById(R.id.mic_8_water)
        )

        mIcons = arrayOf<ImageView>(
            view.findViewById(R.id.mic_1_icon),
            view.findViewById(R.id.mic_2_icon),
            view.findViewById(R.id.mic_3_icon),
            view.findViewById(R.id.mic_4_icon),
            view.findViewById(R.id.mic_5_icon),
            view.findViewById(R.id.mic_6_icon),
            view.findViewById(R.id.mic_7_icon),
            view.findViewById(R.id.mic_8_icon)
        )

        mEmojis = arrayOf<SimpleDraweeView>(
            view.findViewById(R.id.emoji_1_icon),
            view.findViewById(R.id.emoji_2_icon),
            view.findViewById(R.id.emoji_3_icon),
            view.findViewById(R.id.emoji_4_icon),
            view.findViewById(R.id.emoji_5_icon),
            view.findViewById(R.id.emoji_6_icon),
            view.findViewById(R.id.emoji_7_icon),
            view.findViewById(R.id.emoji_8_icon)
        )

        mMicStatus = arrayOf<TextView>(
            view.findViewById(R.id.mic_1_status),
            view.findViewById(R.id.mic_2_status),
            view.findViewById(R.id.mic_3_status),
            view.findViewById(R.id.mic_4_status),
            view.findViewById(R.id.mic_5_status),
            view.findViewById(R.id.mic_6_status),
            view.findViewById(R.id.mic_7_status),
            view.findViewById(R.id.mic_8_status)
        )

        mMicMvps = arrayOf<ImageView>(
            view.findViewById(R.id.mic_1_mvp),
            view.findViewById(R.id.mic_2_mvp),
            view.findViewById(R.id.mic_3_mvp),
            view.findViewById(R.id.mic_4_mvp),
            view.findViewById(R.id.mic_5_mvp),
            view.findViewById(R.id.mic_6_mvp),
            view.findViewById(R.id.mic_7_mvp),
            view.findViewById(R.id.mic_8_mvp)
        )


        // Each of the eight seat listeners passes that seat's user and index to the listener, but
        // only when micList is long enough to reach that seat. For example, with a four-entry
        // list, taps on seats 5 to 8 do nothing.
        view.findViewById<ConstraintLayout>(R.id.mic_1_layout).setOnClickListener(object :
            View.OnClickListener {
            // The instrumentation enter and exit calls wrap the whole handler, so the exit call
            // runs whether or not the listener is called.
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                if (micList.size >= 1) {
                    listener!!.onItemClick2(view, micList[0], 0)
                }
                NBSActionInstrumentation.onClickEventExit()
            }
        })

        view.findViewById<ConstraintLayout>(R.id.mic_2_layout).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                if (micList.size >= 2) {
                    listener!!.onItemClick2(view, micList[1], 1)
                }
                NBSActionInstrumentation.onClickEventExit()
            }
        })

        view.findViewById<ConstraintLayout>(R.id.mic_3_layout).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                if (micList.size >= 3) {
                    listener!!.onItemClick2(view, micList[2], 2)
                }
                NBSActionInstrumentation.onClickEventExit()
            }
        })

        view.findViewById<ConstraintLayout>(R.id.mic_4_layout).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                if (micList.size >= 4) {
                    listener!!.onItemClick2(view, micList[3], 3)
                }
                NBSActionInstrumentation.onClickEventExit()
            }
        })

        view.findViewById<ConstraintLayout>(R.id.mic_5_layout).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                if (micList.size >= 5) {
                    listener!!.onItemClick2(view, micList[4], 4)
                }
                NBSActionInstrumentation.onClickEventExit()
            }
        })

        view.findViewById<ConstraintLayout>(R.id.mic_6_layout).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                if (micList.size >= 6) {
                    listener!!.onItemClick2(view, micList[5], 5)
                }
                NBSActionInstrumentation.onClickEventExit()
            }
        })

        view.findViewById<ConstraintLayout>(R.id.mic_7_layout).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                if (micList.size >= 7) {
                    listener!!.onItemClick2(view, micList[6], 6)
                }
                NBSActionInstrumentation.onClickEventExit()
            }
        })

        view.findViewById<ConstraintLayout>(R.id.mic_8_layout).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                if (micList.size >= 8) {
                    listener!!.onItemClick2(view, micList[7], 7)
                }
                NBSActionInstrumentation.onClickEventExit()
            }
        })

        addView(view)
    }

    /**
     * Returns the same list object that the view holds, not a copy, so changes made by the caller
     * show up in the view's state.
     */
    fun getData(): ArrayList<UserInfo> {
        return micList
    }

    /**
     * Keeps a reference to the caller's list rather than a copy. A four-entry list hides the
     * second seat area, and any other size shows it.
     */
    fun setData(list: ArrayList<UserInfo>) {
        micList = list
        if (micList.size == 4) {
            view.findViewById<ConstraintLayout>(R.id.mic_area2_layout).visibility = View.GONE
        } else {
            view.findViewById<ConstraintLayout>(R.id.mic_area2_layout).visibility = View.VISIBLE
        }

        for (i in micList.indices) {
            val userInfo = micList[i]
            // Passes true so each seat's charm label is also redrawn from mike or own_mike.
            updateItemMike(i, userInfo, true)
            // Emoji overlays are hidden on every fresh load. When the room is being rejoined they
            // keep their current visibility.
            if (!AudioRoomManager.isReJoin) {
                mEmojis[i].visibility = View.GONE
                mBigEmojis[i].visibility = View.GONE
            }
        }
        // A charmType of 1 means per-user own_mike values are shown, so the hat ranking and the
        // charm labels are recomputed from the new list.
        if (AudioRoomManager.roomSession != null && AudioRoomManager.roomSession?.charmType == 1) {
            syncOwnMike(micList)
        }
        invalidate()
    }


    /**
     * Shows the guide overlay on targetView using the host-sized layout (isHomeOwner = true) and
     * the user's face. Nothing happens if inflateLayout has not yet stored a context.
     */
    fun showGuideForUser(userInfo: UserInfo, targetView: View, num: String) {
        hostContext?.let {
            setLightView(
                it, targetView,
                userInfo.face, num, 0, true, userInfo
            )
        }
    }

    /**
     * Builds and shows the guide overlay. The avatar, the optional seat frame and a rotating
     * background are placed over targetView's on-screen position, and num is shown as the text.
     * position only chooses the default avatar when no face path is given.
     */
    private fun setLightView(
        fragment: Context,
        targetView: View,
        path: String,
        num: String,
        position: Int,
        isHomeOwner: Boolean = false,
        userInfo: UserInfo? = null
    ) {
        val curtain = com.qw.curtain.lib.Curtain(fragment)
        val micItemView = targetView
        curtain.with(micItemView)
        curtain.setCancelBackPressed(true)
        curtain.setTopView(R.layout.view_guide_1)

        curtain.setCallBack(object : com.qw.curtain.lib.Curtain.CallBack {
            override fun onDismiss(iGuide: com.qw.curtain.lib.IGuide?) {
            }

            override fun onShow(iGuide: com.qw.curtain.lib.IGuide?) {
                val imageViewGuide = iGuide!!.findViewByIdInTopView<ImageView>(R.id.guide_image_head)
                val bgCircleView = iGuide.findViewByIdInTopView<ImageView>(R.id.guide_bg)
                val host_seat_iv = iGuide.findViewByIdInTopView<SimpleDraweeView>(R.id.host_seat_iv)
                val location = imageViewGuide.layoutParams as ConstraintLayout.LayoutParams
                val bgCircleViewLocation = bgCircleView.layoutParams as ConstraintLayout.LayoutParams
                val hostSeatViewLocation = host_seat_iv.layoutParams as ConstraintLayout.LayoutParams
                val viewLocation = IntArray(2)
                // getLocationOnScreen gives screen coordinates. The status bar height is
                // subtracted from the top margin so the guide head lines up vertically with the
                // target.
                micItemView.getLocationOnScreen(viewLocation)
                location.leftMargin = viewLocation[0]
                location.topMargin = viewLocation[1] - DimensionUtils.statusBarHeight(fragment)
                // The host variant sets fixed sizes of 66 dp for the head, 138 dp for the rotating
                // ring and 76 dp for the seat frame. Otherwise the sizes from the guide layout are
                // kept.
                if (isHomeOwner) {
                    location.width = DimensionUtils.dpToPx(66f)
                    location.height = DimensionUtils.dpToPx(66f)
                    bgCircleViewLocation.width = DimensionUtils.dpToPx(138f)
                    bgCircleViewLocation.height = DimensionUtils.dpToPx(138f)
                    hostSeatViewLocation.width = DimensionUtils.dpToPx(76f)
                    hostSeatViewLocation.height = DimensionUtils.dpToPx(76f)
                }
                imageViewGuide.layoutParams = location
                if (path == "") {
                    imageViewGuide.setImageResource(defaultAvatars[position])
                } else {
                    ImageLoader.loadCircle(
                        context, path,
                        imageViewGuide, R.drawable.base_avter_placeholder
                    )
                }
                // The frame is hidden only when a user is given and has no seat_frame. With a null
                // userInfo it becomes visible but no image is loaded.
                if (userInfo != null && TextUtils.isEmpty(userInfo.seat_frame)) {
                    host_seat_iv.visibility = View.GONE
                } else {
                    host_seat_iv.visibility = View.VISIBLE
                    host_seat_iv.setBackgroundResource(0)
                    userInfo?.seat_frame?.let {
                        ImageLoader.loadFrescoImage(
                            context, it,
                            host_seat_iv, Integer.MAX_VALUE
                        )
                    }
                }

                val guideNum = iGuide.findViewByIdInTopView<DCBTextView>(R.id.tv_content)
                guideNum.text = num

                val guideBg = iGuide.findViewByIdInTopView<ImageView>(R.id.guide_bg)
                // Rotates the background ring a full turn about its own centre every 5000 ms, at
                // constant speed and without stopping, for as long as the overlay is shown.
                val rotateAnimation = RotateAnimation(
                    0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
                )
                rotateAnimation.duration = 5000
                rotateAnimation.interpolator = LinearInterpolator()
                rotateAnimation.repeatCount = Animation.INFINITE
                guideBg.startAnimation(rotateAnimation)
            }
        })
        curtain.show()
    }

    fun setListener(listener: UserItemClickListener?) {
        this.listener = listener
    }


    fun getMicList(): ArrayList<UserInfo> {
        return micList
    }


    /**
     * When the given user is on a seat, that seat is replaced with a placeholder entry holding a
     * fixed nickname, the matching type and the seat's lock status. Example: a user on micList[2]
     * with status 2 and mike 40 becomes type 3 with status 2. Under charmType 0 the placeholder
     * keeps mike 40; under charmType 1 it gets 0.
     */
    fun fillVacantSeat(userInfo: UserInfo?) {
        if (userInfo == null) {
            return
        }
        for (i in micList.indices) {
            val tempUid = micList[i].user_id
            // The tempUid > 0 check keeps empty (0) and locked (-1) seats from ever matching.
            if (tempUid > 0 && tempUid == userInfo.user_id) {
                val userInfo1 = UserInfo()
                userInfo1.nickname = "虚位以待"
                userInfo1.type = i + 1
                userInfo1.status = if (micList[i].status == 2) 2 else 0
                userInfo1.mike = if (AudioRoomManager.roomSession!!.charmType == 1) 0 else micList[i].mike
                // Under charmType 1 the charm label is redrawn through updateItemMike. Otherwise
                // only the seat view is refreshed, and the label keeps its old text.
                if (AudioRoomManager.roomSession!!.charmType == 1) {
                    updateItemMike(i, userInfo1, true)
                } else {
                    updateItem(i, userInfo1)
                }
            }
        }
        // Cleared on every call, even when no seat matched, so no later update shows the guide.
        followUserId = ""
    }


    /**
     * Plays an emoji on one seat. A new emoji is dropped, not queued, while that seat is still
     * showing a small or big emoji. The ids choose the path: id 1 in group 1 uses DiceAnimation,
     * id 35 in group 1 uses BallAnimation, id 36 in group 1 uses the big emoji view, and ids 75,
     * 77 and 89 in any group use the coin, mic-number and game-number animations. Every other id
     * plays its animated image.
     */
    fun showEmoji(position: Int, emojiItemBean: EmojiItemBean) {
        if (position < 0 || position > micList.size) {
            return
        }
        //如果之前还有不等不做处理
        if (mEmojis[position].visibility == View.VISIBLE) {
            return
        }
        if (mBigEmojis[position].visibility == View.VISIBLE) {
            return
        }
        if (emojiItemBean.emoji_id == 1 && emojiItemBean.emoji_group_id == 1) {
            mEmojis[position].visibility =
                View.VISIBLE
            DiceAnimation.play(mEmojis[position], emojiItemBean.emoji_result)
        } else if (emojiItemBean.emoji_group_id == 1 && emojiItemBean.emoji_id == 35) {
            mEmojis[position].visibility =
                View.VISIBLE
            ImageLoader
                .loadAnimated(hostContext!!, emojiItemBean.emoji_gif, mEmojis[position], 3)
            BallAnimation.play(mEmojis[position], emojiItemBean.emoji_result)
        } else if (emojiItemBean.emoji_group_id == 1 && emojiItemBean.emoji_id == 36) {
            mBigEmojis[position].visibility = View.VISIBLE
            ImageLoader
                .loadAnimated(hostContext!!, emojiItemBean.emoji_gif, mBigEmojis[position], 1)
        } else if (emojiItemBean.emoji_id == 75) {
            mEmojis[position].visibility =
                View.VISIBLE
            ImageLoader
                .loadAnimated(hostContext!!, emojiItemBean.emoji_gif, mEmojis[position], 4)
            CoinAnimation.play(mEmojis[position], emojiItemBean.emoji_result)
        } else if (emojiItemBean.emoji_id == 77) {
            mEmojis[position].visibility =
                View.VISIBLE
            ImageLoader
                .loadAnimated(hostContext!!, emojiItemBean.emoji_gif, mEmojis[position], 4)
            MicNumberAnimation.play(mEmojis[position], emojiItemBean.emoji_result)
        } else if (emojiItemBean.emoji_id == 89) {
            mEmojis[position].visibility =
                View.VISIBLE
            ImageLoader
                .loadAnimated(hostContext!!, emojiItemBean.emoji_gif, mEmojis[position], 2)
            GameNumberAnimation.play(
                mEmojis[position],
                mMicLayouts[position],
                emojiItemBean.emoji_result.toString(),
                false
            )
        } else {
            mEmojis[position].visibility =
                View.VISIBLE
            ImageLoader
                .loadAnimated(hostContext!!, emojiItemBean.emoji_gif, mEmojis[position], 2)
        }
    }

    /**
     * When the user is speaking, the seat's wave animation is shown and started, and otherwise it
     * is hidden and stopped. The water view's background must be an AnimationDrawable, or the cast
     * throws.
     */
    fun setSpeaking(position: Int, userInfo: UserInfo) {
        if (userInfo.mic_speaking) {
            mWaterWaveViews[position].visibility = VISIBLE
            val drawable = (mWaterWaveViews[position].background as AnimationDrawable)
            // Stopping a running animation first makes start() play it again from the first frame
            // rather than leave it where it is.
            if (drawable.isRunning) {
                drawable.stop()
            }
            drawable.start()
        } else {
            mWaterWaveViews[position].visibility = GONE
            (mWaterWaveViews[position].background as AnimationDrawable).stop()
        }
    }


    /**
     * Runs on GlobalScope, so the job is not tied to any lifecycle; only onDetachedFromWindow
     * cancels it.
     */
    private fun startCountdown() {
        job = GlobalScope.launch(block = MicCountdownLoop(this))
    }


    /**
     * A position of 8 resets every seat and also hides all hats; any other value resets that one
     * seat and leaves its hat alone. Under charmType 1 own_mike is zeroed, otherwise mike is
     * zeroed, and the label is redrawn as 0 with the red icon and the normal background.
     */
    fun resetSeat(position: Int) {
        if (position == 8) {
            for (i in micList.indices) {
                if (AudioRoomManager.roomSession!!.charmType == 1) micList[i].own_mike =
                    0 else micList[i].mike = 0
                mMicCharmTvs[i].setText("" + 0)
                mMicCharmTvs[i]
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.chatting_icon_charm_red,
                        0,
                        0,
                        0
                    )
                mMicCharmBg[i]!!.setBackgroundResource(R.drawable.chatting_bg_charm)
                mMicCaps[i].visibility = View.GONE
            }
        } else {
            if (AudioRoomManager.roomSession!!.charmType == 1) micList[position].own_mike =
                0 else micList[position].mike = 0
            mMicCharmTvs[position].setText("" + 0)
            mMicCharmTvs[position].setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.chatting_icon_charm_red,
                0,
                0,
                0
            )
            mMicCharmBg[position].setBackgroundResource(R.drawable.chatting_bg_charm)
        }
    }

    /**
     * 更新麦位数秒显示
     */
    internal fun updateStopwatch(position: Int, durTimeMillis: Long) {
        // Zero or a negative duration hides the stopwatch; a positive duration is formatted and
        // the stopwatch is shown if it was gone.
        if (durTimeMillis <= 0) {
            mStopwatchs[position].visibility = GONE
        } else {
            mStopwatchs[position].text = TimeFormatter.formatDuration(durTimeMillis)
            if (mStopwatchs[position].visibility == GONE) {
                mStopwatchs[position].visibility = VISIBLE
            }

        }


    }

    /**
     * Shows the MVP badge only on the seat of PkManager.mvpUserId, and only while the PK status is
     * in punish or punish-end. updateItem checks the user id alone.
     */
    fun refreshMvp() {
        for (i in micList.indices) {
            val userInfo = micList[i]
            if (PkManager.mvpUserId != 0 && (AudioRoomManager.pkType == PkStatus.status_in_punish
                        || AudioRoomManager.pkType == PkStatus.status_in_punish_end)
                && PkManager.mvpUserId == userInfo.user_id
            ) {
                mMicMvps[i].visibility = VISIBLE
            } else {
                mMicMvps[i].visibility = GONE
            }
        }
    }

    /**
     * Message keys are seat numbers as strings, "1" to "8", so key "3" updates micList[2]. Only
     * seats whose mike value changed have their charm text redrawn, and their icon and background
     * are left as they are.
     */
    fun updateMike(msg: MikeMsg) {
        GlobalScope.launch(Dispatchers.Main) {
            for (i in micList.indices) {
                val key = (i + 1).toString()
                if (msg.mikeBean.mikeMap.containsKey(key)) {
                    if (micList[i].mike != msg.mikeBean.mikeMap[key]!!.toLong()) {
                        micList[i].mike = msg.mikeBean.mikeMap[key]!!.toLong()
                        withContext(Dispatchers.Main) {
                            mMicCharmTvs[i].setText(
                                StringUtil.longToK(
                                    micList[i].mike
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies own_mike from list into micList by index for as many entries as both have. It then
     * ranks list by own_mike in descending order and puts the hat on the seat whose index is the
     * top entry's type − 1. The hat image comes from that entry's hat field.
     */
    private fun syncOwnMike(list: ArrayList<UserInfo>) {
        if (micList.isEmpty()) {
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            for (i in micList.indices) {
                if (i <= list.size - 1) {
                    micList[i].own_mike = list[i].own_mike
                }
            }
            sortedMicList.clear()
            sortedMicList.addAll(list)
            // sortWith is stable, so on a tie the earlier seat wins. Example: own_mike values [5,
            // 12, 12, 0] sort to the seat of type 2 first, and the hat goes on index 1. If every
            // value is 0 or below, no hat is shown.
            sortedMicList.sortWith(
                Comparator { o1: UserInfo, o2: UserInfo ->
                    java.lang.Long.compare(
                        o2.own_mike,
                        o1.own_mike
                    )
                })
            withContext(Dispatchers.Main) {
                //自身魅力值最高者显示帽子
                for (i in mMicCaps.indices) {
                    if (sortedMicList[0].own_mike > 0 && sortedMicList[0].type - 1 == i) {
                        mMicCaps[i].visibility = VISIBLE
                        ImageLoader
                            .loadNoCache(context, sortedMicList[0].hat, mMicCaps[i])
                    } else {
                        mMicCaps[i].visibility = GONE
                    }
                }
                // A negative own_mike switches the label to the blue icon and background; zero and
                // positive values use the red ones.
                for (i in micList.indices) {
                    mMicCharmTvs[i]
                        .setText(StringUtil.longToK(micList[i].own_mike))
                    mMicCharmTvs[i]
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(
                            if (micList[i].own_mike >= 0) R.drawable.chatting_icon_charm_red else R.drawable.chatting_icon_charm_blue,
                            0, 0, 0
                        )
                    mMicCharmBg[i].setBackgroundResource(
                        if (micList[i].own_mike >= 0) R.drawable.chatting_bg_charm else R.drawable.chatting_bg_charm_blue
                    )
                }
            }
        }
    }

    /**
     * Returns at once when the message carries no own_mike data or no seats are loaded. The values
     * in ownMikeMap are keyed by user_id string, not by seat number as in updateMike.
     */
    fun updateOwnMike(msg: MikeMsg) {
        if (msg.mikeBean.own_mike.isEmpty() || micList.isEmpty()) {
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            for (i in micList.indices) {
                val key = micList[i].user_id.toString()
                if (!msg.mikeBean.ownMikeMap
                        .containsKey(key)
                ) {
                    continue
                }
                // A seat's label is redrawn only when its value changed. Seats whose user is
                // missing from the map keep their old value.
                if (micList[i].own_mike != msg.mikeBean.ownMikeMap[key]!!.toLong()) {
                    micList[i].own_mike = msg.mikeBean.ownMikeMap[key]!!.toLong()
                    withContext(Dispatchers.Main) {
                        mMicCharmTvs[i]
                            .setText(StringUtil.longToK(micList[i].own_mike))
                        mMicCharmTvs[i]
                            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                if (micList[i].own_mike >= 0) R.drawable.chatting_icon_charm_red else R.drawable.chatting_icon_charm_blue,
                                0, 0, 0
                            )
                        mMicCharmBg[i].setBackgroundResource(
                            if (micList[i].own_mike >= 0) R.drawable.chatting_bg_charm else R.drawable.chatting_bg_charm_blue
                        )
                    }
                }
            }
            // The ranking and the hat update run inside a try block that ignores any exception, so
            // on failure the hats stay as they were. Here the hat image comes from
            // HatAddressCache, looked up by the winning own_mike value.
            try {
                sortedMicList.clear()
                sortedMicList.addAll(micList)
                sortedMicList.sortWith(
                    Comparator { o1: UserInfo, o2: UserInfo ->
                        java.lang.Long.compare(
                            o2.own_mike,
                            o1.own_mike
                        )
                    })
                withContext(Dispatchers.Main) {
                    //自身魅力值最高者显示帽子
                    for (i in micList.indices) {
                        if (sortedMicList[0].own_mike > 0 && sortedMicList[0].type - 1 == i) {
                            mMicCaps[i].visibility = VISIBLE
                            val hatAddress: String = HatAddressCache
                                .getHatImage(sortedMicList[0].own_mike)
                            ImageLoader
                                .loadNoCache(context, hatAddress, mMicCaps[i])
                        } else {
                            mMicCaps[i].visibility = GONE
                        }
                    }
                }
            } catch (ignored: Exception) {
            }
        }
    }


    /**
     * updateItem gets longToK(mike) as num, which becomes the guide overlay's text if that seat's
     * user is followed. When isUpdateMike is set, the charm label shows mike when charmType is 0
     * and own_mike otherwise, including when there is no room session. Example: charmType 1, mike
     * 900 and own_mike −3 give the text for −3 with the blue icon and background.
     */
    fun updateItemMike(position: Int, userInfo: UserInfo, isUpdateMike: Boolean) {
        val money = StringUtil.longToK(userInfo.mike)
        updateItem(
            position, userInfo, money
        )

        if (isUpdateMike) {
            mMicCharmTvs[position].text =
                StringUtil
                    .longToK(if (AudioRoomManager.roomSession?.charmType == 0) userInfo.mike else userInfo.own_mike)
            mMicCharmTvs[position]
                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if ((if (AudioRoomManager.roomSession?.charmType == 0) userInfo.mike else userInfo.own_mike) >= 0)
                        R.drawable.chatting_icon_charm_red else R.drawable.chatting_icon_charm_blue,
                    0,
                    0,
                    0
                )
            mMicCharmBg[position].setBackgroundResource(
                if ((if (AudioRoomManager.roomSession?.charmType == 0) userInfo.mike else userInfo.own_mike) >= 0)
                    R.drawable.chatting_bg_charm else R.drawable.chatting_bg_charm_blue
            )
        }
    }

    /**
     * Replaces micList[position] with userInfo and redraws that seat. Positions outside the
     * current list are ignored, so setData must have put enough entries in place first.
     */
    fun updateItem(position: Int, userInfo: UserInfo, num: String = "0") {
        if (position < 0 || position >= micList.size) {
            return
        }
        if (userInfo.user_id <= 0) {
            mWaterWaveViews[position].visibility = View.GONE
        }
        // An empty seat (user_id 0) gets its name drawn in semi-transparent white; all other seats
        // use opaque white.
        if (userInfo.user_id == 0) {
            mTexts[position].setTextColor(Color.parseColor("#80ffffff"))
        } else {
            mTexts[position].setTextColor(Color.parseColor("#ffffff"))
        }
        // Only hides the hat when own_mike is exactly 0; showing it is left to the ranking in
        // syncOwnMike and updateOwnMike.
        if (userInfo.own_mike == 0L) {
            mMicCaps[position].visibility = GONE
        }
        micList[position] = userInfo

        if (userInfo.seat_frame.isEmpty()) {
            mMicSeats[position].visibility = GONE
        } else {
            mMicSeats[position].visibility = VISIBLE

            mMicSeats[position].setBackgroundResource(0)
            ImageLoader.loadFrescoImage(
                hostContext!!,
                userInfo.seat_frame,
                mMicSeats[position],
                Integer.MAX_VALUE
            )
        }
        mTexts[position].text = userInfo.nickname
        // The status label is shown only for status 2, the same value that fillVacantSeat keeps
        // when it clears a seat.
        if (userInfo.status != 2) {
            mMicStatus[position].visibility = View.GONE
        } else {
            mMicStatus[position].visibility = View.VISIBLE
        }

        if (userInfo.mic_speaking) {
            mWaterWaveViews[position].visibility = VISIBLE
            (mWaterWaveViews[position].background as AnimationDrawable).start()
        } else {
            mWaterWaveViews[position].visibility = GONE
            (mWaterWaveViews[position].background as AnimationDrawable).stop()
        }
        // A locked seat (user_id −1) shows the lock, makes the avatar INVISIBLE so the layout
        // keeps its space, and replaces the nickname set above with a fixed text.
        if (userInfo.user_id == -1) {//禁麦
            mMicLocks[position].visibility =
                View.VISIBLE
            mIcons[position].visibility = View.INVISIBLE
            mTexts[position].text = "锁麦中"
        } else {
            mMicLocks[position].visibility =
                View.INVISIBLE
            mIcons[position].visibility = View.VISIBLE
        }

        //mic_icon,userInfo.getFace()可以为空
        if (!TextUtils.isEmpty(userInfo.face) && userInfo.user_id > 0) {
            ImageLoader
                .loadCircle(context, userInfo.face, mIcons[position], R.drawable.base_avter_placeholder)
            if(followUserId == userInfo.user_id.toString()){
                hostContext?.let {
                    setLightView(it, mBtnShapeCircle[position], userInfo.face, num, position)
                }
            }
        } else {
            //mic_icon
            mIcons[position].setImageResource(defaultAvatars[position])
            if(followUserId == userInfo.user_id.toString()){
                hostContext?.let {
                    setLightView(it, mBtnShapeCircle[position], "", num, position)
                }
            }
        }
        // The PK level is INVISIBLE rather than GONE for empty and locked seats, so the seat
        // layout does not shift.
        if (userInfo.user_id <= 0) {
            mMicPkLevel[position].visibility = INVISIBLE
        } else {
            mMicPkLevel[position].visibility = VISIBLE
        }
        if (PkManager.mvpUserId != 0 && PkManager.mvpUserId == userInfo.user_id) {
            mMicMvps[position].visibility = VISIBLE
        } else {
            mMicMvps[position].visibility = GONE
        }
    }


    /**
     * Only user_id 0 counts as empty, so locked seats (−1) are not treated as free.
     */
    fun hasEmptySeat(): Boolean {
        for (userInfo in micList) {
            if (userInfo.user_id == 0)
                return true
        }
        return false
    }

    /**
     * Cancels the countdown coroutine so it stops once the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (job != null) {
            job!!.cancel()
        }
    }

    /**
     * Called from the base init block through inflateLayout, before subclass properties are set
     * up.
     */
    abstract fun getLayoutId(): Int
}
