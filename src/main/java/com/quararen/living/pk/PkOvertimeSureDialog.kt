/*
 * Shows a centred confirm dialog that the user cannot cancel. It closes itself after about 30
 * seconds unless one of its two buttons is pressed first. The cancel button reports through the
 * listener's onShow and the confirm button through onDismiss. Both then cancel the countdown and
 * dismiss. The countdown runs in lifecycleScope and is started from setupViews.
 */
package com.quararen.living.pk

import android.view.Gravity
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.fenrinor.happy_dialog.BaseDialogFragment
import com.quararen.living.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Pk 确认对话框
 */
class PkOvertimeSureDialog() :
    BaseDialogFragment() {

    init {
        setCancelable2(false)
        setGravity(Gravity.CENTER)
    }

    /**
     * Held so that either button can stop the timer before it dismisses the dialog.
     */
    private var countdownJob: Job? = null

    override fun getLayoutRes(): Int {
        return R.layout.dialog_pk_overtime_sure
    }

    override fun setupViews() {
        startCountdown()

        requireView().findViewById<TextView>(R.id.btnCancle).setOnClickListener {
            // The cancel button maps to onShow, not onDismiss, and callers must read these
            // callbacks that way.
            getListener()?.onShow(this@PkOvertimeSureDialog, Object())
            countdownJob?.cancel()
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.btnConfirm).setOnClickListener {
            getListener()?.onDismiss(this@PkOvertimeSureDialog, Object())
            countdownJob?.cancel()
            dismiss()
        }
        // The dialog and its window must already exist when setupViews runs.
        dialog!!.window!!.attributes.windowAnimations = com.quararen.base.R.style.comDialogAnim

    }

    private fun startCountdown() {
        countdownJob = lifecycleScope.launch {
            // 初始时间
            var countdown = 30
            // Counts down from 29 to 0 over 30 one-second delays. At i = 29 the countdown reaches
            // 0, and the dialog is dismissed without calling either listener method.
            for (i in 0 until 30) { // 30秒内循环
                countdown--
                // 每次循环延迟1秒
                delay(1000L)

                if (countdown == 0) {
                    // 倒计时结束关闭弹窗
                    dismiss()
                }
            }
        }
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
