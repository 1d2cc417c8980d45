/*
 * Builds the VoiceMatchAdapter for VoiceFragment_2 on each invoke and wires its child click
 * handlers to the fragment's card list and actions. The handlers act on allListData[0], the front
 * card, rather than on the clicked position. Liking follows that user, enters the room and drops
 * the card. Disliking disables both buttons and hands the item view to animateCardSwipe. Messaging
 * joins the front user's room. When a like empties the list, playVoice is called with an empty
 * string and loadCards runs.
 */
package com.example.module_voice

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.example.module_voice.adapter.VoiceMatchAdapter
import com.fenrinor.asbroom.FollowPath
import com.quararen.base.user.RoomJoiner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VoiceMatchAdapterFactory(private val voiceFragment: VoiceFragment_2) :
    Function0<VoiceMatchAdapter> {
    override fun invoke(): VoiceMatchAdapter {
        return VoiceMatchAdapter(voiceFragment.requireContext()).apply {
            // The holder is looked up in recycle_voiceMatch by layout position and is null when
            // that row is not laid out.
            setOnItemChildClickListener { _, view, position ->
                val viewHolder = voiceFragment.requireView()
                    .findViewById<RecyclerView>(R.id.recycle_voiceMatch)
                    .findViewHolderForLayoutPosition(
                        position
                    )
                when (view.id) {
                    R.id.img_loveww -> {
                        voiceFragment.followAndEnterRoom(
                            voiceFragment.allListData[0],
                            true
                        )
                        // removeAt(0) drops the front card, and notifyItemRangeRemoved(0, position
                        // + 1) reports position + 1 rows gone from the top; for example, position
                        // 0 reports one row.
                        voiceFragment.allListData.removeAt(0)
                        notifyItemRangeRemoved(0, position + 1)
                        // The empty check runs in a later Main dispatch, after the removal above.
                        GlobalScope.launch(Dispatchers.Main) {
                            if (voiceFragment.allListData.size == 0) {
                                voiceFragment.playVoice("")
                                voiceFragment.loadCards()
                            }
                        }
                    }
                    R.id.img_dislike -> {
                        // Both buttons of the clicked card are disabled before the swipe, so
                        // another tap cannot start a second action on it.
                        view.isEnabled = false
                        viewHolder!!.itemView.findViewById<ImageView>(R.id.img_loveww).isEnabled =
                            false
                        voiceFragment.animateCardSwipe(
                            viewHolder!!.itemView, position, -1, false
                        )
                    }
                    R.id.img_message -> {
                        // Skipped on an empty list, so no room join happens without a front card.
                        if (voiceFragment.allListData.size > 0) {
                            voiceFragment.playVoice("")
                            RoomJoiner.joinRoomFromFollow(
                                voiceFragment.requireContext(),
                                voiceFragment.allListData[0].room_id.toString(),
                                voiceFragment.allListData[0].user_id.toString(),
                                voiceFragment.allListData[0].nickname.toString(),
                                FollowPath.FOLLOW_PATH_VOICE
                            )
                        }
                    }
                }
            }
        }
    }

}
