/*
 * Drives the egg-smashing home page inside a GoldEggNewDialog parent: it shows hammer count,
 * diamond balance and a banner of recent wins, and runs a smash from hammer check through
 * animation to the award display. initData observes smashEggVm.eggIndexLiveData and keeps price,
 * hammerCount and hammerName current, and switchEggType and every finished purchase or smash
 * reload that data. A smash goes smashEgg, then GoSmashAction, prepareSmashAnimation,
 * playEggAnimation and finally showAward. The shared canSmash flag is cleared when a smash starts
 * and set again in showAward or when hammers are short, and most navigation buttons do nothing
 * while it is false. FragmentIndexHolder.currentIndex holds the selected egg kind (0 or 1), and
 * labels, animations, purchases and reloads all read it.
 */
package com.quararen.living.fragment

import android.graphics.Color
import android.text.Html
import android.text.TextPaint
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.drawee.view.SimpleDraweeView
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.fenrinor.vmannotation.vm
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.quararen.base.BaseFragment
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.im.MsgGiftBean
import com.quararen.base.been.im.MsgType
import com.quararen.base.been.room.EggIndexBean
import com.quararen.base.been.room.GiftInfo
import com.quararen.base.config.SpConfig
import com.quararen.base.image.AnimationHelper
import com.quararen.base.image.ImageLoader
import com.quararen.base.image.ThrottleUtil
import com.quararen.base.image.ToastHelper
import com.quararen.base.user.UserSession
import com.quararen.base.chat.MessageSender
import com.quararen.base.chat.MsgFactory
import com.quararen.living.R
import com.quararen.living.SmashEggVm
import com.quararen.living.dialog.EggAwardDialog
import com.quararen.living.dialog.GoldEggNewDialog
import com.quararen.living.dialog.HammerBuyDialog
import com.quararen.living.view.TextBannerView
import java.net.MalformedURLException

/**
 * 砸蛋首页Fragment
 * 显示和处理砸蛋活动的主页面
 */
class SmashEggHomeFragment : BaseFragment() {

    // ViewModel注入，用于管理砸蛋相关数据和操作
    @vm
    lateinit var smashEggVm: SmashEggVm

    /**
     * Overwritten by each eggIndexLiveData emission, so it holds the price of the egg kind that
     * was loaded last.
     */
    private var price: Int = 0              // 价格，购买锤子时传给购买弹窗
    /**
     * Compared with 1, 10 or 100 in smashEgg. It only refreshes when the index is reloaded, not as
     * each smash is made.
     */
    private var hammerCount: Int = 0        // 当前拥有的锤子数量
    /**
     * Cleared in prepareSmashAnimation and set in the SVGA onFinished callback, so it is true only
     * after the current run's second animation has ended.
     */
    internal var animating: Boolean = false  // 砸蛋动画是否已播放完毕

    /**
     * The SVGA onFinished callback shows the award only when this is true, using awardList.
     */
    internal var autoSmashPending = false    // 动画结束后是否展示中奖结果
    /**
     * Set by smashEgg before any check. prepareSmashAnimation reads it for the count label and
     * playEggAnimation for showAward, so it must not change while an animation runs.
     */
    private var smashType: Int = 0          // 砸蛋类型(0:单次,1:10次,2:100次)

    /**
     * Set from the loaded index's head_frame field.
     */
    private var hammerName = ""             // 来自head_frame字段，传给购买弹窗
    
    /**
     * Derived in initView from the SpConfig preference and flipped together with it by the mi_iv
     * toggle. showAward only broadcasts wins when the value is 1.
     */
    internal var eggType: Int = 1           // 中奖信息是否对外提示(1:提示,0:不提示)

    /**
     * Passed to showAward when the SVGA animation finishes. An empty list gives the no-win toast.
     */
    internal var awardList = arrayListOf<GiftInfo>()  // 奖励列表

    /**
     * Set to false at the start of smashEgg and back to true in showAward or in the
     * not-enough-hammers branches. While false, a second smash and most navigation buttons are
     * ignored.
     */
    internal var canSmash: Boolean = true    // 砸蛋请求控制变量

    // SVGA解析器，首次使用时创建
    private val parser by lazy { SVGAParser(requireContext()) }

