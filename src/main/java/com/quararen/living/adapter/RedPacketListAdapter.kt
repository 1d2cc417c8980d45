/*
 * Lists red packets, each with a live countdown run by a CountDownTimer. The timer is kept on the
 * row's holder and also collected in countDownTimers, so cancelAllTimers can stop every running
 * timer at once. When any timer finishes, the first packet and the first tracked timer are removed
 * and the list is redrawn.
 */
package com.quararen.living.adapter

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.base.been.im.RedPacketBean
import com.quararen.living.R

class RedPacketListAdapter(redPacketBeans: ArrayList<RedPacketBean>) : BaseQuickAdapter<RedPacketBean, RedPacketListAdapter.CountDownHolder>(R.layout.chatting_item_red_packet_list, redPacketBeans) {

    private var countDownTimers = arrayListOf<CountDownTimer?>()

    override fun convert(helper: CountDownHolder, item: RedPacketBean) {
        // Holders are recycled, so the timer from the previous item is cancelled before this row's
        // countdown starts writing to the same text view.
        helper.timer?.cancel()
        // expired_at is in seconds and is scaled to milliseconds before subtracting now. A packet
        // expiring 30 s from now runs 30000 ms and ticks every second. If the time has already
        // passed, CountDownTimer finishes at once.
        helper.timer = PacketCountDownTimer(item.expired_at * 1000 - System.currentTimeMillis(), 1000, helper)
        helper.timer?.start()
        countDownTimers.add(helper.timer!!)
    }


    inner class CountDownHolder(view: View) : BaseViewHolder(view) {
        var timer: CountDownTimer? = null
    }

    fun cancelAllTimers() {
        for (t in countDownTimers) {
            t?.cancel()
        }
        countDownTimers.clear()
    }

    inner class PacketCountDownTimer(millisInFuture: Long, countDownInterval: Long, helper: CountDownHolder) : CountDownTimer(millisInFuture, countDownInterval) {

        private val timeView: TextView? = helper.itemView.findViewById(R.id.red_packet_time_tv)

        override fun onFinish() {
            if (data.isEmpty()) {
                return
            }
            data?.removeAt(0)
            countDownTimers.removeAt(0)
            // Calling notifyDataSetChanged while RecyclerView is computing layout throws, so in
            // that case the refresh is posted until after the layout pass.
            if (recyclerView.isComputingLayout) {
                recyclerView.post {
                    notifyDataSetChanged()
                }
            }else{
                notifyDataSetChanged()
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates the remaining time, so 29500 ms shows "29s".
            timeView?.text = "${millisUntilFinished / 1000}s"
        }
    }
}
