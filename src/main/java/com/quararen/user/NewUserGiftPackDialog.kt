/*
 * Shows a gift-pack dialog built from a NewUserGiftPack passed in its arguments, and lets the user
 * claim it. newInstance stores the bean in the argument Bundle, and observeViewModel reads it
 * back, fills the images and texts, and wires the buttons. Tapping iv_submit asks
 * newUserGiftPackVm to refresh user info, and on success the dialog closes and
 * GiftPackSuccessDialog appears; iv_close only dismisses.
 */
package com.quararen.user

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.BaseDialogFragment
import com.quararen.base.been.NewUserGiftPack
import com.quararen.base.image.ImageLoader

class NewUserGiftPackDialog : BaseDialogFragment() {
    @vm
    lateinit var newUserGiftPackVm: NewUserGiftPackVm
    /**
     * Filled only in observeViewModel from arguments; if arguments is null it stays uninitialized.
     */
    lateinit var newUserGiftPack:NewUserGiftPack
    override fun getLayoutRes(): Int = R.layout.dialog_new_user_gift_pack

    override fun observeViewModel() {
        arguments?.let {
            // The key must match the one newInstance writes; a missing value throws here.
            newUserGiftPack = it.getParcelable("KEY_USERGIFT")!!

            ImageLoader.loadResourceGif(
                    requireContext(),
                    R.drawable.icon_new_user_gift_back_bt,
                    requireView().findViewById(R.id.iv_submit), 1000)
            ImageLoader.loadResourceGif(
                    requireContext(),
                    R.drawable.icon_new_user_gift_back_top,
                    requireView().findViewById(R.id.iv_gaizi), 1000)
            // The pack's five remote image fields each go to their own view through loadNoCache.
            ImageLoader
                .loadNoCache(requireContext(), newUserGiftPack.img, requireView().findViewById(R.id.iv_img))
            ImageLoader
                .loadNoCache(requireContext(), newUserGiftPack.medal, requireView().findViewById(R.id.iv_medal))
            ImageLoader
                .loadNoCache(requireContext(), newUserGiftPack.medal_days, requireView().findViewById(R.id.iv_medal_days))
            ImageLoader
                .loadNoCache(requireContext(), newUserGiftPack.diamonds_icon, requireView().findViewById(R.id.iv_diamonds_icon))
            ImageLoader
                .loadNoCache(requireContext(), newUserGiftPack.dress_days, requireView().findViewById(R.id.iv_img_days))
            requireView().findViewById<TextView>(R.id.tv_name).text = newUserGiftPack.name
            requireView().findViewById<TextView>(R.id.iv_medal_name).text = newUserGiftPack.medal_name
            // Appends the 钻石 suffix to the count, so a diamonds value of 50 shows as "50钻石".
            requireView().findViewById<TextView>(R.id.iv_diamonds_name).text = newUserGiftPack.diamonds.toString() + "钻石"
        }
        // These listeners sit outside the let block, so they are attached even when arguments is
        // null.
        requireView().findViewById<SimpleDraweeView>(R.id.iv_submit).setOnClickListener {
            newUserGiftPackVm.refreshUserInfo(
                    LifeCircleCallBack(lifecycle) {
                        // Dismissal and the success dialog happen inside the callback passed to
                        // refreshUserInfo, not directly on the click.
                        dismiss()
                        GiftPackSuccessDialog(requireContext()).show()
                    })
        }
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
           dismiss()
        }
    }

    companion object {
        /**
         * Builds the dialog with the bean stored under the key that observeViewModel reads back.
         */
        fun newInstance(bean: NewUserGiftPack): NewUserGiftPackDialog {
            val args = Bundle()
            args.putParcelable("KEY_USERGIFT", bean)
            val fragment = NewUserGiftPackDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
