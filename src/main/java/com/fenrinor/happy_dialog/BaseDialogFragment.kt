/*
 * Base for dialog fragments in which the subclass supplies a layout id and setupViews. The chained
 * setters record the listener, the touch-outside cancel flag and the gravity before the dialog is
 * shown, and the lifecycle then applies them. onCreate picks a frameless full-screen style,
 * onCreateView inflates the layout, and onActivityCreated calls setupViews once the view exists.
 * onStart then positions the window and sets the cancel behaviour.
 */
package com.fenrinor.happy_dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment : DialogFragment() {
    private var listener: DialogListener? = null
    /**
     * A layout id of -1 makes onCreateView fall back to DialogFragment's default view instead of
     * inflating.
     */
    private val noLayoutRes = -1
    fun getListener(): DialogListener? {
        return listener
    }

    fun setListener(defaultListener: DialogListener):BaseDialogFragment {
        this.listener = defaultListener
        return this
    }

    abstract fun getLayoutRes(): Int
    private var cancelable = true
    /**
     * Only governs cancelling by a touch outside the dialog, applied in onStart and again in each
     * onResume; DialogFragment's own setCancelable is left untouched.
     */
    fun setCancelable2(cancelable: Boolean):BaseDialogFragment {
        this.cancelable = cancelable
        return this
    }

    @StyleRes
    private var styleRes: Int? = null

    private var gravity = Gravity.CENTER
    fun setGravity(gravity: Int):BaseDialogFragment {
        this.gravity = gravity
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return if (getLayoutRes() != noLayoutRes) {
            inflater.inflate(getLayoutRes(), container, false)
        } else {
            super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog exists by onStart, so the window can be configured here: full width, wrapped
        // height, the chosen gravity, and animations only when styleRes is set.
        dialog?.setCanceledOnTouchOutside(cancelable)
        dialog?.window?.let { window ->
            window.applyGravityStyle(gravity,styleRes)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME,R.style.dialogFullScreen)
    }

    override fun onResume() {
        super.onResume();
        dialog?.setCanceledOnTouchOutside(cancelable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the listener keeps it from being held by the fragment after destruction.
        listener = null
        dialog?.dismiss()
    }
    abstract fun setupViews()
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupViews()
    }

    open class DialogListener {
        /**
         * The default onShow does nothing, so subclasses override only what they need.
         */
        open fun onShow(dialog: DialogFragment, any: Any) {
        }

        open fun onDismiss(fragment: DialogFragment, any: Any) {
            throw NullPointerException()
        }
    }

}
