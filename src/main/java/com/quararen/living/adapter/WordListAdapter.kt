/*
 * Renders a room's chat stream in a RecyclerView from one list of ImMessage objects.
 * getItemViewType maps each message's action to a view type, and for gift actions also its
 * giftType. onCreateViewHolder inflates the layout for that type, and ViewHolder.bindView casts
 * the message to its concrete bean class to fill and style the views, using buildMessageText for
 * the text-only rows. User taps go to the RoomEventListener given at construction; the follow and
 * guard buttons go to two optional position listeners. For join rows, the wealth-level badge is
 * drawn from an off-screen LevelView into a bitmap that is cached per grade. replaceData,
 * replaceDataByType, filterData and clearData notify the adapter themselves, while addMessage and
 * appendData do not, so callers must send the matching notify call after them.
 */
package com.quararen.living.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.quararen.base.been.UserInfo
import com.quararen.base.been.im.CCMLotteryMsgBean
import com.quararen.base.been.im.EmojiItemMsg
import com.quararen.base.been.im.ManyPGiftMsg
import com.quararen.base.been.im.MsgBean
import com.quararen.base.been.im.MsgGiftMsg
import com.quararen.base.been.im.MsgType
import com.quararen.base.been.im.RedPacketMsg
import com.quararen.base.config.EnvironmentConfig
import com.quararen.base.user.UserSession
import com.quararen.base.image.HtmlImageGetter
import com.quararen.base.image.ImageLoader
import com.quararen.base.image.ToastHelper
import com.quararen.base.weigdt.CircleImage
import com.quararen.base.weigdt.LevelView
import com.quararen.im.message.ImMessage
import com.quararen.living.R
import com.quararen.living.animation.BallAnimation
import com.quararen.living.animation.CoinAnimation
import com.quararen.living.animation.DiceAnimation
import com.quararen.living.animation.GameNumberAnimation
import com.quararen.living.animation.MicNumberAnimation
import com.quararen.living.callback.RoomEventListener
import com.quararen.ut.ScreenUtils
import com.scwang.smartrefresh.layout.util.DensityUtil
import app.text.image.DrawableLoader
import ui.text.span.image.LevelImageSpan

/**
 * context is used to inflate every row layout, load images and resources, and create the
 * off-screen LevelView; mListener is stored into listener by the init block at the end of the
 * class.
 */
class WordListAdapter(private val context: Context, mListener: RoomEventListener) : RecyclerView.Adapter<WordListAdapter.ViewHolder>() {
    /**
     * Every nickname, avatar and clickable-name tap in any row is forwarded here with the tapped
     * view and the user's UserInfo.
     */
    private val listener: RoomEventListener //事件监听回调
    /**
     * This is the only backing store; positions passed to getItemViewType and bindView index it
     * directly. It is public, so any outside change to it must be followed by a notify call or the
     * RecyclerView will index stale positions.
     */
    val msgList = ArrayList<ImMessage>() //数据存放列表
    /**
     * Returned for every action not matched in getItemViewType; such rows use the normal layout
     * and the else branch of bindView, which casts the message to MsgBean.
     */
    private val defaultViewType = 0
    /**
     * Used as the img src placeholder for the wealth-level badge in join rows; it is passed to
     * HtmlImageGetter in a list, and replaceLevelImages later swaps any ImageSpan whose source
     * contains it for the cached level bitmap.
     */
    private val levelTag = "TEM_LEVEL"

    /**
     * The view type ids only need to be distinct from each other; several of them share the same
     * layout in onCreateViewHolder and the same branch in bindView.
     */
    private val joinViewType = 1 //进房提示
    private val wordViewType = 2 //禁言提示
    private val giftViewType = 3 //礼物类型
    private val noticeViewType = 4 //官方提示
    private val officeViewType = 5 //房间消息
    private val emojiViewType = 6 //游戏提示
    private val roomCollectViewType = 7 //房间收藏提示
    private val winningViewType = 8 //房间中奖广播
    private val goldenEggsViewType = 9 //金蛋变身
    private val clearChatViewType = 10 //清空公聊
    private val openChatViewType = 11 //打开聊天
    private val closeChatViewType = 12 //关闭公聊
    private val rewardViewType = 13 //打赏模板
    private val attentionViewType = 14 //关注
    private val guardViewType = 15 //守护
    private val chestGiftViewType = 16 //宝箱
    private val ccmLotteryViewType = 17 //ccm中奖
    private val manyGiftViewType = 18 //群发礼物
    private val manyRewardViewType = 19 //群发打赏

    /**
     * Keyed by wealth grade; holds the bitmap captured from a LevelView so each grade is rendered
     * once until it is trimmed.
     */
    private val bitmapCache = HashMap<Int, Bitmap>()
    /**
     * cacheBitmap trims only when the map already holds more than this many entries, so it can
     * reach 11 entries before the next insert trims it.
     */
    private val maxCacheSize = 10 // 最大缓存容量
    /**
     * Entries are removed in the HashMap's iteration order, which is not insertion order, so a
     * trim may drop any five grades, including recently used ones.
     */
    private val cacheTrimCount = 5 // 缓存维护时清理的数量

    /**
     * Returns the same list object as msgList, not a copy, so writes through data change the
     * adapter's contents.
     */
    val data: ArrayList<ImMessage>
        get() = msgList

    fun clearData() {
        msgList.clear()
        notifyDataSetChanged()
    }

    /**
     * The elements of msgBean are copied into msgList, so later changes to the caller's list do
     * not reach the adapter, though the message objects themselves are shared.
     */
    fun replaceData(msgBean: ArrayList<ImMessage>) {
        msgList.clear()
        msgList.addAll(msgBean)
        notifyDataSetChanged()
    }

    /**
     * Type 1 keeps every message, type 3 keeps only GIFT actions, and type 2 keeps only TEXT_MSG
     * and EMOJI actions. Any other value leaves the list empty, since newList stays empty; for
     * example type 5 shows nothing.
     */
    fun replaceDataByType(msgBean: ArrayList<ImMessage>, type: Int) {
        msgList.clear()
        val newList: ArrayList<ImMessage> = ArrayList<ImMessage>()
        if (type != 1) {
            if (type == 3) {
                for (item in msgBean) {
                    if (item.action == MsgType.GIFT.value) {
                        newList.add(item)
                    }
                }
            }
            if (type == 2) {
                for (item in msgBean) {
                    if (item.action == MsgType.TEXT_MSG.value || item.action == MsgType.EMOJI.value) {
                        newList.add(item)
                    }
                }
            }
            msgList.addAll(newList)
        } else {
            msgList.addAll(msgBean)
        }

        notifyDataSetChanged()
    }

    /**
     * Does not notify the RecyclerView; the caller must follow it with notifyItemInserted or a
     * similar call before the next layout pass.
     */
    fun addMessage(msgBean: ImMessage) {
        msgList.add(msgBean)
    }

    /**
     * Like addMessage, this only appends; the caller is responsible for notifying the inserted
     * range.
     */
    fun appendData(msgBean: ArrayList<ImMessage>) {
        msgList.addAll(msgBean)
    }

    /**
     * Filters msgList in place using the same type rules as replaceDataByType, so dropped messages
     * are gone. A later filterData(1) cannot bring them back; only replaceDataByType or
     * replaceData with the full source can.
     */
    fun filterData(type: Int) {
        if (type != 1) {
            val newList: ArrayList<ImMessage> = ArrayList<ImMessage>()
            if (type == 3) {
                for (item in msgList) {
                    if (item.action == MsgType.GIFT.value) {
                        newList.add(item)
                    }
                }
            }
            if (type == 2) {
                for (item in msgList) {
                    if (item.action == MsgType.TEXT_MSG.value || item.action == MsgType.EMOJI.value) {
                        newList.add(item)
                    }
                }
            }
            msgList.clear()
            msgList.addAll(newList)
        }
        notifyDataSetChanged()
    }


