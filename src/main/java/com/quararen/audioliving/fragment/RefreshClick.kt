/*
 * Click listener that calls onUpdate on every ListenerHub listener, HomeFragment among them.
 */
package com.quararen.audioliving.fragment

import android.view.View
import com.quararen.audioliving.ListenerHub

internal object RefreshClick : View.OnClickListener {
    override fun onClick(v: View?) {
        for (listener in ListenerHub.listeners) {
            listener.onUpdate()
        }
    }
}
