/*
 * Drives swipe-to-dismiss through ItemTouchHelper, offering all four directions only when the
 * RecyclerView uses SlideCardLayoutManager. During a swipe, onChildDraw tilts the card by its
 * horizontal travel and reports that ratio. onSwiped removes the item from adapter.data and
 * reports it. Both lateinit fields must be set before the first draw or swipe reaches this
 * callback.
 */
package com.example.module_voice.layoutmanager

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.example.module_voice.adapter.VoiceMatchAdapter
import com.quararen.base.been.VoiceHeartCard

class SlideCallBack : ItemTouchHelper.Callback() {
    private var locked = false
    /**
     * Kept between swipes, so once the list empties it still holds the earlier first card, which
     * is then passed on.
     */
    private var lastCard: VoiceHeartCard? = null
    lateinit var adapter: VoiceMatchAdapter
    lateinit var onSwipeListener : SwipeListener<VoiceHeartCard>


    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = 0
        var swipeFlags = 0

        if (recyclerView.layoutManager is SlideCardLayoutManager) {
            swipeFlags = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT or ItemTouchHelper.UP or ItemTouchHelper.DOWN
        }

        if (locked) {
            swipeFlags = 0
        }

        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.layoutPosition
        // layoutPosition indexes straight into adapter.data; notifyItemRemoved must follow so
        // RecyclerView relayouts the remaining cards.
        val remove = adapter.data.removeAt(position)
        adapter.notifyItemRemoved(position)
        if (adapter.data.size > 0) {
            lastCard = adapter.data[0]
        }
        // LEFT maps to endStateA; RIGHT, UP and DOWN all map to endStateB.
        onSwipeListener.onSwiped(viewHolder, remove, lastCard,
            if (direction == ItemTouchHelper.LEFT) LayoutConfig.endStateA else LayoutConfig.endStateB)

        // onEmpty comes after onSwiped, only when the last item has just been removed.
        if (adapter.data.size == 0) onSwipeListener.onEmpty()

    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        val view = viewHolder.itemView

        var radio = 0f
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // The ratio is dX over the parent width times the swipe threshold (ItemTouchHelper's
            // default is 0.5). For example, width 1000 and dX -250 give -0.5, which becomes a
            // rotation of -7.5 degrees.
            radio = dX / swipeDistance(recyclerView.width, viewHolder)

            radio = when {
                radio > 1 -> 1f
                radio < -1 -> -1f
                else -> radio
            }

            view.rotation = radio * LayoutConfig.maxRotation
            // The pivot sits at three quarters of the width, right of centre.
            view.pivotX = view.width * 0.75f
        }

        // Any nonzero ratio reports leftState or rightState by sign; zero, which includes every
        // non-swipe action state, reports idleState.
        if (radio != 0f) {
            onSwipeListener.onSwiping(viewHolder, Math.abs(radio), if (radio < 0) LayoutConfig.leftState else LayoutConfig.rightState)
        } else {
            onSwipeListener.onSwiping(viewHolder, Math.abs(radio), LayoutConfig.idleState)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)

        val view = viewHolder.itemView
        // Clears the tilt from onChildDraw so a reused view starts upright.
        view.rotation = 0f
    }

    private fun swipeDistance(parentWidth: Int, viewHolder: RecyclerView.ViewHolder): Float {
        return parentWidth * getSwipeThreshold(viewHolder)
    }
}
