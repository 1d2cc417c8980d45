/*
 * A dialog that uses one button to toggle recording on the shared AudioPlayer. The first tap
 * starts recording and schedules timeUp to stop it after maxSeconds; a second tap stops it early.
 * The recording callback resets the button and refuses recordings shorter than a second. Otherwise
 * it uploads the file under the user id plus the current time and passes the resulting url and
 * whole seconds to the listener. onDestroyView cancels the timer and stops a recording still
 * running.
 */
package com.quararen.ggc

import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.quararen.base.AudioPlayer
import com.quararen.base.BaseDialogFragment
import com.quararen.base.upload.PutFileUtil
import com.quararen.base.user.UserSession
import org.jetbrains.anko.toast

/**
 * 大神认证：录制语音介绍，点击开始、再点结束，最长 maxSeconds 秒；录好后上传，告诉 listener 地址和秒数
 */
class GreatGodRecordDialog(private val maxSeconds: Int = 0) : BaseDialogFragment() {

    interface OnRecordListener {
        fun onRecordComplete(url: String?, duration: Int)
    }

    private var listener: OnRecordListener? = null
    private var recording = false
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Ends recording the same way as a second tap, so both ways end in the startRecord callback.
     */
    private val timeUp = Runnable { AudioPlayer.getInstance().stopRecord() }

    override val holdsCallerCallback = true

    fun setOnRecordListener(listener: OnRecordListener) {
        this.listener = listener
    }

    fun show(manager: FragmentManager) {
        show(manager, "GreatGodRecordDialog")
    }

    override fun getLayoutRes(): Int = R.layout.ggc_dialog_great_god_record

    override fun observeViewModel() {
        val record = requireView().findViewById<TextView>(R.id.tv_record)
        record.setOnClickListener {
            if (recording) {
                AudioPlayer.getInstance().stopRecord()
                return@setOnClickListener
            }
            recording = true
            record.text = "点击结束（最长${maxSeconds}秒）"
            AudioPlayer.getInstance().startRecord { recorded -> onRecorded(recorded, record) }
            // For example, maxSeconds 60 posts the stop 60000 later.
            handler.postDelayed(timeUp, maxSeconds * 1000L)
        }
    }

    private fun onRecorded(recorded: Boolean, record: TextView) {
        recording = false
        // The callback may arrive after the dialog has been removed; recording is cleared first,
        // then nothing that touches the view runs.
        if (!isAdded) return
        handler.removeCallbacks(timeUp)
        record.text = "点击录音"
        // Integer division truncates: a duration of 1900 gives 1, and 900 gives 0, which is
        // refused.
        val duration = AudioPlayer.getInstance().duration / 1000
        if (!recorded || duration < 1) {
            requireContext().toast("录音时间太短")
            return
        }
        // The file name joins the user id and the current time, so recordings made one after
        // another get different names.
        val putFileUtil = PutFileUtil(UserSession.getUid() + System.currentTimeMillis() + ".m4a", AudioPlayer.getInstance().path, 7)
        putFileUtil.upload(requireActivity(), object : PutFileUtil.UploadCallback {
            override fun onSuccess() {
                // The url is read from the upload helper once the upload has succeeded; without a
                // listener, the result is dropped.
                listener?.onRecordComplete(putFileUtil.url, duration)
            }

            override fun onFail(errorMsg: String?) {
                requireContext().toast("上传失败")
            }
        })
    }

    override fun onDestroyView() {
        handler.removeCallbacks(timeUp)
        if (recording) {
            recording = false
            AudioPlayer.getInstance().stopRecord()
        }
        super.onDestroyView()
    }
}
