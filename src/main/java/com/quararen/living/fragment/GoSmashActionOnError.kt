/*
 * Restores the dialog after a failed gift load. Outside taps cancel it again, both egg radio
 * buttons become enabled, and the fragment allows another smash.
 */
package com.quararen.living.fragment

import androidx.fragment.app.DialogFragment
import android.widget.RadioButton
import com.quararen.living.R

class GoSmashActionOnError(val action: GoSmashAction) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        (action.fragment.parentFragment as DialogFragment).dialog?.setCanceledOnTouchOutside(true)
        action.fragment.view?.findViewById<RadioButton>(R.id.gold_egg_rb)?.isEnabled = true
        action.fragment.view?.findViewById<RadioButton>(R.id.silver_egg_rb)?.isEnabled = true
        action.fragment.canSmash = true
    }
}