    /**
     * The order of checks matters: JOIN_CHAT and BAN_USER_WORD are tested first, then gifts are
     * split by giftType, where 2 means reward, 4 means chest and anything else means a plain gift.
     * Group gifts are split into 2 for reward and anything else for a group gift.
     */
    override fun getItemViewType(position: Int): Int {
        // data and msgList are the same list, so mixing them in this method reads the same
        // element.
        val type = data[position].action
        if (type == MsgType.JOIN_CHAT.value) {
            return joinViewType
        } else if (type == MsgType.BAN_USER_WORD.value) {
            return wordViewType
        }
        if (type == MsgType.GIFT.value) {
            // Any message whose action is GIFT must be a MsgGiftMsg, and GIFT_MANY_PEOPLE below
            // must be a ManyPGiftMsg, otherwise this cast throws ClassCastException.
            if ((msgList[position] as MsgGiftMsg).giftBean.giftType == 2) {
                return rewardViewType
            } else if ((msgList[position] as MsgGiftMsg).giftBean.giftType == 4) {
                return chestGiftViewType
            } else {
                return giftViewType
            }
        }
        if (type == MsgType.GIFT_MANY_PEOPLE.value) {
            if ((msgList[position] as ManyPGiftMsg).giftBean.giftType == 2) {
                return manyRewardViewType
            } else {
                return manyGiftViewType
            }
        } else if (type == MsgType.NOTICE.value) {
            return noticeViewType
        } else if (type == MsgType.OFFICE_MSG.value) {
            return officeViewType
        } else if (type == MsgType.EMOJI.value) {
            return emojiViewType
        } else if (type == MsgType.ROOM_COLLECT.value) {
            return roomCollectViewType
        } else if (type == MsgType.WINNING_MSG.value) {
            return winningViewType
        } else if (type == MsgType.GOLDEN_EGGS_UPGRADE.value) {
            return goldenEggsViewType
        } else if (type == MsgType.CLOSE_CHAT.value) {
            return closeChatViewType
        } else if (type == MsgType.OPEN_CHAT.value) {
            return openChatViewType
        } else if (type == MsgType.CLEAR_CHAT.value) {
            return clearChatViewType
        } else if (type == MsgType.RADIO_ATTENTION.value) {
            return attentionViewType
        } else if (type == MsgType.RADIO_JOIN_GUARD.value) {
            return guardViewType
        } else if (type == MsgType.FULL_SERVICE_GAME_CCM_LOTTERY.value) {
            return ccmLotteryViewType
        }
        return defaultViewType
    }