    // 初始化数据，订阅砸蛋信息的变化
    override fun initData() {
        // The value is force-unwrapped, so a null emission would throw. Each emission rewrites the
        // three cached fields before the text views use them.
        smashEggVm.eggIndexLiveData.observe(this, Observer { it: EggIndexBean? ->
            this@SmashEggHomeFragment.price = it!!.price
            this@SmashEggHomeFragment.hammerCount = it.hammer
            this@SmashEggHomeFragment.hammerName = it.head_frame
            // The label text is chosen by FragmentIndexHolder.currentIndex (1 gives one label, any
            // other value the other). The count is shown in bold white through Html.fromHtml.
            requireView().findViewById<TextView>(R.id.hammer_num_tv).text =
                Html.fromHtml(
                    (if (FragmentIndexHolder.currentIndex == 1) "我的彩网" else "我的铁网") + "：<font color='#ffffff'><b>${hammerCount}</b></font>"
                )
            requireView().findViewById<TextView>(R.id.diamond_tv).text =
                Html.fromHtml("我的钻石：<font color='#ffffff'><b>${it.balance}</b></font>")
            // Copies the balance into the gift info held by UserSession so that it matches the
            // value shown here.
            UserSession.getGiftInfo().accountBalance = it.balance


            //跑马灯（最新砸蛋记录）
            val list = it.record?.takeIf { it.isNotEmpty() }?.map {
                "恭喜${it.nickname}在天天幸运中获得${it.gift_name}（${it.price}钻）"
            }
            // list is null when record is null or empty, and in that case the banner keeps its
            // previous texts instead of being cleared.
            if (list != null) {
                requireView().findViewById<TextBannerView>(R.id.egg_msg_tb).setTexts(list, false)
            }

        })
    }

    // 初始化视图，设置各个按钮的点击事件
    override fun initView() {
        ImageLoader.loadGif(
            requireContext(), R.drawable.chatting_egg_home_bg, requireView().findViewById<SimpleDraweeView>(R.id.home_bg_sv), Int.MAX_VALUE)

        // 砸蛋记录按钮
        requireView().findViewById<TextView>(R.id.record_iv).setOnClickListener {
            // The record, rule, ranking, jackpot, recharge, buy and exchange buttons all check
            // this flag, so they do nothing while a smash is in progress.
            if (canSmash) {
                (parentFragment as GoldEggNewDialog).showRecordPage()
            }
        }
        // 砸蛋规则按钮
        requireView().findViewById<ImageView>(R.id.rule_iv).setOnClickListener {
            if (canSmash) {
                (parentFragment as GoldEggNewDialog).showRulePage()
            }
        }
        // 砸蛋排行榜按钮
        requireView().findViewById<TextView>(R.id.rank_tv).setOnClickListener {
            if (canSmash) {
                (parentFragment as GoldEggNewDialog).showRankingPage()
            }
        }
        // 奖池按钮
        requireView().findViewById<TextView>(R.id.prize_pool_iv).setOnClickListener {
            if (canSmash) {
                (parentFragment as GoldEggNewDialog).showJackpotPage()
            }
        }
        // 充值按钮
        requireView().findViewById<TextView>(R.id.recharge_tv).setOnClickListener {
            if (canSmash) {
                ARouter.getInstance().build("/app/pay").navigation()
            }
        }
        // 购买锤子按钮
        requireView().findViewById<TextView>(R.id.buy_tv).setOnClickListener {
            // Opens the purchase dialog with 100 as the suggested amount. smashEgg instead passes
            // the exact amount the chosen smash needs.
            if (canSmash) buyHammers(100)
        }
        // The preference stores "not open", so a true value gives eggType 0 (no broadcast) and
        // false gives 1.
        eggType = if (!SpConfig.isSmashEggMsgNotOpen()) 1 else 0
        // 中奖播报开关
        requireView().findViewById<ImageView>(R.id.mi_iv).isSelected =
            SpConfig.isSmashEggMsgNotOpen()
        requireView().findViewById<ImageView>(R.id.mi_iv).setOnClickListener {
            SpConfig.setSmashEggMsgNotOpen(!SpConfig.isSmashEggMsgNotOpen())
            if (eggType == 1){
                eggType = 0
                ToastHelper.showNotice(requireContext(), "中奖信息将不对外提示")
                requireView().findViewById<ImageView>(R.id.mi_iv).isSelected = true
            }else{
                eggType = 1
                ToastHelper.showNotice(requireContext(), "中奖信息将对外提示")
                requireView().findViewById<ImageView>(R.id.mi_iv).isSelected = false
            }
        }

        // 砸蛋类型单选组，切换铁蛋/金蛋
        requireView().findViewById<RadioGroup>(R.id.egg_rg)
            .setOnCheckedChangeListener { _, checkedId ->

                if (checkedId == R.id.silver_egg_rb) {
                    // The silver button gives kind 0 and the gold button kind 1. Either one
                    // reloads the index for that kind through switchEggType.
                    switchEggType(0)
                } else if (checkedId == R.id.gold_egg_rb) {
                    switchEggType(1)
                }
            }

        // 兑换按钮
        requireView().findViewById<TextView>(R.id.exchange_tv).setOnClickListener {
            if (canSmash) {
                (parentFragment as GoldEggNewDialog).showExchangePage()
            }
        }

        // 不同数量砸蛋按钮的点击事件
        requireView().findViewById<ImageView>(R.id.smash_one_bt).setOnClickListener {
            // All three smash buttons use the same one-second throttle and pass the special_cb
            // checkbox state as the animation flag.
            if (ThrottleUtil.isOneSecondPassed()) {
                smashEgg(
                    0,
                    requireView().findViewById<CheckBox>(R.id.special_cb).isChecked
                )
            }
        }
        requireView().findViewById<ImageView>(R.id.smash_ten_bt).setOnClickListener {
            if (ThrottleUtil.isOneSecondPassed()) {
                smashEgg(
                    1,
                    requireView().findViewById<CheckBox>(R.id.special_cb).isChecked
                )
            }
        }
        requireView().findViewById<ImageView>(R.id.smash_hundred_bt).setOnClickListener {
            if (ThrottleUtil.isOneSecondPassed()) {
                smashEgg(
                    2,
                    requireView().findViewById<CheckBox>(R.id.special_cb).isChecked
                )
            }
        }
        // Loads kind 0 after the listeners are attached. The radio group's checked state is not
        // changed here.
        switchEggType(0)
    }

