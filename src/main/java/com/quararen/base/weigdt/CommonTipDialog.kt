/*
 * Shows a centered tip dialog whose title, body text, cancel-button visibility and confirm label
 * come from its arguments bundle; the constructor calls setCancelable2(false). onStart widens the
 * window to the display's full pixel width and clears its background, and observeViewModel fills
 * the views and wires both buttons. Views are found through a per-id cache that onDestroyView
 * empties, so a recreated view hierarchy is looked up fresh rather than through stale references.
 * Cancel calls the listener's onShow and then dismisses, while confirm dismisses first and then
 * calls onDismiss.
 */
package com.quararen.base.weigdt

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.quararen.base.BaseDialogFragment
import com.quararen.base.R
import java.util.HashMap

class CommonTipDialog() : BaseDialogFragment() {

    init {
        setCancelable2(false)
        setGravity(Gravity.CENTER)
    }

    companion object {

    }

    override fun getLayoutRes(): Int {
        return R.layout.base_dialog_tip
    }

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        this@CommonTipDialog.requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        // The existing attributes only supply the current height; the width is replaced by the
        // display width in pixels.
        val lp: WindowManager.LayoutParams? = dialog!!.window?.attributes
        if (lp != null) {
            dialog!!.window?.setLayout(dm.widthPixels, lp.height)
        }
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun observeViewModel() {

        arguments?.let {
            val title = it.getString("title")
            // TextUtils.isEmpty treats null and "" the same, so a missing or blank title hides
            // tvTitle instead of showing empty text.
            if (TextUtils.isEmpty(title)) {
                findCachedView<TextView>(R.id.tvTitle)!!.visibility = View.GONE
            } else {
                findCachedView<TextView>(R.id.tvTitle)!!.text = title
            }
            val content = it.getString("content")
            findCachedView<TextView>(R.id.secret_pwd)!!.text = content

            // Defaults to true, so the cancel button stays visible unless the key is set to false.
            val isNeedCancelBtn = it.getBoolean("isNeedCancelBtn", true)
            if (!isNeedCancelBtn) {
                findCachedView<Button>(R.id.btnCancel)!!.visibility = View.GONE
            }

            val positiveText = it.getString("positiveText")
            // When no positiveText is passed, the confirm button keeps the label from the layout.
            positiveText?.let {
                findCachedView<Button>(R.id.btnConfirm)!!.text = it
            }

        }
        findCachedView<Button>(R.id.btnCancel)!!.setOnClickListener {
            getListener()?.onShow(this, Object())
            this@CommonTipDialog.dismiss()
        }

        findCachedView<Button>(R.id.btnConfirm)!!.setOnClickListener {
            this@CommonTipDialog.dismiss()
            getListener()?.onDismiss(this, Object())
        }
    }

    private val viewCache = HashMap<Int, View?>()

    fun <T : View> findCachedView(id: Int) : T? {
        // A null entry covers both an id never looked up and a lookup that found nothing; if the
        // fragment has no view yet, nothing is cached and null is returned.
        if (viewCache.get(id) == null) {
            view?.let {
                viewCache[id] = it.findViewById<T>(id)
            }
        }
        return viewCache[id] as? T?
    }

    fun clearViews() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the cache after the view is destroyed drops references to the old views, so the
        // next lookup searches the new hierarchy.
        clearViews()
    }
}