    /**
     * Each view type is mapped to one layout. The word_list layout is shared by every type whose
     * binding touches only the single R.id.name text view, and the normal layout serves both emoji
     * rows and the default type.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view: View
        if (viewType == joinViewType) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.chatting_item_join_list, parent, false)
        } else if (viewType == wordViewType) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.chatting_item_word_list, parent, false)
        } else if (viewType == giftViewType) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.chatting_item_gift_list, parent, false)
        } else if (viewType == manyGiftViewType) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.chatting_item_gift_list, parent, false)
        } else if (viewType == noticeViewType || viewType == clearChatViewType || viewType == closeChatViewType || viewType == openChatViewType) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.chatting_item_word_list, parent, false)
        } else if (viewType == officeViewType) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.chatting_item_word_list, parent, false)
        } else if (viewType == emojiViewType) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.chatting_item_normal_list, parent, false)
        } else if (viewType == roomCollectViewType) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.chatting_item_word_list, parent, false)
        } else if (viewType == winningViewType) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.chatting_item_word_list, parent, false)
        } else if (viewType == ccmLotteryViewType) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.chatting_item_word_list, parent, false)
        } else if (viewType == goldenEggsViewType) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.chatting_item_word_list, parent, false)
        } else if (viewType == rewardViewType) {
            // Single-gift and group-gift rewards share the reward layout; they differ only in
            // binding, where the group version sets no click listener.
            view = LayoutInflater.from(context)
                    .inflate(R.layout.chatting_item_reward_list, parent, false)
        } else if (viewType == manyRewardViewType) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.chatting_item_reward_list, parent, false)
        } else if (viewType == chestGiftViewType) {
            view = LayoutInflater.from(context)
                .inflate(R.layout.chatting_item_chest_gift, parent, false)
        } else if (viewType == attentionViewType || viewType == guardViewType) {
            view = LayoutInflater.from(context)
                .inflate(R.layout.chatting_item_attention_or_guard_list, parent, false)
        } else {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.chatting_item_normal_list, parent, false)
        }
        // The ViewHolder keeps no per-type state; bindView reads itemViewType again on every bind.
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // All binding work is done in the holder, which reads msgList[position] again itself.
        holder.bindView(position)
    }

    override fun getItemCount() = msgList.size

    /**
     * Declared inner so it can reach msgList, context, listener and the adapter's helper methods.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * itemViewType is the value getItemViewType returned for this holder, so each branch's
         * cast matches the class the type was derived from. Holders are recycled, so any view
         * whose visibility or text depends on the message must be set in both directions.
         */
        fun bindView(position: Int) {
            when (itemViewType) {
                // LinkMovementMethod is required for the ClickableSpans that buildMessageText
                // places on nicknames to receive taps.
                officeViewType -> {
                    itemView.findViewById<TextView>(R.id.name).movementMethod =
                            LinkMovementMethod.getInstance()
                    itemView.findViewById<TextView>(R.id.name).text =
                            buildMessageText(msgList[position])
                }
                // These types share the word layout and the same binding as office rows; their
                // text differs only through buildMessageText's switch on msg.opt.
                wordViewType, noticeViewType, roomCollectViewType, openChatViewType, closeChatViewType, clearChatViewType -> {
                    itemView.findViewById<TextView>(R.id.name).movementMethod =
                        LinkMovementMethod.getInstance()
                    itemView.findViewById<TextView>(R.id.name).text =
                        buildMessageText(msgList[position])
                }
                joinViewType -> {
                    // HTML is built first so Html.fromHtml can turn the badge img tags into
                    // ImageSpans through HtmlImageGetter.
                    val contentStr = StringBuilder("")
                    val bean = msgList[position] as MsgBean
                    // 头像框
                    itemView.findViewById<SimpleDraweeView>(R.id.user_seat_iv)
                        .setBackgroundResource(0)
                    ImageLoader.instance
                        .loadFrescoImage(
                            context,
                            bean.fromUserInfo.seat_frame,
                            itemView.findViewById(R.id.user_seat_iv),
                            Integer.MAX_VALUE
                        )
                    // 显示主播和房管的职位图标
                    ImageLoader.instance.loadAvatar(context, bean.fromUserInfo.face, itemView.findViewById(R.id.user_icon_iv))
                    // Users with mystery equal to 1 get neither the role flag nor the wealth
                    // badge.
                    if (bean.fromUserInfo?.mystery != 1) {
                        if (bean.fromUserInfo?.user_role != 0) {
                            // A user_role of 2 picks the owner flag asset, and any other non-zero
                            // role picks the manager flag; role 0 adds no image.
                            contentStr.append("<img src=\'file:///android_asset/${if (bean.fromUserInfo?.user_role == 2) "chatting_owner_flag" else "chatting_manager_flag"}.png\'> ")
                        }
                        //财富等级
                        if (bean.fromUserInfo?.wealth_level!!.grade > 0)
                            // Only grades above zero get a badge placeholder; the levelTag src is
                            // not a real asset and is replaced by the rendered level bitmap in
                            // replaceLevelImages.
                            contentStr.append("<img src=\'file:///android_asset/" + levelTag + "\'>")
                    }

                    val imageGetter =
                        HtmlImageGetter(context, itemView.findViewById<TextView>(R.id.tv_content), 16, listOf(levelTag))
                    val spanned = Html.fromHtml(contentStr.toString(), imageGetter, null)
                    val spannableString = SpannableStringBuilder(spanned)
                    // The nickname is appended after the badges as its own colored HTML fragment,
                    // with spaces on both sides separating it from the badges and the content.
                    spannableString.append(Html.fromHtml("<font color=\'#FF7ED4\'> ${bean.fromUserInfo.nickname} </font>"))
                    spannableString.append(bean.content)
                    // The level span is built even when no placeholder was added, for example for
                    // mystery users or grade 0; replaceLevelImages then simply finds no tagged
                    // span to give it to.
                    val levelImgFromCache = createLevelImage(bean.fromUserInfo?.wealth_level!!.grade)
                    // This must run after all text is appended, since it scans the whole builder
                    // for ImageSpans. The owner or manager flag spans are rewrapped as
                    // LevelImageSpan, and the tagged one takes the cached level image.
                    replaceLevelImages(spannableString, levelImgFromCache)
                    itemView.findViewById<TextView>(R.id.tv_content).text = spannableString
                    // Tapping anywhere on the join row opens the sender's user card through the
                    // listener.
                    itemView.setOnClickListener {
                        listener.onUserClick(it, bean.fromUserInfo!!)
                    }
                    // The welcome button appears only when the sender is not the current user and
                    // the viewer is the room host or a manager. In that case the content is capped
                    // at screen width minus 178dp instead of 140dp, leaving room for the button.
                    if(bean.fromUserInfo?.user_id!!.toString() != UserSession.getUid() && (AudioRoomManager.isRoomHost() || AudioRoomManager.isRoomManager())) {
                        itemView.findViewById<TextView>(R.id.tv_content).maxWidth =
                            ScreenUtils.getScreenWidth() - DensityUtil.dp2px(178f)
                        itemView.findViewById<ImageView>(R.id.welcome_tv).visibility = View.VISIBLE
                        // The listener hides the button when tapped; the next bind of this holder
                        // makes it visible again if the conditions hold.
                        itemView.findViewById<ImageView>(R.id.welcome_tv).setOnClickListener(WelcomeClickListener(bean))
                    } else {
                        itemView.findViewById<TextView>(R.id.tv_content).maxWidth = ScreenUtils.getScreenWidth() - DensityUtil.dp2px(140f)
                        // Hiding it explicitly matters because a recycled holder may still show
                        // the button from an earlier join message.
                        itemView.findViewById<ImageView>(R.id.welcome_tv).visibility = View.GONE
                    }
                }
                emojiViewType -> {
                    val bean = msgList[position] as EmojiItemMsg
                    // 展示活动图标
                    if (bean.fromUserInfo.activity_pic.isNotEmpty() && bean.fromUserInfo?.mystery!! == 0) {
                        itemView.findViewById<RecyclerView>(R.id.label_rv).visibility = View.VISIBLE
                        // A new label adapter is created on every bind, so the nested list always
                        // reflects the current message.
                        itemView.findViewById<RecyclerView>(R.id.label_rv).adapter =
                            WordListItemLabelAdapter(bean.fromUserInfo.activity_pic)
                        itemView.findViewById<RecyclerView>(R.id.label_rv).layoutManager =
                            GridLayoutManager(itemView.context, 1, RecyclerView.HORIZONTAL, false)
                    } else {
                        itemView.findViewById<RecyclerView>(R.id.label_rv).visibility = View.GONE
                    }
                    // 头像框
                    itemView.findViewById<SimpleDraweeView>(R.id.user_seat_iv)
                        .setBackgroundResource(0)
                    ImageLoader.instance
                        .loadFrescoImage(
                            context,
                            bean.fromUserInfo.seat_frame,
                            itemView.findViewById(R.id.user_seat_iv),
                            Integer.MAX_VALUE
                        )
                    ImageLoader.instance.loadFrescoImage(context, bean.fromUserInfo?.face, itemView.findViewById<CircleImage>(R.id.user_icon_iv))
                    itemView.findViewById<TextView>(R.id.user_name_tv).text =
                            abbreviateNickname(bean.fromUserInfo.nickname)

                    itemView.findViewById<LevelView>(R.id.wealth_level_iv).setWealthLevel(bean.fromUserInfo.wealth_level!!.grade)

                    // An is_guard value of -1 hides the guard icon; any other value is used as the
                    // drawable level, selecting a frame from the image's level-list.
                    if (bean.fromUserInfo.is_guard != -1) {
                        itemView.findViewById<ImageView>(R.id.guard_level_iv).visibility = View.VISIBLE
                        itemView.findViewById<ImageView>(R.id.guard_level_iv).setImageLevel(bean.fromUserInfo.is_guard)
                    } else {
                        itemView.findViewById<ImageView>(R.id.guard_level_iv).visibility = View.GONE
                    }

                    // Role 0 hides the flag, role 2 shows the owner flag, and any other role shows
                    // the manager flag.
                    if (bean.fromUserInfo.user_role == 0) {
                        itemView.findViewById<ImageView>(R.id.role_iv).visibility = View.GONE
                    } else {
                        itemView.findViewById<ImageView>(R.id.role_iv).visibility = View.VISIBLE
                        itemView.findViewById<ImageView>(R.id.role_iv).setImageResource(if (bean.fromUserInfo.user_role == 2) R.drawable.chatting_owner_flag else R.drawable.chatting_manager_flag)
                    }

                    // A null or empty medal hides the icon; otherwise it is loaded through
                    // loadNoCache.
                    if (TextUtils.isEmpty(bean.fromUserInfo.medal)) {
                        itemView.findViewById<ImageView>(R.id.iv_medal).visibility = View.GONE
                    } else {
                        itemView.findViewById<ImageView>(R.id.iv_medal).visibility = View.VISIBLE
                        bean.fromUserInfo?.medal?.let {
                            ImageLoader.instance.loadNoCache(context, it, itemView.findViewById(R.id.iv_medal))
                        }
                    }
                    itemView.findViewById<CircleImage>(R.id.user_icon_iv).setOnClickListener {
                        listener.onUserClick(it, bean.fromUserInfo!!)
                    }
                    itemView.findViewById<TextView>(R.id.user_name_tv).setOnClickListener {
                        listener.onUserClick(it, bean.fromUserInfo!!)
                    }
                    // The liang icon needs both good_number_state equal to 1 and the sender not in
                    // mystery mode.
                    itemView.findViewById<ImageView>(R.id.liang_iv).visibility = if (bean.fromUserInfo.good_number_state == 1 && bean.fromUserInfo.mystery == 0) View.VISIBLE else View.GONE

                    itemView.findViewById<TextView>(R.id.msg_content_tv).movementMethod =
                            LinkMovementMethod.getInstance()
                    // "(Img)" is a five-character placeholder after a three-character prefix, so
                    // it starts at index 3 and spans [3, 8); the result images are laid over it.
                    val content = "摇出了(Img)"
                    val spannableString = SpannableString(content)
                    var drawable1: Drawable? = null
                    var drawable2: Drawable? = null
                    var drawable3: Drawable? = null
                    // emoji_id picks a frame array, and emoji_result indexes that array directly,
                    // so it must be a valid index. An id not listed here leaves every drawable
                    // null.
                    when (bean.emojiBean.emoji_id) {
                        1 -> {
                            drawable1 = context.resources.getDrawable(DiceAnimation.diceFrames[bean.emojiBean.emoji_result])
                        }
                        35 -> {
                            drawable1 = context.resources.getDrawable(BallAnimation.pointFrames[bean.emojiBean.emoji_result])
                        }
                        75 -> {
                            drawable1 = context.resources.getDrawable(CoinAnimation.coinFrames[bean.emojiBean.emoji_result])
                        }
                        77 -> {
                            drawable1 = context.resources.getDrawable(MicNumberAnimation.micFrames[bean.emojiBean.emoji_result])
                        }
                        // The result is read as a decimal number with at least three digits, each
                        // digit being 1 or higher; digit d picks frame d - 1. For example, 352
                        // picks orangeFrames[2], greenFrames[4] and redFrames[1].
                        89 -> {
                            // 三位数结果，每一位对应一张数字图
                            drawable1 = context.resources.getDrawable(
                                    GameNumberAnimation.orangeFrames[bean.emojiBean.emoji_result.toString()[0].toString().toInt() - 1]
                            )
                            drawable2 = context.resources.getDrawable(
                                    GameNumberAnimation.greenFrames[bean.emojiBean.emoji_result.toString()[1].toString().toInt() - 1]
                            )
                            drawable3 = context.resources.getDrawable(
                                    GameNumberAnimation.redFrames[bean.emojiBean.emoji_result.toString()[2].toString().toInt() - 1]
                            )
                        }
                    }
                    // For id 89 the three 18dp digits split the placeholder into [3, 6), [6, 7)
                    // and [7, 8), so each digit image replaces part of "(Img)" and no placeholder
                    // text is left visible.
                    if (bean.emojiBean.emoji_id == 89) {
                        drawable1?.setBounds(0, 0, DensityUtil.dp2px(18f), DensityUtil.dp2px(18f))
                        drawable2?.setBounds(0, 0, DensityUtil.dp2px(18f), DensityUtil.dp2px(18f))
                        drawable3?.setBounds(0, 0, DensityUtil.dp2px(18f), DensityUtil.dp2px(18f))
                        spannableString.setSpan(
                                LevelImageSpan(drawable1), spannableString.indexOf(
                                "(Img)",
                                0,
                                false
                        ), spannableString.indexOf("(Img)", 0, false) + 3,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableString.setSpan(
                                LevelImageSpan(drawable2), spannableString.indexOf(
                                "(Img)",
                                0,
                                false
                        ) + 3, spannableString.indexOf("(Img)", 0, false) + 4,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableString.setSpan(
                                LevelImageSpan(drawable3), spannableString.indexOf(
                                "(Img)",
                                0,
                                false
                        ) + 4, spannableString.indexOf("(Img)", 0, false) + 5,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        // Every other game shows one 34dp image over the whole placeholder [3, 8).
                        drawable1?.setBounds(0, 0, DensityUtil.dp2px(34f), DensityUtil.dp2px(34f))
                        spannableString.setSpan(
                                LevelImageSpan(drawable1), spannableString.indexOf(
                                "(Img)",
                                0,
                                false
                        ), spannableString.indexOf(
                                "(Img)",
                                0,
                                false
                        ) + 5,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    itemView.findViewById<TextView>(R.id.msg_content_tv).text = spannableString
                }
                // A plain gift row fills sender, receiver, icon and count directly, without
                // buildMessageText.
                giftViewType -> {
                    val bean = msgList[position] as MsgGiftMsg
                    itemView.findViewById<TextView>(R.id.from_username_tv).text =
                        abbreviateNickname(bean.fromUserInfo.nickname)

                    // A missing receiver shows an empty name, but the receiver's click handler
                    // below force-unwraps toUserInfo, so tapping it needs the receiver to be set.
                    itemView.findViewById<TextView>(R.id.to_username_tv).text =
                            abbreviateNickname(bean.toUserInfo?.nickname ?: "")
                    ImageLoader.instance.loadNoCache(context, bean.giftBean.giftIcon,
                        itemView.findViewById(R.id.gift_iv)
                    )
                    itemView.findViewById<TextView>(R.id.gift_num_tv).text =
                            "x${bean.giftBean.giftNum}"

                    itemView.findViewById<TextView>(R.id.from_username_tv).setOnClickListener {
                        listener.onUserClick(it, bean.fromUserInfo)
                    }
                    itemView.findViewById<TextView>(R.id.to_username_tv).setOnClickListener {
                        listener.onUserClick(it, bean.toUserInfo!!)
                    }
                }
                manyGiftViewType -> {
                    val bean = msgList[position] as ManyPGiftMsg

                    // Names are joined with ", " and the last two characters are cut off. For
                    // example, receivers A and B give "A, B, ", which is trimmed to "A, B".
                    // toUsers must have at least one entry for the substring to be valid.
                    var users: String = ""
                    for (user in bean.toUsers) {
                        users += user.nickname + ", "
                    }
                    itemView.findViewById<TextView>(R.id.from_username_tv).text =
                        abbreviateNickname(bean.fromUserInfo.nickname)

                    itemView.findViewById<TextView>(R.id.to_username_tv).text =
                        users.substring(0, users.length-2)
                    ImageLoader.instance.loadNoCache(context, bean.giftBean.giftIcon,
                        itemView.findViewById(R.id.gift_iv)
                    )
                    itemView.findViewById<TextView>(R.id.gift_num_tv).text =
                        "x${bean.giftBean.giftNum}"

                    // In group gift rows only the sender name is clickable; receiver names are
                    // shown as one plain string.
                    itemView.findViewById<TextView>(R.id.from_username_tv).setOnClickListener {
                        listener.onUserClick(it, bean.fromUserInfo)
                    }
                }
                chestGiftViewType -> {
                    val bean = msgList[position] as MsgGiftMsg
                    itemView.findViewById<TextView>(R.id.chest_from_username_tv).text =
                        abbreviateNickname(bean.fromUserInfo.nickname)

                    itemView.findViewById<TextView>(R.id.chest_to_username_tv).text =
                        abbreviateNickname(bean.toUserInfo?.nickname ?: "")
                    itemView.findViewById<TextView>(R.id.chest_gift_chest_name).text = bean.giftBean.giftChestName
                    // The chest row shows the count and gift name joined by a single character, so
                    // 2 of a gift named X reads "2个X".
                    itemView.findViewById<TextView>(R.id.chest_gift_name).text =
                            "${bean.giftBean.giftNum.toString()}个${bean.giftBean.giftName}"

                    itemView.findViewById<TextView>(R.id.chest_from_username_tv).setOnClickListener {
                        listener.onUserClick(it, bean.fromUserInfo)
                    }
                    itemView.findViewById<TextView>(R.id.chest_to_username_tv).setOnClickListener {
                        listener.onUserClick(it, bean.toUserInfo!!)
                    }
                }
                rewardViewType -> {
                    val bean = msgList[position] as MsgGiftMsg
                    itemView.findViewById<TextView>(R.id.tv_reward_user).text =
                            abbreviateNickname(bean.fromUserInfo.nickname)
                    itemView.findViewById<TextView>(R.id.tv_reward).text =
                        "时获得 ${bean.giftBean.giftReward} ${if (UserSession.getUserInfo()!!.authorize_status) "钻石" else "幸运币"}"
                    ImageLoader.instance.loadNoCache(context, bean.giftBean.giftIcon,
                        itemView.findViewById(R.id.iv_reward_gift)
                    )

                    itemView.findViewById<TextView>(R.id.tv_reward_user).setOnClickListener {
                        listener.onUserClick(it, bean.fromUserInfo)
                    }
                }
                manyRewardViewType -> {
                    val bean = msgList[position] as ManyPGiftMsg
                    itemView.findViewById<TextView>(R.id.tv_reward_user).text =
                        abbreviateNickname(bean.fromUserInfo.nickname)
                    // Same text as the single reward row; this branch adds no click listener for
                    // the sender.
                    itemView.findViewById<TextView>(R.id.tv_reward).text =
                        "时获得 ${bean.giftBean.giftReward} ${if (UserSession.getUserInfo()!!.authorize_status) "钻石" else "幸运币"}"
                    ImageLoader.instance.loadNoCache(context, bean.giftBean.giftIcon,
                        itemView.findViewById(R.id.iv_reward_gift)
                    )
                }
                ccmLotteryViewType -> {
                    val bean = msgList[position] as CCMLotteryMsgBean
                    // When data or its nickname is missing the method returns early, leaving
                    // R.id.name and the row click from whatever message this holder showed before.
                    if (null == bean.data || TextUtils.isEmpty(bean.data.nickname)) return
                    itemView.findViewById<TextView>(R.id.name).text =
                        Html.fromHtml("<font color=\'#664CFF\'>" + abbreviateNickname(bean.data.nickname) + "</font><font color=\'#ffffff\'> 在小鼠赛跑中 </font><font color=\'#664CFF\'>" + "获得${bean.data.coin}个碎片" + "</font>")
                    // Tapping the row forwards the lottery event with the message's chatId, but
                    // only for a current user whose wealth grade is at least 1.
                    itemView.setOnClickListener {
                        if (UserSession.getUserInfo()!!.wealth_level!!.grade >= 1)
                            listener.onMessageReceived(
                                MsgType.FULL_SERVICE_GAME_CCM_LOTTERY,
                                bean.chatId
                            )
                    }
                }
                winningViewType -> {
                    val bean = msgList[position] as MsgGiftMsg
                    itemView.findViewById<TextView>(R.id.name).movementMethod =
                            LinkMovementMethod.getInstance()

                    // Messages from a chat other than the configured big group, or from the big
                    // group but this room, get the plain wording. Big-group messages from another
                    // room get a prefix and suffix added around the same sentence.
                    val content: String = if (bean.chatId != EnvironmentConfig.getInstance().config.imBigGroupID) {
                        "${abbreviateNickname(bean.fromUserInfo.nickname)} 在 天天幸运瓶中获得(Img) x${bean.giftBean?.giftNum!!}"
                    } else {
                        if (bean.roomId == AudioRoomManager.getRoomSession()?.roomId) {
                            "${abbreviateNickname(bean.fromUserInfo.nickname)} 在 天天幸运瓶中获得(Img) x${bean.giftBean?.giftNum!!}"
                        } else {
                            "666666，${abbreviateNickname(bean.fromUserInfo.nickname)} 在 天天幸运瓶中获得(Img) x${bean.giftBean?.giftNum!!}，真是羡煞旁人~"
                        }
                    }

                    val spannableString = SpannableString(content)
                    // The whole text is colored yellow first, then the first "在" is recolored
                    // white, since a later span over the same range is drawn on top.
                    spannableString.setSpan(
                            ForegroundColorSpan(
                                    Color.parseColor(
                                            "#FFEC6A"
                                    )
                            ), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableString.setSpan(
                            ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                            spannableString.indexOf("在", 0, false),
                            spannableString.indexOf("在", 0, false) + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // The nickname is made clickable only when the message belongs to the current
                    // room, matched by either chatId or roomId.
                    if (bean.chatId == AudioRoomManager.getRoomSession()?.roomId ||
                            bean.roomId == AudioRoomManager.getRoomSession()?.roomId
                    ) {
                        spannableString.setSpan(
                                UserClickableSpan(bean.fromUserInfo),
                                content.indexOf(
                                        abbreviateNickname(bean.fromUserInfo.nickname),
                                        0,
                                        false
                                ),
                                spannableString.indexOf(
                                        abbreviateNickname(bean.fromUserInfo.nickname),
                                        0,
                                        false
                                ) + abbreviateNickname(bean.fromUserInfo.nickname).length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    // The icon drawable is created for the R.id.name view at 30dp, so it can draw
                    // in that text view once the image is ready.
                    val drawable =
                        DrawableLoader(itemView.findViewById(R.id.name), context, DensityUtil.dp2px(30f))
                    val drawable1 = drawable.createDrawable(bean.giftBean.giftIcon)

                    // The gift icon covers the whole five-character "(Img)" placeholder.
                    spannableString.setSpan(
                            LevelImageSpan(drawable1), content.indexOf(
                            "(Img)",
                            0,
                            false
                    ), content.indexOf("(Img)", 0, false) + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // Everything after the nickname becomes one tap target that forwards
                    // WINNING_MSG with the chatId; updateDrawState removes the default underline
                    // so the text keeps its colors.
                    spannableString.setSpan(
                            object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    listener.onMessageReceived(MsgType.WINNING_MSG, bean.chatId)
                                }

                                override fun updateDrawState(ds: TextPaint) {
                                    ds.isUnderlineText = false // 去除下划线
                                }
                            },
                            spannableString.indexOf(
                                    abbreviateNickname(bean.fromUserInfo.nickname),
                                    0,
                                    false
                            ) + abbreviateNickname(bean.fromUserInfo.nickname).length,
                            spannableString.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    itemView.findViewById<TextView>(R.id.name).text = spannableString
                    // The row tap is allowed only for a current user with wealth grade 1 or
                    // higher, while the text span above forwards the same event with no such
                    // check.
                    itemView.setOnClickListener {
                        if (UserSession.getUserInfo()!!.wealth_level!!.grade >= 1)
                            listener.onMessageReceived(MsgType.WINNING_MSG, bean.chatId)
                    }
                }
                // Follow and guard prompts share one layout and one binding; they differ only in
                // the fixed texts and in which optional listener the operate button calls.
                guardViewType, attentionViewType -> {
                    val bean = msgList[position] as MsgBean
                    // Unlike the emoji and default rows, labels here are shown without checking
                    // mystery.
                    if (bean.fromUserInfo.activity_pic.isNotEmpty()) {
                        itemView.findViewById<RecyclerView>(R.id.label_rv).visibility = View.VISIBLE
                        itemView.findViewById<RecyclerView>(R.id.label_rv).layoutManager =
                            GridLayoutManager(itemView.context, 1, RecyclerView.HORIZONTAL, false)
                        itemView.findViewById<RecyclerView>(R.id.label_rv).adapter =
                            WordListItemLabelAdapter(bean.fromUserInfo.activity_pic)
                    } else {
                        itemView.findViewById<RecyclerView>(R.id.label_rv).visibility = View.GONE
                    }

                    // 头像框
                    itemView.findViewById<SimpleDraweeView>(R.id.user_seat_iv)
                        .setBackgroundResource(0)
                    ImageLoader.instance
                        .loadFrescoImage(
                            context,
                            bean.fromUserInfo.seat_frame,
                            itemView.findViewById(R.id.user_seat_iv),
                            Integer.MAX_VALUE
                        )
                    ImageLoader.instance.loadFrescoImage(context, bean.fromUserInfo.face, itemView.findViewById<CircleImage>(R.id.user_icon_iv))
                    // The full nickname is shown here, not the four-character abbreviation used in
                    // gift and emoji rows.
                    itemView.findViewById<TextView>(R.id.user_name_tv).text = bean.fromUserInfo.nickname

                    if (bean.fromUserInfo.is_guard != -1) {
                        itemView.findViewById<ImageView>(R.id.guard_level_iv).visibility = View.VISIBLE
                        itemView.findViewById<ImageView>(R.id.guard_level_iv).setImageLevel(bean.fromUserInfo.is_guard)
                    } else {
                        itemView.findViewById<ImageView>(R.id.guard_level_iv).visibility = View.GONE
                    }

                    itemView.findViewById<LevelView>(R.id.wealth_level_iv).setWealthLevel(bean.fromUserInfo.wealth_level!!.grade)

                    if (bean.fromUserInfo.user_role == 0) {
                        itemView.findViewById<ImageView>(R.id.role_iv).visibility = View.GONE
                    } else {
                        itemView.findViewById<ImageView>(R.id.role_iv).visibility = View.VISIBLE
                        itemView.findViewById<ImageView>(R.id.role_iv).setImageResource(if (bean.fromUserInfo.user_role == 2) R.drawable.chatting_owner_flag else R.drawable.chatting_manager_flag)
                    }

                    // Only good_number_state is checked; mystery does not hide the liang icon in
                    // these rows.
                    itemView.findViewById<ImageView>(R.id.liang_iv).visibility = if (bean.fromUserInfo.good_number_state == 1) View.VISIBLE else View.GONE
                    itemView.findViewById<CircleImage>(R.id.user_icon_iv).setOnClickListener {
                        listener.onUserClick(it, bean.fromUserInfo)
                    }
                    itemView.findViewById<TextView>(R.id.user_name_tv).setOnClickListener {
                        listener.onUserClick(it, bean.fromUserInfo)
                    }

                    if(itemViewType == attentionViewType) {
                        itemView.findViewById<TextView>(R.id.guard_title_tv).text = "关注一下"
                        itemView.findViewById<TextView>(R.id.guard_content_tv).text = "谢谢你收听了我这么久\n记得点一下关注哦"
                        itemView.findViewById<TextView>(R.id.operate_tv).text = "关注"
                        itemView.findViewById<TextView>(R.id.operate_tv).setOnClickListener {
                            // The position captured at bind time is passed on, and nothing happens
                            // if no follow listener has been set.
                            radioAttentionClickListener?.onRadioAttentionClick(position)
                        }
                    } else {
                        itemView.findViewById<TextView>(R.id.guard_title_tv).text = "守护团"
                        itemView.findViewById<TextView>(R.id.guard_content_tv).text = "谢谢你的关注\n喜欢我就加入我的守护团吧"
                        itemView.findViewById<TextView>(R.id.operate_tv).text = "加入守护团"
                        itemView.findViewById<TextView>(R.id.operate_tv).setOnClickListener {
                            // Same as the follow button, but it goes to the guard listener, which
                            // may also be unset.
                            joinGuardClickListener?.onJoinGuardClick(position)
                        }
                    }
                }
                else -> {
                    // The default row covers every action not mapped to a special type, such as
                    // plain text, and requires the message to be a MsgBean.
                    val bean = msgList[position] as MsgBean
                    if (bean.fromUserInfo.activity_pic.isNotEmpty() && bean.fromUserInfo.mystery == 0) {
                        itemView.findViewById<RecyclerView>(R.id.label_rv).visibility = View.VISIBLE
                        itemView.findViewById<RecyclerView>(R.id.label_rv).layoutManager =
                            GridLayoutManager(itemView.context, 1, RecyclerView.HORIZONTAL, false)
                        itemView.findViewById<RecyclerView>(R.id.label_rv).adapter =
                            WordListItemLabelAdapter(bean.fromUserInfo.activity_pic)
                    } else {
                        itemView.findViewById<RecyclerView>(R.id.label_rv).visibility = View.GONE
                    }

                    if (TextUtils.isEmpty(bean.fromUserInfo.medal)) {
                        itemView.findViewById<ImageView>(R.id.iv_medal).visibility = View.GONE
                    } else {
                        itemView.findViewById<ImageView>(R.id.iv_medal).visibility = View.VISIBLE
                        bean.fromUserInfo.medal?.let {
                            ImageLoader.instance.loadNoCache(context, it, itemView.findViewById(R.id.iv_medal))
                        }
                    }
                    // 头像框
                    itemView.findViewById<SimpleDraweeView>(R.id.user_seat_iv)
                        .setBackgroundResource(0)
                    ImageLoader.instance
                        .loadFrescoImage(
                            context,
                            bean.fromUserInfo.seat_frame,
                            itemView.findViewById(R.id.user_seat_iv),
                            Integer.MAX_VALUE
                        )
                    // The avatar goes through loadAvatar here, as in join rows, while emoji and
                    // guard rows use loadFrescoImage.
                    ImageLoader.instance.loadAvatar(context, bean.fromUserInfo.face, itemView.findViewById(R.id.user_icon_iv))
                    itemView.findViewById<TextView>(R.id.user_name_tv).text = bean.fromUserInfo.nickname

                    if (bean.fromUserInfo.is_guard != -1) {
                        itemView.findViewById<ImageView>(R.id.guard_level_iv).visibility = View.VISIBLE
                        itemView.findViewById<ImageView>(R.id.guard_level_iv).setImageLevel(bean.fromUserInfo.is_guard)
                    } else {
                        itemView.findViewById<ImageView>(R.id.guard_level_iv).visibility = View.GONE
                    }

                    // The text comes from buildMessageText, which styles it by msg.opt; unmatched
                    // opts get the raw content with no spans.
                    itemView.findViewById<TextView>(R.id.msg_content_tv).text = buildMessageText(bean)
                    // A null wealth_level skips the call, so the level view keeps whatever grade
                    // this holder showed before.
                    bean.fromUserInfo.wealth_level?.let { it ->
                        itemView.findViewById<LevelView>(R.id.wealth_level_iv).setWealthLevel(it.grade)
                    }

                    if (bean.fromUserInfo.user_role == 0) {
                        itemView.findViewById<ImageView>(R.id.role_iv).visibility = View.GONE
                    } else {
                        itemView.findViewById<ImageView>(R.id.role_iv).visibility = View.VISIBLE
                        itemView.findViewById<ImageView>(R.id.role_iv).setImageResource(if (bean.fromUserInfo.user_role == 2) R.drawable.chatting_owner_flag else R.drawable.chatting_manager_flag)
                    }
                    itemView.findViewById<ImageView>(R.id.liang_iv).visibility = if (bean.fromUserInfo.good_number_state == 1 && bean.fromUserInfo.mystery == 0) View.VISIBLE else View.GONE

                    itemView.findViewById<CircleImage>(R.id.user_icon_iv).setOnClickListener {
                        listener.onUserClick(it, bean.fromUserInfo)
                    }
                    itemView.findViewById<TextView>(R.id.user_name_tv).setOnClickListener {
                        listener.onUserClick(it, bean.fromUserInfo)
                    }
                    // A long press copies the raw content, not the styled text, to the clipboard
                    // and shows a toast.
                    itemView.findViewById<TextView>(R.id.msg_content_tv)
                            .setOnLongClickListener {
                                val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                val mClipData = ClipData.newPlainText("Label", bean.content)
                                cm.setPrimaryClip(mClipData)
                                ToastHelper.showNotice(context, "已复制到剪切板")
                                // Returning false leaves the long press unconsumed, so other
                                // long-click handling on this view can still run.
                                return@setOnLongClickListener false
                            }
                }
            }

        }
    }

    // 进房消息上的欢迎按钮，只依赖该条消息本身
    private class WelcomeClickListener(private val bean: MsgBean) : View.OnClickListener {
        /**
         * Only hides the tapped button; the join branch of bindView sets its visibility again on
         * the next bind.
         */
        override fun onClick(view: View) {
            view.visibility = View.GONE
        }
    }

    /**
     * Inner so it can reach the adapter's listener; each span keeps the UserInfo it was created
     * with and forwards it on tap.
     */
    inner class UserClickableSpan(private val userInfo: UserInfo) : ClickableSpan() {
        override fun onClick(view: View) {
            listener.onUserClick(view, userInfo)
        }

        override fun updateDrawState(ds: TextPaint) {
            // Removes the default link underline while keeping the foreground colors set by other
            // spans.
            ds.isUnderlineText = false
        }
    }

    /**
     * Names longer than four characters are cut to four and followed by "...", so "abcdef" becomes
     * "abcd..." and "abcd" is returned unchanged. Length counts UTF-16 units.
     */
    private fun abbreviateNickname(nickname: String): String {
        return if (nickname.length > 4) {
            val shortNickname = nickname.substring(0, 4)
            "$shortNickname..."
        } else {
            nickname
        }
    }

    /**
     * getSpans returns an array, so spans can be added and removed while looping over it. Each
     * ImageSpan is replaced by a LevelImageSpan over the same range, and every tagged span
     * receives the same levelImg instance.
     */
    private fun replaceLevelImages(spannableStringBuilder: SpannableStringBuilder, levelImg: LevelImageSpan) {
        val imageSpans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length, ImageSpan::class.java)
        for (imageSpan in imageSpans) {
            val levelImageSpan = LevelImageSpan(imageSpan.drawable)
            val start = spannableStringBuilder.getSpanStart(imageSpan)
            val end = spannableStringBuilder.getSpanEnd(imageSpan)

            if (imageSpan.source?.contains(levelTag) == true) {
                spannableStringBuilder.setSpan(levelImg, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                spannableStringBuilder.setSpan(levelImageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // The original ImageSpan is removed after its replacement is set, so only the
            // LevelImageSpan draws over that range.
            spannableStringBuilder.removeSpan(imageSpan)
        }
    }

    /**
     * A cached bitmap is reused when present. Otherwise a LevelView is created off-screen, given
     * the grade, measured, laid out and captured, and the result is stored under the grade.
     */
    private fun createLevelImage(level: Int): LevelImageSpan {
        // 检查缓存中是否已存在指定level的Bitmap
        var bitmap = getCachedBitmap(level)
        if (bitmap == null) {
            val levelView = LevelView(context)
            // This first measure runs before the grade is set; measureAndCapture measures again
            // afterwards, so the captured size reflects the chosen level.
            levelView.measure(View.MeasureSpec.makeMeasureSpec((1 shl 30) - 1, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec((1 shl 30) - 1, View.MeasureSpec.AT_MOST))
            levelView.setWealthLevel(level)
            bitmap = measureAndCapture(levelView)
            // The capture must return a non-null bitmap, because the force-unwrap throws otherwise
            // and nothing is cached.
            cacheBitmap(level, bitmap!!)
        }

        val levelDrawable = LevelImageSpan(context, bitmap, LevelImageSpan.defaultSpan.create())
        return levelDrawable
    }

    // 以最大可用尺寸测量并布局控件，再取其绘制缓存
    private fun measureAndCapture(view: View): Bitmap? {
        // (1 shl 30) - 1 equals 1073741823, the largest size a MeasureSpec's 30 size bits can
        // hold; with AT_MOST, the view can take its natural size in both directions.
        view.measure(View.MeasureSpec.makeMeasureSpec((1 shl 30) - 1, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec((1 shl 30) - 1, View.MeasureSpec.AT_MOST))
        // Layout at the measured size is required before the drawing cache can hold anything,
        // because a detached view has no bounds of its own.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.buildDrawingCache()
        // The returned bitmap is the view's own drawing cache, and the adapter keeps a reference
        // to it in bitmapCache.
        return view.drawingCache
    }

    private fun getCachedBitmap(key: Int): Bitmap? {
        return bitmapCache[key]
    }

    // 缓存维护方法
    private fun cacheBitmap(key: Int, bitmap: Bitmap) {
        // 检查缓存大小是否超过最大容量
        if (bitmapCache.size > maxCacheSize) {
            // 遍历缓存并清理指定数量的元素
            var count = 0
            // The trim runs before inserting. For example, 11 entries drop to 6 and then grow to 7
            // with the new key. A map with exactly 10 entries is not trimmed and grows to 11.
            val iterator = bitmapCache.entries.iterator()
            while (iterator.hasNext() && count < cacheTrimCount) {
                iterator.next()
                iterator.remove()
                count++
            }
        }
        // An existing entry for the same grade is overwritten.
        bitmapCache[key] = bitmap
    }

    /**
     * The message is cast to MsgBean before the switch, so every message passed in must be a
     * MsgBean; the style is chosen by msg.opt, not by the action used in getItemViewType.
     */
    private fun buildMessageText(msg: ImMessage): SpannableString {
        var start = 0
        val fromUserName = abbreviateNickname((msg as MsgBean).fromUserInfo.nickname)
        val content = msg.content
        val receiveUser = abbreviateNickname(msg.toUserInfo?.nickname ?: "")
        val spannableString: SpannableString
        // The when yields the finished string for every branch except GIFT, which returns directly
        // from inside it.
        val isGift =
                when (msg.opt) {
                    // Join text is only the abbreviated nickname, colored teal and clickable over
                    // its whole length.
                    MsgType.JOIN_CHAT -> {
                        spannableString = SpannableString(fromUserName.toString())
                        start = fromUserName.length
                        spannableString.setSpan(
                                ForegroundColorSpan(Color.parseColor("#7BCAC6")),
                                0,
                                start,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableString.setSpan(
                                UserClickableSpan(msg.fromUserInfo),
                                0,
                                start,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableString
                    }
                    // A ban notice is the raw content colored orange from start to end.
                    MsgType.BAN_USER_WORD -> {
                        spannableString = SpannableString(content)
                        spannableString.setSpan(
                                ForegroundColorSpan(Color.parseColor("#E69B03")),
                                0,
                                content.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableString
                    }
                    MsgType.GIFT -> {
                        // The chest sentence joins the sender, a fixed phrase, the receiver, the
                        // chest name, the count and the gift name. Its colored spans are placed at
                        // fixed offsets built from the sender, chest name, receiver and count
                        // lengths, so any change to the wording must be matched by changes to
                        // these offsets.
                        if ((msg as MsgGiftMsg).giftBean.giftType == 4) {
                            spannableString = SpannableString("${fromUserName} 恭喜你为 ${receiveUser} 打开 " + (msg as MsgGiftMsg).giftBean.giftChestName + " 开出 " + (msg as MsgGiftMsg).giftBean.giftNum + "个" + (msg as MsgGiftMsg).giftBean.giftName)
                            spannableString.setSpan(
                                ForegroundColorSpan(Color.parseColor("#FF5C4C")),
                                0,
                                fromUserName.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            spannableString.setSpan(
                                ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                                fromUserName.length,
                                fromUserName.length + 4,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            spannableString.setSpan(
                                ForegroundColorSpan(Color.parseColor("#FF5C4C")),
                                fromUserName.length + 4,
                                fromUserName.length + 4 + receiveUser.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            spannableString.setSpan(
                                ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                                (fromUserName.length + 2 + 2) + (msg as MsgGiftMsg).giftBean.giftChestName.length,
                                (fromUserName.length + 2 + 2) + (msg as MsgGiftMsg).giftBean.giftChestName.length + 2,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            spannableString.setSpan(
                                ForegroundColorSpan(Color.parseColor("#7BCAC6")),
                                (fromUserName.length + 2 + 2) + (msg as MsgGiftMsg).giftBean.giftChestName.length + 2,
                                (fromUserName.length + 2 + 2) + (msg as MsgGiftMsg).giftBean.giftChestName.length + 2 + receiveUser.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            spannableString.setSpan(
                                ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                                (fromUserName.length + 2 + 2) + (msg as MsgGiftMsg).giftBean.giftChestName.length + 2 + receiveUser.length,
                                (fromUserName.length + 2 + 2) + (msg as MsgGiftMsg).giftBean.giftChestName.length + 2 + receiveUser.length + 2,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            spannableString.setSpan(
                                ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                                (fromUserName.length + 2 + 2) + (msg as MsgGiftMsg).giftBean.giftChestName.length + 2 + receiveUser.length + 2,
                                (fromUserName.length + 2 + 2) + (msg as MsgGiftMsg).giftBean.giftChestName.length + 2 + receiveUser.length + 2 + (msg as MsgGiftMsg).giftBean.giftNum.toString().length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            spannableString.setSpan(
                                ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                                (fromUserName.length + 2 + 2) + (msg as MsgGiftMsg).giftBean.giftChestName.length + 2 + receiveUser.length + 2 + (msg as MsgGiftMsg).giftBean.giftNum.toString().length,
                                (fromUserName.length + 2 + 2) + (msg as MsgGiftMsg).giftBean.giftChestName.length + 2 + receiveUser.length + 2 + (msg as MsgGiftMsg).giftBean.giftNum.toString().length + 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            spannableString.setSpan(
                                ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                                (fromUserName.length + 2 + 2) + (msg as MsgGiftMsg).giftBean.giftChestName.length + 2 + receiveUser.length + 2 + (msg as MsgGiftMsg).giftBean.giftNum.toString().length + 1,
                                (fromUserName.length + 2 + 2) + (msg as MsgGiftMsg).giftBean.giftChestName.length + 2 + receiveUser.length + 2 + (msg as MsgGiftMsg).giftBean.giftNum.toString().length + 1 + (msg as MsgGiftMsg).giftBean.giftName.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            // Returns directly, skipping the shared return at the end of the
                            // method.
                            return spannableString
                        }

                        // For example, a sender "abcd..." (7), receiver "xy" (2) and content "rose
                        // x1" (7) give a 20-character string. The sender covers [0, 7), " 送 "
                        // covers [7, 10), the receiver [10, 12) and the content [13, 20).
                        spannableString =
                            SpannableString("$fromUserName 送 $receiveUser $content")
                        start = fromUserName.length
                        spannableString.setSpan(
                            ForegroundColorSpan(Color.parseColor("#E69B03")),
                            0,
                            start,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableString.setSpan(
                            ForegroundColorSpan(Color.parseColor("#C2E64E")),
                            start,
                            start + 3,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // Skipping three characters moves past the space, the verb and the space
                        // before the receiver name.
                        start += 3
                        spannableString.setSpan(
                            ForegroundColorSpan(Color.parseColor("#E69B03")),
                            start,
                            start + receiveUser.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // The extra 1 skips the space between the receiver and the content.
                        start += receiveUser.length + 1
                        spannableString.setSpan(
                            ForegroundColorSpan(Color.parseColor("#C2E64E")),
                            start,
                            start + content.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableString.setSpan(
                            UserClickableSpan((msg as MsgGiftMsg).fromUserInfo),
                            0,
                            fromUserName.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // Both names are clickable; the receiver span force-unwraps toUserInfo, so
                        // a gift without a receiver throws here.
                        spannableString.setSpan(
                            UserClickableSpan((msg as MsgGiftMsg).toUserInfo!!),
                            fromUserName.length + 3,
                            fromUserName.length + 3 + receiveUser.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        return spannableString
                    }
                    // System notices show the raw content in one color across the whole length.
                    MsgType.NOTICE, MsgType.CLEAR_CHAT, MsgType.OPEN_CHAT, MsgType.CLOSE_CHAT -> {
                        spannableString = SpannableString(content.toString())
                        spannableString.setSpan(
                                ForegroundColorSpan(Color.parseColor("#FEB7FF")),
                                0,
                                spannableString.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableString
                    }
                    MsgType.OFFICE_MSG -> {
                        spannableString = SpannableString(content)
                        spannableString.setSpan(
                                ForegroundColorSpan(Color.parseColor("#FEB7FF")),
                                0,
                                content.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableString
                    }
                    // Both halves get the same color; only the nickname part is also clickable.
                    MsgType.ROOM_COLLECT -> {
                        spannableString = SpannableString("$fromUserName 收藏了房间")
                        spannableString.setSpan(
                                ForegroundColorSpan(Color.parseColor("#FEB7FF")),
                                0,
                                fromUserName.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableString.setSpan(
                                ForegroundColorSpan(Color.parseColor("#FEB7FF")),
                                fromUserName.length,
                                spannableString.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableString.setSpan(
                                UserClickableSpan((msg as MsgBean).fromUserInfo),
                                0,
                                fromUserName.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableString
                    }
                    MsgType.GOLDEN_EGGS_UPGRADE -> {
                        // The room name and id come from RoomInfo, which may be null; Kotlin's
                        // string template then prints "null" in both places. Only the name and id
                        // prefix is colored.
                        spannableString = SpannableString("${(msg as MsgBean).RoomInfo?.roomName}（ID:${(msg as MsgBean).RoomInfo?.roomId}）" + "金蛋已变身，变身期间爆率暴涨，还有高价限定礼物拿~快去试试手气吧>")
                        spannableString.setSpan(
                                ForegroundColorSpan(Color.parseColor("#3EC4FF")),
                                0,
                                "${(msg as MsgBean).RoomInfo?.roomName}（ID:${(msg as MsgBean).RoomInfo?.roomId}）".length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableString
                    }
                    MsgType.RED_PACKET_MSG -> {
                        // Here the message must be a RedPacketMsg as well as the MsgBean it was
                        // cast to at the top. A null say_text is printed as "null" inside the
                        // white prefix.
                        spannableString = SpannableString("我给大家发了一个红包，${(msg as RedPacketMsg).collection?.say_text}" + "(Img)")
                        spannableString.setSpan(
                                ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                                0,
                                "我给大家发了一个红包，${(msg as RedPacketMsg).collection?.say_text}".length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // The red envelope image covers the five-character "(Img)" placeholder
                        // added at the end.
                        spannableString.setSpan(
                                LevelImageSpan(
                                        context,
                                        R.drawable.chatting_room_red_envelope_message
                                ),
                                spannableString.indexOf(
                                        "(Img)",
                                        0,
                                        false
                                ),
                                spannableString.indexOf("(Img)", 0, false) + 5,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableString
                    }
                    MsgType.SPECIAL_MSG -> {
                        spannableString = SpannableString(content)
                        spannableString.setSpan(
                                ForegroundColorSpan(Color.parseColor("#F5BB21")),
                                0,
                                content.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableString
                    }
                    else -> {
                        // Any opt without a case here gets the raw content with no styling or
                        // click targets.
                        spannableString = SpannableString(content)
                        spannableString
                    }
                }
        // Despite its name, isGift holds the styled text produced by the non-gift branches.
        return isGift
    }

    /**
     * Optional; with no listener set, the follow button in attention rows does nothing.
     */
    private var radioAttentionClickListener: OnRadioAttentionClickListener? = null
    interface OnRadioAttentionClickListener {
        fun onRadioAttentionClick(position: Int)
    }
    fun setRadioAttentionClickListener(onRadioAttentionClickListener: OnRadioAttentionClickListener) {
        radioAttentionClickListener = onRadioAttentionClickListener
    }

    /**
     * Optional; with no listener set, the join button in guard rows does nothing.
     */
    private var joinGuardClickListener: OnJoinGuardClickListener? = null
    interface OnJoinGuardClickListener {
        fun onJoinGuardClick(position: Int)
    }
    fun setJoinGuardClickListener(onJoinGuardClickListener: OnJoinGuardClickListener) {
        joinGuardClickListener = onJoinGuardClickListener
    }

    /**
     * The init block runs after the property initializers above it; listener is assigned here
     * because it is declared without an initializer.
     */
    init {
        listener = mListener
    }


}