    // 获取当前Fragment的布局ID
    override fun getLayoutId(): Int {
        return R.layout.chatting_fragment_smash_egg_home
    }

    // 切换铁蛋/金蛋类型
    private fun switchEggType(type: Int) {
        // Every later read of currentIndex uses this value: the hammer label, the animation
        // assets, the purchase dialog and the reloads.
        FragmentIndexHolder.currentIndex = type//1:金蛋 0:银蛋
        smashEggVm.loadEggIndex(FragmentIndexHolder.currentIndex)
    }

    // 购买锤子
    private fun buyHammers(num: Int) {
        // Receives the cached hammerName and price, the current egg kind and the suggested count,
        // so it depends on initData having already received an index.
        HammerBuyDialog(
            hammerName,
            FragmentIndexHolder.currentIndex,
            price,
            num,
            object : HammerBuyDialog.BuyCallback {
                // Reloading after a purchase lets the observer in initData refresh hammerCount and
                // the balances. The confirmed number itself is not used here.
                override fun onBuyConfirmed(number: Int) {
                    ToastHelper.showNotice(context!!, "购买成功")
                    smashEggVm.loadEggIndex(FragmentIndexHolder.currentIndex)
                }
            }
        ).show(requireFragmentManager(), "")
    }

    // 准备砸蛋动画
    internal fun prepareSmashAnimation() {
        // Resets the flag here so that the earlier run's true value cannot leak into this run.
        animating = false
        (parentFragment as DialogFragment).dialog?.setCanceledOnTouchOutside(false)
        // Disabling both radio buttons stops the egg kind from changing mid-animation. They are
        // enabled again either in the no-win branch of showAward or when the award dialog is
        // dismissed.
        requireView().findViewById<RadioButton>(R.id.gold_egg_rb).setEnabled(false)
        requireView().findViewById<RadioButton>(R.id.silver_egg_rb).setEnabled(false)
        requireView().findViewById<FrameLayout>(R.id.smash_egg_layout).setVisibility(View.VISIBLE)
        requireView().findViewById<SimpleDraweeView>(R.id.smash_egg_sv).setVisibility(View.VISIBLE)

        // Plays the first effect for the current kind with 1 passed as the count argument. Its end
        // listener chains into the SVGA animation, so the two always play in sequence.
        AnimationHelper.load(
            requireContext(),
            if (FragmentIndexHolder.currentIndex == 1) R.drawable.chatting_smash_egg_special_effects else R.drawable.chatting_smash_silver_egg_special_effects,
            requireView().findViewById<SimpleDraweeView>(R.id.smash_egg_sv),
            1,
            object : AnimationHelper.AnimationEndListener {
                override fun onFinished() {
                    playEggAnimation(
                        FragmentIndexHolder.currentIndex,
                        when (smashType) {
                            0 -> "数量*1"
                            1 -> "数量*10"
                            2 -> "数量*100"
                            else -> "数量*0"
                        }
                    )
                }
            })
    }

