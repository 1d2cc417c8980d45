/*
 * Shows a purchase dialog for smash-egg hammers. The caller supplies a frame image, egg type, unit
 * price and starting count. The count field drives a live total (count times price) on the buy
 * button, and the plus and minus buttons change the count by 10. Tapping buy sends the type and
 * count to smashEggVm.loadGiftList. Its lifecycle-bound callback then reports the count through
 * BuyCallback and dismisses the dialog.
 */
package com.quararen.living.dialog

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.BaseDialogFragment
import com.quararen.base.been.BaseBean
import com.quararen.base.image.ImageLoader
import com.quararen.base.image.MoneyFormatter
import com.quararen.living.R
import com.quararen.living.SmashEggVm
import kotlinx.android.synthetic.main.chatting_dialog_hammer_buy.*

class HammerBuyDialog(private val head_frame: String = "", private val eggType: Int = 0, private var price: Int = 0, private var num: Int = 0, private var callback: BuyCallback? = null) : BaseDialogFragment() {
    override val holdsCallerCallback = true

    override fun getLayoutRes(): Int {
        return R.layout.chatting_dialog_hammer_buy
    }

    @vm
    lateinit var smashEggVm: SmashEggVm

    interface BuyCallback {
        fun onBuyConfirmed(num: Int)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        val params = window!!.attributes
        // With BOTTOM gravity, y lifts the window 45dp above the screen bottom. The size is fixed
        // at 230 by 245dp.
        params.y = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(45f)
        params.gravity = Gravity.BOTTOM
        params.width = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(230f)
        params.height = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(245f)
        dialog!!.window!!.attributes = params
        // Only a tap outside is blocked from closing it; close_iv still dismisses.
        dialog!!.setCanceledOnTouchOutside(false)
    }

    override fun observeViewModel() {
    }

    override fun initViews() {
        num_et.setText(num.toString())
        num_et.setSelection(num_et.text.length)
        give_tv.text = num.toString()
        // 砸金蛋类型: 为1是彩捞网, 其余为铁捞网
        if (eggType == 1) {
            // Both branches load the same head_frame image; only the label differs by eggType.
            ImageLoader.loadFrescoImage(requireContext(), head_frame, hummer_iv, Integer.MAX_VALUE)
            give_type_tv.text = "彩捞网"
        } else {
            ImageLoader.loadFrescoImage(requireContext(), head_frame, hummer_iv, Integer.MAX_VALUE)
            give_type_tv.text = "铁捞网"
        }
        val anim = AnimationUtils.loadAnimation(context, R.anim.anim_music_play)
        val lin = LinearInterpolator()
        anim.interpolator = lin
        hummer_bg_iv.startAnimation(anim)
        // toLong makes the product a Long, so 20 hammers at price 100 formats 2000.
        buy_tv.text = MoneyFormatter.format(num_et.text.toString().toLong() * price) + "钻购买"
        close_iv.setOnClickListener {
            dismiss()
        }
        add_iv.setOnClickListener {
            // An empty field counts as 0, so plus turns "" into "10". setText also triggers the
            // watcher, which recomputes the total.
            num_et.setText(((if (num_et.text.isEmpty()) 0 else Integer.parseInt(num_et.text.toString())) + 10).toString())
            buy_tv.text = MoneyFormatter.format(num_et.text.toString().toLong() * price) + "钻购买"
        }
        sub_iv.setOnClickListener {
            // Any count at or below 10 drops to 0, so 15 becomes 5 and 8 becomes 0, never
            // negative.
            num_et.setText((if (num_et.text.isEmpty() || Integer.parseInt(num_et.text.toString()) <= 10) 0 else Integer.parseInt(num_et.text.toString()) - 10).toString() + "")
            buy_tv.text = MoneyFormatter.format(num_et.text.toString().toLong() * price) + "钻购买"
        }
        close_iv.setOnClickListener {
            dismiss()
        }
        buy_tv.setOnClickListener {
            // The count is parsed from the field at tap time, and an empty field sends 0.
            smashEggVm.loadGiftList(eggType, if (num_et.text.isEmpty()) 0 else Integer.parseInt(num_et.text.toString()), LifeCircleCallBack<BaseBean>(lifecycle) {
                // The field is read again when the callback runs, so edits made while waiting
                // change the reported count.
                callback?.onBuyConfirmed(if (num_et.text.isEmpty()) 0 else Integer.parseInt(num_et.text.toString()))
                dismiss()
            })
        }
        num_et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(s)) {
                    buy_tv.text = "0钻购买"
                    // INVISIBLE hides the layout but keeps its space, and give_tv keeps its last
                    // value.
                    give_hammer_layout.visibility = View.INVISIBLE

                } else {
                    // Non-empty text mirrors into give_tv and refreshes the total and visibility.
                    give_tv.text = num_et.text.toString()
                    buy_tv.text = MoneyFormatter.format(num_et.text.toString().toLong() * price) + "钻购买"
                    give_hammer_layout.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }
}
