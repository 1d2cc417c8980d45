/*
 * Binds each VoiceHeartCard onto one voice_match_itemlayout card through BaseQuickAdapter's
 * convert hook. dataBinding first resets the view's offset, rotation and visibility. It then fills
 * the background, avatar, frame, level badge, status and text fields, registers four child click
 * targets and ends by starting or stopping the Lottie animation through bindLottie. Glide loads
 * images with the constructor's context, bypasses the memory cache and keeps everything in the
 * disk cache. Several fields switch on sentinel values: empty strings for seat_frame, city and
 * voice_url, and 0 or 1 for face_status, room_id and online.
 */
package com.example.module_voice.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.module_voice.MatchCardBackgrounds
import com.example.module_voice.R
import com.example.module_voice.circle.CircleTransform
import com.example.module_voice.customview.CornerImageView
import com.quararen.base.been.VoiceHeartCard
import com.quararen.base.weigdt.SexView
import com.scwang.smartrefresh.layout.util.DensityUtil

class VoiceMatchAdapter(mContextt: Context) :
    BaseQuickAdapter<VoiceHeartCard, BaseViewHolder>(R.layout.voice_match_itemlayout) {
    private var context = mContextt
    override fun convert(helper: BaseViewHolder?, item: VoiceHeartCard) {
        // A null holder binds nothing.
        helper?.let { dataBinding(it, item) }
    }

    private fun dataBinding(viewHolder: BaseViewHolder, info: VoiceHeartCard) {
        val view = viewHolder.itemView
        // A reused item view may still carry an offset, a rotation or a hidden state from earlier
        // use, so these three are reset before any binding.
        view.translationX = 0f
        view.rotation = 0f
        view.visibility = View.VISIBLE
        // A face_status of 0 shows a random background in place of the face; any other value shows
        // the face URL. Both use a 30f corner radius.
        if(info.face_status==0){
            view.findViewById<CornerImageView>(R.id.im).loadRoundedImage(30f, MatchCardBackgrounds.randomBackgroundId())
        }else{
            view.findViewById<CornerImageView>(R.id.im).loadRoundedImage(30f,info.face)
        }


        //center head
        val centerHeadBuilder = Glide.with(context)
            .load(info.face)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.base_avter_placeholder)
            .transform(CircleTransform(DensityUtil.dp2px(if(info.seat_frame == "") 8.0f else 0f), context.resources.getColor(
                if(info.gender==2) R.color.color_FF99FB else R.color.color_s70B1FF), ""))

        // The circle border is 8dp (converted to px) only when seat_frame is an empty string, and
        // 0 when a frame exists. Its colour is color_FF99FB for gender 2 and color_s70B1FF for any
        // other gender.
        centerHeadBuilder.into(view.findViewById<ImageView>(R.id.img_center_head))

        //头像框
        val soulHeadFrameBuilder = Glide.with(context)
            .load(info.seat_frame)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
        soulHeadFrameBuilder.into(view.findViewById<ImageView>(R.id.img_avatarframe))

        //性别
        if (info.seat_frame != "") {
            // The sex view appears only when seat_frame is empty and is hidden whenever a frame is
            // set.
            view.findViewById<SexView>(R.id.tv_sex).visibility = View.GONE
        } else {
            view.findViewById<SexView>(R.id.tv_sex).visibility = View.VISIBLE
        }

        //等级
        val levelBuilder = Glide.with(context)
            .load(info.label_url)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
        levelBuilder.into(view.findViewById<ImageView>(R.id.img_level))

        //房间状态
        if (info.room_id != 0) {
            // A disabled view does not fire its click listener, so the img_message click
            // registered below only arrives when room_id is non-zero.
            view.findViewById<ImageView>(R.id.img_message).isSelected = true
            view.findViewById<ImageView>(R.id.img_message).isEnabled = true
        } else {
            view.findViewById<ImageView>(R.id.img_message).isSelected = false
            view.findViewById<ImageView>(R.id.img_message).isEnabled = false
        }

        //在线状态
        if (info.online == 1) {
            // Only online == 1 shows the label; any other value sets the other text but hides the
            // view, so that text is never seen.
            view.findViewById<TextView>(R.id.tv_state).text = "在线"
            view.findViewById<TextView>(R.id.tv_state).visibility = View.VISIBLE
        } else {
            view.findViewById<TextView>(R.id.tv_state).text = "离线"
            view.findViewById<TextView>(R.id.tv_state).visibility = View.GONE
        }

        // Selected only for gender 1, so gender 2 and any other value bind as unselected.
        view.findViewById<SexView>(R.id.tv_sex).setSeleted(info.gender==1)
        view.findViewById<TextView>(R.id.tv_fan_num).text = info.fans_num.toString()
        view.findViewById<TextView>(R.id.tv_name).text = info.nickname
        // Appends the suffix directly to the number, so age 23 shows as "23岁".
        view.findViewById<TextView>(R.id.tv_ago).text = "${info.age}岁"
        // An empty city falls back to the fixed text "火星".
        if (info.city == "") {
            view.findViewById<TextView>(R.id.tv_location).text = "火星"
        } else {
            view.findViewById<TextView>(R.id.tv_location).text = info.city
        }

        // These clicks reach the adapter's item-child click listener, which identifies the view by
        // these ids.
        viewHolder.addOnClickListener(R.id.img_loveww)
        viewHolder.addOnClickListener(R.id.img_dislike)
        viewHolder.addOnClickListener(R.id.img_message)
        viewHolder.addOnClickListener(R.id.voice_out)

        bindLottie(
            view.findViewById(R.id.lottieAnimationView),
            "music.json",
            "images",
            info.voice_url
            )
    }

    private fun bindLottie(lottieAnimalView: LottieAnimationView, mLottieJson: String, mLottieFile: String,voiceUrl: String?) {
        lottieAnimalView.visibility = View.VISIBLE

                lottieAnimalView.setAnimation(mLottieJson)
                lottieAnimalView.imageAssetsFolder = mLottieFile
                // A repeat count of -1 loops the animation without end until it is cancelled.
                lottieAnimalView.repeatCount = -1

        // Only an exact empty string stops the animation; a null voiceUrl is not equal to "", so
        // it also starts playback.
        if(voiceUrl!=""){
            lottieAnimalView.playAnimation()
        }else{
            lottieAnimalView.cancelAnimation()
        }
    }
}