    // 播放蛋动画
    private fun playEggAnimation(eggType: Int, content: String) {
        // The listener can fire after the view is destroyed, and returning early avoids
        // requireView throwing.
        if (view == null) return
        // The callback is attached before decoding begins, so the finish handler is in place when
        // playback starts.
        requireView().findViewById<SVGAImageView>(R.id.gold_light_iv).setCallback(object : SVGACallback {
            override fun onFinished() {
                requireView().findViewById<FrameLayout>(R.id.smash_egg_layout)
                    .setVisibility(View.GONE)
                requireView().findViewById<SVGAImageView>(R.id.gold_light_iv).clearAnimation()
                animating = true
                if (autoSmashPending) {
                    showAward(smashType, this@SmashEggHomeFragment.eggType, awardList)
                }
            }

            // Stopping on the first repeat makes the after-effect play only once.
            override fun onRepeat() {
                requireView().findViewById<SVGAImageView>(R.id.gold_light_iv).stopAnimation()
            }

            override fun onStep(frame: Int, percentage: Double) {

            }
        })


        try {
            // Egg kind 1 selects the gold asset and any other value the silver asset.
            parser.decodeFromAssets(
                if (eggType == 1) "chatting_smash_egg_special_effects_after.svga" else "chatting_smash_silver_egg_special_effects_after.svga",
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        // Replaces the image element keyed "img_286" in the animation with the
                        // count label drawn by textPaint.
                        val dynamicItem = SVGADynamicEntity()
                        // 设置动态文本 - 设置文字颜色
                        val textPaint  = TextPaint()
                        // The size is in pixels, because TextPaint.textSize does not scale by
                        // density.
                        textPaint.textSize = 28f

// 使用 Paint 的 setFakeBoldText 方法
// 注意：setFakeBoldText 对所有文字生效
                        textPaint.isFakeBoldText = true

// 设置文字颜色
                        textPaint.setARGB(255, 255, 255, 255)
                        textPaint.setColor(Color.WHITE)
                        // A shadow radius of 0 means no visible shadow is drawn.
                        textPaint.setShadowLayer(0f, 0f, 0f, Color.WHITE)

// 应用文本
                        dynamicItem.setDynamicText(content, textPaint, "img_286")
                        val drawable = SVGADrawable(videoItem, dynamicItem)

                        // Decoding finishes asynchronously, so the view is looked up again with
                        // null checks in case it was destroyed in the meantime.
                        view?.findViewById<SVGAImageView>(R.id.gold_light_iv)
                            ?.setImageDrawable(drawable)
                        view?.findViewById<SVGAImageView>(R.id.gold_light_iv)
                            ?.startAnimation()

                    }

                    override fun onError() {

                    }

                })
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
    }

    // 锤子数量足够时砸蛋，不足时提示并打开购买弹窗
    private fun smashEgg(type: Int, isShowAnim: Boolean) {
        // Drops a second smash request while one is in progress, on top of the one-second click
        // throttle.
        if (!canSmash) {
            return
        }
        // The flag is cleared before the hammer check, so every branch below has to decide how it
        // is restored.
        canSmash = false
        smashType = type
        // GoSmashAction is given the fragment, the checkbox flag and the type, and it is only
        // invoked when enough hammers are held.
        val goSmash = GoSmashAction(this@SmashEggHomeFragment, isShowAnim, type)
        when (type) {
            0 -> {
                if (hammerCount < 1) {
                    ToastHelper.showTip(requireContext(), "锤子数量不足，请购买后继续")
                    buyHammers(1)
                    canSmash = true
                } else {
                    goSmash.invoke()
                }
            }

            1 -> {
                if (hammerCount < 10) {
                    ToastHelper.showTip(requireContext(), "锤子数量不足，请购买后继续")
                    buyHammers(10)
                    canSmash = true
                } else {
                    goSmash.invoke()
                }
            }

            2 -> {
                if (hammerCount < 100) {
                    ToastHelper.showTip(requireContext(), "锤子数量不足，请购买后继续")
                    buyHammers(100)
                    canSmash = true
                } else {
                    goSmash.invoke()
                }
            }
        }
    }

    // 展示中奖结果，开启播报时在房间内发送中奖消息
    internal fun showAward(type: Int, show: Int, bean: ArrayList<GiftInfo>) {
        // Reloads the index so the observer refreshes hammerCount and balance after the hammers
        // spent on this smash.
        smashEggVm.loadEggIndex(FragmentIndexHolder.currentIndex)
        // Re-enabled before the result is shown, so the "smash again" button in the award dialog
        // can pass the guard in smashEgg.
        canSmash = true
        // On no win, this branch also restores outside-touch cancelling and the radio buttons,
        // because no award dialog will be dismissed to do it.
        if (bean.isNullOrEmpty()) {
            ToastHelper.showNotice(requireContext(), "很遗憾没有中奖，再接再厉哦~")
            (parentFragment as DialogFragment).dialog?.setCanceledOnTouchOutside(true)
            view?.findViewById<RadioButton>(R.id.gold_egg_rb)?.setEnabled(true)
            view?.findViewById<RadioButton>(R.id.silver_egg_rb)?.setEnabled(true)
        } else {
            // The award dialog gets the current special_cb state together with the won gifts.
            EggAwardDialog(
                requireContext(),
                bean,
                requireView().findViewById<CheckBox>(R.id.special_cb).isChecked,
                object : AwardDialogListener {
                    // Runs the same smash type again through smashEgg, so the hammer count and
                    // canSmash checks apply as they did for the first smash.
                    override fun onSmashAgain() {
                        smashEgg(
                            type,
                            requireView().findViewById<CheckBox>(R.id.special_cb).isChecked
                        )
                    }

                    // Dismissing the dialog undoes the locks set in prepareSmashAnimation.
                    override fun dismiss() {
                        (parentFragment as DialogFragment).dialog?.setCanceledOnTouchOutside(true)
                        view?.findViewById<RadioButton>(R.id.gold_egg_rb)?.setEnabled(true)
                        view?.findViewById<RadioButton>(R.id.silver_egg_rb)?.setEnabled(true)
                    }
                }).show()
            // show is the eggType passed by the animation callback, so 1 means the user allowed
            // broadcasts.
            if (show == 1) {
                for (info in bean) {

                    // Only gifts with send equal to 1 are posted to the room. Any other value
                    // keeps that win private.
                    if (info.send == 1) {
                        // Posts a winning message to the current room's IM group. It carries the
                        // user's nickname, the gift name, price and quantity, and a gift bean
                        // whose icon defaults to an empty string and whose price defaults to 0.
                        MessageSender.sendTextMessageWithFilter(
                            AudioRoomManager.getRoomSession()?.imGroupId!!,
                            MsgFactory.serializeMsg(
                                MsgType.WINNING_MSG,
                                AudioRoomManager.getRoomSession()?.roomId!!,
                                "恭喜${UserSession.getUserInfo()?.nickname}在天天幸运瓶中获得了${info.name}（${info.price}钻）x${info.number}",
                                (AudioRoomManager.getRoomSession() as ChatRoomInfo).getOwnInfo(),
                                giftBean = MsgGiftBean(
                                    0,
                                    info.number,
                                    "",
                                    "",
                                    info.icon?:"",
                                    info.price?.toInt() ?: 0,
                                    info.name
                                )
                            ),
                            null
                        )
                    }
                }

            }

        }
    }

    /**
     * Adds nothing beyond the default behaviour.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    // 定义奖励对话框的回调接口
    interface AwardDialogListener {
        fun onSmashAgain()
        fun dismiss()
    }

}
