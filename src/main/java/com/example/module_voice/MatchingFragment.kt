/*
 * Runs the matching screen: it shows heartbeat users from the view model in a planet view and
 * opens a chat with the tapped user. Pressing the match button pulses that button, swaps the star
 * image for a background Lottie animation and requests a match. A match result opens the
 * match-success route right away if the background animation is idle. Otherwise the animation end
 * listener opens it. The matchResultReady flag connects the match observer and that listener
 * across each round.
 */
package com.example.module_voice

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.launcher.ARouter
import com.example.module_voice.adapter.SoulPlanetAdapter
import com.fenrinor.vmannotation.vm
import com.quararen.base.BaseFragment
import com.quararen.base.chat.ImManager
import com.quararen.base.image.ImageLoader
import com.quararen.base.weigdt.soulPlantView.soulplanet.view.SoulPlanetsView
import com.quararen.prouter.RouterHelper

class MatchingFragment : BaseFragment() {
    @vm
    lateinit var matchVm: MatchVm
    /**
     * Cleared before each request and set when a result arrives, so the end listener ignores a
     * stale LiveData value left from an earlier round.
     */
    private var matchResultReady = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_matching
    }

    override fun initData() {
        // Each heartbeat emission replaces both the click listener and the adapter, so a tapped
        // position indexes the same list the adapter is showing.
        matchVm.heartbeatLiveData.observe(this){ heartbeat ->
            requireView().findViewById<SoulPlanetsView>(R.id.sound_view).setOnTagClickListener(object : SoulPlanetsView.OnTagClickListener {
                override fun onTagClick(parent: ViewGroup?, view: View?, position: Int) {

                    // The conversation is marked read before the chat route opens with that user's
                    // id and face.
                    ImManager.markAsRead(heartbeat.list[position].user_id)
                    RouterHelper.navigate(context,ARouter.getInstance().build("/c2cmsg/chat")
                        .withString("chatId", heartbeat.list[position].user_id)
                        .withString("fromUserAvter", heartbeat.list[position].face))
                }
            })
            val mSoulPlanetAdapter = SoulPlanetAdapter(heartbeat.list)
            requireView().findViewById<SoulPlanetsView>(R.id.sound_view).setAdapter(mSoulPlanetAdapter)
        }
        matchVm.matchUserLiveData.observe(this){
            matchResultReady = true
            val view =requireView().findViewById<LottieAnimationView>(R.id.bg_iv)
            // While the background animation still runs, navigation is left to onAnimationEnd,
            // which reads the stored LiveData value once the flag is set.
            if(!view.isAnimating){
                ARouter.getInstance().build("/match/matchSucceed").withSerializable("data",it).navigation()
            }

        }

    }
    override fun initView() {
        ImageLoader.playLottie(requireView().findViewById<LottieAnimationView>(R.id.matching_iv),
            "heartbeat_matching.json","home/heartbeatMatching/images")
        requireView().findViewById<View>(R.id.matching_bt).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val view =requireView().findViewById<LottieAnimationView>(R.id.bg_iv)
                // A press during an active round only shows a toast, so no second request is
                // started.
                if(view.isAnimating){
                    Toast.makeText(requireActivity(),"正在匹配中，请耐心等待~", Toast.LENGTH_SHORT).show()
                }else{
                    val set: AnimatorSet = AnimatorSet()
                    // AnimatorSet applies this duration to each child, so the shrink to 0.7 and
                    // the grow back take 400 ms each, about 800 ms in total.
                    set.setDuration(400)

                    set.playSequentially(
                        ObjectAnimator.ofPropertyValuesHolder(
                            requireView().findViewById<LottieAnimationView>(R.id.matching_iv),
                            PropertyValuesHolder.ofFloat("scaleX", 1f, 0.7f),
                            PropertyValuesHolder.ofFloat("scaleY", 1f, 0.7f)
                        ),
                        ObjectAnimator.ofPropertyValuesHolder(
                            requireView().findViewById<LottieAnimationView>(R.id.matching_iv),
                            PropertyValuesHolder.ofFloat("scaleX", 0.7f, 1f),
                            PropertyValuesHolder.ofFloat("scaleY", 0.7f, 1f)
                        )
                    )
                    set.start()
                    requireView().findViewById<LottieAnimationView>(R.id.bg_iv).setVisibility(View.VISIBLE)
                    requireView().findViewById<View>(R.id.star_iv).setVisibility(View.GONE)
                    ImageLoader.playLottie(
                        requireView().findViewById<LottieAnimationView>(R.id.bg_iv),
                        "heartbeat_bg.json","home/heartbeatBg/images")
                    // Reset before fetching, so only the result of this request can trigger
                    // navigation when the animation ends.
                    matchResultReady = false
                    matchVm.fetchMatchUser()
                }

            }
        })
        // Registered once here, so it handles every run of the background animation and restores
        // the star image when that run ends.
        requireView().findViewById<LottieAnimationView>(R.id.bg_iv).addAnimatorListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                requireView().findViewById<LottieAnimationView>(R.id.bg_iv).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.star_iv).setVisibility(View.VISIBLE)
               // Only navigates if this round's result already arrived; if the result comes later,
               // the observer navigates instead because the animation is no longer running.
               if (matchResultReady) matchVm.matchUserLiveData.value?.let {
                   ARouter.getInstance().build("/match/matchSucceed").withSerializable("data",it).navigation()
               }

            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationRepeat(animation: Animator?) {
            }
        })
        // The heartbeat load starts only after the click and animation listeners are in place.
        matchVm.fetchHeartbeat()
    }
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The view may not exist yet when the hint is delivered
        val matchIv = view?.findViewById<LottieAnimationView>(R.id.matching_iv)
        if(matchIv!=null){
            if(isVisibleToUser){
                // When the fragment becomes visible, the button animation restarts only if it is
                // not already playing, and it is paused when the fragment is hidden.
                if(!matchIv.isAnimating){
                    ImageLoader.playLottie(matchIv,"heartbeat_matching.json","home/heartbeatMatching/images")
                }
            }else{
                if(matchIv.isAnimating){
                    matchIv.pauseAnimation()
                }
            }
        }
    }

}
